/*
 * Handles the home sheet's rate row: it reads connectivity, always dismisses the sheet, then opens
 * the store URL from a string resource, or shows a toast when offline.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.receiver.CheckConnectivity;

class RateDialogListener implements View.OnClickListener{

    final HomeBottomSheetDialog parent;
    final Context context;
    final Dialog dialog;

    RateDialogListener(HomeBottomSheetDialog parent, Context context, Dialog dialog)
    {
        this.parent = parent;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        CheckConnectivity c = new CheckConnectivity();

        boolean i = c.isNetworkConnected(context);
        dialog.dismiss();
        if(i) {
            // The URL comes from the app_play_store_url resource, so changing the listing needs no
            // code change here; startActivity throws if no installed app can handle the view
            // intent.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.app_play_store_url)));
            context.startActivity(intent);
        }
        else
        {
            Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }

    }
}
