/*
 * Click handler that opens the popup's appLink with a VIEW intent, records the popup's appName as
 * shown through NewAppLaunchDao, and then dismisses the dialog.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantalin.quizcharge.database.NewAppLaunchDao;

class OpenLinkClickListener implements android.view.View.OnClickListener{

	final NewAppLaunchPopup popup;
	final Context context;
	final Dialog dialog;

	OpenLinkClickListener(NewAppLaunchPopup newapplaunchpopup, Context context, Dialog dialog)
	{
		popup = newapplaunchpopup;
		this.context = context;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view)
	{
		// appLink and appName are read from the popup at click time, not copied when the listener
		// is built.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(popup.appLink));
		context.startActivity(intent);
		(new NewAppLaunchDao()).markAppShown(context, popup.appName);
		dialog.dismiss();
	}
}
