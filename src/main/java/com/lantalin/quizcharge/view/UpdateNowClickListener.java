/*
 * Opens the app_play_store_url string resource with an ACTION_VIEW intent when a network is up,
 * and shows a toast otherwise. The dialog is not dismissed in either case.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

/**
 * Update on the update popup: opens the app's store page. The popup stays.
 */
class UpdateNowClickListener implements View.OnClickListener {
	final AppUpdatePopup popup;
	final Context context;

	UpdateNowClickListener(AppUpdatePopup popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		if (new CheckConnectivity().isNetworkConnected(context)) {
			// Which installed app opens the link is left to the system's resolution of the
			// ACTION_VIEW intent.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_play_store_url)));
			context.startActivity(intent);
		} else {
			Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
		}
	}
}
