/*
 * Watch-now handler for the video tutorial popup. It saves 1 under videotutorialpopup, launches a
 * VIEW intent for a fixed video address and dismisses the dialog.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantalin.quizcharge.quiz.PreferenceStore;

class VideoTutorialWatchListener implements View.OnClickListener {
	final VideoTutorialPopup popup;
	final Context context;
	final Dialog dialog;
	final PreferenceStore preferenceStore;

	VideoTutorialWatchListener(VideoTutorialPopup videotutorialpopup,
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
		// The implicit intent goes to whichever app handles the URI; startActivity throws
		// ActivityNotFoundException if none does.
		Intent intent = new Intent("android.intent.action.VIEW", Uri
				.parse("https://www.youtube.com/watch?v=EtyZ81cpyM0"));
		context.startActivity(intent);
		dialog.dismiss();
	}
}
