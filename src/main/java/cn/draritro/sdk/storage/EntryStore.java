/*
 * Persists entry items in a private SharedPreferences file, one JSON string per entry id, through
 * a lazily created process-wide instance. Saving an id that is already stored replaces its record;
 * a JSON failure is printed and nothing is written.
 */
package cn.draritro.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.draritro.sdk.entry.EntryItem;

import org.json.JSONException;

/**
 * Keeps the float menu's entries on the device, one record per entry id.
 */
public class EntryStore {
    private static EntryStore instance;
    private final SharedPreferences prefs;

    private EntryStore(Context context) {
        prefs = context.getSharedPreferences("kkk_entries", Context.MODE_PRIVATE);
    }

    public static synchronized EntryStore getInstance(Context context) {
        if (instance == null) {
            instance = new EntryStore(context);
        }
        return instance;
    }

    public void save(EntryItem item) {
        try {
            prefs.edit().putString(item.id, item.toJson().toString()).apply();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
