/*
 * Got It handler for the home walkthrough that dismisses the Dialog passed in. It also keeps the
 * WalkthroughHomeDialog that wired it up.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class WalkthroughHomeGotItListener implements View.OnClickListener {
	final WalkthroughHomeDialog walkthroughDialog;
	final Dialog dialog;

	WalkthroughHomeGotItListener(WalkthroughHomeDialog walkthroughhomedialog,
			Dialog dialog) {
		this.walkthroughDialog = walkthroughhomedialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
