/*
 * Exercises the lifeline store against a local server. open stores only the user's access token,
 * builds StoreActivity and waits until the coin figure matches the server's, so the screen has
 * finished loading before anything is clicked. The tests then buy through the screen and compare
 * the screen's text with the server's figures, including a purchase the coins cannot pay for.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.StoreActivity;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    /**
     * Set in a field initializer, so JUnit's new instance per test starts a new server for each
     * test; stop shuts it down afterwards.
     */
    QuizChargeServer server = TestServer.start();
    Activity store;

    @After
    public void stop() {
        TestServer.stop(server);
    }

    /** Opens the store as the given user once it shows the user's stored coins. */
    void open(String user) throws Exception {
        new PreferenceStore().saveString(RuntimeEnvironment.getApplication(), "accesstoken",
                server.userFigures(user).getString("tokenencypted"));
        store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        // Read as a string because it is compared with the text the screen shows.
        String coins = server.userFigures(user).getString("coins");
        TestServer.waitFor(() -> text(R.id.tv_value_coins_store_buy_lifeline_activity).equals(coins));
    }

    String text(int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStoredFiguresBuysALifelineAndExplainsThem() throws Exception {
        open("asha");
        assertEquals("2", text(R.id.tv_current_count_fifty_fifty_buy_items_store_buy_lifeline_activity));
        assertEquals("1", text(R.id.tv_current_count_change_question_buy_items_store_buy_lifeline_activity));
        assertEquals("3", text(R.id.tv_current_count_additional_time_buy_items_store_buy_lifeline_activity));

        // Buying change question raises its count from 1 to 2 on both the screen and the server
        // and leaves 70 coins.
        store.findViewById(R.id.btn_buy_change_question_store_buy_lifeline_activity).performClick();
        TestServer.waitFor(() -> text(R.id.tv_value_coins_store_buy_lifeline_activity).equals("70"));
        assertEquals("2", text(R.id.tv_current_count_change_question_buy_items_store_buy_lifeline_activity));
        assertEquals(2, server.userFigures("asha").getInt("change_question_count"));

        // Help opens the walkthrough dialog, recognised by its heading view.
        store.findViewById(R.id.btn_help_store_buy_lifeline_activity).performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_heading_label_walkthrough_store));
    }

    @Test
    public void purchaseTheCoinsDoNotCoverIsRefused() throws Exception {
        open("john");
        // The refused purchase must leave 30 coins and a count of 0 on both sides, so a
        // fifty-fifty costs more than 30.
        store.findViewById(R.id.btn_buy_fifty_fifty_store_buy_lifeline_activity).performClick();
        TestServer.waitFor(() -> "You don't have enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(30, server.userFigures("john").getInt("coins"));
        assertEquals(0, server.userFigures("john").getInt("fifty_fifty_count"));
        assertEquals("0", text(R.id.tv_current_count_fifty_fifty_buy_items_store_buy_lifeline_activity));
    }
}
