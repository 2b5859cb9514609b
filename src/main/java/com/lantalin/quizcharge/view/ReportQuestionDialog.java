/*
 * Shows a full-screen, transparent, cancelable confirmation before reporting a question, reusing
 * the logout confirmation layout with its prompt text replaced. The question and option ids are
 * only passed through to the OK listener, which sends the report. The cancel control only
 * dismisses.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

public class ReportQuestionDialog {


    public ReportQuestionDialog(){}

    /**
     * questionId and optionId are not checked here; they reach the report call unchanged.
     */
    public void showReportQuestionDialog(Context context, int questionId, int optionId)
    {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because this layout is reused, the view ids looked up below carry the logout layout's
        // names.
        dialog.setContentView(R.layout.layout_transparent_logout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        TextView tv_sure = (TextView)dialog.findViewById(R.id.tv_sure_layout_transparent_logout);

        // Loading Font Face
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");
        tv_sure.setTypeface(tf);
        // Set after inflation, so this prompt replaces the layout's own text for this dialog only.
        tv_sure.setText("Are you sure, you want to Report this question?");

        RelativeLayout rl_ok = (RelativeLayout)dialog.findViewById(R.id.rl_ok_layout_transparent_logout);
        rl_ok.setOnClickListener(new ReportQuestionOkListener(this, dialog, context, questionId, optionId));

        RelativeLayout rl_cancel = (RelativeLayout)dialog.findViewById(R.id.rl_cancel_layout_transparent_logout);
        rl_cancel.setOnClickListener(new ReportQuestionCancelListener(this, dialog));

        if(dialog.isShowing())
        {
            dialog.dismiss();
        }

        // Any exception from show() is caught and ignored, so the caller gets no signal that the
        // confirmation did not appear.
        try
        {
            dialog.show();
        }catch(Exception e){

        }

    }
}
