/*
 * Entry screen. When the stored login status is "login" it goes straight to HomeScreenActivity;
 * otherwise it shows the login, forgot-password and registration forms. A single click handler
 * serves all three controls. It checks the network first, then reads the fields at click time and
 * passes them, together with this activity, to LoginChecker, ForgotPasswordSender or
 * UserRegistrationRestManager. For registration, seven fields are first gathered into a
 * ContactInfo.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lantalin.quizcharge.api.ForgotPasswordSender;
import com.lantalin.quizcharge.api.LoginChecker;
import com.lantalin.quizcharge.api.UserRegistrationRestManager;
import com.lantalin.quizcharge.model.ContactInfo;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

public class WelcomeScreenActivity extends Activity implements View.OnClickListener {
    /**
     * The login fields; the forgot-password action reads usernameField as well.
     */
    EditText usernameField, passwordField;
    EditText nameField, emailField, newPasswordField, countryCodeField, countryNameField, mobileField, promoCodeField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-in user never sees this layout. The return skips the field lookups below, which
        // would find no views without a content view.
        if (new PreferenceStore().getString(this, "loginstatus").equals("login")) {
            startActivity(new Intent(WelcomeScreenActivity.this, HomeScreenActivity.class));
            // Finishing takes the welcome screen off the back stack, so Back from the home screen
            // does not come back here.
            finish();
            return;
        }
        setContentView(R.layout.activity_welcome_screen);
        usernameField = (EditText) findViewById(R.id.etUsername_welcome_screen);
        passwordField = (EditText) findViewById(R.id.etPassword_welcome_screen);
        nameField = (EditText) findViewById(R.id.etName_register_welcome_screen);
        emailField = (EditText) findViewById(R.id.etEmail_register_welcome_screen);
        newPasswordField = (EditText) findViewById(R.id.etPassword_register_welcome_screen);
        countryCodeField = (EditText) findViewById(R.id.etCountryCode_register_welcome_screen);
        countryNameField = (EditText) findViewById(R.id.etCountryName_register_welcome_screen);
        mobileField = (EditText) findViewById(R.id.etMobile_register_welcome_screen);
        promoCodeField = (EditText) findViewById(R.id.etPromoCode_register_welcome_screen);
        // All three controls share this activity as their listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.btn_login_welcome_screen).setOnClickListener(this);
        findViewById(R.id.tv_forgot_password_welcome_screen).setOnClickListener(this);
        findViewById(R.id.btn_register_welcome_screen).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The network check comes before any field is read, so when offline none of the three
        // actions starts.
        boolean isNetConnected = new CheckConnectivity().isNetworkConnected(this);
        if (!isNetConnected) {
            Toast.makeText(WelcomeScreenActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_login_welcome_screen:
                // Username and password go out exactly as typed, empty strings included; nothing
                // is checked here.
                new LoginChecker().login(this, usernameField.getText().toString(),
                        passwordField.getText().toString());
                break;
            case R.id.tv_forgot_password_welcome_screen:
                // Forgot password reuses the login username field, so the user has to type the
                // name there first.
                new ForgotPasswordSender().sendForgotPassword(this, usernameField.getText().toString());
                break;
            case R.id.btn_register_welcome_screen:
                // A new ContactInfo is built on every click, so edits made up to the moment of the
                // press are the ones sent.
                ContactInfo contactInfo = new ContactInfo();
                contactInfo.setName(nameField.getText().toString());
                contactInfo.setEmail(emailField.getText().toString());
                contactInfo.setPassword(newPasswordField.getText().toString());
                contactInfo.setCountryCode(countryCodeField.getText().toString());
                contactInfo.setCountryName(countryNameField.getText().toString());
                contactInfo.setMobile(mobileField.getText().toString());
                contactInfo.setPromoCode(promoCodeField.getText().toString());
                new UserRegistrationRestManager().registerUser(this, contactInfo);
                break;
        }
    }
}
