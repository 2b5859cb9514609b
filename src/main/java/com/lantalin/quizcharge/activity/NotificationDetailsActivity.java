/*
 * Shows one notification or alert from the values its starter put in the intent extras: title,
 * description, date, button label, image and link. The image loads through Universal Image Loader.
 * The item is then marked viewed in the alerts table or the notifications table, chosen by the
 * fromclass extra.
 */
package com.lantalin.quizcharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.database.NotificationDao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class NotificationDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        Intent intent = getIntent();
        // A missing notification_id extra becomes 0, and that 0 is what gets marked viewed below.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String siteUrl = intent.getStringExtra("site_url");

        ((TextView) findViewById(R.id.tv_title_notification_details)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_description_notification_details)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.tv_date_notification_details)).setText(intent.getStringExtra("uploaded_date"));
        TextView button = (TextView) findViewById(R.id.tv_button_notification_details);
        button.setText(intent.getStringExtra("button_text"));
        button.setOnClickListener(new NotificationButtonClickListener(this, siteUrl));

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Initialized on every creation with the default configuration. The options cache in
        // memory and on disk, honour EXIF orientation, and show the launcher icon while loading,
        // for an empty URI and on failure.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).build();
        imageLoader.displayImage(intent.getStringExtra("image_url"),
                (ImageView) findViewById(R.id.iv_image_notification_details), options);

        // "fromclass" names the list the item belongs to: alerts or common notifications.
        if ("alertmessage".equals(intent.getStringExtra("fromclass"))) {
            // A missing fromclass makes equals on the literal false, so such an item is marked in
            // the notifications table.
            new AlertMessageDao().markViewed(this, notificationId);
        } else {
            new NotificationDao().markNotificationViewed(this, notificationId);
        }
    }
}
