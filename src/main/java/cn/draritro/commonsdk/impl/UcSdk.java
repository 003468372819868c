/*
 * Adapts the UC game SDK to the ChannelSdk and ExtendSdk interfaces. init runs initSdk at most
 * once, registering a UcEventReceiver and passing the game ids and orientation to the SDK, then
 * reports the outcome through the static callBack. login, pay, exit and logout call into UCGameSdk
 * and turn thrown exceptions into failure codes. Payments are signed with buildSign. Role and
 * extended data are posted from short-lived worker threads that end in submitRoleData.
 */
package cn.draritro.commonsdk.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.commonsdk.api.ChannelSdk;
import cn.draritro.commonsdk.api.CommonSdkCallBack;
import cn.draritro.commonsdk.api.ExtendSdk;
import cn.draritro.commonsdk.api.UCcallback;
import cn.draritro.commonsdk.entry.CommonBackLoginInfo;
import cn.draritro.commonsdk.entry.CommonSdkChargeInfo;
import cn.draritro.commonsdk.entry.CommonSdkExtendData;
import cn.draritro.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.commonsdk.entry.CommonSdkLoginInfo;
import cn.draritro.commonsdk.util.CallbackHelper;
import cn.draritro.commonsdk.util.LogUtil;
import cn.draritro.commonsdk.util.Md5Util;
import cn.draritro.commonsdk.util.PhoneInfoUtil;
import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.even.SDKEventReceiver;
import cn.uc.gamesdk.exception.AliLackActivityException;
import cn.uc.gamesdk.exception.AliNotInitException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.UCOrientation;
import cn.uc.gamesdk.param.SDKParams;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UcSdk implements ChannelSdk, ExtendSdk {

    static UcSdk instance;
    protected String channel = "uc";
    protected Activity activity;
    /**
     * Static, so every UcSdk object uses the callback last passed to init.
     */
    public static CommonSdkCallBack callBack;
    protected int stateCode = 0;
    protected int errorCode = 0;
    /**
     * Static and replaced on each initSdk call; onDestroy unregisters whichever receiver was
     * stored last.
     */
    public static SDKEventReceiver eventReceiver;
    protected long loginTime = 0L;
    /**
     * Set at the start of initSdk, so init skips SDK initialisation on later calls even if the
     * earlier attempt threw.
     */
    private boolean initialized = false;
    boolean logoutFlag;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static UcSdk getInstance() {
        if (instance == null) {
            instance = new UcSdk();
        }
        return instance;
    }

    @Override
    public void init(Activity activity, CommonSdkInitInfo data, CommonSdkCallBack callBack) {
        this.activity = activity;
        UcSdk.callBack = callBack;
        // SDK initialisation needs the UC key ids; without them it is skipped and -1 is reported
        // below.
        if (!initialized && PhoneInfoUtil.getKeyIdUC(activity) != null) {
            initSdk(activity, null);
        }
        if (PhoneInfoUtil.getKeyIdUC(activity) == null) {
            callBack.initOnFinish("初始化失败", -1);
        } else {
            // A cp id of 0 counts as missing and reports -1, even when the SDK init above has
            // already run.
            if (PhoneInfoUtil.getCPID(activity) == 0) {
                callBack.initOnFinish("cpid 为空", -1);
            } else {
                callBack.initOnFinish("初始化成功", 0);
            }
        }
    }

    /**
     * 初始化sdk
     */
    public void initSdk(Activity activity, UCcallback callback) {
        initialized = true;
        //调用sdk初始化接口
        String[] appId = PhoneInfoUtil.getKeyIdUC(activity);
        final int cpId = PhoneInfoUtil.getCPID(activity);
        // callback is null when this is called from init. The receiver is registered before the
        // SDK's initSdk is called.
        eventReceiver = new UcEventReceiver(this, callback, activity);
        UCGameSdk.defaultSdk().registerSDKEventReceiver(eventReceiver);
        LogUtil.log("init uc registerSDKEventReceiver ");
        final GameParamInfo gameParamInfo = new GameParamInfo();
        gameParamInfo.setCpId(cpId);
        gameParamInfo.setGameId(Integer.parseInt(appId[0]));
        gameParamInfo.setServerId(Integer.parseInt(appId[1]));
        gameParamInfo.setEnablePayHistory(true);
        gameParamInfo.setEnableUserChange(false);
        // An orientation that is neither landscape nor portrait leaves GameParamInfo's orientation
        // unset.
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
        } else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
        }

        // 初始化sdk时参数。
        SDKParams params = new SDKParams();
        params.put("gameParams", gameParamInfo);
        params.put("debugMode", false);

        // The launching intent's data string is passed as pullup_info and is null when the intent
        // carries no data.
        String pullupInfo = activity.getIntent().getDataString();

        LogUtil.log("uc pullupInfo " + pullupInfo);
        params.put("pullup_info", pullupInfo);
        try {
            UCGameSdk.defaultSdk().initSdk(activity, params);
            LogUtil.log("initSdk chanle is " + channel);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo data) {
        this.activity = activity;
        PhoneInfoUtil.isFirst = true;
        // Taken before the SDK call; UcExtendDataTask measures online time from here.
        loginTime = System.currentTimeMillis();
        //调用sdk登录接口
        try {
            // Nothing is reported here on success; both SDK exceptions report login failure -1.
            UCGameSdk.defaultSdk().login(activity, null);
        } catch (AliLackActivityException e) {
            e.printStackTrace();
            CallbackHelper.loginFailed(activity, callBack, -1);
        } catch (AliNotInitException e) {
            e.printStackTrace();
            CallbackHelper.loginFailed(activity, callBack, -1);
        }
    }

    @Override
    public void pay(Activity activity, CommonSdkChargeInfo data) {
        this.activity = activity;
        doPay(activity, data);

    }

    protected void doPay(final Activity context, CommonSdkChargeInfo data) {
        //自定义参数
        Map<String, String> payParams = new HashMap<String, String>();
        payParams.put("callbackInfo", data.getCallBackInfo());
        payParams.put("serverId", data.getServerId());
        payParams.put("roleId", data.getRoleId());
        payParams.put("roleName", data.getRoleName());
        payParams.put("grade", data.getRoleLevel());
        // channel is protected and defaults to "uc"; only the value "wandou" selects the other
        // notify address.
        if (channel.equals("wandou")) {
            payParams.put("notifyUrl", "http://notify.example/?channel=wandou&ac=notify&api_type=uc");
        } else {
            payParams.put("notifyUrl", "http://platform.example/platform_api/?channel=uc&ac=notify");
        }
        // The pattern has no required integer digit and exactly two decimals, so 12 formats as
        // "12.00" and 0 as ".00".
        DecimalFormat format = new DecimalFormat(".00");
        // The division by 100 happens before formatting; for example, an amount of 1200 becomes
        // "12.00".
        String price = format.format(data.getAmount() / 100);
        LogUtil.log("price = " + price);
        payParams.put("amount", price);
        payParams.put("cpOrderId", data.getOrderId());
        payParams.put("accountId", CommonBackLoginInfo.getInstance().userId);//请务必确保为真实uid
        LogUtil.log("Chargeuid = " + CommonBackLoginInfo.getInstance().userId);
        // signType is sent to the SDK but left out of the signature by buildSign.
        payParams.put("signType", "MD5");
        final SDKParams params = new SDKParams();
        params.putAll(payParams);
        //sign是对请求参数签名之后的字符串，用来验证数据安全
        String sign = buildSign(payParams, PhoneInfoUtil.getAppkey(context));
        // The sign is computed from payParams and added only to params, so it is never part of its
        // own input.
        params.put("sign", sign);
        try {
            UCGameSdk.defaultSdk().pay(context, params);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the SDK pay call reports pay failure -2.
            CallbackHelper.payResult(callBack, -2);
        }

    }

    /**
     * Copies the parameters into a TreeMap so keys come out sorted, and skips sign, signType and
     * null values. Each key=value pair is joined with no separator, cpKey is appended, and the
     * lowercase MD5 of the result is returned. For example, {amount=12.00, roleId=7, signType=MD5}
     * with key K hashes "amount=12.00roleId=7K".
     */
    public static String buildSign(Map<String, String> requestParams, String cpKey) {
        TreeMap<String, String> params = new TreeMap<String, String>(requestParams);
        StringBuilder temp = new StringBuilder(1024);
        for (Map.Entry<String, String> entry : params
                .entrySet()) {
            if (!"sign".equals(entry.getKey()) && !"signType".equals(entry.getKey())) {
                if (entry.getValue() != null) {
                    temp.append(entry.getKey()).append("=").append(entry.getValue());
                }

            }
        }
        LogUtil.log("要签名的参数：" + temp.toString());
        temp.append(cpKey);
        // replaceAll removes '&' anywhere in the string, including inside values and inside cpKey.
        return Md5Util.md5(temp.toString().replaceAll("&", "")).toLowerCase();
    }

    @Override
    public boolean onBackPressed(Activity activity) {
        this.activity = activity;
        try {
            // Exit is requested with a null listener; exceptions are only printed.
            UCGameSdk.defaultSdk().exit(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns true in every case, including when exit threw.
        return true;
    }

    @Override
    public boolean hasPersonalCenter(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
        if (debug) {
            LogUtil.debug = true;
        } else {
            LogUtil.debug = false;
        }
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo data) {
        this.activity = activity;
        try {
            // Set before logout is requested; no new login is started here.
            logoutFlag = true;
            UCGameSdk.defaultSdk().logout(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean showForum(Activity activity) {
        this.activity = activity;
        return false;
    }

    public void showFloatView(Activity activity, boolean flag) {

    }

    @Override
    public void onDestroy(Activity activity) {
        // Only the receiver held in the static field is unregistered.
        UCGameSdk.defaultSdk().unregisterSDKEventReceiver(eventReceiver);
    }

    @Override
    public void submitExtendData(final Activity activity, final CommonSdkExtendData data) {
        // Unlike TianWanSdk, this runs without checking for a logged-in user.
        new Thread(new UcExtendDataTask(this, activity, data)).start();
    }


    /**
     * Called from worker threads. An empty or non-numeric creation time or level falls back to 0,
     * because Long.valueOf failures are swallowed. For example, a level of "12" is sent as 12 and
     * "Lv12" as 0.
     */
    static void submitRoleData(Activity activity, CommonSdkExtendData data) {
        long createTime = 0L;

        if (TextUtils.isEmpty(data.getRoleCTime())) {
            // An empty creation time is only logged; the data is still submitted, with roleCTime
            // 0.
            Log.e("commonsdk", "DATA.GETROLECTIME() IS NULL, UC审核会被拒!!!");
        }
        try {
            createTime = Long.valueOf(data.getRoleCTime());
        } catch (Exception e) {
        }
        long roleLevel = 0;
        try {
            roleLevel = Long.valueOf(data.getRoleLevel());
        } catch (Exception e) {
        }

        Log.e("commonsdk", "RoleCTime IS " + createTime);
        // 创建上报数据对象
        SDKParams params = new SDKParams();
        params.put("roleId", data.getRoleId());
        params.put("roleName", data.getRoleName());
        params.put("roleLevel", roleLevel);
        params.put("zoneId", data.getServceId());
        params.put("zoneName", data.getServceName());
        params.put("roleCTime", createTime);
        try {
            // 提交用户数据
            UCGameSdk.defaultSdk().submitRoleData(activity, params);
            // SDK exceptions are logged and not passed back to the caller.
            Log.e("commonsdk", "uc submitRoleData");
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("commonsdk", "uc submitRoleData exception:" + e.getMessage());
        }
    }

    public boolean showPause(Activity activity) {
        return false;
    }

    @Override
    public String requestOrder(CommonSdkChargeInfo data, Activity activity) {
        return null;
    }

    @Override
    public void onRoleCreate(final Activity activity, final CommonSdkExtendData data) {
        LogUtil.log("uc roleCreate data:" + data.toString());
        // 创建角色
        new Thread(new UcRoleCreateTask(this, activity, data)).start();
    }

    @Override
    public void updateRoleLevel(Activity activity, CommonSdkExtendData data) {
        LogUtil.log("uc roleUpdate data:" + data.toString());
        // 角色升级
        new Thread(new UcRoleUpdateTask(this, activity, data)).start();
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
