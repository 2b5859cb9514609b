/*
 * Drives the quiz screen end to end against a local QuizChargeServer. Before each test the seeded
 * user is logged in by writing the access token, login flags and cipher-encrypted counters into
 * preferences; then QuestionScreenActivity is built and clicked through. Answers are chosen by
 * reading the correct option from the application's cached question array, so a test can answer
 * right or wrong without knowing the questions. Time passes only when the main looper is advanced,
 * so idle(n) is what fires question timers and clears the transient dialogs. TestServer.waitFor is
 * used wherever the outcome depends on an HTTP answer.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.activity.QuestionScreenActivity;
import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.api.PlayDetailsUploader;
import com.lantalin.quizcharge.database.UserPlayDao;
import com.lantalin.quizcharge.quiz.DateProvider;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.QuestionTimer;
import com.lantalin.quizcharge.quiz.StringCipher;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreenTest {
    /**
     * Every encrypted value written or read here goes through this one cipher. RedeemTest builds
     * an identical one for the cash balance.
     */
    static final StringCipher CIPHER = new StringCipher("Ks0c18huL5y6492");
    /**
     * Option containers in A–D order, so an index from right() (0 for A through 3 for D) picks the
     * view to click.
     */
    static final int[] OPTIONS = {R.id.container_option_a_question_screen, R.id.container_option_b_question_screen,
            R.id.container_option_c_question_screen, R.id.container_option_d_question_screen};
    /**
     * Shared by setup and the assertions; question_no and the per-question results are read back
     * through it.
     */
    final PreferenceStore prefs = new PreferenceStore();
    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Started in logIn and stopped in stop for every test.
     */
    QuizChargeServer server;
    QuestionScreenActivity activity;

    /**
     * Leaves the app logged in: the token comes from the server's figures, status and country are
     * plain strings, and the counters are encrypted (5 games, 10 points, 2 fifty-fifty, 1 change
     * question, 1 add five seconds), with the point-fetched date set to DateProvider's today.
     */
    @Before
    public void logIn() throws Exception {
        server = TestServer.start();
        // The token is stored exactly as the server hands it out, without passing through CIPHER.
        prefs.saveString(context, "accesstoken", server.userFigures("asha").getString("tokenencypted"));
        prefs.saveString(context, "loginstatus", "login");
        prefs.saveString(context, "countryname", "India");
        save("gamesleftencrypted", "5");
        save("userpointencrypted", "10");
        save("pointfetcheddateencrypted", new DateProvider().todayDate());
        save("fiftyfiftycountencrypted", "2");
        save("changequestioncountencrypted", "1");
        save("addfivesecondscountencrypted", "1");
    }

    @After
    public void stop() {
        // Timers are cancelled first; TestServer.stop then delivers pending HTTP answers before
        // shutting the server down.
        new QuestionTimer().cancelTimers();
        TestServer.stop(server);
    }

    /**
     * Encrypts the plain value before storing it under an *encrypted key; for example,
     * save("gamesleftencrypted", "5") stores the ciphertext of "5".
     */
    void save(String key, String value) {
        prefs.saveString(context, key, CIPHER.encryptString(value));
    }

    /**
     * Builds and fully sets up the activity, then runs the looper until question_no becomes 1,
     * meaning the first question has loaded. waitFor throws after ten seconds if that never
     * happens.
     */
    void open() {
        activity = Robolectric.buildActivity(QuestionScreenActivity.class).setup().get();
        TestServer.waitFor(() -> prefs.getInt(context, "question_no") == 1);
    }

    /**
     * Returns the 0–3 index of the correct option of the cached question at index, found by
     * decrypting its letter and locating it in "ABCD"; a decrypted "C" gives 2.
     */
    int right(int index) throws Exception {
        JSONObject q = new QuizChargeApplication().getCachedJsonArray().getJSONObject(index);
        return "ABCD".indexOf(CIPHER.decryptString(q.getString("right_option_encrypted")));
    }

    /** Answers the question on screen (question_no's), then waits out the "QUESTION n" title. */
    void answer(boolean right) throws Exception {
        // question_no counts from 1 while the cached array counts from 0, so question 1 reads
        // entry 0.
        int r = right(prefs.getInt(context, "question_no") - 1);
        // A wrong answer is the next option round-robin: if the right index is 3, option 0 (A) is
        // clicked.
        activity.findViewById(OPTIONS[right ? r : (r + 1) % 4]).performClick();
        idle(2);
    }

    void idle(int seconds) {
        // Advances the main looper's clock and runs every message that falls due within that time,
        // which is how the screen's timers fire here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Gives "" when no dialog is showing or the dialog lacks the transparent-text view, so
        // comparing with "" asserts that no title or time-out message is up.
        TextView text = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.tv_common_text_transparent_activity);
        return text == null ? "" : text.getText().toString();
    }

    String summary(int id) {
        // Assumes the latest dialog is the end-of-quiz summary; a view id missing from it makes
        // getText throw.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void sixAnswersEndInTheSummaryStoredAndUploaded() throws Exception {
        // Read before the quiz so the upload can be checked as exactly one more play.
        int plays = server.userFigures("asha").getInt("play_count");
        open();
        assertEquals(1, prefs.getInt(context, "questioncategoryid"));
        answer(true);
        // Question 2 is answered wrongly by hand instead of through answer(), so the marks and the
        // next title can be checked before the two-second idle.
        int r = right(1);
        activity.findViewById(OPTIONS[(r + 1) % 4]).performClick();
        ImageView[] marks = {activity.findViewById(R.id.iv_option_a_right_or_wrong), activity.findViewById(R.id.iv_option_b_right_or_wrong),
                activity.findViewById(R.id.iv_option_c_right_or_wrong), activity.findViewById(R.id.iv_option_d_right_or_wrong)};
        // The correct option shows the checkbox drawable and the chosen wrong one the delete icon.
        assertEquals(android.R.drawable.checkbox_on_background, shadowOf(marks[r].getDrawable()).getCreatedFromResId());
        assertEquals(android.R.drawable.ic_delete, shadowOf(marks[(r + 1) % 4].getDrawable()).getCreatedFromResId());
        assertEquals("QUESTION 3", dialogText());
        idle(2);
        // Questions 3–6 go right, right, wrong, right; with question 1 right and 2 wrong, that
        // makes 4 right of 6.
        answer(true);
        answer(true);
        answer(false);
        answer(true);
        // Each question's result is stored as "right" or "wrong" under questionno1, questionno2
        // and so on.
        assertEquals("right", prefs.getString(context, "questionno1"));
        assertEquals("wrong", prefs.getString(context, "questionno2"));
        // The figures fit two points per right answer: 4 right gives 8, and the 10 points saved in
        // logIn plus 8 plus a 0 bonus gives 18.
        assertEquals("4", summary(R.id.tv_right_answers_value_after_five_questions));
        assertEquals("8", summary(R.id.tv_points_value_after_five_questions));
        assertEquals("0", summary(R.id.tv_bonus_points_value_after_five_questions));
        assertEquals("18", summary(R.id.tv_total_points_value_after_five_questions));
        // Polled because the upload of the new total and the extra play is asynchronous.
        TestServer.waitFor(() -> server.userFigures("asha").optInt("points") == 18
                && server.userFigures("asha").optInt("play_count") == plays + 1);

        // Confirming the summary leads back to the home screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok_button_after_five_questions).performClick();
        idle(2);
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPlayStoredWhileItsUploadRunsStaysUnsynced() {
        // One play is stored, its upload starts, and a second play is stored before the upload's
        // answer is delivered, because that answer only runs when waitFor idles the looper. Once
        // fewer than 2 plays are unsynced, exactly 1 must remain, so the upload marks only the
        // play it sent.
        UserPlayDao plays = new UserPlayDao();
        plays.insertUserPlay(context);
        new PlayDetailsUploader().uploadPlayDetails(context);
        plays.insertUserPlay(context);
        TestServer.waitFor(() -> unsyncedPlays() < 2);
        assertEquals(1, unsyncedPlays());
    }

    /**
     * Closes the cursor on every call, since waitFor may call this many times while polling.
     */
    int unsyncedPlays() {
        Cursor unsynced = new UserPlayDao().getUnsyncedPlays(context);
        int count = unsynced.getCount();
        unsynced.close();
        return count;
    }

    @Test
    public void unansweredQuestionsTimeOutAndTheSixthEndsInTheSummary() throws Exception {
        open();
        // Seventeen seconds without a click lets the first question's timer expire, and the
        // question is stored as wrong.
        idle(17);
        assertEquals("TIME OUT", dialogText());
        assertEquals("wrong", prefs.getString(context, "questionno1"));
        // Confirming the time-out shows the next title; two more seconds move on to question 2.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_transparent_text_ok_button_layout).performClick();
        assertEquals("QUESTION 2", dialogText());
        idle(2);
        assertEquals(2, prefs.getInt(context, "question_no"));
        // Questions 2–5 are answered right.
        for (int i = 0; i < 4; i++) {
            answer(true);
        }
        // Question 6 is left to time out; three more seconds bring up the summary with 4 right of
        // 6.
        idle(17);
        assertEquals("TIME OUT", dialogText());
        idle(3);
        assertEquals("4", summary(R.id.tv_right_answers_value_after_five_questions));
    }

    @Test
    public void lifelinesChangeTheScreenAndTheirCounts() throws Exception {
        open();
        // The correct option is read first so it can be checked that fifty-fifty hides exactly two
        // option numbers and never that one.
        int r = right(0);
        activity.findViewById(R.id.tv_fifty_fifty_question_screen).performClick();
        int[] numbers = {R.id.tv_option_number_one_question_screen, R.id.tv_option_number_two_question_screen,
                R.id.tv_option_number_three_question_screen, R.id.tv_option_number_four_question_screen};
        int hidden = 0;
        for (int i = 0; i < 4; i++) {
            hidden += activity.findViewById(numbers[i]).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, activity.findViewById(numbers[r]).getVisibility());

        // After use, the add-five-seconds control disappears. A 20-second wait, longer than the 17
        // seconds that timed out a plain question, then shows no time-out dialog.
        activity.findViewById(R.id.tv_add_five_seconds_question_screen).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.tv_add_five_seconds_question_screen).getVisibility());
        idle(20);
        assertEquals("", dialogText());

        // Change question swaps in cached entry 6 and hides its own control.
        activity.findViewById(R.id.tv_change_question_question_screen).performClick();
        TextView question = activity.findViewById(R.id.tv_question_value_question_screen);
        assertEquals(new QuizChargeApplication().getCachedJsonArray().getJSONObject(6).getString("question"), question.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_change_question_question_screen).getVisibility());
        // Five more seconds still bring no time-out. Answering the new question right records
        // question 1 as right.
        idle(5);
        assertEquals("", dialogText());
        activity.findViewById(OPTIONS[right(6)]).performClick();
        assertEquals("right", prefs.getString(context, "questionno1"));

        // Locally, the fifty-fifty count drops from the 2 saved in logIn to 1. On the server each
        // used lifeline goes down by one: StoreTest shows the same user starting at 2, 1 and 3,
        // which become 1, 0 and 2.
        assertEquals("1", CIPHER.decryptString(prefs.getString(context, "fiftyfiftycountencrypted")));
        TestServer.waitFor(() -> server.userFigures("asha").optInt("fifty_fifty_count") == 1
                && server.userFigures("asha").optInt("change_question_count") == 0
                && server.userFigures("asha").optInt("add_five_seconds_count") == 2);
    }

    @Test
    public void reportSendsTheCategoryAndQuestion() {
        open();
        // Report first asks for confirmation in a dialog. Its OK sends the report, and the success
        // toast appears once the server answers.
        activity.findViewById(R.id.tv_report_question_screen).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok_layout_transparent_logout).performClick();
        TestServer.waitFor(() -> "Question reported Successfully!!!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void quitGoesHomeAndStopsTheTimers() {
        open();
        // Back opens the quit/resume dialog. Quitting starts HomeScreenActivity, and 30 idle
        // seconds then show no title or time-out.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_quit_button_transparent_quit_resume).performClick();
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        idle(30);
        assertEquals("", dialogText());
    }

    @Test
    public void noGamesLeftDoesNotStartTheQuiz() {
        // Overrides the 5 games saved in logIn. The activity is built directly because open()
        // would wait for a question_no that is never set; it stays 0 and the user is sent home
        // with a toast.
        save("gamesleftencrypted", "0");
        activity = Robolectric.buildActivity(QuestionScreenActivity.class).setup().get();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("You have exceeded today's play count!!! Come back tomorrow", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, prefs.getInt(context, "question_no"));
    }
}
