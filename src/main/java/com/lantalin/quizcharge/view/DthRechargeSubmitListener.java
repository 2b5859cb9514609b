/*
 * Handles the DTH dialog's submit button. It checks for a network, validates the number and amount
 * fields, and compares the amount with the stored balance, which is read encrypted from
 * preferences and decrypted with StringCipher. When every check passes, it dismisses the dialog
 * and hands a filled ProfileDetails to RedeemRequester. Each failed check shows a toast and leaves
 * the dialog open.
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

class DthRechargeSubmitListener implements android.view.View.OnClickListener{

	final DthRechargeDialog dthRechargeDialog;
	final Context context;
	final EditText etDthNumber;
	final EditText etDthAmount;
	final Dialog dialog;
	final Spinner spinnerDthOperator;

	DthRechargeSubmitListener(DthRechargeDialog dthRechargeDialog, Context context, EditText editText, EditText editText2, Dialog dialog, Spinner spinner)
	{
		this.dthRechargeDialog = dthRechargeDialog;
		this.context = context;
		etDthNumber = editText;
		etDthAmount = editText2;
		this.dialog = dialog;
		spinnerDthOperator = spinner;
	}

	@Override
	public void onClick(View view)
	{
		CheckConnectivity checkNetworkReceiver = new CheckConnectivity();
		boolean isNetworkOnline =checkNetworkReceiver.isNetworkConnected(context);

		if(isNetworkOnline){
			// An empty number field stops here; the amount is looked at only once a number is
			// present.
			if(etDthNumber.getText().length()== 0 || etDthNumber.getText().toString()== ""){

				Toast.makeText(context, "Please enter DTH Number", Toast.LENGTH_SHORT).show();
			}else if(etDthAmount.getText().length()== 0 || etDthAmount.getText().toString()== ""){

				Toast.makeText(context, "Please enter an Amount", Toast.LENGTH_SHORT).show();
			}else{
				int dthAmount;
				try {
					dthAmount = Integer.parseInt(etDthAmount.getText().toString());
				} catch (NumberFormatException e) {
					// A decimal or an amount too large for an int
					Toast.makeText(context, "Please enter valid Amount", Toast.LENGTH_SHORT).show();
					return;
				}
				double dthAmountPoints = (double)dthAmount;
				if(dthAmount > 0){
					StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
					PreferenceStore preferenceStore = new PreferenceStore();
					String cashInAccountEncrypted = preferenceStore.getString(context, "cashinaccountencrypted");
					String cashInAccount = stringCipher.decryptString(cashInAccountEncrypted);
					double cashAmount = Double.parseDouble(cashInAccount);

					//Convert to int points 
					int intCashPoints = (int)Math.round(((double)Math.round((cashAmount * 60D) * 100D)) / 100D);
					String countryName = preferenceStore.getString(context, "countryname");
					String currencyName=null;
					//Check conditions for Dth Recharge Amount
					int minDthRechargeAmt = 10;
					// For India, the balance compared with the amount is the rounded product from
					// above, and the minimum is 10. Elsewhere the raw balance is compared directly
					// and the minimum is 1. With a balance of 2.5, a request of 100 passes in
					// India (150 >= 100), but a request of 3 fails elsewhere (2.5 < 3).
					if(countryName.equals("India"))
					{
						cashAmount = (double)intCashPoints;
						currencyName="Rupee";
					} else
					{
						//Dollar
						minDthRechargeAmt = 1;
						currencyName="Dollar";
					}
					//Amount divided by 60
					double dthRechargeAmountInPoints = (dthAmountPoints / 60D);
					// String.valueOf keeps the full double text, so 120 becomes "2.0" and 100
					// becomes "1.6666666666666667".
					String points = String.valueOf(dthRechargeAmountInPoints);
					// The minimum is checked before the balance, so an amount that is too small
					// reports the minimum even when the balance would also be short.
					if(dthAmount < minDthRechargeAmt)
					{
						if(countryName.equals("India")){
							Toast.makeText(context, "Minimum amount should be 10 Rs", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(context, "Minimum amount should be 1 $", Toast.LENGTH_LONG).show();
						}
					} else
					{
						if(cashAmount >= dthAmount)
						{
							dialog.dismiss();
							String dthOperator = spinnerDthOperator.getSelectedItem().toString();
							ProfileDetails profileDetails = new ProfileDetails();
							// This listener always sends redeem type 2, where the voucher listener
							// sends 3. Only amount, converted amount, DTH number, operator and
							// currency carry values; every other field goes out as an empty
							// string.
							profileDetails.setRedeemTypeId(2);
							profileDetails.setMobileNumber("");
							profileDetails.setConnectionType("");
							profileDetails.setConnection("");
							profileDetails.setCircle("");
							// The raw field text is sent, which has already parsed above as a
							// positive int.
							profileDetails.setAmount(etDthAmount.getText().toString()); //Recharge Amount
							profileDetails.setAmountInDollars(""+points); //Recharge Amount divided by 60
							profileDetails.setDthNumber(etDthNumber.getText().toString());
							profileDetails.setOperator(dthOperator);
							profileDetails.setUserEmailId("");
							profileDetails.setWebsite("");
							profileDetails.setCurrency(currencyName);

							RedeemRequester redeemRequester = new RedeemRequester();
							redeemRequester.requestRedeem(context, profileDetails);
						} else
						{
							Toast.makeText(context, "You don't have sufficient balance", Toast.LENGTH_LONG).show();
						}
					}
				}
				else
				{
					Toast.makeText(context, "Amount should be greater than 0", Toast.LENGTH_LONG).show();
				}
			}
		}else{
			// Without an active network, no field is validated and nothing is sent.
			Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
		}
	}
}
