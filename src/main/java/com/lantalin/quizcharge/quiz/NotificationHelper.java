package com.lantalin.quizcharge.quiz;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.lantalin.quizcharge.activity.NotificationDetailsActivity;
import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ProfileSummary;

public class NotificationHelper {
    public void showNotification(Context context, ProfileSummary current, String pageName) {
        // Prepare intent which is triggered if the
        // notification is selected
        Intent intent = new Intent(context, NotificationDetailsActivity.class);

        // The notification id is both the notification_id extra and the id passed to notify(). A
        // second notification with the same id replaces the shown one instead of adding one.
        intent.putExtra("notification_id", current.getNotificationId());
        intent.putExtra("title", current.getTitle());
        intent.putExtra("description", current.getDescription());
        intent.putExtra("image_url", current.getImageUrl());
        intent.putExtra("site_url", current.getSiteUrl());
        intent.putExtra("uploaded_date", current.getUploadedDate());
        intent.putExtra("button_text", current.getButtonText());
        intent.putExtra("from", "notification");
        intent.putExtra("fromclass", pageName);

        // A time-based request code keeps each PendingIntent distinct. With flags 0, a matching
        // intent under a reused code would bring back the existing PendingIntent and its old
        // extras.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, 0);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Build notification
        Notification noti = new Notification.Builder(context)
                .setContentTitle(current.getTitle())
                .setContentText(current.getDescription())
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pIntent)
                .setVibrate(new long[]{100, 250, 100, 500})
                .setLights(0xffffffff, 250, 250)
                .setColor(0xffffffff)
                .setSound(soundUri)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // hide the notification after its selected
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(current.getNotificationId(), noti);
    }
}
