/*
 * Builds and shows the home screen's full-screen, transparent, cancelable action sheet. Each
 * tappable area gets its own listener holding the same dialog instance: the like, rate and share
 * promo code rows, the close icon and the transparent backdrop. Every path can therefore dismiss
 * this one dialog. Nothing is returned or kept between calls, so each call creates a fresh dialog.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lantalin.quizcharge.activity.R;

public class HomeBottomSheetDialog {

    public HomeBottomSheetDialog(){}

    public void showHomeBottomSheet(Context context)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_bottom_sheet_home_screen);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so the back key also closes the sheet, in addition to the explicit close
        // controls wired below.
        dialog.setCancelable(true);

        RelativeLayout container_like = (RelativeLayout)dialog.findViewById(R.id.container_like_dialog_bottom_sheet);
        // The like and rate listeners take the context because they start other activities or show
        // toasts after dismissing.
        container_like.setOnClickListener(new LikeDialogListener(this, context,dialog));

        RelativeLayout container_rate = (RelativeLayout)dialog.findViewById(R.id.container_rate_dialog_bottom_sheet);
        container_rate.setOnClickListener(new RateDialogListener(this, context,dialog));

        RelativeLayout container_promo_code = (RelativeLayout)dialog.findViewById(R.id.container_share_promo_code_dialog_bottom_sheet);
        container_promo_code.setOnClickListener(new SharePromoCodeListener(this, dialog,context));

        ImageView iv_close = (ImageView)dialog.findViewById(R.id.iv_close_dialog_bottom_sheet);
        iv_close.setOnClickListener(new BottomSheetCloseListener(this,dialog));

        RelativeLayout container_transparent = (RelativeLayout)dialog.findViewById(R.id.container_transparent_dialog_bottom_sheet);
        // The backdrop covering the rest of the screen gets its own listener with the same dialog.
        container_transparent.setOnClickListener(new DismissDialogListener(this, dialog));

        if(dialog.isShowing())
        {
            dialog.dismiss();
        }

        // A failure in show() is swallowed, so nothing appears and the caller is not told.
        try
        {
            dialog.show();
        }catch (Exception e){}
    }
}
