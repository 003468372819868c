package com.hunantv.imgo.activity.sdk.bean;

/**
 * STAND-IN: the Mango SDK's payment.
 */
public class PaymentInfo {
    public String money;
    public String productName;
    public String productId;
    public String userId;
    public String appId;
    public String appKey;
    public String ext;
    public String zoneName;
    public String zone_id;
    public String loginAccount;
    public String nickname;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
