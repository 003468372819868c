/*
 * Maps the ChannelSdk calls onto SdkCenterManger. Init builds a KkkinitInfo and wraps the SDK's
 * answer; login and switchAccount show the SDK's views with one shared login listener. Pay
 * converts the charge to a KkkPayInfo, and role reports go both to the SDK and, on a worker
 * thread, to ReportManager. The game's listener sits in a static field that init sets, so later
 * callbacks depend on init having run. The first login registers a broadcast receiver on its
 * activity, and it stays registered until onDestroy.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;

/*
 *  【SDK 渠道实现类（平台）】 the platform's own channel, on SdkCenterManger. Pay and account-switch
 *  results come as the SDK's broadcasts.
 */
public class BaseSdkImpl implements ChannelSdk, ExtendSdk {
    /**
     * Static and public, so a single listener is shared by all instances; it is null before init.
     */
    public static CommonSdkCallBack callBack;
    /**
     * Sent as the channel in login and role reports.
     */
    String channelName = "3k";
    Activity activity;
    /**
     * Set by login and switchAccount; a role report made 95,500 ms after it sends an online time
     * of "95".
     */
    long loginStartTime;
    /**
     * The platform uid from the last successful login or switch; it is null before one and is sent
     * as is in role reports.
     */
    String uid;
    private BroadcastReceiver receiver;

    /** Ends a login or a switch; a channel built on this one may put its own here. */
    LoginCallBack loginCallBack = new LoginCallBack() {
        @Override
        public void callback(int code, String uid, String userName, String token, String msg) {
            // Only code 0 counts as success; any other code goes to onLoginFailed unchanged.
            if (code == 0) {
                BaseSdkImpl.this.uid = uid;
                CallbackHelper.loginSuccess(activity, uid, token, channelName, callBack);
            } else {
                onLoginFailed(code);
            }
        }
    };

    @Override
    public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
        this.activity = activity;
        BaseSdkImpl.callBack = callBack;
        KkkinitInfo info = new KkkinitInfo();
        // Any fromId3k other than -1 replaces the channel id that PhoneInfoUtil.getChanleId would
        // read; 12, for example, becomes "12".
        info.setFromId(initInfo.getFromId3k() != -1 ? initInfo.getFromId3k() + "" : PhoneInfoUtil.getChanleId(activity));
        info.setGameId(PhoneInfoUtil.getGameId(activity));
        info.setLandS(initInfo.isLandScape());
        // Applied before SDK init so that both LogUtil and the SDK already have the flag when init
        // runs.
        setDebug(initInfo.isDebug());
        // Registered before init so the SDK's real-name answers have a receiver from the start.
        SdkCenterManger.getInstance().setCommon3KSdkCallBack(new RealNameCallback(this));
        SdkCenterManger.getInstance().init(activity, info, new InitCallBack() {
            @Override
            public void callback(int code, String desc) {
                // Every non-zero SDK code is collapsed to -1, the interface's failure code, while
                // the SDK's text is passed through.
                callBack.initOnFinish(desc, code == 0 ? 0 : -1);
            }
        });
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginStartTime = System.currentTimeMillis();
        // Marks the next role report as the first after this login; reportExtendData reads the
        // flag and then clears it.
        PhoneInfoUtil.isFirst = true;
        // Registers the receiver on the first login only; later calls to listen return at once.
        listen(activity);
        SdkCenterManger.getInstance().showloginView(activity, loginCallBack);
    }

    /** The SDK's pay outcome and account switch, for the game. */
    private void listen(Activity activity) {
        // Prevents a second registration, which would deliver every broadcast twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The switch action becomes a relogin; the only other action the filter admits is
                // the pay action, which becomes a pay result.
                if ("cn.draritro.change.user".equals(intent.getAction())) {
                    callBack.ReloginOnFinish("切换成功", 0);
                } else {
                    // A missing result extra defaults to -1, so only an explicit 0 counts as a
                    // successful payment.
                    CallbackHelper.payResult(callBack, intent.getIntExtra("result", -1) == 0 ? 0 : -1);
                }
            }
        };
        IntentFilter filter = new IntentFilter("cn.draritro.change.user");
        filter.addAction("cn.draritro.sdk.pay.action");
        // Registered on the activity of the first login; onDestroy has to be given that same
        // activity to unregister it.
        activity.registerReceiver(receiver, filter);
    }

    /**
     * Package-visible and not final, so a channel in this package built on this one can handle
     * login failures its own way.
     */
    void onLoginFailed(int code) {
        CallbackHelper.loginFailed(activity, callBack, code);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        this.activity = activity;
        loginStartTime = System.currentTimeMillis();
        // Unlike login, this neither sets PhoneInfoUtil.isFirst nor registers the receiver; the
        // result comes back through the same loginCallBack.
        SdkCenterManger.getInstance().showReloginView(activity, loginCallBack);
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
        KkkPayInfo info = new KkkPayInfo();
        // Fen to whole yuan by integer division: 600 gives 6, and 99 gives 0.
        info.setAmount(chargeInfo.getAmount() / 100);
        info.setIsOnlyPay(chargeInfo.isOnlyNeedPay());
        info.setOrderId(chargeInfo.getOrderId());
        info.setProductName(chargeInfo.getProductName());
        info.setRoleId(chargeInfo.getRoleId());
        info.setRoleName(chargeInfo.getRoleName());
        info.setServerId(chargeInfo.getServerId());
        info.setCallBackInfo(chargeInfo.getCallBackInfo());
        // No listener is passed; the outcome arrives only as the pay broadcast, which listen
        // registers at the first login.
        SdkCenterManger.getInstance().showChargeView(activity, info);
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
        return null;
    }

    /** A role report with the seconds since the login, and the platform SDK's role login report. */
    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
        // The SDK's role-login report runs on the calling thread; the platform report waits on the
        // server, so it runs on a new thread.
        SdkCenterManger.getInstance().submitExtendDataRoleLogin(activity, role(extendData));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // uid and loginStartTime are read when the thread runs, so a login completed in
                // between changes what is sent.
                ReportManager.getInstance(activity).reportExtendData(uid, extendData,
                        (System.currentTimeMillis() - loginStartTime) / 1000 + "", channelName);
                PhoneInfoUtil.isFirst = true;
            }
        }).start();
    }

    @Override
    public void onRoleCreate(Activity activity, CommonSdkExtendData extendData) {
        // Only the SDK is told about a new role; no platform report is sent.
        SdkCenterManger.getInstance().sendExtendDataRoleCreate(activity, role(extendData));
    }

    @Override
    public void updateRoleLevel(Activity activity, CommonSdkExtendData extendData) {
    }

    private static RoleData role(CommonSdkExtendData extendData) {
        RoleData role = new RoleData();
        role.setRoleId(extendData.getRoleId());
        role.setRoleName(extendData.getRoleName());
        role.setRoleLevel(extendData.getRoleLevel());
        role.setServerId(extendData.getServceId());
        role.setServerName(extendData.getServceName());
        return role;
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        SdkCenterManger.getInstance().showExitView(activity, new ExitCallBack() {
            @Override
            public void callback(int code, String desc) {
                callBack.exitViewOnFinish(desc, code);
            }
        });
        // Always true: the SDK's exit view answers through exitViewOnFinish with its code
        // unchanged, so a caller such as GameActivity does not finish the activity itself.
        return true;
    }

    @Override
    public boolean hasQuickLogin(Activity activity) {
        return false;
    }

    @Override
    public boolean hasAccountCenter(Activity activity) {
        return true;
    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        return true;
    }

    @Override
    public void onFocusChanged(Activity activity, boolean hasFocus) {
        // Keeps the focused activity, which the login listener later uses for its results.
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        if (receiver != null) {
            // unregisterReceiver throws if the receiver was not registered on this activity;
            // clearing the field lets the next login register it again.
            activity.unregisterReceiver(receiver);
            receiver = null;
        }
        // The SDK's resources are released whether or not a receiver was registered.
        SdkCenterManger.getInstance().DoRelease(activity);
    }

    @Override
    public void setDebug(boolean debug) {
        LogUtil.debug = debug;
        SdkCenterManger.getInstance().setDebuggable(debug);
    }
}
