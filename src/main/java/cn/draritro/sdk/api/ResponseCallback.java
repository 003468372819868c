package cn.draritro.sdk.api;

/**
 * Receives a platform server reply on the main thread ("" when there was none).
 */
public interface ResponseCallback {
    void onResponse(String response);
}
