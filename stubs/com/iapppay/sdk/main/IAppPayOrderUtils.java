package com.iapppay.sdk.main;

import java.security.MessageDigest;
import java.util.Map;

/**
 * STAND-IN: IAppPay's order helper: the trans data of an order, signed with the trans key, and the checks of the results' signs.
 */
public class IAppPayOrderUtils {
    private String appid;
    private int waresid;
    private String cporderid;
    private String appuserid;
    private float price;
    private String waresname;
    private String cpprivateinfo;
    private String notifyurl;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setWaresid(int waresid) {
        this.waresid = waresid;
    }

    public void setCporderid(String cporderid) {
        this.cporderid = cporderid;
    }

    public void setAppuserid(String appuserid) {
        this.appuserid = appuserid;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setWaresname(String waresname) {
        this.waresname = waresname;
    }

    public void setCpprivateinfo(String cpprivateinfo) {
        this.cpprivateinfo = cpprivateinfo;
    }

    public void setNotifyurl(String notifyurl) {
        this.notifyurl = notifyurl;
    }

    public String getTransdata(String key) {
        String data = "appid=" + appid + "&waresid=" + waresid + "&cporderid=" + cporderid + "&appuserid=" + appuserid
                + "&price=" + price + "&waresname=" + waresname + "&cpprivateinfo=" + cpprivateinfo + "&notifyurl=" + notifyurl;
        return data + "&sign=" + md5(data + key);
    }

    /** Whether the result data's sign was made with key. */
    public static boolean checkPayResult(String signValue, String key) {
        int at = signValue == null ? -1 : signValue.lastIndexOf("&sign=");
        return at > 0 && md5(signValue.substring(0, at) + key).equals(signValue.substring(at + 6));
    }

    /** The login result when its sign was made with key, else null. */
    public static Map<String, String> checkLoginResult(Map<String, String> result, String key) {
        return md5(result.get("iapppayUserid") + key).equals(result.get("sign")) ? result : null;
    }

    public static String getLoginParams(String appId, String transKey) {
        return "appid=" + appId + "&sign=" + md5(appId + transKey);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
