/*
 * Built by AppUpdatePopup for the "appstop" state. The context must be an Activity, because
 * onClick casts it to call finishAffinity.
 */
package com.lantalin.quizcharge.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Close on the "app stopped" popup: dismisses it and closes every screen of the app.
 */
class AppStopClickListener implements View.OnClickListener {
	final AppUpdatePopup popup;
	final Context context;
	final Dialog dialog;

	AppStopClickListener(AppUpdatePopup popup, Context context, Dialog dialog) {
		this.popup = popup;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Dismissing first removes the dialog window before the activities under it finish.
		dialog.dismiss();
		((Activity) context).finishAffinity();
	}
}
