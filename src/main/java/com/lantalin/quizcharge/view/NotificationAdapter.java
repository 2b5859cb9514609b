package com.lantalin.quizcharge.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lantalin.quizcharge.model.ProfileSummary;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    final Context context;
    final ArrayList<ProfileSummary> notifications;
    final String sourceClass;

    public NotificationAdapter(Context context, ArrayList<ProfileSummary> notifications, String sourceClass) {
        this.context = context;
        this.notifications = notifications;
        this.sourceClass = sourceClass;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
