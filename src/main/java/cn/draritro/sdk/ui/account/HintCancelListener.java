/*
 * Dismisses the switch-account dialog, reached through the item listener's account page, with no
 * other effect.
 */
package cn.draritro.sdk.ui.account;

import android.view.View;

class HintCancelListener implements View.OnClickListener {
	HintCancelListener(AccountItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	@Override
	public void onClick(View view) {
		itemClickListener.accountPage.hintDialog.dismiss();
	}
	final AccountItemClickListener itemClickListener;
}
