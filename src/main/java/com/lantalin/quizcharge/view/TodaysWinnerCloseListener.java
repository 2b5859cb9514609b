/*
 * Close handler for the winner popup. It dismisses the dialog first and then calls
 * YesterdaysWinnerDao.markWinnerShown with the stored context. As a result, closing the popup is
 * what records that the winner has been seen.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lantalin.quizcharge.database.YesterdaysWinnerDao;

class TodaysWinnerCloseListener implements View.OnClickListener {
	final TodaysWinnerDialog winnerDialog;
	final Dialog dialog;
	final Context context;

	TodaysWinnerCloseListener(TodaysWinnerDialog yesterdayswinnerpopup,
			Dialog dialog, Context context1) {
		this.winnerDialog = yesterdayswinnerpopup;
		this.dialog = dialog;
		this.context = context1;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
		YesterdaysWinnerDao yesterdayswinnerdao = new YesterdaysWinnerDao();
		yesterdayswinnerdao.markWinnerShown(context);
	}
}
