/*
 * Click handler for a notification's action button: the literal value Redeem in siteUrl opens
 * RedeemActivity, and any other value is parsed as a URI and sent to whatever app can view it.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The detail screen's button: opens the redeem screen for the marker "Redeem", else the web address.
 */
class NotificationButtonClickListener implements View.OnClickListener {
    final Activity activity;
    final String siteUrl;

    NotificationButtonClickListener(Activity activity, String siteUrl) {
        this.activity = activity;
        this.siteUrl = siteUrl;
    }

    @Override
    public void onClick(View v) {
        // siteUrl must not be null, since equals is called on it.
        if (siteUrl.equals("Redeem")) {
            activity.startActivity(new Intent(activity, RedeemActivity.class));
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
        }
    }
}
