/*
 * Maps ChannelSdk onto QQ5Sdk under the channel name szmy. Init reports success to the game right
 * after asking QQ5Sdk to init, without waiting for it. Login stores the session in
 * CommonBackLoginInfo and passes the result to CallbackHelper, and pay maps QQ5's answer to 0 or
 * -2. Role reports run on a QQ5EnterGameTask thread, and only once a platform user id is known.
 * There is no exit dialog or account centre of its own, and switching accounts is simply a new
 * login.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.qq5sdk.api.LoginCallBack;
import com.qq5sdk.api.PayCallBack;
import com.qq5sdk.api.QQ5Sdk;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  【SDK 渠道实现类（QQ5, szmy）】
 */
public class CommonSdkCore implements ChannelSdk, ExtendSdk {
    /**
     * Static and package-visible; login sets it to the start time in milliseconds.
     */
    static long loginTime;
    Activity activity;
    CommonSdkCallBack callBack;

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        QQ5Sdk.getInstance().init(activity, PhoneInfoUtil.getAppId(activity));
        callBack.initOnFinish("初始化成功", 0);
    }

    @Override
    public void login(final Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginTime = System.currentTimeMillis();
        // Marks the next role report after this login as the first.
        PhoneInfoUtil.isFirst = true;
        QQ5Sdk.getInstance().login(activity, new LoginCallBack() {
            @Override
            public void success(String uid, String token) {
                try {
                    // The session JSON holds uid, token, the channel szmy and the game id; put
                    // returns the same object, so the calls chain.
                    CommonBackLoginInfo.getInstance().setSessionData(new JSONObject().put("uid", uid).put("token", token)
                            .put("channel", "szmy").put("game_id", PhoneInfoUtil.getGameId(activity)));
                } catch (JSONException e) {
                    // A JSON failure is only logged, and the login is still reported as a success
                    // below.
                    LogUtil.log(e);
                }
                CallbackHelper.loginSuccess(activity, uid, token, "szmy", callBack);
            }

            @Override
            public void failed(String reason) {
                // The reason is dropped; every QQ5 login failure becomes code -1.
                CallbackHelper.loginFailed(activity, callBack, -1);
            }
        });
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        // The result goes through the same QQ5 login path and listener as a first login.
        login(activity, loginInfo);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount goes to QQ5 unchanged, so 600 fen is passed as 600, unlike the whole-yuan
        // conversion in BaseSdkImpl.
        QQ5Sdk.getInstance().pay(activity, chargeInfo.getOrderId(), chargeInfo.getAmount(), chargeInfo.getProductName(),
                new PayCallBack() {
                    @Override
                    public void success() {
                        CallbackHelper.payResult(callBack, 0);
                    }

                    @Override
                    public void failed(String reason) {
                        // -2 is the interface's code for a failed payment; QQ5's reason is
                        // dropped.
                        CallbackHelper.payResult(callBack, -2);
                    }
                });
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    /** Reports the role to the platform and enters it into the QQ5 game. */
    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
        // TextUtils.isEmpty treats null and "" alike, so reports made before the platform check
        // sets userId are skipped without any callback.
        if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            new Thread(new QQ5EnterGameTask(this, activity, extendData)).start();
        }
    }

    @Override
    public void onRoleCreate(Activity activity, CommonSdkExtendData extendData) {
    }

    @Override
    public void updateRoleLevel(Activity activity, CommonSdkExtendData extendData) {
        // Only the level is passed; the outcome goes to QQ5UpdateLevelCallBack, not to the game.
        QQ5Sdk.getInstance().updateLevel(extendData.getRoleLevel(), new QQ5UpdateLevelCallBack(this));
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        // False leaves back handling to the game; GameActivity, for example, finishes at once.
        return false;
    }

    @Override
    public boolean hasQuickLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean hasAccountCenter(Activity activity) {
        return false;
    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        return false;
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtil.debug = debug;
    }
}
