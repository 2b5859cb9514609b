/*
 * Only displays the activity_facebook_like layout; it has no behaviour or state of its own.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;

public class FacebookLikeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook_like);
    }
}
