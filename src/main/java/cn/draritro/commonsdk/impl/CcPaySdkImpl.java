/*
 * CC pay channel adapter. init starts the CC pay SDK, registers the logout and password-change
 * listeners, and reports success at once. login, switchAccount and pay hand listener objects to
 * the SDK, and these report back through the saved activity and callBack. Role data goes out on a
 * separate thread through CcExtendDataTask.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.app.Application;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;

import com.lion.ccpay.sdk.CCPaySdk;
import com.lion.ccpay.sdk.CCPaySdkApplicationUtils;
import com.lion.ccpay.sdk.Stats;

public class CcPaySdkImpl implements ChannelSdk {
    /**
     * Static, so it is shared across instances; CcLoginCallback and CcSwitchLoginCallback set it,
     * and it is null until a login succeeds.
     */
    static String uid = null;

    /**
     * 渠道名称
     */
    private final String channelName = "ccpay";

    /**
     * 上下文 主 Activity 保存上下文， 可以根据这个上下文，进行回调（如果sdk渠道没有其他提供共享的上下文）
     */
    Activity activity;

    /**
     * SDK 中心 Activity回调
     */
    CommonSdkCallBack callBack;

    @Override
    public void init(Activity activity,
                     CommonSdkInitInfo commonSdkInitInfo,
                     CommonSdkCallBack callBack) {

        this.activity = activity;
        this.callBack = callBack;
        CCPaySdk.getInstance().init(this.activity);
        CCPaySdk.getInstance().setOnLoginOutAction(new LoginOutCallback(this));

        CCPaySdk.getInstance().setOnAccountPwdChangeListener(new AccountPwdChangeCallback(this));

        // Success is reported right after setup, without waiting for any SDK result.
        callBack.initOnFinish("初始化成功", 0);

    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        return false;
    }


    @Override
    public boolean hasAccountCenter(Activity activity) {
        return false;
    }


    @Override
    public void login(Activity activity,
                      CommonSdkLoginInfo commonSdkLoginInfo) {

        this.activity = activity;
        CCPaySdk.getInstance().login(new CcLoginCallback(this));
    }

    @Override
    public void submitExtendData(final Activity activity,
                                 CommonSdkExtendData commonSdkExtendData) {
        new Thread(new CcExtendDataTask(this, activity, commonSdkExtendData)).start();
    }

    /**
     * Starts a CC login with false as the first argument; CcSwitchLoginCallback reports the
     * outcome the same way as a normal login.
     */
    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo commonSdkLoginInfo) {
        //不再需要其他处理，等待cc平台登陆回调即可
        CCPaySdk.getInstance().login(false,new CcSwitchLoginCallback(this));
    }


    @Override
    public void pay(Activity activity, CommonSdkChargeInfo commonSdkPayInfo) {

        this.activity = activity;
        // Passes the product ID and order ID from the charge info; the amount field is not passed.
        CCPaySdk.getInstance().pay(commonSdkPayInfo.getProductId(), commonSdkPayInfo.getOrderId(), new CcPayCallback(this));

    }

    @Override
    public boolean onBackPressed(Activity activity) {
        this.activity = activity;

        return false;
    }

    @Override
    public boolean hasQuickLogin(Activity activity) {
        return false;
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {

        // Window focus drives the resume/pause calls for CC pay statistics.
        if (hasFocus) {
            Stats.onResume(activity);
        } else {
            Stats.onPause(activity);
        }
    }


    @Override
    public void setDebug(boolean flag) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // Tells the CC pay SDK that the app is logging out when the activity is destroyed.
        CCPaySdk.getInstance().onLogOutApp();
    }

    /**
     * Static hook that passes the host Application to CCPaySdkApplicationUtils.getInstance.
     */
    public static void initApplication(Application application) {
        CCPaySdkApplicationUtils.getInstance(application);
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo commonSdkChargeInfo, Activity activity) {
        // No server order is created for this channel; null is returned.
        return null;
    }
}
