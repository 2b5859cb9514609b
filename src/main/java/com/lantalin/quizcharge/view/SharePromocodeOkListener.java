/*
 * Click handler for the promo code popup's OK text that dismisses the Dialog passed in. It also
 * keeps the SharePromocodeDialog that wired it up.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class SharePromocodeOkListener implements View.OnClickListener {
	final SharePromocodeDialog promocodeDialog;
	final Dialog dialog;

	SharePromocodeOkListener(
			SharePromocodeDialog shareprocodedialog, Dialog dialog) {
		this.promocodeDialog = shareprocodedialog;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
