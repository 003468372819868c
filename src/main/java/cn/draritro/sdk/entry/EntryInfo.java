package cn.draritro.sdk.entry;

import org.json.JSONObject;

/**
 * A notice from the init config: shown after login and as the account centre's banner.
 * actionType 1 opens an SDK page named by actionTarget, 2 the url actionTarget.
 */
public class EntryInfo {
    public String id;
    public String title;
    public String content;
    public int actionType;
    public String actionTarget;
    public int openMode;

    public static EntryInfo fromJson(JSONObject json) {
        EntryInfo info = new EntryInfo();
        info.id = json.optString("id");
        info.title = json.optString("title");
        info.content = json.optString("content");
        info.actionType = json.optInt("action_type");
        info.actionTarget = json.optString("action_target", null);
        info.openMode = json.optInt("open_mode");
        return info;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
