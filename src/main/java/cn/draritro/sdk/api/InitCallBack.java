package cn.draritro.sdk.api;

/**
 * The game's init listener: code 0 on success, else a failure code and message.
 */
public interface InitCallBack {
    void callback(int code, String desc);
}
