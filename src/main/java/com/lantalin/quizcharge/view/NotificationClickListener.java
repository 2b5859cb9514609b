/*
 * Opens NotificationDetailsActivity for the notification at a fixed list position, copying its id,
 * title, description, image and site URLs, upload date and button text into intent extras.
 */
package com.lantalin.quizcharge.view;

import android.content.Intent;
import android.view.View;

import com.lantalin.quizcharge.activity.NotificationDetailsActivity;
import com.lantalin.quizcharge.model.ProfileSummary;

class NotificationClickListener implements View.OnClickListener{
    final NotificationAdapter owner;
    private int position;
    NotificationClickListener(NotificationAdapter owner,int position){
        this.owner=owner;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        // The item is read from the adapter's list at click time, using the position fixed at
        // construction, and must be a ProfileSummary or the cast throws.
        ProfileSummary notification=(ProfileSummary)owner.notifications.get(position);
        Intent intent =new Intent(owner.context,NotificationDetailsActivity.class);
        intent.putExtra("notification_id",notification.getNotificationId());
        intent.putExtra("title",notification.getTitle());
        intent.putExtra("description",notification.getDescription());
        intent.putExtra("image_url", notification.getImageUrl());
        intent.putExtra("site_url", notification.getSiteUrl());
        intent.putExtra("uploaded_date", notification.getUploadedDate());
        intent.putExtra("button_text", notification.getButtonText());
        // "from" always carries the fixed marker "notificationadapter", while "fromclass" carries
        // whatever sourceClass the adapter holds.
        intent.putExtra("from", "notificationadapter");
        intent.putExtra("fromclass", owner.sourceClass);
        owner.context.startActivity(intent);

    }
}
