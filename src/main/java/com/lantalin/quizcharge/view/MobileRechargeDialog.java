/*
 * Builds and shows the mobile recharge form: a wrap-content, transparent, cancelable dialog with a
 * number field, prepaid and postpaid radio buttons, an amount field and two spinners. The spinners
 * are filled from fixed in-code lists of connections and circles. The views themselves are handed
 * to a submit listener that validates them and sends the request, while the cancel control only
 * dismisses. A fresh dialog is built on every call and not kept.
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
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

import java.util.ArrayList;

public class MobileRechargeDialog {


    public MobileRechargeDialog(){}

    /**
     * Takes only a context; the lists, dialog and listeners are all created locally each call.
     */
    public void showMobileRechargeDialog(Context context)
    {
        // The displayed strings are what the submit listener reads back with
        // getSelectedItem().toString() and sends. Renaming an entry therefore changes the value
        // sent, and list order decides which entry is preselected, the first one.
        ArrayList<String> connection_names = new ArrayList<>();
        ArrayList<String> circle_names = new ArrayList<>();

        connection_names.add("Aircel");
        connection_names.add("Airtel");
        connection_names.add("BSNL");
        connection_names.add("Idea");
        connection_names.add("MTNL Delhi");
        connection_names.add("MTNL Mumbai");
        connection_names.add("MTS");
        connection_names.add("Reliance CDMA");
        connection_names.add("Reliance GSM");
        connection_names.add("Tata Docomo CDMA");
        connection_names.add("Tata Docomo GSM");
        connection_names.add("Tata Indicom");
        connection_names.add("Telenor");
        connection_names.add("T24");
        connection_names.add("Videocon Mobile");
        connection_names.add("Virgin CDMA");
        connection_names.add("Virgin GSM");
        connection_names.add("Vodafone");

        circle_names.add("Andhra Pradesh");
        circle_names.add("Assam");
        circle_names.add("Bihar");
        circle_names.add("Chennai");
        circle_names.add("Delhi");
        circle_names.add("Gujarat");
        circle_names.add("Haryana");
        circle_names.add("Himachal Pradesh");
        circle_names.add("Karnataka");
        circle_names.add("Kerala");
        circle_names.add("Kolkata");
        circle_names.add("Madhya Pradesh");
        circle_names.add("Maharashtra");
        circle_names.add("Mumbai");
        circle_names.add("North East");
        circle_names.add("Orissa");
        circle_names.add("Punjab");
        circle_names.add("Rajasthan");
        circle_names.add("Tamil Nadu");
        circle_names.add("Uttaranchal");
        circle_names.add("Uttar Pradesh (E)");
        circle_names.add("Uttar Pradesh (W)");
        circle_names.add("West Bengal");
        circle_names.add("JK");

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_mobile_recharge);
        // Wrap-content sizing keeps this a centered popup rather than a full-screen overlay.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);

        final EditText et_mobile_number = (EditText)dialog.findViewById(R.id.et_mobile_number_mobile_recharge);
        final RadioButton rb_prepaid = (RadioButton)dialog.findViewById(R.id.radioButton_prepaid_popup_mobile_recharge);
        final RadioButton rb_postpaid = (RadioButton)dialog.findViewById(R.id.radioButton_postpaid_popup_mobile_recharge);
        final EditText et_amount = (EditText)dialog.findViewById(R.id.et_amount_popup_mobile_recharge);
        final Spinner spinner_connection_type = (Spinner)dialog.findViewById(R.id.spinner_connection_popup_mobile_recharge);
        final Spinner spinner_circle = (Spinner)dialog.findViewById(R.id.spinner_circle_popup_mobile_recharge);

        // The same simple_spinner_dropdown_item layout serves both the closed spinner and its
        // dropdown rows, since no separate dropdown resource is set.
        ArrayAdapter<String> connectionAdapter
                = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item, connection_names);
        spinner_connection_type.setAdapter(connectionAdapter);

        ArrayAdapter<String> circleAdapter
                = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_dropdown_item, circle_names);
        spinner_circle.setAdapter(circleAdapter);

        TextView tv_submit = (TextView)dialog.findViewById(R.id.tv_label_submit_mobile_recharge);
        // The submit listener receives the live views rather than their values, so it reads
        // whatever the user has entered at click time.
        tv_submit.setOnClickListener(new MobileRechargeSubmitListener(this, context, et_mobile_number, et_amount, dialog, rb_prepaid, rb_postpaid, spinner_connection_type, spinner_circle));

        TextView tv_cancel = (TextView)dialog.findViewById(R.id.tv_cancel_popup_gift_voucher);
        tv_cancel.setOnClickListener(new MobileRechargeCancelListener(this, dialog));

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
