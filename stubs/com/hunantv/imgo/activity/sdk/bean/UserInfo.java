package com.hunantv.imgo.activity.sdk.bean;

/**
 * STAND-IN: the Mango SDK's user.
 */
public class UserInfo {
    private final String loginaccount;
    private final String nickname;
    private final String uuid;
    private final String ticket;

    public UserInfo(String loginaccount, String nickname, String uuid, String ticket) {
        this.loginaccount = loginaccount;
        this.nickname = nickname;
        this.uuid = uuid;
        this.ticket = ticket;
    }

    public String getLoginaccount() {
        return loginaccount;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUuid() {
        return uuid;
    }

    public String getTicket() {
        return ticket;
    }
}
