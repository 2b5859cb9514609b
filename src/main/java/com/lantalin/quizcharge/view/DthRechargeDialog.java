/*
 * Builds and shows the DTH recharge pop-up: a borderless dialog with number and amount fields and
 * an operator spinner filled from a fixed list. Validation and the redeem request happen in
 * DthRechargeSubmitListener, which gets this same dialog, both fields and the spinner.
 * DthCancelClickListener only dismisses. Each call makes a new dialog, so its views and listeners
 * belong to that one instance.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

import java.util.ArrayList;

public class DthRechargeDialog {
	public void showDthRechargeDialog(Context context){

		// Spinner entries in display order; the chosen entry's text is sent as the operator, so
		// its exact wording is what the request carries.
		ArrayList<String> dthOperatorList = new ArrayList<String>();
		dthOperatorList.add("Tata Sky");
		dthOperatorList.add("Airtel Digital TV");
		dthOperatorList.add("Videocon D2H");
		dthOperatorList.add("Dish TV");
		dthOperatorList.add("Reliance Digital TV");
		dthOperatorList.add("Sun Direct");
		final Dialog dthDialog = new Dialog(context);

		// The title feature must be requested before setContentView, since the platform rejects it
		// once content is set.
		dthDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dthDialog.setContentView(R.layout.layout_popup_dth_recharge);
		dthDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A transparent window background lets only the layout's own drawing show around its
		// edges.
		dthDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  

		dthDialog.setCancelable(true);

		EditText etDthNumber = (EditText) dthDialog.findViewById(R.id.et_dth_number_popup_dth_recharge);
		EditText etDthAmount = (EditText) dthDialog.findViewById(R.id.et_amount_popup_dth_recharge);
		Spinner spinnerDthOperator = (Spinner) dthDialog.findViewById(R.id.spinner_operator_popup_dth_recharge); 

		//Show Operator Spinner
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_dropdown_item, dthOperatorList);
		spinnerDthOperator.setAdapter(spinnerArrayAdapter);

		//Members for Dth Recharge Dialog Pop Up
		TextView tvSubmitButton = (TextView) dthDialog.findViewById(R.id.tv_submit_dth_recharge);  
		tvSubmitButton.setOnClickListener(new DthRechargeSubmitListener(this, context, etDthNumber, etDthAmount, dthDialog, spinnerDthOperator));

		TextView tvCancelButton = (TextView) dthDialog.findViewById(R.id.tv_cancel_popup_dth_recharge);  
		tvCancelButton.setOnClickListener(new DthCancelClickListener(this, dthDialog));

		if(dthDialog.isShowing()){
			dthDialog.dismiss();
		}

		// Any exception from show is caught and ignored, and the method then returns without the
		// dialog on screen.
		try{
			dthDialog.show();
		}catch(Exception e){

		}
	}
}
