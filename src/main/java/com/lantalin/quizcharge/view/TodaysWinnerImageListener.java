/*
 * Holds the winner popup Dialog and the TodaysWinnerDialog that created it. It is passed to
 * ImageLoader.displayImage as the progress callback for the winner's profile picture.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Image-load callback. Only onLoadingComplete shows the dialog, so a failed load
 * leaves the popup hidden.
 */
class TodaysWinnerImageListener implements ImageLoadingListener {
	final TodaysWinnerDialog winnerDialog;
	final Dialog dialog;

	TodaysWinnerImageListener(TodaysWinnerDialog todayswinnerdialog,
			Dialog dialog) {
		this.winnerDialog = todayswinnerdialog;
		this.dialog = dialog;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		// Exceptions thrown by show are caught and dropped, so a late callback returns quietly.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			FailReason failReason) {
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	/**
	 * Nothing happens when loading starts; the placeholder set in the display options covers that
	 * phase.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
