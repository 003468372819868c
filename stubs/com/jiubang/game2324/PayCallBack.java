package com.jiubang.game2324;

/** STAND-IN: the Jiubang SDK's pay listener; code 0 is a payment made. */
public interface PayCallBack {
    void callback(int code, String msg);
}
