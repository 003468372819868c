/*
 * Adapts LBSDK to the common SDK, activity-lifecycle and extend interfaces. init registers an
 * LbSdkListener, and login, pay, logout and exit results come back through it to the stored
 * callBack. A successful login there fills the static uid, which gates submitExtendData and is
 * sent as the user id in every UserExtraData. Role creation, level changes and extend-data reports
 * all end in submitUserData with different type numbers, and lifecycle calls go straight to LBSDK.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import cn.draritro.commonsdk.api.ActivitySdkApi;
import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.PhoneInfoUtil;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.UserExtraData;
import com.lb.sdk.plugin.LBData;
import com.lb.sdk.plugin.LBPay;
import com.lb.sdk.plugin.LBUser;
import com.lb.sdk.plugin.LBVersion;

public class LbSdkAdapter implements ActivitySdkApi, ChannelSdk, ExtendSdk {
	
	String channelName = "lb";
	
	Activity activity;
	CommonSdkCallBack callBack;
	
	/**
	 * Set from the login result's username by LbSdkListener; static so the extend-data runnable
	 * and the static submitUserData can read it.
	 */
	static String uid;
	String username;
	
	/**
	 * Reset on each login; the extend-data runnable reports the time since then in whole seconds,
	 * e.g. 95,400 ms gives 95.
	 */
	static long sessionStartTime = 0;
	
	@Override
	public void init(Activity context, CommonSdkInitInfo initInfo,
			CommonSdkCallBack callBack) {
		this.activity = context;
		this.callBack = callBack;
		LBSDK.getInstance().init(context);
		LBSDK.getInstance().onCreate();
		LBSDK.getInstance().setSDKListener(new LbSdkListener(this));
		LBVersion.getInstance().checkVersion();
		// Success is reported right after these calls, without waiting for any result from the
		// SDK.
		this.callBack.initOnFinish("初始化成功", 0);
	}

	@Override
	public void login(Activity context, CommonSdkLoginInfo loginInfo) {
		this.activity = context;
		// Starting a login resets the session clock and PhoneInfoUtil.isFirst; the outcome arrives
		// later in LbSdkListener.onLoginResult.
		sessionStartTime = System.currentTimeMillis();
		PhoneInfoUtil.isFirst = true;
		LogUtil.log("登陆开始--");
		LBUser.getInstance().login();
	}

	@Override
	public void switchAccount(Activity context, CommonSdkLoginInfo loginInfo) {
		// Switching is a fresh login, so it also resets sessionStartTime.
		login(context, loginInfo);
		
	}

	/**
	 * 开始支付时调用
	 */
	@Override
	public void pay(Activity context, CommonSdkChargeInfo info) {
		this.activity = context;
		String productName = info.getProductName(); 
		// A null description falls back to the product name.
		String productDesp = info.getDes()==null?productName:info.getDes();
		
		PayParams params = new PayParams();
		params.setRoleId(info.getRoleId());
		params.setRoleName(info.getRoleName());
		params.setRoleLevel(info.getRoleLevel());
		params.setServerId(info.getServerId());
		params.setServerName(info.getServerName());
		params.setProductId(info.getProductId());
		params.setProductName(info.getProductName());
		params.setProductDesc(productDesp);
		// The price is the amount divided by 100, e.g. 600 gives 6.
		params.setPrice(String.valueOf(info.getAmount() / 100));
		// Game id and order id are joined with "||", e.g. game id 12 and order A1 give "12||A1".
		params.setAttach(PhoneInfoUtil.getLBGameId(activity) + "||" + info.getOrderId());
		
		LBPay.getInstance().pay(params);
	}

	@Override
	public String requestOrder(CommonSdkChargeInfo info, Activity context) {
		return null;
	}

	@Override
	public boolean onBackPressed(Activity context) {
		this.activity = context;
		boolean isSupportExit = false;
		// Returns true only when the SDK supports exit and has been asked to show its own dialog;
		// the choice then arrives in LbSdkListener.onExit.
		if (LBUser.getInstance().isSupport("exit")) {
			LBUser.getInstance().exit(); //是第三方提供的弹出框
			isSupportExit = true;
		}
		return isSupportExit;
	}

	/**
	 * 是否支持渠道退出
	 */
	public static boolean isExitSupported() {
		return LBUser.getInstance().isSupport("exit");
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
	public void onFocusChanged(Activity context, boolean enable) {
		this.activity = context;
		
	}

	public boolean logout(Activity activity) {
		this.activity = activity;
		// Returns true at once; the SDK's logout result arrives in LbSdkListener.onLogout, which
		// reports a relogin.
		LBUser.getInstance().logout();
		return true;
	}

	@Override
	public void onDestroy(Activity context) {
		this.activity = context;
		LBSDK.getInstance().onDestroy();
	}
	

	@Override
	public void submitExtendData(Activity context, CommonSdkExtendData extendData) {
		// Nothing is reported before a login has set uid; the report runs on a new thread.
		if (!TextUtils.isEmpty(uid)) {
			new Thread(new LbExtendDataRunnable(this, context, extendData)).start();
		}
	}
	
	/**
	 * Types used here are 1 from LbExtendDataRunnable, 4 on role creation and 5 on level update. A
	 * null or non-numeric money string is logged and sent as 0, e.g. "12a" gives 0 while "300"
	 * gives 300.
	 */
	static void submitUserData(int dataType, CommonSdkExtendData extendData) {
		UserExtraData lbUserData = new UserExtraData();
		int userMoney = 0;
		try {
			userMoney = Integer.parseInt(extendData.getUserMoney());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		lbUserData.setDataType(dataType);            
		lbUserData.setRoleID(extendData.getRoleId()); 
		lbUserData.setRoleName(extendData.getRoleName());
		lbUserData.setRoleLevel(extendData.getRoleLevel());
		lbUserData.setServerID(extendData.getServceId());
		lbUserData.setServerName(extendData.getServceName());
		lbUserData.setMoneyNum(userMoney);         
		lbUserData.setUid(uid); 
		lbUserData.setAttach("none"); 
		LBData.getInstance().submitUserData(lbUserData);
	}
	
	

	/*************************需要Activity的生命周期****************************/
	
	@Override
	public void onStart(Activity context) {
		LBSDK.getInstance().onStart();
	}

	@Override
	public void onRestart(Activity context) {
		LBSDK.getInstance().onRestart();
	}

	@Override
	public void onResume(Activity context) {
		LBSDK.getInstance().onResume();
	}

	@Override
	public void onPause(Activity context) {
		LBSDK.getInstance().onPause();
	}

	@Override
	public void onStop(Activity context) {
		LBSDK.getInstance().onStop();
	}

	@Override
	public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
		LBSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onNewIntent(Activity context, Intent newIntent) {
		LBSDK.getInstance().onNewIntent(newIntent);
	}

	public static void onConfigurationChanged2(Configuration newConfig) {
		LBSDK.getInstance().onConfigurationChanged(newConfig);
	}

	/*************************上报数据****************************/
	
	@Override
	public void onRoleCreate(Activity activity, CommonSdkExtendData extendData) {
		submitUserData(4, extendData);
	}

	@Override
	public void updateRoleLevel(Activity activity, CommonSdkExtendData extendData) {
		submitUserData(5, extendData);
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
