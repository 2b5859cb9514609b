/*
 * Redemption menu: four tappable labels share one click handler, and each opens its own dialog for
 * one of the redeem options named on the layout.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lantalin.quizcharge.view.DthRechargeDialog;
import com.lantalin.quizcharge.view.GiftVoucherDialog;
import com.lantalin.quizcharge.view.MobileRechargeDialog;
import com.lantalin.quizcharge.view.PaytmFreechargeDialog;

public class RedeemActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        // Each id registered here needs a matching case in onClick; an unmatched id falls through
        // the switch and does nothing.
        findViewById(R.id.tv_mobile_recharge_redeem).setOnClickListener(this);
        findViewById(R.id.tv_dth_recharge_redeem).setOnClickListener(this);
        findViewById(R.id.tv_gift_voucher_redeem).setOnClickListener(this);
        findViewById(R.id.tv_paytm_freecharge_redeem).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every dialog gets this activity as its context, so each is shown over the redeem screen.
        switch (v.getId()) {
            case R.id.tv_mobile_recharge_redeem:
                new MobileRechargeDialog().showMobileRechargeDialog(this);
                break;
            case R.id.tv_dth_recharge_redeem:
                new DthRechargeDialog().showDthRechargeDialog(this);
                break;
            case R.id.tv_gift_voucher_redeem:
                new GiftVoucherDialog().showGiftVoucherDialog(this);
                break;
            case R.id.tv_paytm_freecharge_redeem:
                new PaytmFreechargeDialog().showPaytmFreechargeDialog(this);
                break;
        }
    }
}
