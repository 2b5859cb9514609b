/*
 * Click handler that only dismisses the dialog it was given; the parent reference is stored but
 * never read in this class.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class PaytmFreechargeCancelListener implements View.OnClickListener{

    final PaytmFreechargeDialog parent;
    final Dialog dialog;

    PaytmFreechargeCancelListener(PaytmFreechargeDialog parent, Dialog dialog)
    {
        this.dialog = dialog;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
