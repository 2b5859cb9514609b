/*
 * Covers the alert and notification screens and the connectivity receiver against the test server.
 * Both screens use one list layout. On first opening they fill from the server and store what they
 * get, and later openings read the stored table newest first. Empty, offline and failed loads each
 * put their reason in one label. The last test fires the connectivity broadcast, which stores both
 * lists, uploads saved points, fetches yesterday's winner and posts system notifications for items
 * that are new since the previous fetch.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.AlertMessageActivity;
import com.lantalin.quizcharge.activity.NotificationActivity;
import com.lantalin.quizcharge.activity.NotificationDetailsActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.database.NotificationDao;
import com.lantalin.quizcharge.database.UserPointsDao;
import com.lantalin.quizcharge.database.YesterdaysWinnerDao;
import com.lantalin.quizcharge.quiz.DateProvider;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = new PreferenceStore();
    private QuizChargeServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        // The screens need the stored access token and login state before they can call the
        // server.
        store.saveString(app, "accesstoken", server.userFigures("asha").getString("tokenencypted"));
        store.saveString(app, "loginstatus", "login");
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.lv_notifications_main);
    }

    /** The rows' titles as the adapter shows them. */
    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built with no recycled view, so the titles are what the adapter shows
            // for that position.
            titles.append(((TextView) list.getAdapter().getView(i, null, list)
                    .findViewById(R.id.tv_title_notification_single_list)).getText()).append('|');
        }
        return titles.toString();
    }

    private static void click(ListView list, int row, int view) {
        // Clicks go to a freshly built row view, which carries the same listeners the adapter
        // gives every row.
        list.getAdapter().getView(row, null, list).findViewById(view).performClick();
    }

    /** What the screen started last: a screen's class name, or an action and its address. */
    private static String started(Activity screen) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Explicit intents give their short class name, such as ".RedeemActivity"; implicit ones
        // give their action and data.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName()
                : intent.getAction() + " " + intent.getData();
    }

    @Test
    public void listsComeFromTheServerFirstAndFromTheTableAfter() {
        ListView alerts = list(open(AlertMessageActivity.class, null));
        ListView notices = list(open(NotificationActivity.class, null));
        // Both fetches run in the background; waiting for both adapters means both server answers
        // have arrived and been stored.
        TestServer.waitFor(() -> alerts.getAdapter() != null && notices.getAdapter() != null);
        // The first load keeps the server's order.
        assertEquals("Server maintenance|Redeem limit raised|", titles(alerts));
        assertEquals("Welcome to QuizCharge|New prizes this week|", titles(notices));
        // The table gives them at once, newest first.
        assertEquals("Redeem limit raised|Server maintenance|", titles(list(open(AlertMessageActivity.class, null))));
        assertEquals("New prizes this week|Welcome to QuizCharge|",
                titles(list(open(NotificationActivity.class, null))));
    }

    @Test
    public void emptyAndOfflineListsSayWhy() {
        // The server now returns no items, so each screen shows its own empty text.
        server.clearNotifications();
        Activity alerts = open(AlertMessageActivity.class, null);
        Activity notices = open(NotificationActivity.class, null);
        int label = R.id.tv_label_no_notification_view_notification;
        TestServer.waitFor(() -> text(alerts, label).equals("No Alerts")
                && text(notices, label).equals("No Notifications"));

        // With no active network, both the label and the toast are set by the time setup returns,
        // so no wait is needed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (Class<? extends Activity> screen : List.of(AlertMessageActivity.class, NotificationActivity.class)) {
            // Toasts are cleared on each pass so that the latest toast belongs to the screen just
            // opened.
            ShadowToast.reset();
            assertEquals("No Internet Connection!!!", text(open(screen, null), label));
            assertEquals("No Internet Connection!!!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aFailedOrMalformedFetchEndsTheLoadingWithItsMessage() {
        int label = R.id.tv_label_no_notification_view_notification;
        // A path the server does not serve; then another service's answer, whose rows are no
        // notifications.
        String[] bases = {server.baseUrl() + "gone/", server.baseUrl() + "selecttodaysprize/doselecttodaysprize?"};
        String[] messages = {"Can't connect to server, Please try again later", "Something went wrong"};
        for (int i = 0; i < bases.length; i++) {
            // This system property replaces the API base address for the screens opened after it
            // is set.
            System.setProperty("quizcharge.api.url", bases[i]);
            Activity alerts = open(AlertMessageActivity.class, null);
            Activity notices = open(NotificationActivity.class, null);
            String message = messages[i];
            TestServer.waitFor(() -> text(alerts, label).equals(message) && text(notices, label).equals(message));
            // Loading ends with the failure: the progress container is gone once the message
            // shows.
            assertEquals(View.GONE, notices.findViewById(R.id.container_progress_view_notification).getVisibility());
        }
    }

    @Test
    public void rowOpensItsDetailsAndButtonsOpenRedeemOrTheUrl() {
        Activity screen = open(AlertMessageActivity.class, null);
        ListView alerts = list(screen);
        TestServer.waitFor(() -> alerts.getAdapter() != null);
        // Row 0's button opens its address with a VIEW intent and row 1's button opens the redeem
        // screen, so the button's target depends on the row's data.
        click(alerts, 0, R.id.tv_button_notification_single_list);
        assertEquals("android.intent.action.VIEW https://example.com/quizcharge/status", started(screen));
        click(alerts, 1, R.id.tv_button_notification_single_list);
        assertEquals(".RedeemActivity", started(screen));

        click(alerts, 1, R.id.container_main_notification_single_list);
        // The intent started by the row click is replayed into a real details activity.
        Activity details = open(NotificationDetailsActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("Redeem limit raised|Redeem",
                text(details, R.id.tv_title_notification_details) + "|"
                        + text(details, R.id.tv_button_notification_details));
        details.findViewById(R.id.tv_button_notification_details).performClick();
        // The details button leads to the same target as the row's own button.
        assertEquals(".RedeemActivity", started(details));
    }

    @Test
    public void connectionChangeStoresListsUploadsPointsFetchesWinnerThenPostsNewItems() {
        // The points and their fetch date are stored encrypted with the same key ProfileTest uses,
        // and one unsent points row is queued.
        StringCipher cipher = new StringCipher("Ks0c18huL5y6492");
        store.saveString(app, "userpointencrypted", cipher.encryptString("88"));
        store.saveString(app, "pointfetcheddateencrypted", cipher.encryptString(new DateProvider().todayDate()));
        new UserPointsDao().insertUserPoints(app, cipher.encryptString("88"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // One broadcast starts the whole chain; the wait ends only once every step has taken
        // effect.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.waitFor(() -> new NotificationDao().countUnviewedNotifications(app) == 2
                && new AlertMessageDao().countUnviewed(app) == 2
                && new UserPointsDao().getPoints(app, store.getString(app, "accesstoken")).getCount() == 0
                && new YesterdaysWinnerDao().getYesterdaysWinner(app, "checkconnectivity").getCount() == 1);
        // The queued points reached the server and their row was removed.
        assertEquals(88, server.userFigures("asha").optInt("points"));
        // The first fetch only turns the system notifications on; later new items are posted.
        assertEquals(0, shadowOf(manager).size());
        // One item of each type is added so that the second fetch finds something new in both
        // lists.
        server.addNotification("common_message", "Quiz night");
        server.addNotification("alert_message", "Prize paid");
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestServer.waitFor(() -> shadowOf(manager).size() == 2);

        // Opening one shows it and marks it viewed in its own table.
        TreeSet<String> opened = new TreeSet<>();
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // Each posted notification's content intent is opened as a details screen; the TreeSet
            // sorts the titles so the posting order does not matter.
            opened.add(text(open(NotificationDetailsActivity.class, shadowOf(posted.contentIntent).getSavedIntent()),
                    R.id.tv_title_notification_details));
        }
        assertEquals("[Prize paid, Quiz night]", opened.toString());
        // Each table had three unviewed rows after the second fetch, and opening the new item
        // marked it viewed, which leaves two.
        assertEquals(2, new NotificationDao().countUnviewedNotifications(app));
        assertEquals(2, new AlertMessageDao().countUnviewed(app));
    }
}
