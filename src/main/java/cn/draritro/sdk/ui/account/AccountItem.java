package cn.draritro.sdk.ui.account;

/**
 * A row of the account centre. itemId selects the row's action; -1 marks a header.
 */
class AccountItem {
    final AccountPageView page;
    String title;
    final String iconName;
    final int itemId;
    final boolean clickable;

    AccountItem(AccountPageView page, String title, String iconName, int itemId, boolean clickable) {
        this.page = page;
        this.title = title;
        this.iconName = iconName;
        this.itemId = itemId;
        this.clickable = clickable;
    }
}
