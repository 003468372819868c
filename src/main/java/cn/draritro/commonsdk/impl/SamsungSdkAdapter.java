/*
 * Connects the common ChannelSdk calls to two SDKs: SdkCenterManger for the init, login and
 * relogin views, and IAppPay for payment. init reads five values from PhoneInfoUtil.getSamsungData
 * and sets up IAppPay and then SdkCenterManger, whose result reaches the caller through
 * SamsungInitCallBack. The login callbacks store the account in the static uid, which pay sends as
 * the app user id and which submitExtendData requires before reporting. The static loginTime set
 * in login gives the online seconds reported by SamsungLoginReportTask.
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
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.draritro.sdk.SdkCenterManger;
import cn.draritro.sdk.entry.KkkinitInfo;

import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;

public class SamsungSdkAdapter implements ChannelSdk {

	/**
	 * Set by init and by many later calls; the callbacks read it for CallbackHelper and the game
	 * id.
	 */
	Activity activity;
	private String appId;
	private String transKey;
	String payKey;
	private String loginKey;
	private String privateKey;

	/**
	 * The caller's listener; the callback classes report init, login and pay results through it.
	 */
	CommonSdkCallBack callback;
	private final String channelName = "samsung";
	private final String notifyUrl = "http://callback.example/samsung_notify.php";
	static String uid;
	static long loginTime = 0L;
	private int productId;

	/**
	 * Created with the adapter and reused for every payment.
	 */
	IPayResultCallback payCallback = new SamsungPayCallBack(this);

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// Needs at least five entries, taken in the order appId, transKey, payKey, loginKey,
		// privateKey.
		String[] data = PhoneInfoUtil.getSamsungData(activity);
		appId = data[0];
		transKey = data[1];
		payKey = data[2];
		loginKey = data[3];
		privateKey = data[4];
		// 横屏为0, 竖屏为1
		int orientation = 0;
		if (!initInfo.isLandScape()) {
			orientation = 1;
		}
		IAppPay.init(activity, orientation, appId, loginKey, privateKey);

		KkkinitInfo kkkInitInfo = new KkkinitInfo();
		// -1 means no 3k source id was given, so the channel id from PhoneInfoUtil is used
		// instead.
		if (initInfo.getFromId3k() != -1) {
			kkkInitInfo.setFromId(initInfo.getFromId3k() + "");
		} else {
			kkkInitInfo.setFromId(PhoneInfoUtil.getChanleId(activity) + "");
		}
		setDebug(initInfo.isDebug());
		kkkInitInfo.setGameId(PhoneInfoUtil.getAppId(activity) + "");
		kkkInitInfo.setLandS(initInfo.isLandScape());
		SdkCenterManger.getInstance().init(activity, kkkInitInfo,
				new SamsungInitCallBack(this));
	}
	
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Start of the session; SamsungLoginReportTask measures online time from here.
		loginTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		SdkCenterManger.getInstance().showloginView(activity, new SamsungLoginCallBack(this));
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		// The product id must be a decimal integer, or Integer.parseInt throws
		// NumberFormatException.
		productId = Integer.parseInt(chargeInfo.getProductId());

		// uid comes from the last successful login. The amount is in cents and divided by 100f, so
		// 600 becomes 6.0.
		String orderInfo = buildPayData(uid, chargeInfo.getCallBackInfo(),
				productId, chargeInfo.getAmount() / 100f,
				chargeInfo.getOrderId(), chargeInfo.getDes());
		IAppPay.startPay(activity, orderInfo, payCallback);
		LogUtil.log("调用支付--");
	}

	/**
	 * Fills an IAppPayOrderUtils order with the app id, product, order id, user, price, name, the
	 * caller's pass-through info and the notify URL. It returns the order encoded with transKey by
	 * getTransdata.
	 */
	private String buildPayData(String uid, String callBackInfo,
			int productId, float money, String orderId, String productName) {
		IAppPayOrderUtils iapppayOrderUtils = new IAppPayOrderUtils();
		iapppayOrderUtils.setAppid(appId);
		iapppayOrderUtils.setWaresid(productId);
		iapppayOrderUtils.setCporderid(orderId);
		iapppayOrderUtils.setAppuserid(uid);
		iapppayOrderUtils.setPrice(money);
		iapppayOrderUtils.setWaresname(productName);
		iapppayOrderUtils.setCpprivateinfo(callBackInfo);
		iapppayOrderUtils.setNotifyurl(notifyUrl);
		return iapppayOrderUtils.getTransdata(transKey);
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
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
		// The result comes back through SamsungReloginCallBack, which replaces uid on success.
		SdkCenterManger.getInstance().showReloginView(activity, new SamsungReloginCallBack(this));
	}

	public boolean showHelpView(Activity activity) {
		this.activity = activity;
		return false;
	}

	public void controlFlowView(Activity activity, boolean isShow) {
		this.activity = activity;
		SdkCenterManger.getInstance().controlFlowView(activity, false);
	}

	@Override
	public void onDestroy(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void submitExtendData(Activity activity, CommonSdkExtendData extendData) {
		// Reports only after a login has set uid; the report runs on its own thread.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new SamsungLoginReportTask(this, activity, extendData)).start();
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
