/*
 * Opens the game history screen as a user known to the test server and checks either the rows it
 * lists or the empty text it shows instead. open() stores the user's access token before the
 * activity starts, then waits for the asynchronous load to reveal the list or the empty label.
 * row() renders one adapter row and joins its points, rank, play count and date.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.GameHistoryActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameHistoryTest {
    /**
     * A new server is started for each test instance and stopped after that test.
     */
    QuizChargeServer server = TestServer.start();

    @After
    public void stop() {
        TestServer.stop(server);
    }

    Activity open(String user) throws Exception {
        new PreferenceStore().saveString(RuntimeEnvironment.getApplication(), "accesstoken",
                server.userFigures(user).getString("tokenencypted"));
        Activity history = Robolectric.buildActivity(GameHistoryActivity.class).setup().get();
        // The load is asynchronous; waiting for either view covers both the filled case and the
        // empty case.
        TestServer.waitFor(() -> history.findViewById(R.id.lv_main_game_history).getVisibility() == View.VISIBLE
                || history.findViewById(R.id.tv_empty_game_history).getVisibility() == View.VISIBLE);
        return history;
    }

    String row(ListView list, int position) {
        // Passing null as the recycled view makes the adapter build a fresh row.
        View row = list.getAdapter().getView(position, null, list);
        String text = "";
        for (int id : new int[] {R.id.tv_point_my_playlist_single, R.id.tv_rank_my_playlist_single,
                R.id.tv_play_count_my_playlist_single, R.id.tv_date_value_my_playlist_single}) {
            text += ((TextView) row.findViewById(id)).getText() + " ";
        }
        // Trimming drops the space left after the last field, giving for example "40 1 2" followed
        // by the date.
        return text.trim();
    }

    @Test
    public void showsTheStoredDaysNewestFirst() throws Exception {
        ListView list = open("john").findViewById(R.id.lv_main_game_history);
        assertEquals(3, list.getAdapter().getCount());
        // Dates are relative to today, so row 0 is today's play and each later row is one day
        // older.
        assertEquals("40 1 2 " + LocalDate.now(), row(list, 0));
        assertEquals("46 2 3 " + LocalDate.now().minusDays(1), row(list, 1));
        assertEquals("28 1 2 " + LocalDate.now().minusDays(2), row(list, 2));
    }

    @Test
    public void noDaysShowTheEmptyTextInsteadOfTheList() throws Exception {
        // A newly added player has no stored days, so the list is hidden.
        server.addPlayer("nina");
        Activity history = open("nina");
        assertEquals(View.GONE, history.findViewById(R.id.lv_main_game_history).getVisibility());
    }
}
