/*
 * Image loader callback tied to one dialog. Of the four loading events, only completion acts, by
 * showing the dialog; start, failure and cancellation do nothing, so a failed or cancelled load
 * leaves the dialog unshown.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the dialog once its image has finished loading.
 */
class ImageLoadDialogListener implements ImageLoadingListener{

	final NewAppLaunchPopup popup;
	final Dialog dialog;

	ImageLoadDialogListener(NewAppLaunchPopup newapplaunchpopup, Dialog dialog)
	{
		popup = newapplaunchpopup;
		this.dialog = dialog;
		
	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason)
	{
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
	{
		try
		{
			// Any exception from show is caught and ignored.
			dialog.show();
		}
		catch(Exception exception)
		{
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view)
	{
	}

}
