package com.baidu.fy.cps;

/** STAND-IN: Baidu CPS's promotion listener. */
public interface CpsCallBack {
    void onResult(String result);
}
