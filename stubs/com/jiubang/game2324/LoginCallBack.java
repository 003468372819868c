package com.jiubang.game2324;

/** STAND-IN: the Jiubang SDK's login listener; channel 1 is a login made. */
public interface LoginCallBack {
    void callback(int channel, String token, String sid);
}
