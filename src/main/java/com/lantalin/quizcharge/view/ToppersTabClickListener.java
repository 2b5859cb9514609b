/*
 * One listener per tab button, each bound to a fixed index. A click calls the activity's showTab,
 * which swaps the attached fragment in a single transaction.
 */
package com.lantalin.quizcharge.view;

import android.view.View;

import com.lantalin.quizcharge.activity.ToppersActivity;

/**
 * Tab control of the toppers screen: 0 today's toppers, 1 yesterday's winners.
 */
public class ToppersTabClickListener implements View.OnClickListener {
	final ToppersActivity activity;
	final int position;

	public ToppersTabClickListener(ToppersActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		activity.showTab(position);
	}
}
