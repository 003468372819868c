package cn.draritro.sdk.entry;

import org.json.JSONObject;

/**
 * One entry of the float menu, from the init config. Ids "1"-"4" open SDK pages, others their url.
 */
public class EntryItem {
    public String id;
    public String title;
    public String url;
    public String icon;
    /** Position in the menu. */
    public int index;

    public static EntryItem fromJson(JSONObject json) {
        EntryItem item = new EntryItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.url = json.optString("url");
        item.icon = json.optString("icon");
        item.index = json.optInt("index");
        return item;
    }

    public JSONObject toJson() throws org.json.JSONException {
        return new JSONObject().put("id", id).put("title", title).put("url", url).put("icon", icon)
                .put("index", index);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
