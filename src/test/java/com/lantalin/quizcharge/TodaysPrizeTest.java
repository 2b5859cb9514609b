/*
 * Checks that the prize screen, opened as a logged-in user from India, shows today's prize in
 * rupees and lists the upcoming prizes, all fetched from a local QuizChargeServer. No login screen
 * is used: the test writes into the preferences the encrypted token the server gives in its login
 * answer, and the country name that the expected rupee amounts rely on.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.TodaysPrizeActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TodaysPrizeTest {
    QuizChargeServer server = TestServer.start();

    @After
    public void stop() {
        TestServer.stop(server);
    }

    @Test
    public void showsTodaysAndUpcomingPrizesInRupeesForIndia() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This is the same encrypted token the server puts in its login answer, so the screen's
        // requests are accepted as this user's.
        new PreferenceStore().saveString(app, "accesstoken", server.userFigures("asha").getString("tokenencypted"));
        new PreferenceStore().saveString(app, "countryname", "India");
        Activity prize = Robolectric.buildActivity(TodaysPrizeActivity.class).setup().get();
        TextView amount = prize.findViewById(R.id.tv_value_prize_todays_prize);
        // The amount is filled only after the server's answer has been handled, so the test polls
        // until it shows text instead of asserting at once.
        TestServer.waitFor(() -> amount.getText().length() > 0);

        // The server dates its prizes relative to today when it loads the seed, so these amounts
        // hold on any day the test runs.
        assertEquals("90 \u20B9", amount.getText().toString());
        assertEquals("Daily Champion", ((TextView) prize.findViewById(R.id.tv_label_prize_name_todays_prize)).getText().toString());
        assertEquals("1", ((TextView) prize.findViewById(R.id.tv_value_rank_range_todays_prize)).getText().toString());
        ListView upcoming = prize.findViewById(R.id.lv_main_todays_prize);
        assertEquals(3, upcoming.getAdapter().getCount());
        TextView firstMoney = upcoming.getAdapter().getView(0, null, upcoming).findViewById(R.id.tv_prize_money_upcoming_matches_listview_single);
        assertEquals("120 \u20B9", firstMoney.getText().toString());
    }
}
