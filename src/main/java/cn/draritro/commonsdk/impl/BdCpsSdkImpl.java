/*
 * Baidu CPS channel adapter built on BaseSdkImpl. Login goes through the SdkCenterManger login
 * view and BdLoginCallback, while Baidu CPS calls tag and report events. init hands off to
 * BdLoginDelayTask, which initialises the Baidu SDK after two seconds, registers SdkEventReceiver
 * and sets receiverRegistered. The uid gates the login and order tags, and the orderInfo built in
 * requestOrder is reused by reportPaySuccess when the pay broadcast arrives.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.api.LoginCallBack;

import com.baidu.fy.cps.AccountInfo;
import com.baidu.fy.cps.BDCpsSDK;
import com.baidu.fy.cps.BDCpsSettings;
import com.baidu.fy.cps.CpsCallBack;
import com.baidu.fy.cps.OrderInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  【SDK 渠道实现类（百度 CPS）】
 */
public class BdCpsSdkImpl extends BaseSdkImpl {

    /**
     * Set at the end of BdLoginDelayTask, after the Baidu SDK is initialised and the receiver is
     * registered; until then onFocusChanged skips the Baidu resume/pause calls.
     */
    boolean receiverRegistered;
    /**
     * 登陆回调
     */
    private LoginCallBack loginCallBack = new BdLoginCallback(this);

    /**
     * 切换账号与支付结果广播接收者
     */
    SdkEventReceiver eventReceiver;

    /**
     * Holds the OrderInfo from the most recent tagged order; reportPaySuccess sends this same
     * object, tying the success tag to that order.
     */
    OrderInfo orderInfo ;
    /**
     * Sets the channel name that goes into the login session JSON, and hands this class's
     * BdLoginCallback to the base class through its loginCallBack field.
     */
    public BdCpsSdkImpl() {
        this.channelName = "bdcps";
        super.loginCallBack = loginCallBack;
    }

    /**
     * 初始化
     */
    @Override
    public void init(Activity context, CommonSdkInitInfo commonSdkInitInfo,
                     CommonSdkCallBack callBack) {

        // The base init runs first on the calling thread; the Baidu work moves to a background
        // thread so that the two-second wait in BdLoginDelayTask does not block the caller.
        super.init(context, commonSdkInitInfo, callBack);

        // 延迟初始化百度 CPS SDK
        new Thread(new BdLoginDelayTask(this, context)).start();
    }

    /**
     * Reads the Baidu CPS app ID and key for the saved activity and initialises the Baidu SDK;
     * BdLoginDelayTask calls this before its other Baidu calls.
     */
    final void initBaiduSdk() {
        BDCpsSettings settings = new BDCpsSettings();
        settings.setAppId(PhoneInfoUtil.getAppIdBaiducps(activity));
        settings.setAppKey(PhoneInfoUtil.getAppkeyBaiducps(activity));
        BDCpsSDK.initSdk(activity, settings);
    }

    /**
     * 登陆
     */
    @Override
    public void login(Activity context, CommonSdkLoginInfo commonSdkLoginInfo) {

        this.activity = context;
        PhoneInfoUtil.isFirst = true;
        loginStartTime = System.currentTimeMillis();
        // 显示登陆视图
        SdkCenterManger.getInstance().showloginView(context, loginCallBack);

    }

    /**
     * 百度 CPS 的登陆统计，只设置了 account_id
     */
    protected void reportLogin() {

        // With no uid, no login tag is sent; BdLoginCallback stores the uid before it calls this
        // method.
        if (!TextUtils.isEmpty(uid)) {
            AccountInfo accountInfo = new AccountInfo();

            // account_id 为平台的uid
            accountInfo.setAccountId(uid);

            BDCpsSDK.loginTag(activity, accountInfo);
            LogUtil.log("baidu cps loginTag");
        }

    }

    /**
     * 百度 CPS 推广统计
     */
    final void reportPromotion() {
        BDCpsSDK.cpsPromotion(activity, new CpsCallBack() {

            @Override
            public void onResult(String callBack) {
                LogUtil.log("bdcps promotion:" + callBack);
            }
        });
    }

    /**
     * SDK 初始化完成后同步 onResume/onPause
     */
    @Override
    public void onFocusChanged(Activity context, boolean hasFocus) {
        super.onFocusChanged(context, hasFocus);

        // Focus changes during the first two seconds reach only the base class; the Baidu SDK gets
        // them once receiverRegistered is set.
        if (receiverRegistered) {
            if (hasFocus) {
                BDCpsSDK.onResume(context);
            } else {
                BDCpsSDK.onPause(context);
            }
        }

    }

    @Override
    public void submitExtendData(Activity activity,
                                 CommonSdkExtendData commonSdkExtendData) {

        super.submitExtendData(activity, commonSdkExtendData);

    }

    @Override
    public void onDestroy(Activity activity) {
        // eventReceiver stays null until the delay task creates it; in that case there is nothing
        // to unregister.
        if (eventReceiver != null) {
            activity.unregisterReceiver(eventReceiver);
        }
        super.onDestroy(activity);

    }

    /**
     * 下单
     */
    @Override
    public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {

        // If the charge needs more than payment, a uid is required. It comes from the field first,
        // then from SdkCenterManger, then from the "3k_uid" default preference. If all three are
        // empty, the string "null" is returned and no order is created.
        if (!chargeInfo.isOnlyNeedPay()) {

            if (TextUtils.isEmpty(uid)) {
                uid = SdkCenterManger.getInstance().getUid();

            }
            if (TextUtils.isEmpty(uid)) {
                uid = PreferenceManager
                        .getDefaultSharedPreferences(activity).getString(
                                "3k_uid", "");
            }
            if (TextUtils.isEmpty(uid)) {
                return "null";
            }
            chargeInfo.setUid(uid);
        }

        // 附加参数 appName tagID
        HashMap<String, String> customs = new HashMap<String, String>();
        customs.put("bdcps_AppName", PhoneInfoUtil.getAppName(activity));
        customs.put("bdcps_TagId", BDCpsSDK.getTagID(this.activity));
        String response = ReportManager.getInstance(activity)
                .createOrder(customs, chargeInfo);

        // Parses the createOrder reply. For example, {"code":0,"order_id":"A1"} sets state true
        // and order ID A1, while a reply with no code leaves the state untouched. A parse error is
        // printed, and the order is still tagged below.
        try {
            JSONObject resJson = new JSONObject(response);

            if (resJson.has("code")) {
                if (resJson.getInt("code") == 0) {
                    chargeInfo.setState(true);
                } else {
                    chargeInfo.setState(false);
                }

            }
            if (resJson.has("order_id")) {
                chargeInfo.setOrderId(resJson.getString("order_id"));
            }
            if (resJson.has("msg")) {
                chargeInfo.setMsg(resJson.getString("msg"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //在这里进行订单统计
        reportOrder(chargeInfo);
        return null;

    }

    /**
     * Maps the charge onto a Baidu OrderInfo. The order ID serves as both serial and IAP ID, and
     * the payment type is 0. The amount is divided by 100 to give yuan, so 600 becomes 6. The
     * virtual amount is the charge count.
     */
    private OrderInfo buildOrderInfo(CommonSdkChargeInfo chargeInfo){
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setOrderSerial(chargeInfo.getOrderId());

        orderInfo.setIapId(chargeInfo.getOrderId());
        //充值类型
        orderInfo.setPaymentType(0);
        //除以100  以元为单位
        orderInfo.setAmount(chargeInfo.getAmount() / 100);
        //虚拟货币数量
        orderInfo.setVirtualAmount(chargeInfo.getChargeMount());

        return orderInfo;
    }
    /**
     * 填写百度 CPS 的订单统计
     */
    protected void reportOrder(CommonSdkChargeInfo chargeInfo) {

        // For charges that are not pay-only, requestOrder has already filled the uid or returned
        // early, so the tag is sent in that case.
        if (!TextUtils.isEmpty(uid)) {

            orderInfo = buildOrderInfo(chargeInfo);
            //第一个参数，Context
            //第二个参数，渠道的账号
            //第三个参数，订单的信息OrderInfo
            BDCpsSDK.createOrderTag(activity, uid, orderInfo);
            LogUtil.log("baidu cps createOrder");
        }

    }

    /**
     * 充值成功
     */
    protected void reportPaySuccess() {
        BDCpsSDK.paySuccessTag(activity, uid, orderInfo);
        LogUtil.log("baidu cps paySuccessTag");
    }

    class SdkEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 切换账号
            if (intent.getAction().equals("cn.draritro.change.user")) {
                LogUtil.log("baidu.cps.ChangeUserRevice");
                callBack.ReloginOnFinish("切换成功", 0);

                // 支付信息
            } else if (intent.getAction().equals("cn.draritro.sdk.pay.action")) {
                LogUtil.log("baidu.cps.PayRevice");
                // A missing result extra defaults to -1 and counts as unfinished; only 0 reports
                // success and sends the Baidu pay-success tag.
                int result = intent.getIntExtra("result", -1);
                if (callBack != null) {
                    if (result == 0) {
                        callBack.chargeOnFinish("充值完成", 0);
                        reportPaySuccess();
                    } else {
                        callBack.chargeOnFinish("充值未完成", -1);
                    }
                }

            }

        }

    }
}
