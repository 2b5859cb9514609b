/*
 * List adapter for notifications held as ProfileSummary items. Each row shows the title,
 * description, upload date and button text, plus an image loaded from its URL. Row taps go to
 * NotificationClickListener with the row's position; button taps go to RedeemOrUrlClickListener
 * with the item's site URL. Both listeners receive this adapter.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ProfileSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class NotificationAdapter extends BaseAdapter {
    final Context context;
    /**
     * The caller's list itself, not a copy; changes to it show after notifyDataSetChanged.
     */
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
        // Ids are simply positions, so they shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a new row, whatever convertView holds, so each holder is built fresh
        // and the tag set below is never read here.
        convertView = inflater.inflate(R.layout.notification_list_single, null);
        NotificationViewHolder viewHolder = new NotificationViewHolder();
        viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title_notification_single_list);
        viewHolder.description = (TextView) convertView.findViewById(R.id.tv_description_notification_single_list);
        viewHolder.date = (TextView) convertView.findViewById(R.id.tv_date_notification_single_list);
        viewHolder.buttonText = (TextView) convertView.findViewById(R.id.tv_button_notification_single_list);
        viewHolder.image = (ImageView) convertView.findViewById(R.id.iv_image_notification_single_list);
        viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container_main_notification_single_list);
        convertView.setTag(viewHolder);

        ProfileSummary notification = notifications.get(position);
        viewHolder.title.setText(notification.getTitle());
        viewHolder.description.setText(notification.getDescription());
        viewHolder.date.setText(notification.getUploadedDate());
        viewHolder.buttonText.setText(notification.getButtonText());

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Only the first init configures the shared loader; repeating it for each row leaves that
        // configuration unchanged.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        // The launcher icon shows while loading and for empty or failed URLs, so an image view
        // never keeps a picture from an earlier load.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .showImageOnLoading(R.drawable.ic_launcher).showImageForEmptyUri(R.drawable.ic_launcher).showImageOnFail(R.drawable.ic_launcher).build();
        imageLoader.displayImage(notification.getImageUrl(), viewHolder.image, options);

        // Each listener captures its values when the row is bound: the position for the row, the
        // site URL for the button.
        viewHolder.container.setOnClickListener(new NotificationClickListener(this, position));
        viewHolder.buttonText.setOnClickListener(new RedeemOrUrlClickListener(this, notification.getSiteUrl()));
        return convertView;
    }
}
