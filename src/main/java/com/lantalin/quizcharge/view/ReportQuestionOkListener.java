/*
 * OK handler for the report confirmation: it dismisses the dialog first and then sends the report
 * using the question and option ids captured at construction.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.lantalin.quizcharge.api.ReportQuestionManager;

class ReportQuestionOkListener implements View.OnClickListener{

    final ReportQuestionDialog parent;
    final Dialog dialog;
    final Context context;
    final int questionId;
    final int optionId;

    ReportQuestionOkListener(ReportQuestionDialog parent, Dialog dialog, Context context, int questionId, int optionId)
    {
        this.parent = parent;
        this.dialog = dialog;
        this.context = context;
        this.questionId = questionId;
        this.optionId = optionId;
    }

    @Override
    public void onClick(View view) {
        // Dismissing before the call means the dialog is already closed even if reportQuestion
        // throws.
        dialog.dismiss();
        new ReportQuestionManager().reportQuestion(context, questionId, optionId);
    }
}
