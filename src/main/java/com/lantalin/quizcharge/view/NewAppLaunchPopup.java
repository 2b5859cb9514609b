/*
 * Reads the first row from NewAppLaunchDao and keeps its name and link in fields for the click
 * listeners. It builds a dialog but never shows it here. Instead, ImageLoadDialogListener receives
 * the dialog as the listener of the image load. The image and the open text each get a listener
 * holding this popup, so they read appName and appLink from it.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.database.NewAppLaunchDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Offers the first new app not shown yet. The dialog shows once its image has loaded; the image
 * and the button open the app's link and mark it shown.
 */
public class NewAppLaunchPopup {
    /**
     * Set from the cursor in show and read back through the listeners; a later call to show
     * replaces them.
     */
    String appName;
    String appLink;

    public void show(Context context) {
        Cursor cursor = new NewAppLaunchDao().getNewApps(context);
        // When there is no row, the cursor is closed and no dialog is built.
        if (!cursor.moveToFirst()) {
            cursor.close();
            return;
        }
        appName = cursor.getString(cursor.getColumnIndexOrThrow("app_name"));
        String appImageLink = cursor.getString(cursor.getColumnIndexOrThrow("app_image_link"));
        appLink = cursor.getString(cursor.getColumnIndexOrThrow("app_link"));
        // The values are read out before close, because a closed cursor can no longer be read.
        cursor.close();

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_popup_new_app_launch);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView image = (ImageView) dialog.findViewById(R.id.iv_image_popup_new_app_launch);
        image.setOnClickListener(new OpenLinkClickListener(this, context, dialog));
        TextView open = (TextView) dialog.findViewById(R.id.tv_open_popup_new_app_launch);
        open.setOnClickListener(new OpenUrlClickListener(this, context, dialog));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the first init configures the shared loader; later calls leave the existing
        // configuration as it is.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // Cached in memory and on disk, so a popup shown again for the same image does not have to
        // download it again.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();
        imageLoader.displayImage(appImageLink, image, options, new ImageLoadDialogListener(this, dialog));
    }
}
