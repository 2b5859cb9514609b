/*
 * Got It handler for the store walkthrough that dismisses the Dialog passed in. It also keeps the
 * WalkthroughStoreDialog that wired it up.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class WalkthroughStoreGotItListener implements View.OnClickListener {
	final WalkthroughStoreDialog walkthroughDialog;
	final Dialog dialog;

	WalkthroughStoreGotItListener(WalkthroughStoreDialog walkthroughstoredialog,
			Dialog dialog) {
		this.walkthroughDialog = walkthroughstoredialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
