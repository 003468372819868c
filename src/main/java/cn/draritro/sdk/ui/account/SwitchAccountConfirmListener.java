package cn.draritro.sdk.ui.account;

import android.content.Intent;
import android.view.View;

/**
 * Confirming a switch dismisses the dialog, broadcasts "cn.draritro.change.user" with no extras, and
 * then finishes the account activity. Whatever receives that action carries out the switch.
 */
class SwitchAccountConfirmListener implements View.OnClickListener {
	SwitchAccountConfirmListener(AccountItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View view) {
		itemClickListener.accountPage.hintDialog.dismiss();
		Intent sendIntent = new Intent();
		sendIntent.setAction("cn.draritro.change.user");
		itemClickListener.accountPage.getContext().sendBroadcast(sendIntent);
		itemClickListener.accountPage.activity.finish();
	}

	final AccountItemClickListener itemClickListener;
}
