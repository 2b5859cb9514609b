/*
 * Plain holder for one notification row's views: title, description, date and button texts, the
 * image and the container.
 */
package com.lantalin.quizcharge.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class NotificationViewHolder {

    public TextView title,description,date,buttonText;
    public ImageView image;
    public RelativeLayout container;

}
