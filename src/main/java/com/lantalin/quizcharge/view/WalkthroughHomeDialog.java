/*
 * Shows a full-screen, cancelable walkthrough overlay for the home screen. It sets the riffic font
 * on its seven labels, and the Got It text closes it through WalkthroughHomeGotItListener.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;

public class WalkthroughHomeDialog {
	public  void show(final Context context)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.walkthrough_home);
		// Both dimensions match the parent and the window background is transparent, so the layout
		// covers the whole screen as an overlay.
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		// One typeface is loaded from assets and shared by all seven labels, rather than being
		// loaded once per label.
		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");
		TextView alerts=(TextView)dialog.findViewById(R.id.tv_label_alerts_walkthrough_one);
		TextView redeem=(TextView)dialog.findViewById(R.id.tv_label_redeem_walkthrough_one);
		TextView news=(TextView)dialog.findViewById(R.id.tv_label_news_walkthrough_one);
		TextView video=(TextView)dialog.findViewById(R.id.tv_label_video_walkthrough_one);
		TextView heart=(TextView)dialog.findViewById(R.id.tv_label_heart_walkthrough_one);
		TextView coins=(TextView)dialog.findViewById(R.id.tv_label_coins_walkthrough_one);
		TextView coin=(TextView)dialog.findViewById(R.id.tv_label_coin_walkthrough_one);

		alerts.setTypeface(font);
		redeem.setTypeface(font);
		news.setTypeface(font);
		video.setTypeface(font);
		heart.setTypeface(font);
		coins.setTypeface(font);
		coin.setTypeface(font);

		TextView gotIt=(TextView)dialog.findViewById(R.id.tv_got_it_walkthrough_one);
		gotIt.setOnClickListener(new WalkthroughHomeGotItListener(this, dialog));

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		// Any exception from show is caught, so the method returns without an overlay instead of
		// crashing.
		try{
			dialog.show();
		}
		catch(Exception e){}
	}
}
