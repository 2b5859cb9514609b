/*
 * Opens either the in-app redeem screen or an external link on click, depending on the site URL
 * the listener was built with.
 */
package com.lantalin.quizcharge.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantalin.quizcharge.activity.RedeemActivity;

class RedeemOrUrlClickListener implements View.OnClickListener{
    final NotificationAdapter owner;
    final String siteUrl;
        RedeemOrUrlClickListener(NotificationAdapter owner,String siteUrl)
        {
            this.owner=owner;
            this.siteUrl=siteUrl;
        }
        @Override
        public void onClick(View v) {

            // The exact string "Redeem" selects RedeemActivity; any other value is parsed as a URI
            // and handed to ACTION_VIEW. siteUrl must not be null, since equals is called on it.
            if(siteUrl.equals("Redeem")){
                Intent redeemForCashIntent =new Intent(owner.context,RedeemActivity.class);
                owner.context.startActivity(redeemForCashIntent);
            }
            else{
                Intent siteIntent=new Intent(Intent.ACTION_VIEW,Uri.parse(siteUrl));
                owner.context.startActivity(siteIntent);
            }

        }
    }
