/*
 * Shows a cancelable, untitled walkthrough popup about sharing a promo code and sets the riffic
 * font on its two labels. The OK text is wired to SharePromocodeOkListener, which dismisses the
 * popup.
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

public class SharePromocodeDialog {


	public  void show(final Context context)
	{
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.walkthrough_share_promocode);
		// The window is full width with its height wrapped to the content, over a transparent
		// window background.
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");

		TextView labelOne=(TextView)dialog.findViewById(R.id.tv_label_one_share_promocode);
		TextView labelOneSub=(TextView)dialog.findViewById(R.id.tv_label_one_sub_share_promocode);
		labelOne.setTypeface(font);
		labelOneSub.setTypeface(font);

		TextView ok=(TextView)dialog.findViewById(R.id.tv_ok_share_promocode);
		ok.setOnClickListener(new SharePromocodeOkListener(this, dialog));

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		// Any exception from show is caught, so the call returns without a popup rather than
		// propagating the error.
		try{
			dialog.show();
		}
		catch(Exception e){}
	}
}
