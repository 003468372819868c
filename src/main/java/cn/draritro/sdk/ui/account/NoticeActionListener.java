/*
 * Runs the action attached to the global notice when its banner text is tapped. Type 1 maps a
 * named target to an AccountPageView entry point or to an activity web page. Type 2 treats the
 * target as a URL: it opens in WebviewPageActivity when openMode is 0, and otherwise goes to
 * whatever app handles a VIEW intent.
 */
package cn.draritro.sdk.ui.account;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.draritro.sdk.KkkService;
import cn.draritro.sdk.WebviewPageActivity;

class NoticeActionListener implements View.OnClickListener {
	NoticeActionListener(AccountPageView accountPage) {
		this.accountPage = accountPage;
	}

	@Override
	public void onClick(View view) {
		// A null target or a type of 0 makes the tap do nothing, and so does any type other than 1
		// or 2.
		if (KkkService.notice.actionTarget != null && KkkService.notice.actionType != 0) {
			// Target names are matched exactly and case-sensitively; a name not listed here does
			// nothing.
			if (KkkService.notice.actionType == 1) {
				if (KkkService.notice.actionTarget.equals("editpass")) {
					accountPage.showChangePassword();
				} else if (KkkService.notice.actionTarget.equals("bindphone")) {
					accountPage.showBindPhone();
				} else if (KkkService.notice.actionTarget.equals("bindemail")) {
					accountPage.showBindEmail();
				} else if (KkkService.notice.actionTarget.equals("realname")) {
					accountPage.openRealName(null);
				} else if (KkkService.notice.actionTarget.equals("custom")) {
					accountPage.openCustomerService();
				} else if (KkkService.notice.actionTarget.equals("chargelimit")) {
					accountPage.showRechargeLimit();
				} else if (KkkService.notice.actionTarget.equals("hot")) {
					accountPage.activity.openWebPage(0);
				} else if (KkkService.notice.actionTarget.equals("package")) {
					accountPage.activity.openWebPage(1);
				} else if (KkkService.notice.actionTarget.equals("gonglue")) {
					accountPage.activity.openWebPage(2);
				}
			} else if (KkkService.notice.actionType == 2) {				
				// Mode 0 keeps the page in the SDK's web view with flag 1; any other value sends
				// an implicit VIEW intent for the parsed URI.
				if (KkkService.notice.openMode == 0) {
					Intent intent = new Intent(accountPage.activity, WebviewPageActivity.class);
					intent.putExtra("webview_url", KkkService.notice.actionTarget);
					intent.putExtra("flag", 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					accountPage.activity.startActivity(intent);
				} else {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					Uri uri = Uri.parse(KkkService.notice.actionTarget);
					intent.setData(uri);
					// If no installed app handles the URI, the tap does nothing.
					try {
						accountPage.activity.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		
	}

	final AccountPageView accountPage;
}
