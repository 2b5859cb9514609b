/*
 * Validates the two-site redeem form on submit and, if all checks pass, dismisses the dialog and
 * sends a redeem request carrying the chosen site as the website. The checks and balance logic
 * match the mobile recharge submit path step for step. They test network, a non-empty entry, a
 * non-empty amount, an entry of exactly 10 characters and an integer amount above zero. Then come
 * a minimum of 10 in India or 1 elsewhere and a balance test. Failures show a toast and keep the
 * dialog open.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.lantalin.quizcharge.api.RedeemRequester;
import com.lantalin.quizcharge.model.ProfileDetails;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

class PaytmFreechargeSubmitListener implements View.OnClickListener{

    final PaytmFreechargeDialog parent;
    final Context context;
    final EditText et_email_mobile;
    final EditText et_amount;
    final Dialog dialog;
    final Spinner spinner_onlineSite;

    /**
     * Stores live view references so onClick reads current input; the parent is kept but not used
     * here.
     */
    PaytmFreechargeSubmitListener(PaytmFreechargeDialog parent, Context context, EditText et_email_mobile, EditText et_amount, Dialog dialog, Spinner spinner_onlineSite)
    {
        this.parent = parent;
        this.context = context;
        this.et_email_mobile = et_email_mobile;
        this.et_amount = et_amount;
        this.dialog = dialog;
        this.spinner_onlineSite = spinner_onlineSite;
    }

    @Override
    public void onClick(View view) {

        CheckConnectivity c = new CheckConnectivity();

        if(c.isNetworkConnected(context))
        {
            // An empty entry gets the email prompt, while a non-empty entry of any length other
            // than 10 gets the 10-digit mobile prompt further down.
            if(et_email_mobile.getText().length()!=0&&et_email_mobile.getText().toString()!="")
            {
                if(et_amount.getText().length()!=0&&et_amount.getText().toString()!="")
                {
                    if(et_email_mobile.getText().length()==10)
                    {
                        int amount;
                        try {
                            amount = Integer.parseInt(et_amount.getText().toString());
                        } catch (NumberFormatException e) {
                            // A decimal or an amount too large for an int
                            Toast.makeText(context, "Please enter valid Amount", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if(amount>0)
                        {
                            String temp = new PreferenceStore().getString(context, "cashinaccountencrypted");
                            StringCipher s = new StringCipher("Ks0c18huL5y6492");
                            double balance = Double.parseDouble(s.decryptString(temp));

                            // A balance of 1.5 becomes 90.0 and then 90 points; in India that
                            // points value replaces the balance for the comparison.
                            double rnd = Math.round(balance * 60 * 100.0) / 100.0; // points in fraction
                            int points = (int) Math.round(rnd);//points in integer

                            String currencyType = "";
                            String key = "countryname";
                            String temp1 = new PreferenceStore().getString(context, key);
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


                            // Sent as the amount in dollars: an amount of 30 gives 0.5.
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
                                // Outside India, a balance of 2.0 with an amount of 1 passes,
                                // while an amount of 3 fails with the insufficient-balance toast.
                                if(balance>=amount)
                                {
                                    dialog.dismiss();
                                    String temp2 = spinner_onlineSite.getSelectedItem().toString();

                                    ProfileDetails details = new ProfileDetails();
                                    // The site choice travels in the website field and the entry
                                    // in the mobile number field, with unused fields set to empty
                                    // strings.
                                    details.setRedeemTypeId(4);
                                    details.setMobileNumber(et_email_mobile.getText().toString());
                                    details.setConnectionType("");
                                    details.setConnection("");
                                    details.setCircle("");
                                    // The raw typed text is sent, not the parsed int.
                                    details.setAmount(et_amount.getText().toString());
                                    details.setAmountInDollars(""+answer);
                                    details.setDthNumber("");
                                    details.setOperator("");
                                    details.setUserEmailId("");
                                    details.setWebsite(temp2);
                                    details.setCurrency(currencyType);

                                    // Fires once per successful click, with no local balance
                                    // update in this class.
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
                        Toast.makeText(context, "Please enter 10 digit mobile number", Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    Toast.makeText(context, "Please enter an Amount", Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                Toast.makeText(context, "Please enter email Id", Toast.LENGTH_SHORT).show();
            }
        }
        else
        {
            Toast.makeText(context,"No Internet Connection!!!",Toast.LENGTH_LONG).show();
        }
    }
}
