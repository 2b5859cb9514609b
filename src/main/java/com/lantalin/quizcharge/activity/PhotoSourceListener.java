package com.lantalin.quizcharge.activity;

import android.content.DialogInterface;

class PhotoSourceListener implements DialogInterface.OnClickListener {
    final EditProfileActivity activity;
    final CharSequence[] options;

    PhotoSourceListener(EditProfileActivity activity, CharSequence[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        dialog.dismiss();
    }
}
