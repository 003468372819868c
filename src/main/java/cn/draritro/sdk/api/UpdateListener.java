package cn.draritro.sdk.api;

/**
 * Told which of the red-dot values (tweet, package) grew since last seen.
 */
public interface UpdateListener {
    void onResult(boolean tweet, boolean pack);
}
