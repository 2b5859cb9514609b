/*
 * Lifeline store: three buy buttons, each a BuyLifelineClickListener bound to a server count
 * column and the same price, plus a help button. The coin and lifeline figures come from
 * EarningsRestManager when online.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lantalin.quizcharge.api.EarningsRestManager;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.BuyLifelineClickListener;
import com.lantalin.quizcharge.view.StoreHelpClickListener;

/**
 * Shows the user's coins and lifelines, buys one lifeline at a time for LIFELINE_PRICE coins.
 */
public class StoreActivity extends Activity {
    /**
     * One price for all three lifelines, in coins.
     */
    static final int LIFELINE_PRICE = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);

        findViewById(R.id.btn_buy_fifty_fifty_store_buy_lifeline_activity).setOnClickListener(
                new BuyLifelineClickListener(this, "fifty_fifty_count", LIFELINE_PRICE));
        findViewById(R.id.btn_buy_change_question_store_buy_lifeline_activity).setOnClickListener(
                new BuyLifelineClickListener(this, "change_question_count", LIFELINE_PRICE));
        findViewById(R.id.btn_buy_additional_time_store_buy_lifeline_activity).setOnClickListener(
                new BuyLifelineClickListener(this, "add_five_seconds_count", LIFELINE_PRICE));
        findViewById(R.id.btn_help_store_buy_lifeline_activity).setOnClickListener(
                new StoreHelpClickListener(this));

        // The buy and help listeners are attached even offline; only the earnings fetch is
        // skipped.
        if (new CheckConnectivity().isNetworkConnected(this)) {
            new EarningsRestManager().fetchUserEarnings(this);
        } else {
            Toast.makeText(this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
