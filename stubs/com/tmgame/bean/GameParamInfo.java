package com.tmgame.bean;

/**
 * STAND-IN: the TianWan SDK's game parameters.
 */
public class GameParamInfo {
    public String cpId;
    public String appId;

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
