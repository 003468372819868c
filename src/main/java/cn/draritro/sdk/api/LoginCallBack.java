package cn.draritro.sdk.api;

/**
 * The game's login listener: code 0 with the user's uid, name and token.
 */
public interface LoginCallBack {
    void callback(int code, String uid, String userName, String token, String msg);
}
