package com.lantalin.quizcharge.activity;

import android.os.Bundle;

public class ToppersActivity extends android.support.v7.a.u {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
