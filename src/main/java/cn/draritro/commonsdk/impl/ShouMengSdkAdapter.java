/*
 * Adapts the ShouMeng SDK to ChannelSdk and ExtendSdk. init builds the ShouMengSDKManager with a
 * shared OnSDKListener, and that listener turns the SDK's init, pay and login events into calls on
 * the caller's callback; login and pay only start SDK flows whose results return through it.
 * Shared state is static: the activity, the uid parsed from the login message, and the loginTime
 * used for the online seconds that submitExtendData reports. init has to run before the calls that
 * use sdkManager or exitCallback, which are onBackPressed, controlFlowView and onDestroy.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.api.ReportManager;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;
import com.sdklm.shoumeng.sdk.app.GameApplication;
import com.sdklm.shoumeng.sdk.game.ExitCallback;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

/** 首盟SDK接口适配*/
public class ShouMengSdkAdapter implements ChannelSdk, ExtendSdk{

	static long loginTime = 0L;
	
	static String uid;
	/**
	 * Static, so the assignments in each method update one activity shared by all instances and
	 * used by the listener and onRoleCreate.
	 */
	static Activity activity;
	String appKey;
	CommonSdkCallBack callback;
	private final String channelName = "shoumeng";
	private ShouMengSDKManager sdkManager;
	
	/**
	 * Hands the Application to the SDK's GameApplication.init and needs no instance.
	 */
	public static void initApplication(Application application) {
		GameApplication.init(application);
	}
	
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack) {
		this.activity = activity;
		this.callback = callBack;
		// Kept for later calls; the other methods fetch ShouMengSDKManager.getInstance again with
		// the activity passed to them.
		sdkManager = ShouMengSDKManager.getInstance(ShouMengSdkAdapter.activity);
		SDKInitInfo sdkInitInfo = new SDKInitInfo();
		sdkInitInfo.setContext(ShouMengSdkAdapter.activity);
		sdkInitInfo.setDebug(false);
		sdkInitInfo.setSdkListener(sdkListener);
		// Orientation reaches the SDK as JSON in the ext string; for example, landscape gives
		// {"sdkIslandspace":true}.
		JSONObject jsonObject = new JSONObject();
		try {
			if (initInfo.isLandScape()) {
				jsonObject.put("sdkIslandspace", true);
			} else {
				jsonObject.put("sdkIslandspace", false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		sdkInitInfo.setExtStr(jsonObject.toString());
		sdkManager.sdkInit(sdkInitInfo);
		// The exit callback does nothing; it is stored so that onBackPressed can pass it to exit.
		exitCallback = new ExitCallback(){
			@Override
			public void exit(boolean bool) {
				
			}
		};
		sdkManager.Initexit(activity, exitCallback);
	}
	
	/**
	 * One listener receives every SDK result and reads the callback field, so init must set
	 * callback before the SDK reports.
	 */
	private OnSDKListener sdkListener = new OnSDKListener() {

		@Override
		public void onInitFinish(int code, String message) {
			LogUtil.log("onInitFinish   arg0:" + code + "    arg1:" + message);
			if (code == 0) { // 初始化成功
				callback.initOnFinish("初始化成功", 0);
			} else { // 初始化失败
				callback.initOnFinish("初始化失败", -1);
			}
		}

		@Override
		public void onPayResult(int code, String message) {
			LogUtil.log("onPayResult   arg0:" + code + "    arg1:" + message);
			if (code == 0) { // 支付成功
				CallbackHelper.payResult(callback, 0);
			} else { // 支付失败
				CallbackHelper.payResult(callback, -2);
			}
		}

		@Override
		public void onLoginResult(int code, String message) {
			LogUtil.log("onLoginResult   arg0:" + code + "    arg1:" + message);
			
			String token = "";
			String sign = "";
			if (code == 0) { // 登录成功
				// The message needs at least four parts split on underscores. For example,
				// u1_t1_x_s1 gives uid u1, token t1 and sign s1, and the third part is unused.
				String[] userInfo = message.split("_");
				try {
					JSONObject jsonObject = new JSONObject();
					// This is the static uid, so submitExtendData can see it after login.
					uid = userInfo[0];
					token = userInfo[1];
					sign = userInfo[3];
					jsonObject.put("uid", uid);
					// The token is stored under the key time.
					jsonObject.put("time", token);
					jsonObject.put("sign", sign);
					jsonObject.put("channel",channelName);
					CommonBackLoginInfo.getInstance().setSessionData(jsonObject);
					CallbackHelper.loginSuccess(activity, uid, "", channelName, callback);
				} catch (JSONException e) {
					// A JSON error is reported as a login failure with -1.
					e.printStackTrace();
					CallbackHelper.loginFailed(activity, callback, -1);
				}
				
			} else { // 登录失败
				CallbackHelper.loginFailed(activity, callback, -1);
			}
		}

		@Override
		public void onExtendResult(int code, String message) {
			// Extend results are only logged.
			LogUtil.log("onExtendResult   arg0:" + code + "    arg1:" + message);
		}

	};
	private ExitCallback exitCallback;
	
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Online seconds in submitExtendData are measured from this moment.
		loginTime = System.currentTimeMillis();
		SDKLoginInfo sdkLoginInfo = new SDKLoginInfo();
		sdkLoginInfo.setActivity(activity);
		ShouMengSDKManager.getInstance(activity).sdkLogin(sdkLoginInfo);
	
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		this.activity = activity;
		SDKPaymentInfo sdkPaymentInfo = new SDKPaymentInfo();
		sdkPaymentInfo.setCpOrderId(chargeInfo.getOrderId());
		sdkPaymentInfo.setGameGold(chargeInfo.getProductName());
		// The amount is divided by 100 before being passed as money.
		sdkPaymentInfo.setMoney(chargeInfo.getAmount() / 100);
		sdkPaymentInfo.setRate(chargeInfo.getRate());
		// Pay type is 0 for a zero amount and 1 otherwise.
		if (chargeInfo.getAmount() == 0) {
			sdkPaymentInfo.setPayType(0);
		} else {
			sdkPaymentInfo.setPayType(1);
		}
		sdkPaymentInfo.setProductName(chargeInfo.getProductName());
		sdkPaymentInfo.setRoleId(chargeInfo.getRoleId());
		sdkPaymentInfo.setRoleName(chargeInfo.getRoleName());
		
		JSONObject jsonObject = new JSONObject();
		// The ext string is an object holding serverId, or {} if the put fails.
		try {
			jsonObject.put("serverId", chargeInfo.getServerId());
		} catch (JSONException e) {}
		sdkPaymentInfo.setExtStr(jsonObject.toString());
		ShouMengSDKManager.getInstance(activity).sdkPay(sdkPaymentInfo);
		
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo chargeInfo, Activity activity) {
		return null;
		
	}

	@Override
	public boolean onBackPressed(Activity activity) {
		this.activity = activity;
		// Passes the back press to the SDK's exit flow with the exitCallback set in init, and
		// returns true.
		ShouMengSDKManager.getInstance(activity).exit(activity, exitCallback);
		return true;
	}

	@Override
	public boolean hasPersonalCenter(Activity activity) {
		this.activity = activity;
		return false;
	}

	@Override
	public void setDebug(boolean isTest) {	}
	
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
		this.activity = activity;
		// Switching just runs login again; a success overwrites uid in the listener.
		login(activity, loginInfo);
	}

	public boolean showHelpView(Activity activity) {
		this.activity = activity;
		return false;
	}

	public void controlFlowView(Activity activity, boolean isShow) {
		this.activity = activity;
		// Showing the float view also resumes the SDK and hiding it also pauses it, both on the
		// sdkManager built in init.
		if (isShow) {
			ShouMengSDKManager.getInstance(activity).sdkFloat(true);
			sdkManager.onSdkResume(activity);
		} else {
			ShouMengSDKManager.getInstance(activity).sdkFloat(false);
			sdkManager.onSdkPause(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		// Needs the sdkManager built in init.
		sdkManager.sdkDestroy();
	}

	@Override
	public void submitExtendData(final Activity activity, final CommonSdkExtendData extendData) {
		// Reports only once a login has set uid; the work runs on a new thread.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Gives the worker thread a Looper, which myLooper needs below.
					Looper.prepare();
					// Whole seconds since login; for example, 61999 ms gives 61.
					long onlineSeconds = (System.currentTimeMillis() - ShouMengSdkAdapter.loginTime) / 1000;
					ReportManager.getInstance(activity).reportExtendData(ShouMengSdkAdapter.uid, extendData, onlineSeconds + "", "shoumeng");
					PhoneInfoUtil.isFirst = true;
					// Quitting before loop lets loop handle the messages already due and return,
					// so the thread ends.
					Looper.myLooper().quitSafely();
					Looper.loop();
				}
				
			}).start();
		}
	}
	
	public boolean logout(Activity activity) {
		// Asks the SDK to log out and returns true; uid is left as it was.
		ShouMengSDKManager.getInstance(activity).sdkLogout();
		return true;
	}

	@Override
	public void onRoleCreate(Activity activity, CommonSdkExtendData extendData) {
		// Sends the creation time, name and server id of a new role to the SDK, getting the
		// manager with the static activity rather than the parameter.
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setCreationTime(extendData.getRoleCTime());
		gameRoleInfo.setRoleName(extendData.getRoleName());
		gameRoleInfo.setServerId(extendData.getServceId());
		ShouMengSDKManager.getInstance(ShouMengSdkAdapter.activity).sdkRoleInfo(gameRoleInfo);
	}

	@Override
	public void updateRoleLevel(Activity activity, CommonSdkExtendData extendData) {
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
