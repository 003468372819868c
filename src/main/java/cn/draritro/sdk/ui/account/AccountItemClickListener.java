/*
 * Handles a tap on one account-page row and picks the action from the row's numeric id. Most ids
 * set a page title and show a lazily built sub-view inside the account activity. Id 8 raises a
 * confirmation dialog instead, and ids 6 and 3 start a separate web-view activity.
 */
package cn.draritro.sdk.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.WebviewPageActivity;
import cn.draritro.sdk.ui.BaseHintDialog;

class AccountItemClickListener implements View.OnClickListener {
	/**
	 * Row id assigned in AccountPageView.initItems, for example 0 for change password or 1 for
	 * phone binding.
	 */
	int itemId;
	final AccountPageView accountPage;

	public AccountItemClickListener(AccountPageView accountPage, int itemId) {
		this.accountPage = accountPage;
		this.itemId = itemId;
	}



	@Override
	public void onClick(View view) {
		// 切换账号不进入子页面
		if (itemId != 8) {
			// Id 8 stays on the account page because it only raises a dialog; every other id
			// enters sub-page mode before its case runs.
			accountPage.activity.enterSubPage();
		}
		accountPage.itemClicked = true;
		switch (itemId) {
		case 6:
			if (KkkService.sdkConfig != null) {
				// The sub-page state entered above is left again, since customer service opens in
				// its own activity rather than as a page here.
				accountPage.activity.exitSubPage();
				accountPage.openCustomerService();
			}
			break;
		case 8:
			accountPage.hintDialog = new BaseHintDialog(accountPage.getContext());
			accountPage.hintDialog.setTitle("切换账号提示");
			accountPage.hintDialog.setContent("请确认是否退出当前角色\n使用其他账号登录游戏");
			accountPage.hintDialog.showBottomAction();
			// Both buttons reach the dialog through accountPage.hintDialog, which is why each
			// listener is given this object.
			accountPage.hintDialog.setBottomActionClick(new HintCancelListener(this),
					new SwitchAccountConfirmListener(this));
			accountPage.hintDialog.show();
			break;
		case 0:
			accountPage.activity.setPageTitle("修改密码");
			accountPage.activity.showPage(accountPage.getPasswordAmendView());
			break;
		case 1:
			// Same view for both states; TextUtils.isEmpty treats a null phone as empty, so only
			// the title shows bind or unbind.
			if (TextUtils.isEmpty(accountPage.activity.userInfo.getPhone())) {
				accountPage.activity.setPageTitle("绑定手机");
			} else {
				accountPage.activity.setPageTitle("解绑手机");
			}
			accountPage.activity.showPage(accountPage.getBindPhoneView());
			break;
		case 2:
			accountPage.activity.setPageTitle("绑定邮箱");
			accountPage.activity.showPage(accountPage.getBindEmailView());
			break;
		case 3:
			accountPage.activity.exitSubPage();
			Intent intent = new Intent(accountPage.activity, WebviewPageActivity.class);
			intent.putExtra("webview_url", KkkService.sdkConfig.getRealNameUrl());
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			accountPage.activity.startActivity(intent);
			break;
		case 7:
			accountPage.activity.setPageTitle("登录设备");
			accountPage.activity.showPage(accountPage.getLoginDeviceView());
			break;
		case 5:
			accountPage.activity.setPageTitle("提醒通知");
			accountPage.activity.showPage(accountPage.getNoticeView());
			break;
		case 4:
			accountPage.activity.setPageTitle("充值限额");
			accountPage.activity.showPage(accountPage.getRechargeLimitView());
			break;
		default:
			break;
		}
	}
}
