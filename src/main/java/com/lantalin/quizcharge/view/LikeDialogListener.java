/*
 * Handles the home sheet's like row: it checks connectivity, always dismisses the sheet, then
 * tries an app deep link and falls back to a web page URL, or shows a toast when offline.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lantalin.quizcharge.receiver.CheckConnectivity;

class LikeDialogListener implements View.OnClickListener{

    final HomeBottomSheetDialog parent;
    final Context context;
    final Dialog dialog;

    LikeDialogListener(HomeBottomSheetDialog parent, Context context, Dialog dialog)
    {
        this.parent = parent;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        CheckConnectivity c = new CheckConnectivity();

        // Connectivity is read before dismissing; the sheet closes in both branches, and the saved
        // result then picks the branch.
        boolean i = c.isNetworkConnected(context);
        dialog.dismiss();
        if(i) {
            try {

                // getPackageInfo throws when the package is not installed; that throw, or any
                // failure starting the deep-link activity, lands in the catch and opens the web
                // page instead.
                context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
                context.startActivity(intent);

            } catch (Exception e) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.facebook.com/examplepage/"));
                context.startActivity(intent);
            }
        }
        else {
            Toast.makeText(context, "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }
    }
}
