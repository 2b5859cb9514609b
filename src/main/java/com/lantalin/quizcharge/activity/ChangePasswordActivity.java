/*
 * Lets the user change their password. Taps on the save container first need a network connection,
 * then submitChange checks the three fields in a fixed order and sends them as a ThreeStrings to
 * PasswordChanger; the back arrow simply finishes the activity.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lantalin.quizcharge.api.PasswordChanger;
import com.lantalin.quizcharge.model.ThreeStrings;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

public class ChangePasswordActivity extends Activity implements View.OnClickListener {
    /**
     * Read only by submitChange when save is tapped.
     */
    EditText oldPasswordField, newPasswordField, confirmPasswordField;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        oldPasswordField = (EditText) findViewById(R.id.etOldpassword_change_password);
        newPasswordField = (EditText) findViewById(R.id.etNewpassword_change_password);
        confirmPasswordField = (EditText) findViewById(R.id.etConfirmpassword_change_password);

        RelativeLayout saveChange = (RelativeLayout) findViewById(R.id.container_save_change_password);
        saveChange.setOnClickListener(this);

        ImageView back = (ImageView) findViewById(R.id.iv_back_arrow_change_password);
        back.setOnClickListener(this);

    }



    @Override
    public void onClick(View v) {
        // Connectivity is tested on every click, including the back arrow, which ignores the
        // result.
        boolean isNetConnected = new CheckConnectivity().isNetworkConnected(this);
        switch (v.getId()) {

            // Only the save container needs a connection; offline it shows a toast and submits
            // nothing.
            case R.id.container_save_change_password:
                if(isNetConnected) {
                    submitChange();
                }else{
                    Toast.makeText(ChangePasswordActivity.this, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_back_arrow_change_password:
                finish();
                break;

        }

    }


    /**
     * Checks run in the order old, new, confirm, then match, and the first failure shows its toast
     * and stops. For example, old filled with new and confirm both empty gives only "Please enter
     * New Password".
     */
    public void submitChange() {

        if (oldPasswordField.getText().length() != 0 && oldPasswordField.getText().toString() != "") {
            if (newPasswordField.getText().length() != 0 && newPasswordField.getText().toString() != "") {
                if (confirmPasswordField.getText().length() != 0 && confirmPasswordField.getText().toString() != "") {
                    // String.equals makes the match exact and case-sensitive, so "Abc" and "abc"
                    // fail.
                    if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {

                        ThreeStrings passwordObject = new ThreeStrings();
                        passwordObject.setOldPassword(oldPasswordField.getText().toString());
                        passwordObject.setNewPassword(newPasswordField.getText().toString());
                        // Confirm is sent as well even though it now equals the new password.
                        passwordObject.setConfirmPassword(confirmPasswordField.getText().toString());

                        PasswordChanger passwordChanger = new PasswordChanger();
                        // The activity is passed as context; what happens on reply is left to
                        // PasswordChanger.
                        passwordChanger.changePassword(this,passwordObject);
                    } else {
                        Toast.makeText(ChangePasswordActivity.this,
                                "Password doesn't match",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ChangePasswordActivity.this,
                            "Please enter Confirm Password",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(ChangePasswordActivity.this,
                        "Please enter New Password",
                        Toast.LENGTH_SHORT).show();

            }
        } else {
            Toast.makeText(ChangePasswordActivity.this,
                    "Please enter Old Password",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
