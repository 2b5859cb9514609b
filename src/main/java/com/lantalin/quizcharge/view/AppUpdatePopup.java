package com.lantalin.quizcharge.view;

import android.content.Context;

public class AppUpdatePopup {

    public void showUpdatePopup(Context context, String status) {
    }
}
