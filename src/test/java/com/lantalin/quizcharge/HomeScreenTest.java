/*
 * Exercises the home screen against the test server: the user's figures and currency, the update,
 * new-app and winner popups, the unseen-message counts, and where each control leads. Each test
 * logs a user in by writing preferences before building HomeScreenActivity, because the screen
 * reads them when it starts. Popups are found with shown(), and started intents are consumed one
 * at a time from the activity's shadow. Views driven by the server appear asynchronously, so tests
 * wait on a condition before they assert.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.*;
import com.lantalin.quizcharge.api.YesterdaysWinnerRestManager;
import com.lantalin.quizcharge.database.DatabaseHelper;
import com.lantalin.quizcharge.database.NewAppLaunchDao;
import com.lantalin.quizcharge.database.YesterdaysWinnerDao;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    QuizChargeServer server;
    Context app = RuntimeEnvironment.getApplication();
    PreferenceStore prefs = new PreferenceStore();

    @Before
    public void setUp() {
        server = TestServer.start();
        // Kept at 1 for the other tests; the figures test sets it to 0 and then expects the video
        // tutorial dialog.
        prefs.saveInt(app, "videotutorialpopup", 1);
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    void login(String user) throws Exception {
        JSONObject f = server.userFigures(user);
        prefs.saveString(app, "accesstoken", f.getString("tokenencypted"));
        prefs.saveString(app, "loginstatus", "login");
        // The stored country name decides which currency the redeem figure is shown in, as the
        // first test checks.
        prefs.saveString(app, "countryname", f.getString("country_name"));
    }

    HomeScreenActivity open(String user) throws Exception {
        login(user);
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    /** The newest dialog still showing that holds the view. */
    static Dialog shown(int viewId) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Dismissed dialogs stay in the shown list, so isShowing is checked. The loop returns null
        // when no dialog qualifies, and the waitFor conditions rely on that.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing() && dialogs.get(i).findViewById(viewId) != null) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String started(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // activity the screen started.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void figuresMatchTheStoredOnesInRupeesForIndiaAndDollarsOtherwise() throws Exception {
        prefs.saveInt(app, "videotutorialpopup", 0);
        server.setGamesLeft("asha", 2);
        JSONObject f = server.userFigures("asha");
        HomeScreenActivity home = open("asha");
        assertNotNull(shown(R.id.tv_watch_now_video_tutorial));
        // The redeem figure becomes visible only after the server has answered, so the figures
        // below are read after that point.
        TestServer.waitFor(() -> home.findViewById(R.id.tv_redeem_count_home_screen).getVisibility() == View.VISIBLE);
        assertEquals(f.getInt("points") + "", text(home, R.id.tv_user_todays_points_home_screen));
        assertEquals("120", text(home, R.id.tv_user_coin_count_home_screen));
        assertEquals("2", text(home, R.id.tv_user_todays_games_left_home_screen));
        assertEquals("150 \u20B9", text(home, R.id.tv_redeem_count_home_screen));

        // A second screen is opened for another user in the same test; that user's preferences
        // overwrite the first user's.
        HomeScreenActivity john = open("john");
        TestServer.waitFor(() -> john.findViewById(R.id.tv_redeem_count_home_screen).getVisibility() == View.VISIBLE);
        assertEquals("3.25 $", text(john, R.id.tv_redeem_count_home_screen));
        assertEquals("30", text(john, R.id.tv_user_coin_count_home_screen));
    }

    @Test
    public void eachUpdateAnswerShowsItsPopup() throws Exception {
        String storeUrl = app.getString(R.string.app_play_store_url);
        // Each status opens a fresh home screen and waits for its update popup.
        for (String status : new String[]{"appstop", "mustupdate", "notmust"}) {
            server.setUpdateStatus(status);
            HomeScreenActivity home = open("asha");
            TestServer.waitFor(() -> shown(R.id.tv_message_popup_app_update) != null);
            Dialog popup = shown(R.id.tv_message_popup_app_update);
            View update = popup.findViewById(R.id.tv_update_popup_app_update);
            View later = popup.findViewById(R.id.tv_later_popup_app_update);
            if (status.equals("appstop")) {
                assertEquals(View.GONE, update.getVisibility());
                later.performClick();
                assertTrue(home.isFinishing());
                // For the stopping status there is no update button, and the later button closes
                // the whole screen.
                continue;
            }
            update.performClick();
            // The update button opens the store address in a viewer and leaves the popup showing.
            assertEquals(storeUrl, shadowOf(home).getNextStartedActivity().getDataString());
            assertTrue(popup.isShowing());
            // Only the optional update lets the user cancel the popup.
            assertEquals(status.equals("notmust"), shadowOf(popup).isCancelable());
            if (status.equals("mustupdate")) {
                assertEquals(View.GONE, later.getVisibility());
                // The mandatory popup is dismissed by hand. If it were left showing, it would
                // satisfy the next iteration's wait before the new popup appeared.
                popup.dismiss();
            } else {
                later.performClick();
                assertFalse(popup.isShowing());
            }
        }
    }

    @Test
    public void storedNewAppShowsOnceItsImageLoadsAndNotAfterOpening() throws Exception {
        open("asha");
        // The first opening fetches the new app and stores it; the popup comes from the stored row
        // on the next opening.
        TestServer.waitFor(() -> new NewAppLaunchDao().getNewApps(app).getCount() == 1);
        HomeScreenActivity home = open("asha");
        // The popup shows only after its image has loaded, so the test waits for it.
        TestServer.waitFor(() -> shown(R.id.iv_image_popup_new_app_launch) != null);
        Dialog popup = shown(R.id.iv_image_popup_new_app_launch);
        popup.findViewById(R.id.iv_image_popup_new_app_launch).performClick();
        assertEquals("https://example.com/apps/wordcharge", shadowOf(home).getNextStartedActivity().getDataString());
        assertFalse(popup.isShowing());
        // Clicking the image opens the app's store page, closes the popup and deletes the stored
        // row, so the popup will not show again.
        assertEquals(0, new NewAppLaunchDao().getNewApps(app).getCount());
    }

    @Test
    public void unshownWinnerShowsAndClosingMarksItShown() throws Exception {
        login("asha");
        // The winner is fetched and stored before the screen opens, so the popup comes from the
        // table row tagged "home".
        new YesterdaysWinnerRestManager().fetchYesterdaysWinner(app);
        TestServer.waitFor(() -> new YesterdaysWinnerDao().getYesterdaysWinner(app, "home").getCount() == 1);
        open("asha");
        TestServer.waitFor(() -> shown(R.id.iv_close_todays_winner_popup) != null);
        Dialog popup = shown(R.id.iv_close_todays_winner_popup);
        assertEquals("Meera Nair", ((TextView) popup.findViewById(R.id.tv_value_name_yesterday_winner_popup)).getText().toString());
        popup.findViewById(R.id.iv_close_todays_winner_popup).performClick();
        // Closing marks the winner as shown, so the query for the home screen finds no row.
        assertEquals(0, new YesterdaysWinnerDao().getYesterdaysWinner(app, "home").getCount());
    }

    @Test
    public void controlsOpenTheirScreensAndCountUnseenMessages() throws Exception {
        // One unviewed notification row, with view_status 0, gives the notification badge a count
        // of 1 while the alert count stays at 0.
        new DatabaseHelper(app).getWritableDatabase().execSQL("insert into notification_tb(notification_id,view_status) values(7,0)");
        HomeScreenActivity home = open("asha");
        assertEquals("1", text(home, R.id.tv_notification_count_home_screen));
        assertEquals("0", text(home, R.id.tv_alert_count_home_screen));

        // ids and screens are parallel arrays: the view at each index must start the screen at the
        // same index, and both redeem views lead to RedeemActivity.
        int[] ids = {R.id.tv_store_home_screen, R.id.tv_todays_prize_home_screen, R.id.tv_toppers_home_screen,
                R.id.tv_game_history_home_screen, R.id.tv_redeem_home_screen, R.id.iv_redeem_home_screen,
                R.id.tv_alerts_home_screen, R.id.tv_notifications_home_screen, R.id.tv_profile_home_screen,
                R.id.tv_video_home_screen};
        Class<?>[] screens = {StoreActivity.class, TodaysPrizeActivity.class, ToppersActivity.class,
                GameHistoryActivity.class, RedeemActivity.class, RedeemActivity.class, AlertMessageActivity.class,
                NotificationActivity.class, EditProfileActivity.class, AdColonyVideoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), started(home));
        }

        home.findViewById(R.id.tv_play_home_screen).performClick();
        // Play first shows a question walkthrough; acknowledging it starts the question screen.
        shown(R.id.tv_got_it_walkthrough_question).findViewById(R.id.tv_got_it_walkthrough_question).performClick();
        assertEquals(QuestionScreenActivity.class.getName(), started(home));
        home.findViewById(R.id.tv_help_home_screen).performClick();
        assertNotNull(shown(R.id.tv_got_it_walkthrough_one));

        home.findViewById(R.id.tv_menu_home_screen).performClick();
        // The menu opens a bottom sheet on each click; the rate item opens the store address and
        // the share item opens the promo code screen.
        shown(R.id.container_rate_dialog_bottom_sheet).findViewById(R.id.container_rate_dialog_bottom_sheet).performClick();
        assertEquals(app.getString(R.string.app_play_store_url), shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.tv_menu_home_screen).performClick();
        shown(R.id.container_share_promo_code_dialog_bottom_sheet)
                .findViewById(R.id.container_share_promo_code_dialog_bottom_sheet).performClick();
        assertEquals(SharePromocodeActivity.class.getName(), started(home));
    }
}
