package com.tmgame.bean;

/**
 * STAND-IN: the TianWan SDK's logged-in user.
 */
public class ClientInfo {
    private final String loginName;
    private final String loginKey;

    public ClientInfo(String loginName, String loginKey) {
        this.loginName = loginName;
        this.loginKey = loginKey;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getLoginKey() {
        return loginKey;
    }
}
