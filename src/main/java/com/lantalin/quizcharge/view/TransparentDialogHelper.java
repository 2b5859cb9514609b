/*
 * Shows a full-screen, transparent, non-cancellable dialog with a message that slides in from the
 * left and no OK button, and dismisses it on request.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

public class TransparentDialogHelper {


    /**
     * Static, so it is shared by every instance: dismiss closes whichever dialog was shown last
     * through any instance. show must have run before dismiss, or the call fails on null.
     */
    static Dialog dialog;

    public void show(Context context, String commonText){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_transparent_text_button);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Back presses cannot close it and the OK button is hidden below, so only dismiss removes
        // the dialog.
        dialog.setCancelable(false);

        TextView textView = (TextView)dialog.findViewById(R.id.tv_common_text_transparent_activity);

        textView.setText(commonText);

        Animation animation = AnimationUtils.loadAnimation(context, R.anim.left_to_center);
        textView.startAnimation(animation);

        Typeface myFont=Typeface.createFromAsset(context.getAssets(),"fonts/riffic.otf");
        textView.setTypeface(myFont);

        RelativeLayout okButtonLayout=(RelativeLayout)dialog.findViewById(R.id.rl_transparent_text_ok_button_layout);
        okButtonLayout.setVisibility(View.GONE);
        dialog.show();
    }

    public void dismiss(){
        dialog.dismiss();
    }

}
