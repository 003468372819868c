/*
 * Carries out the SDK's operations: init, login and relogin, pay, role reports, exit, the splash
 * and the float button. Server calls go through the ActionOwner singleton, whose request posts on
 * a worker thread and delivers the reply on the main thread, so the ResponseCallbacks here run on
 * the main thread. State lives in KkkService's static fields: init fills sdkConfig, initParams and
 * notice, showLoginView stores the login callback, and release resets these along with the user
 * and listener. init should come first, since it stores the activity that createFloatView uses.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.AnimationCallBack;
import cn.draritro.sdk.api.Common3KCallBack;
import cn.draritro.sdk.api.ExitCallBack;
import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.entry.EntryInfo;
import cn.draritro.sdk.entry.KkkPayInfo;
import cn.draritro.sdk.entry.KkkinitInfo;
import cn.draritro.sdk.entry.RoleData;
import cn.draritro.sdk.entry.SdkConfig;
import cn.draritro.sdk.ui.TipsDialog;
import cn.draritro.sdk.ui.floatview.FloatViewManager;
import cn.draritro.sdk.util.DialogHelper;
import cn.draritro.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's work behind SdkCenterManger, against the platform server.
 */
public class SdkCenterImpl {
    /**
     * The activity given to init; createFloatView shows the button over it, so it stays null until
     * init has run.
     */
    private Activity activity;

    /** Fetches the game's config; a downtime notice, when there is one, is shown over the game. */
    public void init(final Activity activity, KkkinitInfo info, final InitCallBack callBack) {
        this.activity = activity;
        // A null game id becomes "", which makes ActionOwner.post fall back to PhoneInfoUtil's
        // game id instead of sending a null.
        ActionOwner.configKey = info.getGameId() == null ? "" : info.getGameId();
        // A user already in memory is kept; otherwise the one saveLoginUser stored on the device
        // is restored, which may be null.
        if (KkkService.userInfo == null) {
            KkkService.userInfo = KkkService.loadLoginUser(activity);
        }
        final ActionOwner owner = ActionOwner.getInstance(activity);
        owner.request("/sdk/init", new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                JSONObject config;
                try {
                    // A reply that cannot be decrypted and parsed into an object throws
                    // JSONException here and ends in the -1 branch, so the config fields stay
                    // untouched.
                    config = new JSONObject(owner.decrypt(reply));
                } catch (JSONException e) {
                    // message reads "msg" from the raw reply; a reply without it, including the
                    // one sent when there was no connection, gives the default text.
                    callBack.callback(-1, ActionOwner.message(reply, "网络异常, 初始化失败"));
                    return;
                }
                KkkService.sdkConfig = SdkConfig.fromJson(config);
                // optJSONObject leaves initParams null when the config has no "params" object.
                KkkService.initParams = config.optJSONObject("params");
                // With no notice in the config, the previous notice stays, which at first is the
                // empty EntryInfo.
                if (KkkService.sdkConfig.getNotice() != null) {
                    KkkService.notice = KkkService.sdkConfig.getNotice();
                }
                // Each menu entry goes to its own background task along with its list position.
                owner.saveEntries(KkkService.sdkConfig.getEntries());
                // The handler is bound to the main looper so the dialog is built on the UI thread;
                // notice text that does not parse as JSON is only logged and shows no dialog.
                owner.checkDownTime(new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        try {
                            JSONObject notice = new JSONObject((String) msg.obj);
                            DialogHelper.showTipsOnlyNoCancel(activity, notice.optString("title"), notice.optString("content"), "知道了");
                        } catch (JSONException e) {
                            Logger.d("no downtime notice");
                        }
                    }
                });
                // Success is reported as soon as the downtime check has been started, without
                // waiting for it, so a notice may appear after the game already has its callback.
                callBack.callback(0, "初始化成功");
            }
        }, "from_id", info.getFromId(), "landscape", info.isLandS() ? "1" : "0");
    }

    /** Binds the server client to the application, before init. */
    public void initPluginInApplication(Context context) {
        // Only creates the ActionOwner singleton, which keeps the application context; later
        // getInstance calls return that same instance.
        ActionOwner.getInstance(context);
    }

    public void showLoginView(Activity activity, LoginCallBack callBack) {
        // Kept statically in KkkService, so the login screen started by the intent can reach it.
        KkkService.loginCallback = callBack;
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /** Logs the user out; the login screen then offers the stored user or another account. */
    public void showReloginView(Activity activity, LoginCallBack callBack) {
        // Marks the user as logged out and hides the float button, but keeps userInfo, so the
        // login screen still has the stored user.
        KkkService.isLogin = false;
        FloatViewManager.getInstance().hide();
        showLoginView(activity, callBack);
    }

    public void controlFlowView(Activity activity, boolean isShow) {
        if (isShow) {
            // Shows over the activity passed here, unlike createFloatView, which uses the activity
            // from init.
            FloatViewManager.getInstance().show(activity, null);
        } else {
            FloatViewManager.getInstance().hide();
        }
    }

    /**
     * Places the order with the platform server and broadcasts its outcome as
     * "cn.draritro.sdk.pay.action" with "result" 0 (paid) or 1 (not paid).
     */
    public void pay(final Activity activity, KkkPayInfo info) {
        final ActionOwner owner = ActionOwner.getInstance(activity);
        // The amount is sent in fen as yuan times 100, so 6 yuan goes as "600"; the token is sent
        // empty when there is no user.
        owner.request("/sdk/pay", new ResponseCallback() {
            @Override
            public void onResponse(String reply) {
                boolean paid;
                try {
                    // Only "status" 1 counts as paid; a missing status, a reply that cannot be
                    // decrypted or parsed, or no reply at all gives not paid.
                    paid = new JSONObject(owner.decrypt(reply)).getInt("status") == 1;
                } catch (JSONException e) {
                    paid = false;
                }
                // The broadcast flips the flag: a paid charge sends 0 and anything else sends 1.
                activity.sendBroadcast(new Intent("cn.draritro.sdk.pay.action").putExtra("result", paid ? 0 : 1));
            }
        }, "token", KkkService.userInfo == null ? "" : KkkService.userInfo.token, "amount", String.valueOf(info.getAmount() * 100),
                "order_id", info.getOrderId(), "product_name", info.getProductName(), "role_id", info.getRoleId(),
                "role_name", info.getRoleName(), "server_id", info.getServerId(), "ext", info.getCallBackInfo());
    }

    public void showExitView(Activity activity, final ExitCallBack callBack) {
        // Confirming reports 0 and cancelling reports -1, both through the same ExitCallBack.
        TipsDialog dialog = DialogHelper.showTipsOnlyNoClose(activity, "退出游戏", "确定要退出游戏吗?", "退出", "继续游戏");
        dialog.setOnConfirmListener(new TipsDialog.TipsActionListener() {
            @Override
            public void onConfirm() {
                callBack.callback(0, "退出游戏");
            }
        });
        dialog.setOnCancelListener(new TipsDialog.TipsCancelListener() {
            @Override
            public void onCancel() {
                callBack.callback(-1, "继续游戏");
            }
        });
    }

    public void submitExtendDataRoleLogin(Activity activity, RoleData data) {
        reportRole(activity, "login", data);
    }

    public void sendExtendDataRoleCreate(Activity activity, RoleData data) {
        reportRole(activity, "create", data);
    }

    /**
     * Role login and role create differ only in the "type" value; a null callback is passed, so
     * nothing here reads the reply.
     */
    private void reportRole(Activity activity, String type, RoleData data) {
        ActionOwner.getInstance(activity).request("/sdk/role", null, "type", type,
                "token", KkkService.userInfo == null ? "" : KkkService.userInfo.token, "role_id", data.getRoleId(),
                "role_name", data.getRoleName(), "role_level", data.getRoleLevel(),
                "server_id", data.getServerId(), "server_name", data.getServerName());
    }

    /** The SDK's splash over the game for a moment, then the callback. */
    public void animation(Activity activity, final AnimationCallBack callBack) {
        // A full-screen dialog with no title, holding one centred text view on a blue background.
        final Dialog splash = new Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        splash.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView logo = new TextView(activity);
        logo.setText("Draritro");
        logo.setTextSize(36);
        logo.setTextColor(Color.WHITE);
        logo.setGravity(Gravity.CENTER);
        logo.setBackgroundColor(Color.parseColor("#1e88e5"));
        splash.setContentView(logo);
        splash.show();
        // After 1500 ms on the main thread, the splash is dismissed first and then the game's
        // callback runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                splash.dismiss();
                callBack.callback();
            }
        }, 1500);
    }

    /** The float button at {x, y}, over the activity the SDK was initialised with. */
    public void createFloatView(int[] location) {
        // Uses the activity stored by init, so before init it passes null.
        FloatViewManager.getInstance().show(activity, location);
    }

    public void setDebuggable(boolean debug) {
        // Sets Logger's static debug flag for the whole process.
        Logger.debug = debug;
    }

    public void setCommon3KSdkCallBack(Common3KCallBack callBack) {
        // Replaces any earlier listener; release sets it back to null.
        KkkService.sdkListener = callBack;
    }

    /** Drops the float button and the SDK's state; the stored user stays on the device. */
    public void release(Context context) {
        FloatViewManager.getInstance().release();
        KkkService.isLogin = false;
        // Only the in-memory user is cleared; the copy in the "kkk_user" preferences stays, so the
        // next init restores it.
        KkkService.userInfo = null;
        KkkService.sdkConfig = null;
        // Reset to a fresh empty EntryInfo, its starting value, rather than to null.
        KkkService.notice = new EntryInfo();
        KkkService.initParams = null;
        KkkService.loginCallback = null;
        KkkService.sdkListener = null;
    }
}
