package com.hunantv.imgo.activity.sdk;

/** STAND-IN: the Mango SDK's logout listener. */
public interface LogoutCallback {
    void onLogout();
}
