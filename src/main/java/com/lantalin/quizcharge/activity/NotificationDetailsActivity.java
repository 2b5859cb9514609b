package com.lantalin.quizcharge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.b.a.b.d_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.h;
import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.database.NotificationDao;

public class NotificationDetailsActivity extends android.support.v7.a.u {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        Intent intent = getIntent();
        int notificationId = intent.getIntExtra("notification_id", 0);
        String siteUrl = intent.getStringExtra("site_url");

        ((TextView) findViewById(R.id.tv_title_notification_details)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_description_notification_details)).setText(intent.getStringExtra("description"));
        ((TextView) findViewById(R.id.tv_date_notification_details)).setText(intent.getStringExtra("uploaded_date"));
        TextView button = (TextView) findViewById(R.id.tv_button_notification_details);
        button.setText(intent.getStringExtra("button_text"));
        button.setOnClickListener(new NotificationButtonClickListener(this, siteUrl));

        g_2 imageLoader = g_2.a();
        imageLoader.a(h.a(this));
        d_2 options = new f_2().b(true).c(true).a(true)
                .b(R.drawable.ic_launcher).c(R.drawable.ic_launcher).a(R.drawable.ic_launcher).a();
        imageLoader.a(intent.getStringExtra("image_url"),
                (ImageView) findViewById(R.id.iv_image_notification_details), options);

        // "fromclass" names the list the item belongs to: alerts or common notifications.
        if ("alertmessage".equals(intent.getStringExtra("fromclass"))) {
            new AlertMessageDao().markViewed(this, notificationId);
        } else {
            new NotificationDao().markNotificationViewed(this, notificationId);
        }
    }
}
