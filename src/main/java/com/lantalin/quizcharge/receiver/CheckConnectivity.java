/*
 * Reacts to a broadcast by syncing with the server, but only when the device has an active network
 * and the stored login status is "login". It uploads point details and fetches notifications
 * through two fetchers. It fetches yesterday's winner only when the local table has no row for it.
 * The public isNetworkConnected check is also called directly, outside any broadcast, by the
 * recharge and voucher submit listeners before they send a request.
 */
package com.lantalin.quizcharge.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lantalin.quizcharge.api.NotificationFetcher;
import com.lantalin.quizcharge.api.NotificationRestManager;
import com.lantalin.quizcharge.api.PointDetailsUploader;
import com.lantalin.quizcharge.api.YesterdaysWinnerRestManager;
import com.lantalin.quizcharge.database.YesterdaysWinnerDao;
import com.lantalin.quizcharge.quiz.PreferenceStore;

public class CheckConnectivity extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isNetworkConnected = isNetworkConnected(context);
		String loginstatus= new PreferenceStore().getString(context, "loginstatus");
		// Both conditions must hold; with no network, or with any status other than "login", the
		// receiver does nothing.
		if(isNetworkConnected && (loginstatus.equals("login"))){

				PointDetailsUploader pointDetailsUploader = new PointDetailsUploader();
				pointDetailsUploader.uploadPointDetails(context);
			
				NotificationFetcher notificationFetcher = new NotificationFetcher();
				notificationFetcher.fetchNotifications(context, "checkconnectivity");
				
				NotificationRestManager notificationRestManager = new NotificationRestManager();
				notificationRestManager.fetchNotifications(context, "checkconnectivity");
				
				YesterdaysWinnerDao yesterdaysWinnerDao = new YesterdaysWinnerDao();
				Cursor winner = yesterdaysWinnerDao.getYesterdaysWinner(context, "checkconnectivity");
				// The row count is read before close because a closed cursor can't be queried. A
				// count of zero or less means no cached winner, so the server is asked for one.
				int winnerCount = winner.getCount();
				winner.close();
				if(winnerCount <= 0){
					YesterdaysWinnerRestManager yestdayswinnerRestManager = new YesterdaysWinnerRestManager();
						yestdayswinnerRestManager.fetchYesterdaysWinner(context);
				}
			
			
		}
	}
	/**
	 * Returns true if there is an active network, false otherwise.
	 */
	public boolean isNetworkConnected(Context context){
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		// Any non-null active network record counts as connected, with no further state of that
		// network checked; null means no default network and gives false.
		if (activeNetInfo != null){
			return true;
		}
		return false;
	}
}
