package com.tencent.unipay.plugsdk;

/** STAND-IN: Unipay's service listener. */
public interface IUnipayServiceCallBack {
    void UnipayNeedLogin() throws android.os.RemoteException;

    void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum, String resultMsg,
                        String extendInfo) throws android.os.RemoteException;

    /** The base a listener extends. */
    abstract class Stub implements IUnipayServiceCallBack {
    }
}
