package com.sdklm.shoumeng.sdk.game;

/** STAND-IN: the ShouMeng SDK's exit listener. */
public interface ExitCallback {
    void exit(boolean exit);
}
