/*
 * Hides the notice banner and stores a disabled flag for this user id, so updateNoticeVisibility
 * keeps the banner hidden for that user on later page builds.
 */
package cn.draritro.sdk.ui.account;

import android.view.View;

import cn.draritro.sdk.util.CounterPrefs;

class NoticeCloseListener implements View.OnClickListener {
	NoticeCloseListener(AccountPageView accountPage) {
		this.accountPage = accountPage;
	}

	@Override
	public void onClick(View view) {
		accountPage.noticeLayout.setVisibility(View.GONE);
		CounterPrefs.setNoticeEnabled(accountPage.activity, accountPage.activity.userInfo.getUserId(), false);
	}

	final AccountPageView accountPage;
}
