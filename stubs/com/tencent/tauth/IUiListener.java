package com.tencent.tauth;

/** STAND-IN: QQ login's listener. */
public interface IUiListener {
    void onError(UiError error);

    void onComplete(Object response);

    void onCancel();
}
