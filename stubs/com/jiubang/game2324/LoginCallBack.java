package com.jiubang.game2324;

/** STAND-IN: the Jiubang SDK's login listener; code 1 is a login made. */
public interface LoginCallBack {
    void callback(int code, String token, String sid);
}
