/*
 * Runs the SDK's login screens inside one FrameLayout, swapping a single cached panel into it at a
 * time through showView. Clicks from every panel arrive in onClick and are dispatched on the
 * view's Integer tag. A tag either creates and shows a panel, calls an action on an already built
 * panel, or opens a web page or another activity. onCreate picks the first panel from whether a
 * stored user exists. onActivityResult turns result codes from activities started for result into
 * a result panel.
 */
package cn.draritro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import cn.draritro.sdk.ui.login.BindPhoneView2;
import cn.draritro.sdk.ui.login.HomeView;
import cn.draritro.sdk.ui.login.LoginPanel;
import cn.draritro.sdk.ui.login.PhoneLoginView;
import cn.draritro.sdk.ui.login.PhoneRegisterView;
import cn.draritro.sdk.ui.login.RealNameView;
import cn.draritro.sdk.ui.login.RegisterRealNameView;
import cn.draritro.sdk.ui.login.SmsLoginView;
import cn.draritro.sdk.ui.login.SwitchAccountView;
import cn.draritro.sdk.util.CounterPrefs;
import cn.draritro.sdk.util.Logger;
import cn.draritro.sdk.util.ResourceUtil;

public class LoginActivity extends Activity implements View.OnClickListener {

	/**
	 * Set only by showView; onBackPressed compares it with switchAccountView to decide whether to
	 * cancel the login.
	 */
	private LoginPanel currentView;// 当前界面
	private HomeView homeView;// 首页
	private SmsLoginView smsLoginView;
	private PhoneLoginView phoneLoginView;
	private PhoneRegisterView phoneRegisterView;// 注册页面
    private SwitchAccountView switchAccountView;
    private RegisterRealNameView realNameRegisterView;
    private RealNameView realNameView;
    private BindPhoneView2 bindPhoneView;
    /**
     * A plain LoginPanel reused for several screens: result codes in onActivityResult and tags 22
     * to 25 each refill it with different content.
     */
    private LoginPanel bindResultView;//绑定与实名结果视图
	private FrameLayout container;// 帧布局

	// 计数器 "log2_" + id 加一
	private void recordStat(Context context, int id) {
		// Bumps a per-id counter stored under the key "log2_" plus the id, so id 3 reads and
		// rewrites "log2_3"; stat ids are not the click tags.
		int csNum = CounterPrefs.getInt(context, "log2_" + id);
		CounterPrefs.putInt(context, "log2_" + id, csNum + 1);
	}

	private void showView(LoginPanel view) {
		// Panels are cached and shown again later, and a view can have only one parent, so the old
		// panel must be detached before its rootView is added again.
		container.removeAllViews();
		container.addView(view.rootView);
		setContentView(container);
		// 设置焦点
		container.requestFocus();
		currentView = view;
        // Only these three panels get a transparent background, and nothing here restores it when
        // another panel is shown; onPause replaces it with the orientation drawable.
        if (currentView==switchAccountView||currentView==bindPhoneView||currentView==bindResultView) {
            // 设置透明背景
            container.setBackgroundColor(Color.parseColor("#00000000"));
        }
	}
	
	/**
	 * requestCode is ignored, so any activity started for result from here lands in this switch.
	 * The result panel is shown first, then filled by resultCode. Codes 0, 1 and 3, 4 are
	 * bind-phone success and failure after login or register, and 2 and 5 are real-name success
	 * and failure. Any other code, such as RESULT_OK (-1), leaves the panel shown but not filled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bindResultView==null){
            bindResultView = new LoginPanel(this);
        }
        showView(bindResultView);
        switch (resultCode) {
            case 0:
                Logger.d("\u767b\u5f55\u540e\u7ed1\u5b9a\u624b\u673a\u6210\u529f");
                bindResultView.showBindPhoneSuccess(0,this,this);
                break;
            case 1:
                Logger.d("\u6ce8\u518c\u540e\u7ed1\u5b9a\u624b\u673a\u6210\u529f");
                bindResultView.showBindPhoneSuccess(1,this,this);
                break;
            case 2:
                Logger.d("\u5b9e\u540d\u9a8c\u8bc1\u6210\u529f");
                bindResultView.showRealNameSuccess(this,this);
                break;
            case 3:
                Logger.d("\u767b\u5f55\u540e\u7ed1\u5b9a\u624b\u673a\u5931\u8d25");
                bindResultView.startLogin(this,this);
                break;
            case 4:
                Logger.d("\u6ce8\u518c\u540e\u7ed1\u5b9a\u624b\u673a\u5931\u8d25");
                bindResultView.startRegister(this,this);
                break;
            case 5:
                Logger.d("\u5b9e\u540d\u9a8c\u8bc1\u5931\u8d25");
                bindResultView.showRealNameTips(this,this);
                break;
            default:
                break;
        }
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs first. Only when the switch-account panel is on screen is
		// its login cancelled as well.
		super.onBackPressed();
        if (currentView!=null&&switchAccountView!=null&&currentView==switchAccountView){
            // 登录页面按返回键，取消登录
            switchAccountView.cancelLogin();
        }
	}

	@Override
	public void onClick(View view) {
		// Every view that uses this listener must carry an Integer tag; a missing or non-Integer
		// tag makes this cast or its unboxing throw.
		int tag = (Integer) view.getTag();
		switch (tag) {
            case 1:
                if (switchAccountView!=null){
                    switchAccountView.login(this);
                }
                break;
			case 2://跳转到手机登录页面
                // Panel-opening tags lazily build their panel once, then reuse it. Stat ids are
                // shared across tags: 6 and 15 both count id 2, 8 and 16 both count id 4.
                recordStat(this, 3);
				if (phoneLoginView == null) {
					phoneLoginView = new PhoneLoginView(this, this);
				}
				showView(phoneLoginView);
				break;
			case 3:
                if (homeView!=null){
                    homeView.showAgreement(this);
                }
				break;
			case 4:
				recordStat(this, 5);
                // Tags 4, 7 and 9 open the same web page activity. The URL and flag extras are
                // added only when the SDK config has loaded; otherwise the page starts without a
                // URL.
                Intent intent = new Intent(LoginActivity.this,
                        WebviewPageActivity.class);
                if( KkkService.sdkConfig!=null ){
                    intent.putExtra("webview_url", KkkService.sdkConfig.getRealNameUrl());
                    intent.putExtra("flag", 1);
                }
                startActivity(intent);
				break;
			case 5:
                if (homeView!=null){
                    homeView.login(this);
                }
				break;
			case 6:// 跳转到短信登录页面
				recordStat(this, 2);
				if (smsLoginView == null) {
					smsLoginView = new SmsLoginView(this, this);
				}
				showView(smsLoginView);
				break;
			case 7:
				recordStat(this, 6);
				Intent intent1 = new Intent(LoginActivity.this,
						WebviewPageActivity.class);
				if (KkkService.sdkConfig != null) {
					intent1.putExtra("webview_url", KkkService.sdkConfig.getForgetPasswordUrl());
					intent1.putExtra("flag", 1);
				}
				startActivity(intent1);
				break;
			case 8://跳转到注册电话页面
				recordStat(this, 4);
				if (phoneRegisterView == null) {
					phoneRegisterView = new PhoneRegisterView(this, this);
				}
				showView(phoneRegisterView);
				break;
			case 9:
				recordStat(this, 7);
				Intent intent2 = new Intent(LoginActivity.this,
						WebviewPageActivity.class);
				if (KkkService.sdkConfig != null) {
					intent2.putExtra("webview_url", KkkService.sdkConfig.getAgreementUrl());
					intent2.putExtra("flag", 1);
				}
				startActivity(intent2);
				break;
            case 10:
                if (smsLoginView!=null){
                    smsLoginView.login(this);
                }
                break;
            case 11://跳转到首页
                recordStat(this, 1);
                if (homeView == null) {
                    homeView = new HomeView(this, this);
                }
                showView(homeView);
                break;
            case 12://获取验证码
                // Three different get-code buttons share tag 12, so the button is told apart by
                // its resource id, looked up by name. An id matching none of the three does
                // nothing.
                int resId = view.getId();
                if (resId == ResourceUtil.getResId(this, "id",
                        "kkk_login_phone_get_code")) {
                    // 登录获取验证码
                    phoneLoginView.getVerifyCode(this);
                } else if (resId == ResourceUtil.getResId(this, "id",
                        "kkk_register_phone_get_code")) {
                    // 注册获取验证码
                    phoneRegisterView.getVerifyCode(this);
                }else if (resId == ResourceUtil.getResId(this, "id",
                        "kkk_register_real_name_phone_get_code")) {
                    // 实名注册获取验证码
                    realNameRegisterView.getVerifyCode(this);
                }
                break;
            case 13://登录手机
                if (phoneLoginView!=null){
                    phoneLoginView.login(this);
                }
                break;
            case 14://注册手机
                if (phoneRegisterView!=null){
                    phoneRegisterView.register(this);
                }
                break;
            case 15:
                recordStat(this, 2);
                if (realNameView == null) {
                    realNameView = new RealNameView(this, this);
                }
                showView(realNameView);
                break;
            case 16:
                recordStat(this,4);
                if (realNameRegisterView==null){
                    realNameRegisterView = new RegisterRealNameView(this,this);
                }
                showView(realNameRegisterView);
                break;
            case 17:
                // 登录实名
                if (realNameView!=null){
                    realNameView.submit(this);
                }
                break;
            case 18:
                // 注册实名
                if (realNameRegisterView!=null){
                    realNameRegisterView.register(this);
                }
                break;
            case 19://手动绑定手机
                if (bindPhoneView==null){
                    bindPhoneView = new BindPhoneView2(this,this);
                }
                // bindType is set on every visit, even when the panel is reused, before the panel
                // is shown.
                bindPhoneView.bindType=1;
                showView(bindPhoneView);
                break;
            case 20://手动实名认证
                // Starts the real-name page for result with extend "2"; its result code returns to
                // onActivityResult above.
                SdkCenterManger.getInstance().showRealNameViewForResult(this, "2");
                break;
            case 21:
                // 绑定手机
                if (bindPhoneView!=null){
                    bindPhoneView.bind(this);
                }
                break;
            case 22:
                if (bindResultView==null){
                    bindResultView = new LoginPanel(this);
                }
                showView(bindResultView);
                bindResultView.showNotice(this);
                break;
            case 23:
                if (bindResultView==null){
                    bindResultView = new LoginPanel(this);
                }
                showView(bindResultView);
                bindResultView.showRealNameTips(this,this);
                break;
            case 24:
                if (bindResultView == null) {
                    bindResultView = new LoginPanel(this);
                }
                showView(bindResultView);
                bindResultView.startLogin(this, this);
                break;
            case 25:
                if (bindResultView == null) {
                    bindResultView = new LoginPanel(this);
                }
                showView(bindResultView);
                bindResultView.startRegister(this, this);
                break;
            case 26:
                // Tags 26 and 27 differ only in the last string passed, "1" versus "0".
                AccountActivity.startWithExtra(this, 3, 3, "1");
                break;
            case 27:
                AccountActivity.startWithExtra(this, 3, 3, "0");
                break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new FrameLayout(this);
		// A missing "type" extra defaults to 0. So with a stored user, the switch-account panel
		// opens unless the caller passed type 1, which forces the home panel and its id-1 counter.
		if (KkkService.userInfo != null
                && this.getIntent().getIntExtra("type", 0) != 1) {
			// 切换用户登录
            switchAccountView = new SwitchAccountView(this,this);
            showView(switchAccountView);
		} else {
			recordStat(this, 1);
			homeView = new HomeView(this, this);
			showView(homeView);
		}
	}

	// 按屏幕方向重新设置背景
	@Override
	protected void onPause() {
		// Any orientation other than portrait, including undefined, gets the landscape drawable.
		// This also overwrites the transparent background showView sets for overlay panels.
		super.onPause();
		if (container != null) {
			String name = "kkk_login_register_bg";
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				// 非竖屏
				name = "kkk_login_register_bg_land";
			}
			container.setBackgroundResource(ResourceUtil.getResId(this,
					"drawable", name));
		}
	}
}
