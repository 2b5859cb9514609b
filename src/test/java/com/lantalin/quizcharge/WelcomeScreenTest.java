/*
 * Tests the welcome screen's login, registration and forgotten-password controls, and the
 * automatic moves to the home screen and back, against a local QuizChargeServer. Each control's
 * outcome is read first from the toast showing the server's message. It is then read from the
 * preferences the screen writes (access token, country, login status) and from the next activity
 * Robolectric records as started. A new server and a new welcome activity are made before every
 * test, and the server is stopped after it.
 */
package com.lantalin.quizcharge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lantalin.quizcharge.activity.HomeScreenActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.activity.WelcomeScreenActivity;
import com.lantalin.quizcharge.api.PointsRestManager;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.server.QuizChargeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    QuizChargeServer server;
    PreferenceStore prefs = new PreferenceStore();
    Activity welcome;

    @Before
    public void setUp() {
        server = TestServer.start();
        welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        TestServer.stop(server);
    }

    void type(int id, String text) {
        ((EditText) welcome.findViewById(id)).setText(text);
    }

    /** Clicks a control and waits for the toast its answer shows. */
    String click(int id) {
        // The toasts are cleared first so that a toast left from an earlier click cannot pass for
        // this click's answer; waitFor then polls until the answer's toast appears.
        ShadowToast.reset();
        welcome.findViewById(id).performClick();
        TestServer.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    void assertHomeOpened() {
        // Robolectric records the activities a shadow starts instead of launching them, so the
        // recorded intent's component names the screen that was opened.
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertEquals("login", prefs.getString(welcome, "loginstatus"));
    }

    @Test
    public void loginWithTheRightPasswordOpensHomeAndWrongOneIsRefused() throws Exception {
        type(R.id.etUsername_welcome_screen, "asha");
        type(R.id.etPassword_welcome_screen, "wrong");
        // The server answers a wrong password with the same message as an unknown username, and
        // nothing is stored, so accesstoken stays empty.
        assertEquals("Username or Password is incorrect", click(R.id.btn_login_welcome_screen));
        assertEquals("", prefs.getString(welcome, "accesstoken"));

        // Only the password is retyped here; the username field still holds the earlier text.
        type(R.id.etPassword_welcome_screen, "asha123");
        assertEquals("Welcome to QuizCharge", click(R.id.btn_login_welcome_screen));
        assertHomeOpened();
        // The stored token must equal the tokenencypted the server computes for this user, which
        // is the value the other screens send back to be recognised.
        assertEquals(server.userFigures("asha").getString("tokenencypted"), prefs.getString(welcome, "accesstoken"));
        assertEquals("India", prefs.getString(welcome, "countryname"));
    }

    @Test
    public void registrationSendsEachFieldAndOpensHome() throws Exception {
        type(R.id.etName_register_welcome_screen, "Ravi Kumar");
        type(R.id.etEmail_register_welcome_screen, "ravi@example.com");
        type(R.id.etPassword_register_welcome_screen, "ravi123");
        type(R.id.etCountryCode_register_welcome_screen, "+91");
        type(R.id.etCountryName_register_welcome_screen, "India");
        type(R.id.etMobile_register_welcome_screen, "0987654321");
        // The server refuses a promo code that no user holds, matching codes while ignoring case,
        // so this registration succeeds only because a seeded user has this code.
        type(R.id.etPromoCode_register_welcome_screen, "ASHA2024");
        assertEquals("Registered Successfully", click(R.id.btn_register_welcome_screen));
        assertHomeOpened();
        // A registered user's username is the email, which is why the new user's figures are
        // looked up by it.
        JSONObject user = server.userFigures("ravi@example.com");
        assertEquals(user.getString("tokenencypted"), prefs.getString(welcome, "accesstoken"));
        // Checks that each typed field reached the server's stored user under its own key.
        assertEquals("ravi123 Ravi Kumar +91 India 0987654321", user.getString("password") + " "
                + user.getString("name") + " " + user.getString("country_code") + " "
                + user.getString("country_name") + " " + user.getString("mobile"));
        assertEquals("India", prefs.getString(welcome, "countryname"));
    }

    @Test
    public void forgotPasswordShowsItsToast() {
        type(R.id.etUsername_welcome_screen, "john");
        assertEquals("Password has been sent to your email Id", click(R.id.tv_forgot_password_welcome_screen));
    }

    @Test
    public void aLoggedInUserSkipsToHome() {
        // The status is saved through the first activity's context before a second welcome
        // activity is built, so the new activity finds the user already logged in when it starts.
        prefs.saveString(welcome, "loginstatus", "login");
        welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        assertHomeOpened();
    }

    @Test
    public void anUnknownTokenOnTheHomeScreenBringsTheUserBackLoggedOut() {
        prefs.saveString(welcome, "loginstatus", "login");
        // This token matches no user on the server.
        prefs.saveString(welcome, "accesstoken", "no-such-token");
        Activity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // The server's points-and-earnings service answers a token it cannot match with the
        // message novaliduser, not the general invalid-user message. The waits below show the
        // screen logging out in answer: the status becomes logout, the token is cleared and the
        // welcome screen is started.
        new PointsRestManager().fetchPointsAndEarnings(home);
        TestServer.waitFor(() -> prefs.getString(home, "loginstatus").equals("logout"));
        assertEquals("", prefs.getString(home, "accesstoken"));
        assertEquals(WelcomeScreenActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
