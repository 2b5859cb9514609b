/*
 * Runs one quiz game. onCreate binds the four option rows and three lifeline buttons, resets
 * question_no and the answered count in PreferenceStore, and asks SelectQuestionsManager for the
 * questions of category 1 when online. The questions sit in QuizChargeApplication's static array:
 * entries 0 to 5 are the regular questions for question_no 1 to 6, and entry 6 is a spare that the
 * change-question lifeline shows in place of the current one. Each answer records right or wrong
 * and updates the encrypted points, then shows the next title through NextQuestionTimer or, after
 * question 6, the end dialog.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.api.SelectQuestionsManager;
import com.lantalin.quizcharge.api.UpdateEarningsRestManager;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.QuestionTimer;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.AfterFiveQuestionsDialog;
import com.lantalin.quizcharge.view.QuestionScreenHelper;
import com.lantalin.quizcharge.view.QuitResumeDialog;
import com.lantalin.quizcharge.view.ReportQuestionDialog;
import com.lantalin.quizcharge.view.TransparentDialogHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuestionScreenActivity extends Activity implements View.OnClickListener {

    /** The one category the server has; nothing in the app offers a choice. */
    static final int CATEGORY_ID = 1;

    final PreferenceStore preferenceStore = new PreferenceStore();
    /**
     * Decrypts the right option from the question JSON, and both decrypts and re-encrypts the
     * stored points and lifeline counts.
     */
    final StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
    /**
     * Index 0 to 3 in each of these arrays is option A to D, matching rightOption's result.
     */
    RelativeLayout[] containers;
    TextView[] optionNumbers, optionValues;
    ImageView[] rightOrWrong;
    TextView fiftyFifty, changeQuestion, addFiveSeconds;
    /** The question_no the spare seventh question replaced; 0 while it is unused this game. */
    int spareShownAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_screen);
        containers = new RelativeLayout[]{(RelativeLayout) findViewById(R.id.container_option_a_question_screen),
                (RelativeLayout) findViewById(R.id.container_option_b_question_screen),
                (RelativeLayout) findViewById(R.id.container_option_c_question_screen),
                (RelativeLayout) findViewById(R.id.container_option_d_question_screen)};
        optionNumbers = new TextView[]{(TextView) findViewById(R.id.tv_option_number_one_question_screen),
                (TextView) findViewById(R.id.tv_option_number_two_question_screen),
                (TextView) findViewById(R.id.tv_option_number_three_question_screen),
                (TextView) findViewById(R.id.tv_option_number_four_question_screen)};
        optionValues = new TextView[]{(TextView) findViewById(R.id.tv_option_value_one_question_screen),
                (TextView) findViewById(R.id.tv_option_value_two_question_screen),
                (TextView) findViewById(R.id.tv_option_value_three_question_screen),
                (TextView) findViewById(R.id.tv_option_value_four_question_screen)};
        rightOrWrong = new ImageView[]{(ImageView) findViewById(R.id.iv_option_a_right_or_wrong),
                (ImageView) findViewById(R.id.iv_option_b_right_or_wrong),
                (ImageView) findViewById(R.id.iv_option_c_right_or_wrong),
                (ImageView) findViewById(R.id.iv_option_d_right_or_wrong)};
        for (RelativeLayout container : containers) {
            container.setOnClickListener(this);
        }
        fiftyFifty = (TextView) findViewById(R.id.tv_fifty_fifty_question_screen);
        changeQuestion = (TextView) findViewById(R.id.tv_change_question_question_screen);
        addFiveSeconds = (TextView) findViewById(R.id.tv_add_five_seconds_question_screen);
        fiftyFifty.setOnClickListener(this);
        changeQuestion.setOnClickListener(this);
        addFiveSeconds.setOnClickListener(this);
        findViewById(R.id.tv_report_question_screen).setOnClickListener(this);
        showLifelines();

        // Each game starts at question_no 0 with no right answers; answer later steps question_no
        // and counts right answers from these stored values.
        preferenceStore.saveInt(this, "question_no", 0);
        preferenceStore.saveInt(this, "questionanswered", 0);
        preferenceStore.saveInt(this, "questioncategoryid", CATEGORY_ID);
        if (new CheckConnectivity().isNetworkConnected(this)) {
            new SelectQuestionsManager().selectQuestions(this, "" + CATEGORY_ID);
        } else {
            Toast.makeText(this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
            // Offline, the questions can't be fetched, so the user is sent to the home screen;
            // this activity is not finished here.
            startActivity(new Intent(this, HomeScreenActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        new QuitResumeDialog().showQuitDialog(this);
    }

    @Override
    public void onClick(View v) {
        // Option taps are matched by view identity before the connection check, so answering works
        // offline; lifelines and reporting need the network.
        for (int i = 0; i < containers.length; i++) {
            if (v == containers[i]) {
                answer(i);
                return;
            }
        }
        if (!new CheckConnectivity().isNetworkConnected(this)) {
            Toast.makeText(this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
            return;
        }
        switch (v.getId()) {
            case R.id.tv_fifty_fifty_question_screen:
                useLifeline("fiftyfiftycountencrypted", "fifty_fifty_count");
                // Collects the three wrong indices, shuffles them and hides two, leaving the right
                // option and one random wrong one. Example: right is C (2), wrong is [0,1,3],
                // shuffled to [3,0,1], so D and A are blanked and made unclickable.
                List<Integer> wrong = new ArrayList<Integer>();
                for (int i = 0; i < containers.length; i++) {
                    if (i != rightOption()) {
                        wrong.add(i);
                    }
                }
                Collections.shuffle(wrong);
                for (int i : wrong.subList(0, 2)) {
                    optionNumbers[i].setVisibility(View.INVISIBLE);
                    optionValues[i].setText("");
                    containers[i].setClickable(false);
                }
                break;
            case R.id.tv_change_question_question_screen:
                useLifeline("changequestioncountencrypted", "change_question_count");
                // Remembers which question number the spare replaced, so currentQuestion reads
                // entry 6 until question_no moves on, and showLifelines hides this button for the
                // rest of the game.
                spareShownAt = preferenceStore.getInt(this, "question_no");
                new QuestionScreenHelper().showQuestion(this, 7);
                break;
            case R.id.tv_add_five_seconds_question_screen:
                useLifeline("addfivesecondscountencrypted", "add_five_seconds_count");
                new QuestionTimer().setProgressOffset(this);
                break;
            case R.id.tv_report_question_screen:
                new ReportQuestionDialog().showReportQuestionDialog(this, CATEGORY_ID, currentQuestion().optInt("question_id"));
                break;
        }
        // Refreshes visibility after each use, hiding a lifeline whose count has just reached 0.
        showLifelines();
    }

    /** Marks the chosen and the right option, records the answer, then goes on as a time-out does. */
    void answer(int option) {
        new QuestionTimer().cancelTimers();
        new QuizChargeApplication(this, "").pauseBackgroundMusic();
        int questionNo = preferenceStore.getInt(this, "question_no");
        int right = rightOption();
        for (RelativeLayout container : containers) {
            container.setClickable(false);
        }
        // Draws the cross on the chosen option first and the tick on the right one second; when
        // they are the same option, the tick overwrites the cross.
        rightOrWrong[option].setImageResource(android.R.drawable.ic_delete);
        rightOrWrong[right].setImageResource(android.R.drawable.checkbox_on_background);
        if (option == right) {
            // Each result is stored under its number, for example questionno3 = right.
            preferenceStore.saveString(this, "questionno" + questionNo, "right");
            preferenceStore.saveInt(this, "questionanswered", preferenceStore.getInt(this, "questionanswered") + 1);
            // Points are decrypted, increased by the question's question_points (0 if absent) and
            // re-encrypted; for example, 120 stored and 10 earned leave 130 encrypted.
            int points = Integer.parseInt(stringCipher.decryptString(preferenceStore.getString(this, "userpointencrypted")));
            points += currentQuestion().optInt("question_points");
            preferenceStore.saveString(this, "userpointencrypted", stringCipher.encryptString("" + points));
        } else {
            preferenceStore.saveString(this, "questionno" + questionNo, "wrong");
        }
        // question_no runs 1 to 6. Below 6 it is advanced and question n+1's title shows for
        // NextQuestionTimer's two seconds; at 6 it resets to 0 and the end dialog gets the number
        // answered right.
        if (questionNo < 6) {
            preferenceStore.saveInt(this, "question_no", questionNo + 1);
            TransparentDialogHelper title = new TransparentDialogHelper();
            title.show(this, "QUESTION " + (questionNo + 1));
            new NextQuestionTimer(this, title, questionNo + 1).start();
        } else {
            preferenceStore.saveInt(this, "question_no", 0);
            new AfterFiveQuestionsDialog().showAfterFiveQuestionsDialog(this, preferenceStore.getInt(this, "questionanswered"));
        }
    }

    /** The question on screen: the spare seventh while it stands in for question_no. */
    JSONObject currentQuestion() {
        int questionNo = preferenceStore.getInt(this, "question_no");
        // Example: the spare is used at question 3, so spareShownAt is 3; while question_no is 3
        // the index is 6, and at question 4 it is back to 3. The spareShownAt != 0 test keeps
        // question_no 0 from mapping to entry 6.
        int index = spareShownAt != 0 && spareShownAt == questionNo ? 6 : questionNo - 1;
        return new QuizChargeApplication().getCachedJsonArray().optJSONObject(index);
    }

    /** 0 to 3 for the current question's right option "A" to "D". */
    int rightOption() {
        // indexOf gives -1 when the decrypted text is not one of the four letters.
        return "ABCD".indexOf(stringCipher.decryptString(currentQuestion().optString("right_option_encrypted")));
    }

    /** Lowers a lifeline's count here and on the server (coins 0: a use, not a purchase). */
    void useLifeline(String key, String column) {
        // Decrements the local encrypted count first, then reports one use of the given server
        // column with 0 coins under the uselifeline tag.
        preferenceStore.saveString(this, key, stringCipher.encryptString("" + (lifelineCount(key) - 1)));
        new UpdateEarningsRestManager().updateEarnings(this, 0, column, 1, "uselifeline");
    }

    int lifelineCount(String key) {
        try {
            // A stored value that does not parse as an integer counts as 0 lifelines.
            return Integer.parseInt(stringCipher.decryptString(preferenceStore.getString(this, key)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Offers each lifeline while its count is above 0; the one spare question only once a game. */
    void showLifelines() {
        fiftyFifty.setVisibility(lifelineCount("fiftyfiftycountencrypted") > 0 ? View.VISIBLE : View.GONE);
        // The change-question button also needs spareShownAt to be 0, since there is only one
        // spare entry per game.
        changeQuestion.setVisibility(lifelineCount("changequestioncountencrypted") > 0 && spareShownAt == 0 ? View.VISIBLE : View.GONE);
        addFiveSeconds.setVisibility(lifelineCount("addfivesecondscountencrypted") > 0 ? View.VISIBLE : View.GONE);
    }
}
