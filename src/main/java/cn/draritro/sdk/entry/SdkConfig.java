/*
 * Parses the decrypted init reply into page URLs, the register mode, an optional notice and the
 * float menu entries. SdkCenterImpl.init builds it and keeps it in KkkService.sdkConfig.
 */
package cn.draritro.sdk.entry;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The init config the platform server sends for the game.
 */
public class SdkConfig {
    private String realNameUrl;
    private String customerServiceUrl;
    private String agreementUrl;
    private String forgetPasswordUrl;
    /** 2: a new account is asked to bind a phone right after registering. */
    private int registerMode;
    private EntryInfo notice;
    /**
     * Created empty and only ever appended to, so it is never null even when the reply has no
     * "entries"; saveEntries can loop over it without a check.
     */
    private final List<EntryItem> entries = new ArrayList<EntryItem>();

    public static SdkConfig fromJson(JSONObject json) {
        SdkConfig config = new SdkConfig();
        // optString gives "" rather than null for a missing URL key.
        config.realNameUrl = json.optString("real_name_url");
        config.customerServiceUrl = json.optString("customer_service_url");
        config.agreementUrl = json.optString("agreement_url");
        config.forgetPasswordUrl = json.optString("forget_password_url");
        // optInt gives 0 when "register_mode" is missing or not a number.
        config.registerMode = json.optInt("register_mode");
        JSONObject notice = json.optJSONObject("notice");
        // Null when the reply has no "notice" object; init then keeps the previous notice.
        config.notice = notice == null ? null : EntryInfo.fromJson(notice);
        JSONArray entries = json.optJSONArray("entries");
        // A missing "entries" array skips the loop through the null check, leaving the list empty.
        for (int i = 0; entries != null && i < entries.length(); i++) {
            config.entries.add(EntryItem.fromJson(entries.optJSONObject(i)));
        }
        return config;
    }

    public String getRealNameUrl() {
        return realNameUrl;
    }

    public String getCustomerServiceUrl() {
        return customerServiceUrl;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getForgetPasswordUrl() {
        return forgetPasswordUrl;
    }

    public int getRegisterMode() {
        return registerMode;
    }

    public EntryInfo getNotice() {
        return notice;
    }

    public List<EntryItem> getEntries() {
        return entries;
    }
}
