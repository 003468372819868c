package com.chsdk.api;

/** STAND-IN: the CH SDK's splash listener. */
public interface SplashDismissListener {
    void dismiss(boolean isNeedGuide);
}
