package cn.draritro.commonsdk.api;

/**
 * The game's listener for the channel API. Code 0 is success, -1 a failed or unfinished step,
 * -2 a failed payment.
 */
public interface CommonSdkCallBack {
    void initOnFinish(String msg, int code);

    /** uid: the platform's user id for the channel user ("" on failure). */
    void loginOnFinish(String uid, int code);

    /** The account was switched or logged out; the game logs in again. */
    void ReloginOnFinish(String msg, int code);

    void chargeOnFinish(String msg, int code);

    void exitViewOnFinish(String msg, int code);

    void realNameOnFinish(int code);
}
