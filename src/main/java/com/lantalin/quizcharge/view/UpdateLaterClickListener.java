/*
 * Holds the popup and its dialog. AppUpdatePopup wires it for every status except "appstop" and
 * "mustupdate", and a click only dismisses the dialog.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

/**
 * Later on the optional update popup: only dismisses.
 */
class UpdateLaterClickListener implements View.OnClickListener {
	final AppUpdatePopup popup;
	final Dialog dialog;

	UpdateLaterClickListener(AppUpdatePopup popup, Dialog dialog) {
		this.popup = popup;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
