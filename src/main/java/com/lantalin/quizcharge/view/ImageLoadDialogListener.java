package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the dialog once its image has finished loading.
 */
class ImageLoadDialogListener implements com.b.a.b.f.a_2{

	final NewAppLaunchPopup popup;
	final Dialog dialog;

	ImageLoadDialogListener(NewAppLaunchPopup newapplaunchpopup, Dialog dialog)
	{
		popup = newapplaunchpopup;
		this.dialog = dialog;
		
	}

	@Override
	public void a(String s, View view)
	{
	}

	@Override
	public void a(String s, View view, com.b.a.b.a.b_2 reason)
	{
	}

	@Override
	public void a(String s, View view, Bitmap bitmap)
	{
		try
		{
			dialog.show();
			return;
		}
		catch(Exception exception)
		{
			return;
		}
	}

	@Override
	public void b(String s, View view)
	{
	}

}
