package cn.draritro.sdk.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The logged-in user, as the platform server's login reply describes it.
 */
public class UserInfo {
    public String uid;
    /** uid as a number, for reports. */
    public long accountId;
    public String userName;
    public String token;
    public int age;
    /** 1 once the user's real name is verified. */
    public int realNameState;
    /** The real-name result reported to the game: 1 adult, 2 minor. */
    public int realNameResult;
    public String realNameUrl;
    /** 1: a skippable bind-phone prompt after login, 2: a mandatory one. */
    public int bindPhoneTips;
    /** 1: a mandatory real-name prompt after login, 2: a skippable one. */
    public int realNameTips;
    /** 0: the bind-phone prompt shows at most once a day. */
    public int tipsMode;
    public String phone;
    public String email;
    public int rechargeLimit;

    /** Returns null when the text is not a user. */
    public static UserInfo fromJson(String text) {
        try {
            JSONObject json = new JSONObject(text);
            UserInfo user = new UserInfo();
            user.uid = json.getString("uid");
            user.accountId = json.optLong("uid");
            user.userName = json.optString("user_name");
            user.token = json.optString("token");
            user.age = json.optInt("age");
            user.realNameState = json.optInt("real_name_state");
            user.realNameResult = json.optInt("real_name_result");
            user.realNameUrl = json.optString("real_name_url");
            user.bindPhoneTips = json.optInt("bind_phone_tips");
            user.realNameTips = json.optInt("real_name_tips");
            user.tipsMode = json.optInt("tips_mode");
            user.phone = json.optString("phone");
            user.email = json.optString("email");
            user.rechargeLimit = json.optInt("recharge_limit");
            return user;
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("uid", uid).put("user_name", userName).put("token", token)
                    .put("age", age).put("real_name_state", realNameState)
                    .put("real_name_result", realNameResult).put("real_name_url", realNameUrl)
                    .put("bind_phone_tips", bindPhoneTips).put("real_name_tips", realNameTips)
                    .put("tips_mode", tipsMode).put("phone", phone).put("email", email)
                    .put("recharge_limit", rechargeLimit).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUserId() {
        return uid;
    }

    public String getAccountName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public int getRechargeLimit() {
        return rechargeLimit;
    }
}
