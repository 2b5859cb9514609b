/*
 * Builds and shows the gift voucher pop-up: a borderless dialog with email and amount fields and a
 * site spinner filled from a fixed list. It also offers the email check used on submit.
 * GiftVoucherSubmitListener gets the dialog, both fields and the spinner and does all validation,
 * while GiftVoucherCancelClickListener only dismisses. Each call makes a new dialog with its own
 * listeners.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Patterns;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

import java.util.ArrayList;

public class GiftVoucherDialog {
	public void showGiftVoucherDialog(Context context){

		// Spinner entries in display order; the chosen entry's text is sent as the website, and
		// the preselected index below depends on this order.
		ArrayList<String> giftOnlineSiteList = new ArrayList<String>();
		giftOnlineSiteList.add("Flipkart");
		giftOnlineSiteList.add("Amazon.in");
		giftOnlineSiteList.add("Amazon.com");

		final Dialog giftVoucherDialog = new Dialog(context);

		// The title feature has to be requested before setContentView, as the platform rejects it
		// once content is set.
		giftVoucherDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		giftVoucherDialog.setContentView(R.layout.layout_popup_gift_voucher);
		giftVoucherDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		giftVoucherDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  

		giftVoucherDialog.setCancelable(true);

		EditText etEmailId = (EditText) giftVoucherDialog.findViewById(R.id.et_email_id_popup_gift_voucher);
		EditText etAmount = (EditText) giftVoucherDialog.findViewById(R.id.et_select_amount_popup_gift_voucher);
		final Spinner spinnerGiftOnlineSite = (Spinner) giftVoucherDialog.findViewById(R.id.spinner_online_site_popup_gift_voucher); 

		//Show Amazon.com for gift
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, giftOnlineSiteList);
		spinnerGiftOnlineSite.setAdapter(spinnerArrayAdapter);
		// Index 2 is the third entry in the list above, so adding or reordering sites changes the
		// default.
		spinnerGiftOnlineSite.setSelection(2);

		//Members for Gift Voucher Dialog Pop Up
		TextView tvSubmitButton = (TextView) giftVoucherDialog.findViewById(R.id.tv_submit_popup_gift_voucher);  
		tvSubmitButton.setOnClickListener(new GiftVoucherSubmitListener(this, context, etEmailId, etAmount, giftVoucherDialog, spinnerGiftOnlineSite));

		TextView tvCancelButton = (TextView) giftVoucherDialog.findViewById(R.id.tv_cancel_popup_gift_voucher);  
		tvCancelButton.setOnClickListener(new GiftVoucherCancelClickListener(this, giftVoucherDialog));

		if(giftVoucherDialog.isShowing()){
			giftVoucherDialog.dismiss();
		}

		// Exceptions from show are caught and dropped, and the method returns with nothing shown.
		try{
			giftVoucherDialog.show();
		}catch(Exception e){

		}
	}
	/**
	 * Checks whether the given text is a valid email id.
	 */
	public static final boolean isValidEmail(CharSequence target) {
		if (target == null) {
			return false;
		} else {
			return Patterns.EMAIL_ADDRESS.matcher(target).matches();
		}
	}

	

}
