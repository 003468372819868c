package cn.draritro.commonsdk.entry;

import org.json.JSONObject;

/**
 * The channel login's session, and what the platform server's check made of it.
 */
public class CommonBackLoginInfo {
    private static CommonBackLoginInfo instance;
    private JSONObject sessionData;
    /** The session was checked with the platform server. */
    public boolean hasCheck;
    public String channelToken;
    /** The platform's user id for the channel user, set by the check. */
    public String userId;
    public String bdcps_AppId;
    public String bdcps_AppName;
    public String bdcps_TagId;

    public static synchronized CommonBackLoginInfo getInstance() {
        if (instance == null) {
            instance = new CommonBackLoginInfo();
        }
        return instance;
    }

    public JSONObject getSessionData() {
        return sessionData;
    }

    public void setSessionData(JSONObject sessionData) {
        this.sessionData = sessionData;
    }
}
