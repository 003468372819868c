package com.tmgame;

/** STAND-IN: the TianWan SDK's listener. */
public interface TMCallBackListener {
    void callback(int statusCode, String msg);
}
