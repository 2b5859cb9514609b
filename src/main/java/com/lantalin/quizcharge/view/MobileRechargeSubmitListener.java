/*
 * Validates the mobile recharge form on submit and, when every check passes, dismisses the dialog
 * and sends a redeem request. The checks run in a fixed order: network, non-empty number,
 * non-empty amount, a number of exactly 10 characters, an integer amount above zero, a country
 * minimum, and finally enough balance. Each failing check shows a toast and leaves the dialog
 * open. The balance is read encrypted from preferences and, for India, converted to whole points
 * before the comparison.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.lantalin.quizcharge.api.RedeemRequester;
import com.lantalin.quizcharge.model.ProfileDetails;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

class MobileRechargeSubmitListener implements View.OnClickListener{

    final MobileRechargeDialog parent;
    final Context context;
    final EditText et_mobile_number;
    final EditText et_amount;
    final Dialog dialog;
    final RadioButton rb_prepaid;
    final RadioButton rb_postpaid;
    final Spinner spinner_connection_type;
    final Spinner spinner_circle;

    /**
     * Holds references to the form's views so onClick reads their current contents; the parent is
     * stored but not used here.
     */
    MobileRechargeSubmitListener(MobileRechargeDialog parent, Context context, EditText et_mobile_number, EditText et_amount, Dialog dialog, RadioButton rb_prepaid, RadioButton rb_postpaid,Spinner spinner_connection_type,Spinner spinner_circle)
    {
        this.parent = parent;
        this.context = context;
        this.et_mobile_number = et_mobile_number;
        this.et_amount = et_amount;
        this.dialog = dialog;
        this.rb_prepaid = rb_prepaid;
        this.rb_postpaid = rb_postpaid;
        this.spinner_connection_type = spinner_connection_type;
        this.spinner_circle = spinner_circle;
    }

    @Override
    public void onClick(View view) {

        CheckConnectivity c = new CheckConnectivity();

        if(c.isNetworkConnected(context))
        {
            // An empty number field fails the length test and gets its own toast before the
            // 10-character check is reached.
            if(et_mobile_number.getText().length()!=0&&et_mobile_number.getText().toString()!="")
            {
                if(et_amount.getText().length()!=0&&et_amount.getText().toString()!="")
                {
                    // Only the character count is tested here, after both fields are known to be
                    // non-empty.
                    if(et_mobile_number.getText().length()==10)
                    {
                        int amount;
                        try {
                            amount = Integer.parseInt(et_amount.getText().toString());
                        } catch (NumberFormatException e) {
                            // A decimal or an amount too large for an int
                            Toast.makeText(context, "Please enter valid Amount", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // Zero and negative values such as -5 parse without error, so they are
                        // rejected here separately.
                        if(amount>0)
                        {
                            String temp = new PreferenceStore().getString(context, "cashinaccountencrypted");
                            StringCipher s = new StringCipher("Ks0c18huL5y6492");
                            // The stored cash balance must decrypt to a numeric string, or
                            // parseDouble throws out of the click handler.
                            double balance = Double.parseDouble(s.decryptString(temp));

                            // Converts the balance at 60 points per unit, rounding first to two
                            // decimals and then to a whole number: a balance of 0.25 gives 15.0
                            // and then 15 points.
                            double rnd = Math.round(balance * 60 * 100.0) / 100.0; // points in fraction
                            int points = (int) Math.round(rnd);//points in integer

                            String currencyType = "";
                            String key = "countryname";
                            String temp1 = new PreferenceStore().getString(context, key);
                            // Outside India the comparison uses the raw decrypted balance with a
                            // minimum of 1; in India it uses the points with a minimum of 10.
                            int amountLimit;

                            if(temp1.equals("India"))
                            {
                                // in India the balance is compared in points
                                balance = points;
                                currencyType = "Rupee";
                                amountLimit = 10;
                            }
                            else
                            {
                                currencyType = "Dollar";
                                amountLimit = 1;
                            }

                            // Computed before the minimum check but sent only on success: an
                            // amount of 120 gives 2.0, and 10 gives about 0.1667.
                            double answer = amount / 60.0;
                            if(amount<amountLimit)
                            {
                                if(temp1.equals("India")) {
                                    Toast.makeText(context, "Minimum amount should be 10 Rs", Toast.LENGTH_LONG).show();
                                }
                                else
                                    Toast.makeText(context,"Minimum amount should be 1 $",Toast.LENGTH_LONG).show();
                            }
                            else
                                {
                                // Worked case for India: a balance of 0.25 gives 15 points, so an
                                // amount of 10 passes both the minimum and this test, while 20
                                // fails with the insufficient-balance toast.
                                if(balance>=amount)
                                {
                                    // The dialog closes only on this path; every failure above
                                    // keeps it open with the user's input intact.
                                    dialog.dismiss();

                                    String temp2 = "";

                                    // If neither radio button is checked, the connection type is
                                    // sent as an empty string.
                                    if(rb_prepaid.isChecked())
                                        temp2 = "Prepaid";
                                    else if(rb_postpaid.isChecked())
                                        temp2 = "Postpaid";

                                    String connection_type = spinner_connection_type.getSelectedItem().toString();
                                    String circle = spinner_circle.getSelectedItem().toString();

                                    // Fields that do not apply are set to empty strings rather
                                    // than left unset; the redeem type id is 1 here and 4 in
                                    // PaytmFreechargeSubmitListener.
                                    ProfileDetails details = new ProfileDetails();
                                    details.setRedeemTypeId(1);
                                    details.setMobileNumber(et_mobile_number.getText().toString());
                                    details.setConnectionType(temp2);
                                    details.setConnection(connection_type);
                                    details.setCircle(circle);
                                    // The amount is sent as typed, not as the parsed int, so an
                                    // entry like 050 passes as 50 but goes out as 050.
                                    details.setAmount(et_amount.getText().toString());
                                    details.setAmountInDollars(""+answer);
                                    details.setDthNumber("");
                                    details.setOperator("");
                                    details.setUserEmailId("");
                                    details.setWebsite("");
                                    details.setCurrency(currencyType);

                                    // Sent once per successful click; no local balance change is
                                    // made in this class.
                                    new RedeemRequester().requestRedeem(context, details);
                                }
                                else
                                {
                                    Toast.makeText(context,"You don't have sufficient balance",Toast.LENGTH_LONG).show();
                                }
                            }

                        }
                        else
                        {
                            Toast.makeText(context, "Amount should be greater than 0", Toast.LENGTH_LONG).show();
                        }
                    }
                    else {
                        Toast.makeText(context, "Please enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(context, "Please enter an Amount", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(context, "Please enter Mobile Number", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(context,"No Internet Connection!!!",Toast.LENGTH_LONG).show();
        }

    }
}
