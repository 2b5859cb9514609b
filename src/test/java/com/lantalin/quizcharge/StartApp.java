/*
 * Runs the app once from the launcher for someone to watch rather than to assert anything. It
 * starts the local server, opens WelcomeScreenActivity and prints every visible text. It then logs
 * in with seeded credentials, opens the HomeScreenActivity that login started, and prints its
 * content once today's points have arrived.
 */
package com.lantalin.quizcharge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.WelcomeScreenActivity;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (not a test): the server stand-in on a free port, then the launcher activity
 * as a user opens it, what its screen shows, and the home screen after a seeded player logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Started before any activity so that the API URL property points at this server when the
        // first request goes out.
        QuizChargeServer server = TestServer.start();
        Activity activity = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        System.out.println("QuizCharge started against " + server.baseUrl());
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());

        // A user logs in as a seeded player and the home screen fills from the server.
        ((EditText) activity.findViewById(R.id.etUsername_welcome_screen)).setText("asha");
        ((EditText) activity.findViewById(R.id.etPassword_welcome_screen)).setText("asha123");
        activity.findViewById(R.id.btn_login_welcome_screen).performClick();
        // peek leaves the intent queued, so the following getNextStartedActivity can still take
        // it.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The login screen only records the intent it started; the home activity is built here
        // from that same intent.
        Activity home = Robolectric.buildActivity(HomeScreenActivity.class, next).setup().get();
        TextView points = (TextView) home.findViewById(R.id.tv_user_todays_points_home_screen);
        // Empty points text means the home screen's server call has not answered yet.
        TestServer.waitFor(() -> points.getText().length() > 0);
        System.out.println("Screen: " + home.getClass().getSimpleName());
        print(home.findViewById(android.R.id.content));
        TestServer.stop(server);
    }

    /**
     * Walks the view tree depth first, printing each text or, for an empty field, its hint in
     * brackets. A view that is not VISIBLE is skipped along with its whole subtree, because the
     * return comes before the child loop.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
