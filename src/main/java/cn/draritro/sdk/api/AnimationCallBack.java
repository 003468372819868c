package cn.draritro.sdk.api;

/**
 * Called when the SDK's splash over the game has ended.
 */
public interface AnimationCallBack {
    void callback();
}
