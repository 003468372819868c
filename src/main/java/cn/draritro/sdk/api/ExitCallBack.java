package cn.draritro.sdk.api;

/**
 * The game's exit listener: code 0 when the player confirms leaving, -1 when they stay.
 */
public interface ExitCallBack {
    void callback(int code, String desc);
}
