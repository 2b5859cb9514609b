/*
 * Fills a non-cancelable popup with winner details read from a Cursor, then shows it once the
 * profile picture has loaded. Each cursor row overwrites the same text views, so the last row's
 * values are the ones that appear. Each row also starts its own image load, with a
 * TodaysWinnerImageListener bound to the same dialog. The close icon dismisses the popup and marks
 * the winner as shown through TodaysWinnerCloseListener.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TodaysWinnerDialog {
	/**
	 * The cursor must have name, points, play_count, date, rank and profile_pic columns;
	 * getColumnIndexOrThrow throws IllegalArgumentException if any is missing. Rows are read from
	 * the cursor's current position onward, and the cursor is not closed here.
	 */
	public void show(final Context context, Cursor result) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_todays_winner_popup);
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The popup is not cancelable, so the close icon is the way out, and that path also marks
		// the winner as shown.
		dialog.setCancelable(false);

		final TextView name=(TextView)dialog.findViewById(R.id.tv_value_name_yesterday_winner_popup);
		final TextView points=(TextView)dialog.findViewById(R.id.tv_points_value_yesterday_winner_popup);
		final TextView playCount=(TextView)dialog.findViewById(R.id.tv_play_count_value_yesterday_winner_popup);
		final TextView rank=(TextView)dialog.findViewById(R.id.tv_value_rank_yesterdays_winner_popup);
		final TextView date=(TextView)dialog.findViewById(R.id.tv_value_date_yesterdays_winner_popup);
		TextView pointsLabel=(TextView)dialog.findViewById(R.id.tv_label_point_label_yesterday_winner_popup);
		TextView playCountLabel=(TextView)dialog.findViewById(R.id.tv_label_play_count_yesterday_winner_popup);

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");
		Typeface Station = Typeface.createFromAsset(context.getAssets(), "fonts/Station.ttf");

		name.setTypeface(font);
		pointsLabel.setTypeface(Station);
		playCountLabel.setTypeface(Station);
		points.setTypeface(Station);
		playCount.setTypeface(Station);
		date.setTypeface(Station);

		final ImageView profilePic=(ImageView)dialog.findViewById(R.id.iv_profile_pic_value_yesterday_winner_popup);

		ImageView close=(ImageView)dialog.findViewById(R.id.iv_close_todays_winner_popup);
		close.setOnClickListener(new TodaysWinnerCloseListener(this, dialog, context));

		if(dialog.isShowing()){
			dialog.dismiss();
		}
		// With an empty cursor the loop body never runs, no image load starts and the dialog is
		// never shown.
		while (result.moveToNext()) {

			name.setText(result.getString(result.getColumnIndexOrThrow("name")));


			points.setText(result.getString(result.getColumnIndexOrThrow("points")));


			playCount.setText(result.getString(result.getColumnIndexOrThrow("play_count")));


			// The stored value is parsed in year-month-day order and redisplayed in day-month-year
			// order with the same separators.
			DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");

			try {
				Date d = inputFormat.parse(result.getString(result.getColumnIndexOrThrow("date")));
				SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
				date.setText(outputFormat.format(d));
			} catch (ParseException pe) {
				date.setText(result.getString(result.getColumnIndexOrThrow("date")));
			}


			rank.setText(result.getString(result.getColumnIndexOrThrow("rank")));

			// The shared singleton is configured with defaults before each load.
			ImageLoader imageLoader=ImageLoader.getInstance();
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));

			// A placeholder drawable shows while the image loads, for an empty URL and on failure.
			// Loaded images are cached in memory and on disk.
			DisplayImageOptions options=new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.considerExifParams(true).showImageOnLoading(R.drawable.loader_image_profile)
					.showImageForEmptyUri(R.drawable.loader_image_profile).showImageOnFail(R.drawable.loader_image_profile).build();

			// the dialog is only shown once the winner's picture has loaded
			imageLoader.displayImage(result.getString(result.getColumnIndexOrThrow("profile_pic")), profilePic, options, new TodaysWinnerImageListener(this, dialog));
		}
	}
}
