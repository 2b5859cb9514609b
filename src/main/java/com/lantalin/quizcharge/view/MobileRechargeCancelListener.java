/*
 * Click handler that only dismisses the dialog it was given; the parent reference is stored but
 * never read in this class.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class MobileRechargeCancelListener implements View.OnClickListener{

    final MobileRechargeDialog parent;
    final Dialog dialog;

    MobileRechargeCancelListener(MobileRechargeDialog parent, Dialog dialog)
    {
        this.dialog = dialog;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
