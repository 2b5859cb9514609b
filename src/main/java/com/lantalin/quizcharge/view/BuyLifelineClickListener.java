/*
 * Each control carries its own column name and coin price, fixed when it is constructed. A click
 * checks the network and then asks UpdateEarningsRestManager to apply the purchase, passing the
 * "buyitems" tag.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.lantalin.quizcharge.api.UpdateEarningsRestManager;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

/**
 * Buy control of one lifeline in the store: spends the coins for one more of the column's
 * lifeline; the server refuses it when the coins don't cover it.
 */
public class BuyLifelineClickListener implements View.OnClickListener {
	final Context context;
	final String column;
	final int coins;

	public BuyLifelineClickListener(Context context, String column, int coins) {
		this.context = context;
		this.column = column;
		this.coins = coins;
	}

	@Override
	public void onClick(View view) {
		if (new CheckConnectivity().isNetworkConnected(context)) {
			// Each click sends one request, so two taps send two; the count passed is always 1.
			new UpdateEarningsRestManager().updateEarnings(context, coins, column, 1, "buyitems");
		} else {
			Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
		}
	}
}
