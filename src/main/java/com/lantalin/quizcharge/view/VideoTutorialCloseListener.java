/*
 * Close handler for the video tutorial popup. It saves 1 under videotutorialpopup and then
 * dismisses the dialog. The skip and watch handlers write the same flag, so every button path
 * records that the popup has been dealt with.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lantalin.quizcharge.quiz.PreferenceStore;

class VideoTutorialCloseListener implements View.OnClickListener {
	final VideoTutorialPopup popup;
	final Context context;
	final Dialog dialog;
	final PreferenceStore preferenceStore;

	VideoTutorialCloseListener(VideoTutorialPopup videotutorialpopup,
			PreferenceStore preferencestore, Context context1, Dialog dialog1) {
		popup = videotutorialpopup;
		preferenceStore = preferencestore;
		context = context1;
		dialog = dialog1;
	}

	@Override
	public void onClick(View view) {
		preferenceStore.saveInt(context,
				"videotutorialpopup", 1);
		dialog.dismiss();
	}
}
