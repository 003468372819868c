/*
 * Implements ChannelSdk with IAppPay alone for the samsungyx channel. init sets up IAppPay and
 * reports success right away, login starts IAppPay.startLogin with SamsungYxLoginCallBack, and pay
 * builds a signed order. The static uid set on login is sent with payments and gates
 * submitExtendData. The static loginTime feeds the online seconds in SamsungYxLoginReportTask, and
 * switchAccount clears uid and runs login again.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.ChargeInfoHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;

public class SamsungYxSdkAdapter implements ChannelSdk {

	Activity activity;
	private String appId;
	private String transKey;
	CommonSdkCallBack callback;
	private final String channelName = "samsungyx";
	private int productId;
	static String uid;
	int orientation;
	static long loginTime = 0L;
	String loginKey;
	private String payKey;
	private String privateKey;
	IPayResultCallback payCallback = new SamsungYxPayCallBack(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// Reads the same five values as SamsungSdkAdapter, but keeps the third as loginKey and the
		// fourth as payKey.
		String[] data = PhoneInfoUtil.getSamsungData(activity);
		appId = data[0];
		transKey = data[1];
		loginKey = data[2];
		payKey = data[3];
		privateKey = data[4];
		// 横屏为0, 竖屏为1
		orientation = 0;
		if (initInfo.isLandScape()) {
			orientation = 0;
		} else {
			orientation = 1;
		}
		IAppPay.init(activity, orientation, appId, payKey, privateKey);
		// Success is reported without waiting for any SDK callback.
		callBack.initOnFinish("初始化成功", 0);
	}
	
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		// getLoginParams builds the request from appId and transKey; the result arrives in
		// SamsungYxLoginCallBack.
		IAppPay.startLogin(activity, IAppPayOrderUtils.getLoginParams(appId, transKey), new SamsungYxLoginCallBack(this));
		LogUtil.log("三星游戏登陆开始--");
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// Throws NumberFormatException if the product id is not a decimal integer.
		productId =  Integer.parseInt(chargeInfo.getProductId());
		String productName = ChargeInfoHelper.getProductName(chargeInfo);
		// A parsed 0 is sent as 1, so the order never carries a ware id of 0.
		if (productId == 0) {
			productId = 1;
		}
		// The price is cents divided by 100f; for example, 1999 gives 19.99.
		String orderInfo = buildPayData(uid, chargeInfo.getCallBackInfo(), productId, chargeInfo.getAmount() / 100f, chargeInfo.getOrderId(), productName);
		IAppPay.startPay(activity, orderInfo, payCallback);
		LogUtil.log("调用支付--");
	}
	
	/**
	 * Uses the same order fields as the samsung channel with the samsungyx notify URL, encoded
	 * with transKey.
	 */
	private String buildPayData(String uid, String callBackInfo, int productId, float money, String orderId, String productName) {
		IAppPayOrderUtils iapppayOrderUtils = new IAppPayOrderUtils();
		iapppayOrderUtils.setAppid(appId);
		iapppayOrderUtils.setWaresid(productId);
		iapppayOrderUtils.setCporderid(orderId);
		iapppayOrderUtils.setAppuserid(uid);
		iapppayOrderUtils.setPrice(money);
		iapppayOrderUtils.setWaresname(productName);
		iapppayOrderUtils.setCpprivateinfo(callBackInfo);
		iapppayOrderUtils.setNotifyurl("http://callback.example/samsungyx_notify.php");
		return iapppayOrderUtils.getTransdata(transKey);
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity){
		return null;
		
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public boolean hasPersonalCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isTest) {
		
	}

	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Clearing uid first means submitExtendData reports nothing until the new login succeeds.
		uid = null;
		login(activity, loginInfo);
	}

	public boolean showHelpView(Activity activity) {
		this.activity = activity;
		return false;
	}

	public void controlFlowView(Activity activity, boolean isShow) {
		this.activity = activity;
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
		
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Skips the report when no login has set uid, including after switchAccount clears it.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new SamsungYxLoginReportTask(this, activity, extendData)).start();
		}
	}

	public boolean logout(Activity activity) {
		this.activity = activity;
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
	public void onFocusChanged(Activity activity, boolean hasFocus) {
	}
}
