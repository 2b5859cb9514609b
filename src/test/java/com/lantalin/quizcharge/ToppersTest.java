/*
 * Drives the toppers screen against a local QuizChargeServer. It adds nine players to today's
 * list, then checks the first page, the page loaded when the list is scrolled to its end, the
 * profile dialog a row opens, and the switch to yesterday's list and back. The helpers look the
 * list up again on every call, since each tab shows a freshly made list view. They turn the rows
 * into "rank name" strings so that whole pages can be compared at once.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.ToppersActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ToppersTest {
    QuizChargeServer server = TestServer.start();
    Activity toppers;

    @After
    public void stop() {
        TestServer.stop(server);
    }

    ListView list() {
        return toppers.findViewById(R.id.listview_todays_toppers);
    }

    /** The shown tab's rows as "rank name". */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View row = list().getAdapter().getView(i, null, list());
            rows.add(((TextView) row.findViewById(R.id.tv_rank_todays_toppers_single_list)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_profile_name_todays_toppers_single_list)).getText());
        }
        return rows;
    }

    void waitForRows(int count) {
        // The wait is for the exact count, so a page that has not arrived yet, or an extra page
        // that overshoots the count, keeps it from matching.
        TestServer.waitFor(() -> list() != null && list().getVisibility() == View.VISIBLE
                && list().getAdapter().getCount() == count);
    }

    void scrollToEnd() {
        // Selecting the last row is what makes the list ask for its next page, as the waits that
        // follow it show.
        list().setSelection(list().getAdapter().getCount() - 1);
    }

    @Test
    public void tabsShowRankedPagesAndARowOpensTheProfile() throws Exception {
        for (int i = 1; i <= 9; i++) {
            // Each new player gets 10 points and one play today (days_ago 0). With equal points
            // and plays, all nine share the rank after the four seeded players, and the server
            // orders them by username, p1 to p9.
            server.addPlayer("p" + i, new int[] {0, 10, 1});
        }
        new PreferenceStore().saveString(RuntimeEnvironment.getApplication(), "accesstoken",
                server.userFigures("asha").getString("tokenencypted"));
        toppers = Robolectric.buildActivity(ToppersActivity.class).setup().get();
        // There are 4 seeded players plus 9 added, 13 in all today, so a first page of 10 rows
        // leaves 3 for the second page.
        waitForRows(10);
        assertEquals("[1 John Miller, 2 Asha Rao, 3 Meera Nair, 4 Carlos Diaz, 5 p1]", rows().subList(0, 5).toString());
        scrollToEnd();
        waitForRows(13);
        assertEquals("5 p9", rows().get(12));

        // Clicking the third row opens a dialog with that player's profile, and ShadowDialog gives
        // the latest dialog shown.
        list().getAdapter().getView(2, null, list()).performClick();
        TextView name = ShadowDialog.getLatestDialog().findViewById(R.id.tv_name_value_view__player_profile);
        assertEquals("Meera Nair", name.getText().toString());

        toppers.findViewById(R.id.btn_yesterdays_winners_toppers_activity).performClick();
        // None of the added players has a day yesterday, so only the four seeded players are
        // listed. The two with equal points and plays share rank 2, and the next player takes rank
        // 3, not 4.
        waitForRows(4);
        assertEquals("[1 Meera Nair, 2 Asha Rao, 2 John Miller, 3 Carlos Diaz]", rows().toString());

        // Back on today's tab its view is made again and loads from the first page; the list
        // may keep its scroll position and ask for the second page by itself, but only once.
        toppers.findViewById(R.id.btn_todays_toppers_toppers_activity).performClick();
        TestServer.waitFor(() -> list().getVisibility() == View.VISIBLE && list().getAdapter().getCount() >= 10);
        scrollToEnd();
        waitForRows(13);
    }
}
