/*
 * Builds and shows a cancelable, wrap-content, transparent redeem form with an entry field, an
 * amount field and a spinner holding two fixed site names. It wires submit and cancel listeners to
 * the same dialog. The submit listener gets the live views and reads them at click time, and a
 * fresh dialog is made on every call.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

import java.util.ArrayList;

public class PaytmFreechargeDialog {


    public PaytmFreechargeDialog(){}

    public void showPaytmFreechargeDialog(Context context)
    {
        // The chosen entry's text is sent as the website value, so these strings are exactly what
        // goes out.
        ArrayList<String> names = new ArrayList<>();

        names.add("Paytm");
        names.add("Freecharge");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_paytm_freecharge);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        // The view with the mobile-number id is held as et_email and becomes the submit listener's
        // email-or-mobile field.
        final EditText et_email = (EditText)dialog.findViewById(R.id.et_mobile_number_popup_paytm_freecharge);
        final EditText et_amount = (EditText)dialog.findViewById(R.id.et_select_amount_popup_paytm_freecharge);
        final Spinner onlineSite_spinner = (Spinner)dialog.findViewById(R.id.spinner_online_site_popup_paytm_freecharge);

        ArrayAdapter<String> spinnerAdapter
                = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item, names);
        onlineSite_spinner.setAdapter(spinnerAdapter);
        // Explicitly selects the first site, so a submit without touching the spinner sends that
        // one.
        onlineSite_spinner.setSelection(0);

        TextView tv_submit = (TextView)dialog.findViewById(R.id.tv_submit_popup_paytm_freecharge);
        tv_submit.setOnClickListener(new PaytmFreechargeSubmitListener(this, context, et_email, et_amount, dialog, onlineSite_spinner));

        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel_popup_paytm_freecharge);
        tv_cancel.setOnClickListener(new PaytmFreechargeCancelListener(this, dialog));

        if(dialog.isShowing())
        {
            dialog.dismiss();
        }

        // Any exception from show() is caught and ignored, so the caller gets no signal that the
        // form did not appear.
        try
        {
            dialog.show();
        }catch(Exception e){

        }

    }

}
