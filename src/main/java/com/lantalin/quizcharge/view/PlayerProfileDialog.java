/*
 * Builds and shows a cancelable, untitled popup with the player's name in the Station font and a
 * profile picture loaded asynchronously by Universal Image Loader. The picture is cached in memory
 * and on disk. A placeholder drawable shows while it loads, for an empty URL, and when the load
 * fails. The close icon dismisses the popup through PlayerProfileCloseListener.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class PlayerProfileDialog {
	public void show(final Context context, String name, String profilePicUrl,String pushImageUrl) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_popup_view_player_profile);
		// The window is full width with its height wrapped to the content. The transparent
		// drawable replaces the default window background around the layout.
		dialog.getWindow().setLayout(ListView.LayoutParams.MATCH_PARENT, ListView.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		ImageView profilePicture=(ImageView) dialog.findViewById(R.id.iv_image_view_player_profile);
		ImageView closeButton=(ImageView) dialog.findViewById(R.id.iv_close_view_player_profile);
		Typeface station = Typeface.createFromAsset(context.getAssets(), "fonts/Station.ttf");

		TextView profileName=(TextView)dialog.findViewById(R.id.tv_name_value_view__player_profile);
		profileName.setText(name);
		profileName.setTypeface(station);

		closeButton.setOnClickListener(new PlayerProfileCloseListener(this, dialog));

		final ImageLoader imageLoader=ImageLoader.getInstance();
		// The shared loader is given a default configuration before displayImage, because the
		// singleton must be configured before it can load.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		imageLoader.displayImage(profilePicUrl,profilePicture,new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
						.considerExifParams(true).showImageOnLoading(R.drawable.loader_image_profile)
						.showImageForEmptyUri(R.drawable.loader_image_profile).showImageOnFail(R.drawable.loader_image_profile)
						.build());

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		// Any exception from show is caught and dropped, so the method returns without a popup
		// instead of crashing.
		try{
			dialog.show();
		}
		catch(Exception e){}
	}
}
