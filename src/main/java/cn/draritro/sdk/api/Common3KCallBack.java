package cn.draritro.sdk.api;

/**
 * The game's listener for the SDK's real-name results.
 */
public interface Common3KCallBack {
    void realNameOnFinish(int code);
}
