/*
 * Real-name result listener that passes the code unchanged to BaseSdkImpl's static callBack.
 */
package cn.draritro.commonsdk.impl;

import cn.draritro.sdk.api.Common3KCallBack;

class RealNameCallback implements Common3KCallBack {
    private final BaseSdkImpl baseSdk;

    RealNameCallback(BaseSdkImpl baseSdk) {
        this.baseSdk = baseSdk;
    }

    @Override
    public void realNameOnFinish(int code) {
        BaseSdkImpl.callBack.realNameOnFinish(code);
    }
}
