package cn.draritro.commonsdk.api;

import android.app.Activity;

import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

/**
 * The one channel API a game calls; an adapter per channel SDK carries it out. Results reach the
 * game's CommonSdkCallBack.
 */
public interface ChannelSdk {
    void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack);

    void login(Activity activity, CommonSdkLoginInfo loginInfo);

    void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo);

    void pay(Activity activity, CommonSdkChargeInfo chargeInfo);

    /** Places the order where the channel needs one first; null when it does not. */
    String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity);

    /** Reports the role's data with the time online. */
    void submitExtendData(Activity activity, CommonSdkExtendData extendData);

    /** True when the channel shows its own exit dialog; the answer comes as exitViewOnFinish. */
    boolean onBackPressed(Activity activity);

    boolean hasQuickLogin(Activity activity);

    boolean hasAccountCenter(Activity activity);

    boolean hasPersonalCenter(Activity activity);

    void onFocusChanged(Activity activity, boolean hasFocus);

    void onDestroy(Activity activity);

    void setDebug(boolean debug);
}
