/*
 * Connects the common SDK interface to LeGameSDK. Login goes through LetvLoginCallback, which
 * fills the static loginUserId and the access token, and verification ends in LetvMessageHandler.
 * pay builds a LePayInfo from those login fields and the charge info, with results mapped by
 * LetvPayCallback, and back presses open the SDK exit dialog answered by LetvExitCallback. Most
 * calls record the activity in the static currentActivity, which the callbacks use for their
 * reports.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.le.legamesdk.LeGameSDK;
import com.letv.lepaysdk.smart.LePayInfo;

public class LetvSdkAdapter implements ChannelSdk {
	private final String channelName = "letv";
	CommonSdkCallBack callBack;
	static Activity currentActivity;
	/**
	 * Set on login; the extend-data runnable reports the seconds elapsed since it.
	 */
	static long sessionStartTime = 0;
	private static LeGameSDK letvSdkInstance = null;
	static String loginUserId = null;
	String accessToken = null;
	String letvUserId = null;
	private String appId;
	String partnerId;
	Handler messageHandler = new LetvMessageHandler(this);
	/**
	 * Each callback is created once per adapter and reused for every login, pay and exit call.
	 */
	private LeGameSDK.LoginCallback loginCallback = new LetvLoginCallback(this);
	private LeGameSDK.PayCallback payCallback = new LetvPayCallback(this);
	private LeGameSDK.ExitCallback exitCallback = new LetvExitCallback(this);

	/**
	 * Static and application-wide; it takes an Application and is separate from init.
	 */
	public static void initSdk(Application application) {
		LeGameSDK.init(application);
	}

	@Override
	public void init(Activity context, CommonSdkInitInfo info,
			CommonSdkCallBack callBack) {
		currentActivity = context;
		this.callBack = callBack;
		appId = PhoneInfoUtil.getRealAppid(context);
		LogUtil.log("appId = " + appId);
		// Every other method uses letvSdkInstance, so init must run first. onDestroy() sets it to
		// null, so calls after destroy need a new init.
		letvSdkInstance = LeGameSDK.getInstance();
		letvSdkInstance.onCreate(context, new LetvActionCallback(this));
		this.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo info) {
		currentActivity = context;
		sessionStartTime = System.currentTimeMillis();
		letvSdkInstance.doLogin(context, loginCallback, false);
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo info) {
		currentActivity = context;
		// A non-null loginUserId means a user has logged in before, so doLogin gets true instead
		// of false; this path does not reset sessionStartTime.
		if (loginUserId != null) {
			LogUtil.log("reLogin = 456");
			letvSdkInstance.doLogin(context, loginCallback, true);
		} else {
			LogUtil.log("Login = 123");
			login(context, info);
		}
	}

	@Override
	public void pay(Activity context, CommonSdkChargeInfo info) {
		currentActivity = context;
		LePayInfo payInfo = new LePayInfo();
		payInfo.setLetv_user_access_token(accessToken);
		payInfo.setLetv_user_id(letvUserId);
		payInfo.setNotify_url("http://notify.example/letv_notify.php");
		payInfo.setCooperator_order_no(info.getOrderId());
		// The price is the amount divided by 100, e.g. 600 gives 6.
		payInfo.setPrice(info.getAmount() / 100 + "");
		payInfo.setProduct_id(info.getProductId() + "");
		payInfo.setProduct_name(info.getProductName());
		// Numeric addition happens first, then the product name is appended: for amount 600 and
		// rate 10 the number is 60, followed directly by the name.
		payInfo.setProduct_desc(info.getAmount() / 100 * info.getRate()
				+ info.getProductName());
		payInfo.setPay_expire("21600");
		payInfo.setCurrency("RMB");
		payInfo.setProduct_urls("非null的字符串");
		payInfo.setExtro_info(info.getCallBackInfo());

		letvSdkInstance.doPay(context, payInfo, payCallback);
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo info, Activity context) {
		
		return null;
	}

	@Override
	public boolean onBackPressed(Activity context) {
		currentActivity = context;
		letvSdkInstance.onExit(context, exitCallback);
		// Always returns true; the player's choice in the SDK dialog arrives in LetvExitCallback.
		return true;
	}

	@Override
	public boolean hasPersonalCenter(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
		
		
	}

	public boolean showFloatMenu(Activity activity) {
		currentActivity = activity;
		return false;
	}

	@Override
	public void onFocusChanged(Activity activity, boolean enable) {
		currentActivity = activity;
		// Gaining focus resumes the SDK and losing it pauses it, both on the activity just stored.
		if (enable) {
			letvSdkInstance.onResume(currentActivity);
		} else {
			letvSdkInstance.onPause(currentActivity);
		}
		
	}

	/**
	 * Makes no SDK call and leaves currentActivity unchanged; it only returns true.
	 */
	public boolean logout(Activity activity) {
		return true;
	}

	@Override
	public void onDestroy(Activity context) {
		letvSdkInstance.onDestory(currentActivity);
		letvSdkInstance = null;
		
	}

	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
		// Reports only after a login has set loginUserId, on a new thread running
		// LetvExtendDataRunnable.
		if (!TextUtils.isEmpty(loginUserId)) {
			new Thread(new LetvExtendDataRunnable(this, context, extendData)).start();
		}
		
	}

	@Override
	public boolean hasQuickLogin(Activity activity) {
		return false;
	}

	@Override
	public boolean hasAccountCenter(Activity activity) {
		return false;
	}
}
