/*
 * Click handler that only dismisses the dialog it was given; the parent reference is stored but
 * never read in this class.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class ReportQuestionCancelListener implements View.OnClickListener{

    final ReportQuestionDialog parent;
    final Dialog dialog;

    ReportQuestionCancelListener(ReportQuestionDialog parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
