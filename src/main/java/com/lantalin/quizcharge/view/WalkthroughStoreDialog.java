/*
 * Shows a full-screen, cancelable walkthrough overlay for the store. It sets the riffic font on
 * its heading and three labels, and the Got It text closes it through
 * WalkthroughStoreGotItListener.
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

public class WalkthroughStoreDialog {

	public void show(final Context context) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.walkthrough_store);
		// Both dimensions match the parent over a transparent window background, so the layout
		// fills the screen as an overlay.
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(true);

		Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");

		TextView heading = (TextView) dialog.findViewById(R.id.tv_heading_label_walkthrough_store);
		TextView fiftyFifty=(TextView)dialog.findViewById(R.id.tv_label_fifty_fifty_walkthrough_store);
		TextView changeQuestion=(TextView)dialog.findViewById(R.id.tv_label_change_question_walkthrough_store);
		TextView additionalSeconds=(TextView)dialog.findViewById(R.id.tv_label_additional_seconds_walkthrough_store);

		heading.setTypeface(font);
		fiftyFifty.setTypeface(font);
		changeQuestion.setTypeface(font);
		additionalSeconds.setTypeface(font);

		TextView gotIt = (TextView) dialog.findViewById(R.id.tv_got_it_walkthrough_store);
		gotIt.setOnClickListener(new WalkthroughStoreGotItListener(this, dialog));

		if (dialog.isShowing()) {
			dialog.dismiss();
		}
		// Any exception from show is caught, so the method returns without the overlay instead of
		// crashing.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}
}
