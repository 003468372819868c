/*
 * Connects the common SDK interface to HunanTVSDK. init reads the app id and key and initializes
 * the shared SDK instance. login starts the SDK login, and applyUserInfo turns the returned user
 * into a session and a success report. pay then sends the uuid, account and nickname from that
 * login with the charge info, while logout, pay results and the extend-data report go to helper
 * objects bound to this adapter.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.hunantv.imgo.activity.sdk.HunanTVSDK;
import com.hunantv.imgo.activity.sdk.bean.PaymentInfo;
import com.hunantv.imgo.activity.sdk.bean.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MangoSdkAdapter implements ChannelSdk {
	
	CommonSdkCallBack callBack;
	Activity activity;
	private final String channelName = "mango";
	/**
	 * Set only in init, and every SDK call in this class goes through it, so init must come first.
	 */
	private static HunanTVSDK sdkInstance = null;
	static long sessionStartTime = 0;
	/**
	 * Empty until a login; submitExtendData skips reporting while it is empty, and pay sends it as
	 * the user id.
	 */
	static String uid;
	/**
	 * Kept from the last login so pay can send them; both are empty strings before any login.
	 */
	private String loginAccount = "";
	private String nickname = "";
	private String appId = "";
	private String appKey = "";
	
	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = context;
		this.callBack = callBack;
		// Kept in fields because pay() sends appId and appKey again.
		appId = PhoneInfoUtil.getAppIdSting(context);
		appKey = PhoneInfoUtil.getAppkey(context);
		sdkInstance = HunanTVSDK.getInstance();
		sdkInstance.init(context, appId, appKey);
		callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo loginInfo) {
		this.activity = context;
		sessionStartTime = System.currentTimeMillis();
		sdkInstance.login(context, new MangoLoginCallback(this));
	}
	
	// Called by the login callback once the SDK returns the user
	void applyUserInfo(UserInfo userInfo) {
		loginAccount = userInfo.getLoginaccount();
		nickname = userInfo.getNickname();
		// The uuid becomes uid, which is passed to loginSuccess as both id and name.
		uid = userInfo.getUuid();
		JSONObject session = new JSONObject();
		try {
			session.put("uuid", userInfo.getUuid());
			session.put("ticket", userInfo.getTicket());
			session.put("channel", channelName);
			session.put("game_id", PhoneInfoUtil.getGameId(activity));
			// Session and hasCheck are set before loginSuccess; a JSONException from any put skips
			// the success report, though loginAccount, nickname and uid are already updated.
			CommonBackLoginInfo.getInstance().setSessionData(session);
			CommonBackLoginInfo.getInstance().hasCheck = true;
			CallbackHelper.loginSuccess(activity, uid, uid, channelName, callBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
		this.activity = context;
		// Switching is left to the SDK; this method reports nothing and does not reset
		// sessionStartTime.
		sdkInstance.switchAccount(context);
		
	}

	@Override
	public void pay(Activity context, CommonSdkChargeInfo info) {
		this.activity = context;
		PaymentInfo paymentInfo = new PaymentInfo();
		// Unlike the LB and Letv adapters, the full amount is sent without dividing by 100, e.g.
		// 600 stays 600.
		paymentInfo.setMoney(String.valueOf(info.getAmount()));
		paymentInfo.setProductName(info.getProductName());
		paymentInfo.setProductId(info.getProductId());
		paymentInfo.setUserId(MangoSdkAdapter.uid);
		paymentInfo.setAppId(appId);
		paymentInfo.setAppKey(appKey);
		paymentInfo.setExt(info.getCallBackInfo());
		paymentInfo.setZoneName(info.getServerName());
		paymentInfo.setZone_id(info.getServerId());
		paymentInfo.setLoginAccount(loginAccount);
		paymentInfo.setNickname(nickname);
		sdkInstance.pay(context, paymentInfo, new MangoPayCallback(this));
		
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo info, Activity context) {
		return null;
	}

	@Override
	public boolean onBackPressed(Activity context) {
		this.activity = context;
		// Always returns true without calling the SDK.
		return true;
	}

	@Override
	public boolean hasPersonalCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean debug) {
		
		
	}

	public boolean showFloatMenu(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void onFocusChanged(Activity activity, boolean enable) {
		this.activity = activity;
		if (enable) {
			// Gaining focus resumes the SDK and losing it pauses it.
			sdkInstance.onResume(activity);
		} else {
			sdkInstance.onPause(activity);
		}
		
	}

	public boolean logout(Activity activity) {
		this.activity = activity;
		// Returns true at once; the SDK reports back to a MangoLogoutCallback bound to this
		// adapter.
		sdkInstance.logout(activity, new MangoLogoutCallback(this));
		return true;
	}

	@Override
	public void onDestroy(Activity context) {
		sdkInstance.onDestory(context);
		
	}

	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
		// Nothing is reported until a login sets uid; the report runs on a new thread.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new MangoExtendDataRunnable(this, context, extendData)).start();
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
