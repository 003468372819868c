/*
 * Has the owner prepare an entry item for its index and then saves it through the entry store, so
 * the saved item holds the prepared state.
 */
package cn.draritro.sdk.api;

import cn.draritro.sdk.entry.EntryItem;
import cn.draritro.sdk.storage.EntryStore;

class DelayedActionTask implements Runnable {
    final ActionOwner owner;
    final int index;
    final EntryItem item;

    DelayedActionTask(ActionOwner owner, int index, EntryItem item) {
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public void run() {
        EntryStore store = EntryStore.getInstance(this.owner.context);
        this.owner.prepareItem(this.index, this.item);
        store.save(this.item);
    }
}
