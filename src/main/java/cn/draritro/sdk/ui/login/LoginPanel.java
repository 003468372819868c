/*
 * Drives the SDK's login and registration screens: it checks form input, decrypts server replies,
 * stores the logged-in user and then picks the next step. Each next step starts by clicking a
 * throwaway View whose integer tag the caller's View.OnClickListener dispatches on, so routing
 * depends on that listener knowing the tags set here. submitLogin is the hub. The bind-phone,
 * real-name and notice dialogs lead back through handleCancel, continueLogin or finishLogin, which
 * reports to KkkService.loginCallback and then either clicks the notice step or closes the
 * activity. Login state lives in KkkService's static fields, so submitLogin must have filled
 * userInfo before the later steps run.
 */
package cn.draritro.sdk.ui.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.api.ActionOwner;
import cn.draritro.sdk.api.ResponseCallback;
import cn.draritro.sdk.entry.EntryInfo;
import cn.draritro.sdk.ui.TipsDialog;
import cn.draritro.sdk.ui.floatview.FloatViewManager;
import cn.draritro.sdk.util.CipherKeyUtil;
import cn.draritro.sdk.util.CipherUtil;
import cn.draritro.sdk.util.CounterPrefs;
import cn.draritro.sdk.util.DialogHelper;
import cn.draritro.sdk.util.KeyUtil;
import cn.draritro.sdk.util.Logger;
import cn.draritro.sdk.util.ResourceUtil;
import cn.draritro.sdk.util.ToastUitl;
import cn.draritro.sdk.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPanel {
    /**
     * Holds either the layout inflated from a resource name or, from the Context constructor, an
     * empty placeholder View.
     */
    public View rootView;
    /**
     * Static, so every panel shares it; startCountdown shows it as the first wait value, for
     * example "等待60s".
     */
    static int countdownSeconds = 60;
    /**
     * Set from the decrypted SMS reply by requestSmsCode and stays null until a code has been
     * sent; timeout below is set the same way.
     */
    protected String codeSign;
    protected String timeout;

    public LoginPanel(Activity activity, String layoutFileName){
        inflateLayout(activity, layoutFileName);
    }

    public LoginPanel(Context ctx){
        rootView = new View(ctx);
    }

    /** 登录/注册失败提示 */
    private void showFailureToast(int loginType, Activity ctx, String content){
        // Builds the message from an optional network-error prefix, then the type's label, then ",
        // msg" when content is JSON with a msg field; for example, type 0 with {"msg":"x"} gives
        // "账号登录失败, x".
        StringBuilder stringBuilder = new StringBuilder();
        // Empty content also fails the JSON parse below, so only the prefix and the label are
        // shown.
        if(TextUtils.isEmpty(content)){
            stringBuilder.append("网络异常, ");
        }
        String s = "";
        try {
            JSONObject object = new JSONObject(content);
            s = object.getString("msg");
            s = ", " + s;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Types outside 0 to 6 add no label, which leaves only the prefix and msg.
        switch (loginType){
            case 0:
                stringBuilder.append("账号登录失败");
                break;
            case 1:
                stringBuilder.append("账号注册失败");
                break;
            case 2:
                stringBuilder.append("手机登录失败");
                break;
            case 3:
                stringBuilder.append("手机注册失败");
                break;
            case 4:
                stringBuilder.append("账户实名注册失败");
                break;
            case 5:
                stringBuilder.append("手机实名注册失败");
                break;
            case 6:
                stringBuilder.append("自动登录失败");
                break;
        }
        stringBuilder.append(s);
        ToastUitl.ToastMessage(ctx, stringBuilder.toString());
    }

    /**
     * Expects {"data":{"d":...,"ts":...}}. The key is derived from ts, joined to itself and passed
     * through KeyUtil.makeKey before d is decrypted with it. A missing field throws JSONException
     * to the caller, which treats it as a failed reply.
     */
    public String decryptResponse(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONObject dataObject = jsonObject.getJSONObject("data");
        String d = dataObject.getString("d");
        String ts = dataObject.getString("ts");
        String key = CipherKeyUtil.getKey(ts);
        String sign = key + key;
        String k = KeyUtil.makeKey(sign);
        String s = CipherUtil.decrypt(d, k);
        Logger.d("decrypt result received");
        return s;
    }

    protected void requestSmsCode(Activity ctx, String content, TextView tvGetCode){
        try {
            // If decryption works but the result lacks code_sign or timeout, content already holds
            // the decrypted text, so the catch below looks for msg there.
            content = decryptResponse(content);
            JSONObject jsonObject = new JSONObject(content);
            codeSign = jsonObject.getString("code_sign");
            timeout = jsonObject.getString("timeout");//等待时间
            // The countdown starts only after both fields have been read.
            startCountdown(tvGetCode);
        } catch (JSONException e) {
            e.printStackTrace();
            String s = "";
            try {
                JSONObject object = new JSONObject(content);
                s = object.getString("msg");
                s = ", " + s;
            } catch (JSONException er) {
                er.printStackTrace();
            }
            // An empty reply is shown as a network error; otherwise the failure toast carries the
            // server's msg when one was found.
            if(TextUtils.isEmpty(content)){
                ToastUitl.ToastMessage(ctx, "网络异常, 短信发送失败");
            }else{
                ToastUitl.ToastMessage(ctx, "发送验证码失败"+s);
            }
        }
    }

    protected void startCountdown(final TextView tvGetCode){
        // The button is greyed and made unclickable so that no second code can be requested during
        // the wait.
        tvGetCode.setTextColor(Color.parseColor("#a9aba9"));
        tvGetCode.setBackgroundResource(ResourceUtil.getIdentifier(tvGetCode.getContext(), "drawable", "kkk_gray_shape"));
        tvGetCode.setClickable(false);
        tvGetCode.setText("等待"+countdownSeconds+"s");
        CountdownRunnable countdownRunnable = new CountdownRunnable(this, tvGetCode);
        // The first tick comes one second later; CountdownRunnable receives this panel and the
        // button.
        tvGetCode.postDelayed(countdownRunnable, 1000);
        ToastUitl.ToastMessage(tvGetCode.getContext(), "验证码发送成功, 请注意查收");
    }

    /**
     * isLogin 0 applies the login username rule and any other value the register rule. Checks run
     * in the order empty fields, leading underscore, username, password; the first failure shows
     * its toast and returns false.
     */
    protected boolean validateCredentials(int isLogin, Activity ctx, String username, String password){
        if(!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // Safe to index because the username is known to be non-empty here.
            char c = username.charAt(0);
            if("_".equals(String.valueOf(c))){
                ToastUitl.ToastMessage(ctx, "用户名不能以_开头");
                return false;
            }else{
                boolean usernameValidation;
                if(isLogin == 0){
                    usernameValidation = Utils.usernameValidationForLogin(username);
                }else{
                    usernameValidation = Utils.usernameValidationForRegister(username);
                }
                if (!usernameValidation) {
                    ToastUitl.ToastMessage(ctx, isLogin == 0 ? "用户名需为5-20位字母或数字" : "用户名需为5-20位字母与数字组合");
                } else {
                    if (!Utils.passwordValidation(password)) {
                        ToastUitl.ToastMessage(ctx, "登录密码需为6-20位字母或数字");
                    } else {
                        return true;
                    }
                }
                return false;
            }
        }else{
            ToastUitl.ToastMessage(ctx, "用户名密码不能为空");
        }
        return false;
    }

    /**
     * Same as submitLogin with no phone number passed to saveLoginResult.
     */
    protected boolean submitAccount(int loginType, Activity ctx, String content, View.OnClickListener listener){return submitLogin(null, loginType, ctx, content, listener);}

    protected boolean checkAgreement(Activity ctx, CheckBox checkBox){
        boolean checked = checkBox.isChecked();
        if(!checked){
            ToastUitl.ToastMessage(ctx, "请勾选<Example网络服务协议>");
            return false;
        }
        return true;
    }

    protected boolean validatePhone(Activity ctx, String phone){
        if(TextUtils.isEmpty(phone)){
            ToastUitl.ToastMessage(ctx, "手机号不能为空");
        }else if(!Utils.phoneValidation(phone)){
            ToastUitl.ToastMessage(ctx, "手机号格式错误");
        }else{
            return true;
        }
        return false;
    }

    /**
     * Both fields must be non-empty before the phone format is checked; the code's own format is
     * not checked.
     */
    protected boolean validatePhoneAndCode(Activity ctx, String phone, String code){
        if(TextUtils.isEmpty(phone)){
            ToastUitl.ToastMessage(ctx, "手机号不能为空");
        }else if(TextUtils.isEmpty(code)){
            ToastUitl.ToastMessage(ctx, "验证码不能为空");
        }else if(!Utils.phoneValidation(phone)){
            ToastUitl.ToastMessage(ctx, "手机号格式错误");
        }else{
            return true;
        }
        return false;
    }

    /**
     * The name only has to be non-empty; only the ID number's format is validated.
     */
    protected boolean validateIdentity(Activity ctx, String username, String id){
        if(TextUtils.isEmpty(username)){
            ToastUitl.ToastMessage(ctx, "姓名不能为空");
        }else if(TextUtils.isEmpty(id)){
            ToastUitl.ToastMessage(ctx, "身份证号不能为空");
        }else if(!Utils.idNumberValidation(id)){
            ToastUitl.ToastMessage(ctx, "身份证格式错误");
        }else{
            return true;
        }
        return false;
    }

    /**
     * Returns true once a success path or follow-up flow has started. Returns false with a failure
     * toast when content is empty or cannot be decrypted. Returns false with no toast when
     * saveLoginResult leaves userInfo null.
     */
    protected boolean submitLogin(String phone, int type, final Activity ctx, String content, View.OnClickListener listener){
        // Empty content skips straight to the failure toast at the end.
        if(!TextUtils.isEmpty(content)){
            try {
                String result = decryptResponse(content);
                // saveLoginResult is expected to fill KkkService.userInfo; when it stays null this
                // method returns false without a toast.
                ActionOwner.getInstance(ctx).saveLoginResult(phone, type, result);
                if(KkkService.userInfo == null){
                    return false;
                }
                // Login types apply the float settings and save the user first, then offer the
                // bind-phone step for types 0 and 6 only, then the real-name step; type 2 never
                // gets the bind-phone step.
                if(type == 0 || type == 2 || type == 6){//账号登录,手机登录,自动登录
                    applyFloatSettings(ctx);
                    KkkService.saveLoginUser(ctx);
                    // shouldShowTips can hold the prompt back for a day, and triggerFlow24 records
                    // the time it was shown.
                    if((type == 0 || type == 6) && KkkService.userInfo.bindPhoneTips != 0 && shouldShowTips(ctx)){
                        triggerFlow24(ctx, listener);
                        return true;
                    }
                    if(KkkService.userInfo.realNameTips != 0){
                        triggerFlow23(ctx, listener);
                        return true;
                    }
                }else if(type == 1 || type == 3){//账号注册,手机注册
                    KkkService.saveLoginUser(ctx);
                    if(type == 1 && KkkService.userInfo.bindPhoneTips != 0 && shouldShowTips(ctx)){
                        triggerFlow25(ctx, listener);
                        return true;
                    }
                    if(KkkService.sdkConfig != null && KkkService.sdkConfig.getRegisterMode() == 2){
                        // Counts how often the register-mode-2 step was taken; handleCancel
                        // increments the same key.
                        String key = "log2_8";
                        int count = CounterPrefs.getInt(ctx, key);
                        count++;
                        CounterPrefs.putInt(ctx, key, count);
                        triggerAltFlow(1, ctx, listener);
                        return true;
                    }
                    if(KkkService.userInfo.realNameTips != 0){
                        triggerFlow23(ctx, listener);
                        return true;
                    }
                }
                // Reached when no extra step applies, and directly for types 4 and 5, which skip
                // saveLoginUser and the float settings.
                showSuccessAndProceed(type, ctx, listener);
                return true;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showFailureToast(type, ctx, content);
        return false;
    }

    private boolean shouldShowTips(Activity ctx) {
        // In tipsMode 0 the prompt is held back for 86,400,000 ms (24 hours) after the last
        // show_time; for example, a prompt shown 3 hours ago gives false. Any other mode always
        // allows it.
        if(KkkService.userInfo.tipsMode == 0){
            long t = CounterPrefs.getLong(ctx, "show_time");
            if(System.currentTimeMillis() - t < 60*60*24*1000){
                return false;
            }
        }
        return true;
    }

    private void showSuccessAndProceed(int loginType, Activity ctx, View.OnClickListener listener) {
        // Types outside 0 to 6 toast an empty string but still finish the login.
        String content = "";
        switch (loginType){
            case 0:
                content = "账号登录成功";
                break;
            case 1:
                content = "账号注册成功";
                break;
            case 2:
                content = "手机登录成功";
                break;
            case 3:
                content = "手机注册成功";
                break;
            case 4:
                content = "账户实名注册成功";
                break;
            case 5:
                content = "手机实名注册成功";
                break;
            case 6:
                content = "自动登录成功";
                break;
        }
        ToastUitl.ToastMessage(ctx, content);
        finishLogin(ctx, listener);
    }

    private void applyFloatSettings(Activity ctx) {
        // The keys are per user; for example, user abc reads abc_tweet_show and abc_package_show.
        String prefix = KkkService.userInfo.userName+"_";
        boolean tweet = CounterPrefs.getBoolean(ctx, prefix +"tweet_show");
        boolean pack = CounterPrefs.getBoolean(ctx, prefix +"package_show");
        FloatViewManager.getInstance().setShowItems(tweet, pack);
    }

    /** 账号未绑定手机的风险提示 */
    public void handleAccountRisk(final int loginType, final Activity ctx, final View.OnClickListener listener){
        // Only bindPhoneTips 1 or 2 shows a dialog; with any other value or no user, nothing is
        // shown and no step follows.
        if(KkkService.userInfo != null) {
            int risk = KkkService.userInfo.bindPhoneTips;
            // Value 2 offers only the bind button; value 1 adds a later button that resumes
            // through handleCancel.
            if(risk == 2){
                DialogHelper.showTipsNoCloseAndNoCancel(ctx, "账号风险提示", "您的账号未绑定手机, 存在盗号风险, 为了避免造成不必要的损失, 请您尽快进行绑定手机操作", "立即绑定手机")
                        .setOnConfirmListener(new RiskConfirmListener(this, loginType, ctx, listener));
            }else if(risk == 1){
                TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoClose(ctx, "账号风险提示", "您的账号未绑定手机, 存在盗号风险, 为了避免造成不必要的损失, 请您尽快进行绑定手机操作", "立即绑定手机", "以后再说");
                tipsDialog.setOnConfirmListener(new RiskConfirmListener2(this, loginType, ctx, listener));
                tipsDialog.setOnCancelListener(new RiskCancelListener(this, loginType, ctx, listener));
            }
        }
    }

    protected void triggerFlowByType(int loginType, Activity ctx, View.OnClickListener listener) {
        // performClick calls the listener at once, so it routes on the tag as if a real button had
        // been pressed. Type 0 uses tag 27 and type 1 uses tag 26; any other type clicks with no
        // tag set.
        View view = new View(ctx);
        if (loginType == 0) {
            view.setTag(27);
        } else if (loginType == 1) {
            view.setTag(26);
        }
        view.setOnClickListener(listener);
        view.performClick();
    }

    /** 记录提示时间后以给定的 tag 触发点击 */
    private void triggerTipsFlow(int tag, Activity ctx, View.OnClickListener listener) {
        // show_time is saved before the click because shouldShowTips reads it to hold the next
        // prompt back.
        long time = System.currentTimeMillis();
        CounterPrefs.putLong(ctx, "show_time", time);
        View view = new View(ctx);
        view.setTag(tag);
        view.setOnClickListener(listener);
        view.performClick();
    }

    private void triggerFlow25(Activity ctx, View.OnClickListener listener) {
        triggerTipsFlow(25, ctx, listener);
    }

    private void triggerFlow24(Activity ctx, View.OnClickListener listener) {
        triggerTipsFlow(24, ctx, listener);
    }

    /**
     * Tag 23 is the step that submitLogin, handleCancel and continueLogin take when realNameTips
     * is non-zero.
     */
    protected void triggerFlow23(Activity ctx, View.OnClickListener listener) {
        View view = new View(ctx);
        view.setTag(23);
        view.setOnClickListener(listener);
        view.performClick();
    }

    /**
     * Tag 22 is clicked by finishLogin when a notice is configured.
     */
    private void triggerFlow22(Activity ctx, View.OnClickListener listener) {
        View view = new View(ctx);
        view.setTag(22);
        view.setOnClickListener(listener);
        view.performClick();
    }

    /**
     * A value of 1 gives tag 19 and any other value gives tag 20; the profile dialogs pass 2.
     */
    protected void triggerAltFlow(int isNeedAuth, Activity ctx, View.OnClickListener listener) {
        View view = new View(ctx);
        if (isNeedAuth == 1) {
            view.setTag(19);
        } else {
            view.setTag(20);
        }
        view.setOnClickListener(listener);
        view.performClick();
    }

    public void startLogin(Activity ctx, View.OnClickListener listener){
        // Type 0 is passed on, so the dialog's later button resumes through handleCancel(0);
        // startRegister below passes 1 the same way.
        handleAccountRisk(0, ctx, listener);
    }

    public void startRegister(Activity ctx, View.OnClickListener listener){
        handleAccountRisk(1, ctx, listener);
    }

    private void inflateLayout(Activity ctx, String layoutFileName){
        // getIdentifier returns 0 when no layout has that name, and inflating resource 0 fails.
        int id = ctx.getResources().getIdentifier(layoutFileName, "layout", ctx.getPackageName());
        rootView = LayoutInflater.from(ctx).inflate(id, null);
    }

    public void finishLogin(Activity activity, View.OnClickListener listener) {
        // isLogin is set only when the login callback was actually delivered.
        if(KkkService.userInfo != null && KkkService.loginCallback != null){
            // The uid is sent as a string together with result code 0.
            String s = KkkService.userInfo.uid + "";
            KkkService.loginCallback.callback(0, s, KkkService.userInfo.userName, KkkService.userInfo.token, "登录成功");
            KkkService.isLogin = true;
        }
        // The real-name result is reported separately from the login callback above and runs even
        // when no callback is set.
        if (KkkService.userInfo != null && KkkService.userInfo.realNameState == 1) {
            if (KkkService.sdkListener != null) {
                KkkService.sdkListener.realNameOnFinish(KkkService.userInfo.realNameResult);
            }
        }
        // With a notice configured, the activity stays open and tag 22 takes over; otherwise login
        // ends by closing the activity.
        if (KkkService.sdkConfig != null && KkkService.sdkConfig.getNotice() != null) {
            triggerFlow22(activity, listener);
        } else {
            activity.finish();
        }
    }

    public void showNotice(Activity ctx) {
        if (KkkService.sdkConfig != null && KkkService.sdkConfig.getNotice() != null) {
            // Reports the notice id and the accountId, or 0 when there is no user, before the
            // dialog is shown.
            ActionOwner.getInstance(ctx).report(0, KkkService.sdkConfig.getNotice().getId(), KkkService.userInfo != null ? KkkService.userInfo.accountId : 0);
            EntryInfo entryInfo = KkkService.sdkConfig.getNotice();
            TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoCancel(ctx, entryInfo.getTitle(), entryInfo.getContent(), "好的, 我知道了");
            tipsDialog.setOnConfirmListener(new NoticeConfirmListener(this, ctx));
            tipsDialog.setOnCloseListener(new NoticeCloseListener(this, ctx));
        }
    }

    /**
     * Continues after "later" on the bind-phone dialog and repeats the remaining submitLogin steps
     * for that type. userInfo must be non-null for types 0 and 1.
     */
    public void handleCancel(int loginType, Activity activity, View.OnClickListener listener) {
        // Mirrors the steps that submitLogin runs after its bind-phone check for types 0 and 1,
        // including the log2_8 counter; any other type goes straight to finishLogin.
        if (loginType == 0) {
            if (KkkService.userInfo.realNameTips != 0) {
                triggerFlow23(activity, listener);
                return;
            }
        } else if (loginType == 1) {
            if (KkkService.sdkConfig != null && KkkService.sdkConfig.getRegisterMode() == 2) {
                String key = "log2_8";
                int count = CounterPrefs.getInt(activity, key);
                count++;
                CounterPrefs.putInt(activity, key, count);
                triggerAltFlow(1, activity, listener);
                return;
            }
            if (KkkService.userInfo.realNameTips != 0) {
                triggerFlow23(activity, listener);
                return;
            }
        }
        finishLogin(activity, listener);
    }

    /** 实名信息提示 */
    public void showRealNameTips(Activity activity, View.OnClickListener listener) {
        // realNameTips 1 allows only filling in the details; 2 adds a later button that ends login
        // through ProfileCancelListener; any other value shows nothing. Both confirm buttons click
        // tag 20.
        if (KkkService.userInfo != null) {
            int isRealName = KkkService.userInfo.realNameTips;
            if (isRealName == 1) {//无关闭无取消
                DialogHelper.showTipsNoCloseAndNoCancel(activity, "请完善您的个人信息", "根据国家政策要求, 游戏用户需使用, 有效身份证进行实名制验证, 请补充提交您的个人信息", "填写我的实名信息")
                        .setOnConfirmListener(new ProfileConfirmListener(this, activity, listener));
            } else if (isRealName == 2) {//无关闭有取消
                TipsDialog tipsDialog = DialogHelper.showTipsOnlyNoClose(activity, "请完善您的个人信息", "根据国家政策要求, 游戏用户需使用, 有效身份证进行实名制验证, 请补充提交您的个人信息", "填写信息", "下次再说");
                tipsDialog.setOnConfirmListener(new ProfileConfirmListener2(this, activity, listener));
                tipsDialog.setOnCancelListener(new ProfileCancelListener(this, activity, listener));
            }
        }
    }

    /** After the bind-phone page: type 0 bound after a login, 1 after a register. */
    public void showBindPhoneSuccess(int type, final Activity activity, final View.OnClickListener listener) {
        // Confirm resumes with continueLogin, so a pending real-name step still runs after the
        // bind.
        DialogHelper.showTipsNoCloseAndNoCancel(activity, "绑定成功", type == 0 ? "您的账号已绑定手机" : "注册完成, 账号已绑定手机", "进入游戏")
                .setOnConfirmListener(new TipsDialog.TipsActionListener() {
                    @Override
                    public void onConfirm() {
                        continueLogin(activity, listener);
                    }
                });
    }

    public void showRealNameSuccess(final Activity activity, final View.OnClickListener listener) {
        // Confirm goes straight to finishLogin without checking realNameTips again.
        DialogHelper.showTipsNoCloseAndNoCancel(activity, "实名认证成功", "您的实名信息已通过验证", "进入游戏")
                .setOnConfirmListener(new TipsDialog.TipsActionListener() {
                    @Override
                    public void onConfirm() {
                        finishLogin(activity, listener);
                    }
                });
    }

    /** The steps after a bind: the real-name prompt when the user needs one, else the end of login. */
    protected void continueLogin(Activity activity, View.OnClickListener listener) {
        if (KkkService.userInfo != null && KkkService.userInfo.realNameTips != 0) {
            triggerFlow23(activity, listener);
        } else {
            finishLogin(activity, listener);
        }
    }

    /** Asks the server to text the phone a code; the button then counts down. */
    protected void sendSmsCode(final Activity ctx, String phone, final TextView button) {
        // An invalid phone gets validatePhone's toast and no request is sent; the reply string and
        // the button are handed to requestSmsCode. The phone is sent as the name-value pair
        // "phone".
        if (validatePhone(ctx, phone)) {
            ActionOwner.getInstance(ctx).request("/sdk/sms", new ResponseCallback() {
                @Override
                public void onResponse(String r) {
                    requestSmsCode(ctx, r, button);
                }
            }, "phone", phone);
        }
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(String idName) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is assigned.
        return (T) rootView.findViewById(ResourceUtil.getResId(rootView.getContext(), "id", idName));
    }

    /** Gives the view its click tag and the activity as its listener. */
    protected void tag(String idName, int tag, View.OnClickListener listener) {
        View view = find(idName);
        view.setTag(tag);
        view.setOnClickListener(listener);
    }

    protected static String text(TextView view) {
        // The text is trimmed, so input made only of spaces counts as empty in the TextUtils
        // checks.
        return view.getText().toString().trim();
    }
}
