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

import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.lantalin.quizcharge.activity.R;

/**
 * Shows a player's name and picture in a cancelable dialog with a close icon. The pushImageUrl
 * argument is not used.
 */
public class PlayerProfileDialog {
	public void show(final Context context, String name, String profilePicUrl,String pushImageUrl) {

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.layout_popup_view_player_profile);
		// Full width, with height taken from the content.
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

		// Unlike the winner popup, this dialog is shown right away and does not wait for the
		// picture to load.
		final g_2 imageLoader=g_2.a();
		imageLoader.a(com.b.a.b.h.a(context));
		imageLoader.a(profilePicUrl,profilePicture,new f_2().b(true).c(true)
						.a(true).b(R.drawable.loader_image_profile)
						.c(R.drawable.loader_image_profile).a(R.drawable.loader_image_profile)
						.a());

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		try{
			dialog.show();
		}
		catch(Exception e){}
	}
}
