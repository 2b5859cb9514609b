/*
 * Click handler that only dismisses the dialog it was given; the parent reference is stored but
 * never read in this class.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.view.View;

class BottomSheetCloseListener implements View.OnClickListener{

    final HomeBottomSheetDialog parent;
    final Dialog dialog;

    BottomSheetCloseListener(HomeBottomSheetDialog parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
