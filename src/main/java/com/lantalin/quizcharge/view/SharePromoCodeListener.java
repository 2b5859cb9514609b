/*
 * Handler for the home sheet's promo code row that dismisses the sheet and then starts
 * SharePromocodeActivity with an explicit intent built from the stored context.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lantalin.quizcharge.activity.SharePromocodeActivity;

class SharePromoCodeListener implements View.OnClickListener{

    final HomeBottomSheetDialog parent;
    final Dialog dialog;
    final Context context;

    SharePromoCodeListener(HomeBottomSheetDialog parent, Dialog dialog, Context context)
    {
        this.parent = parent;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the sheet is already gone when the user comes back from the new
        // screen.
        dialog.dismiss();
        Intent i = new Intent(context, SharePromocodeActivity.class);
        context.startActivity(i);
    }
}
