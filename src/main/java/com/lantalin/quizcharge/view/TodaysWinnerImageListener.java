package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Image-load callback. Only the overload receiving the Bitmap shows the dialog, so a failed load
 * leaves the popup hidden.
 */
class TodaysWinnerImageListener implements com.b.a.b.f.a_2 {
	final TodaysWinnerDialog winnerDialog;
	final Dialog dialog;

	TodaysWinnerImageListener(TodaysWinnerDialog todayswinnerdialog,
			Dialog dialog) {
		this.winnerDialog = todayswinnerdialog;
		this.dialog = dialog;
	}

	@Override
	public void a(String imageUri, View view,
			Bitmap loadedImage) {
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void a(String imageUri, View view,
			com.b.a.b.a.b_2 failReason) {
	}

	@Override
	public void b(String imageUri, View view) {
	}

	@Override
	public void a(String imageUri, View view) {
	}

}
