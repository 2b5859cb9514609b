/*
 * Handles the gift voucher dialog's submit button. It checks for a network, requires both fields,
 * validates the email with GiftVoucherDialog.isValidEmail, then parses the amount and compares it
 * with the stored balance decrypted from preferences with StringCipher. On success it closes the
 * dialog and passes a ProfileDetails with redeem type 3 to RedeemRequester. Each failed check
 * shows a toast and keeps the dialog open.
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

class GiftVoucherSubmitListener implements android.view.View.OnClickListener{

	final GiftVoucherDialog giftVoucherDialog;
	final Context context;
	final EditText etAmount;
	final Dialog dialog;
	final Spinner giftOnlineSite;
	final EditText etEmailId;
	
	/**
	 * The first text field is the email and the second is the amount, in the order
	 * GiftVoucherDialog passes them.
	 */
	GiftVoucherSubmitListener(GiftVoucherDialog giftVoucherDialog, Context context, EditText editText, EditText editText2, Dialog dialog, Spinner spinner)
	{
		this.giftVoucherDialog = giftVoucherDialog;
		this.context = context;
		etEmailId = editText;
		etAmount = editText2;
		this.dialog = dialog;
		giftOnlineSite = spinner;
	}

	@Override
	public void onClick(View view)
	{
		CheckConnectivity checkNetworkReceiver = new CheckConnectivity();
		boolean isNetworkOnline =checkNetworkReceiver.isNetworkConnected(context);
		if(isNetworkOnline){
			// Checks run in a fixed order: email present, amount present, email format, then
			// amount parsing. Only the first failure is reported.
			if(etEmailId.getText().length()== 0 || etEmailId.getText().toString()== ""){

				Toast.makeText(context, "Please enter email Id", Toast.LENGTH_SHORT).show();

			}else if(etAmount.getText().length()== 0 || etAmount.getText().toString()== ""){

				Toast.makeText(context, "Please enter an Amount", Toast.LENGTH_SHORT).show();

			}else if(!GiftVoucherDialog.isValidEmail(etEmailId.getText().toString())){

				Toast.makeText(context, "Please enter valid email Id", Toast.LENGTH_SHORT).show();

			}else{
				int giftVoucherAmount;
				try {
					giftVoucherAmount = Integer.parseInt(etAmount.getText().toString());
				} catch (NumberFormatException e) {
					// A decimal or an amount too large for an int
					Toast.makeText(context, "Please enter valid Amount", Toast.LENGTH_SHORT).show();
					return;
				}
				double giftVoucherAmountPoints = (double)giftVoucherAmount;
				if(giftVoucherAmount > 0){
					StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
					PreferenceStore preferenceStore = new PreferenceStore();
					String cashInAccountEncrypted = preferenceStore.getString(context, "cashinaccountencrypted");
					String cashInAccount = stringCipher.decryptString(cashInAccountEncrypted);
					double cashAmount = Double.parseDouble(cashInAccount);

					//Convert to int points 
					int intCashPoints = (int)Math.round(((double)Math.round((cashAmount * 60D) * 100D)) / 100D);
					String countryName = preferenceStore.getString(context, "countryname");
					String currencyName=null;
					//Check conditions for Gift Voucher Amount
					int minDthRechargeAmt = 25;
					// India compares the rounded product with the amount and sets a minimum of 25;
					// other countries compare the raw balance with a minimum of 1. A balance of
					// 0.5 covers a 25 voucher in India (30 >= 25), but not a 1 voucher elsewhere
					// (0.5 < 1).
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
					double dthRechargeAmountInPoints = (giftVoucherAmountPoints / 60D);
					// The full double text is kept: 30 gives "0.5" and 25 gives
					// "0.4166666666666667".
					String points = String.valueOf(dthRechargeAmountInPoints);
					// The minimum is checked before the balance, so an amount below it is reported
					// even if the balance is also short.
					if(giftVoucherAmount < minDthRechargeAmt)
					{
						if(countryName.equals("India")){
							Toast.makeText(context, "Minimum amount should be 25 Rs", Toast.LENGTH_LONG).show();
						}else{
							Toast.makeText(context, "Minimum amount should be 1 $", Toast.LENGTH_LONG).show();
						}
					} else
					{
						if(cashAmount >= giftVoucherAmount)
						{
							dialog.dismiss();
							// The site text is read at submit time, so it is whatever the spinner
							// shows, which is the third entry by default.
							String onlineSite = giftOnlineSite.getSelectedItem().toString();
							ProfileDetails profileDetails = new ProfileDetails();
							// Only amount, converted amount, email, website and currency carry
							// values; the DTH and mobile fields go out as empty strings.
							profileDetails.setRedeemTypeId(3);
							profileDetails.setMobileNumber("");
							profileDetails.setConnectionType("");
							profileDetails.setConnection("");
							profileDetails.setCircle("");
							profileDetails.setAmount(etAmount.getText().toString());//Voucher Amount
							profileDetails.setAmountInDollars(""+points); //Voucher Amount divided by 60
							profileDetails.setDthNumber("");
							profileDetails.setOperator("");
							profileDetails.setUserEmailId(etEmailId.getText().toString());
							profileDetails.setWebsite(onlineSite);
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
			// Without an active network, nothing is validated or sent.
			Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
		}
	}
}
