/*
 * Builds a new untitled, full-width dialog on every call. It wires the dialog's two text buttons
 * to the listener class that fits the status, handing each listener this popup plus the dialog or
 * context it needs.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

/**
 * "appstop": the app can't be used now, and closing the popup closes the app. "mustupdate": only
 * the update button, with no way past it. "notmust": the update button and "later".
 */
public class AppUpdatePopup {

    public void showUpdatePopup(Context context, String status) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_app_update);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back and outside taps can dismiss only the "notmust" popup; every other status,
        // including unknown ones, is not cancelable.
        dialog.setCancelable(status.equals("notmust"));

        TextView message = (TextView) dialog.findViewById(R.id.tv_message_popup_app_update);
        TextView later = (TextView) dialog.findViewById(R.id.tv_later_popup_app_update);
        TextView update = (TextView) dialog.findViewById(R.id.tv_update_popup_app_update);

        if (status.equals("appstop")) {
            message.setText("QuizCharge can't be used now. Please try again later.");
            update.setVisibility(View.GONE);
            later.setText("Close");
            later.setOnClickListener(new AppStopClickListener(this, context, dialog));
        } else {
            // Update never dismisses the dialog, so a must-update popup is still up when the user
            // comes back from the store.
            update.setOnClickListener(new UpdateNowClickListener(this, context));
            if (status.equals("mustupdate")) {
                message.setText("Please update QuizCharge to keep playing.");
                later.setVisibility(View.GONE);
            } else {
                later.setOnClickListener(new UpdateLaterClickListener(this, dialog));
            }
        }

        // If showing fails, for example because the context's window is gone, the exception is
        // swallowed and no popup appears.
        try {
            dialog.show();
        } catch (Exception e) {
        }
    }
}
