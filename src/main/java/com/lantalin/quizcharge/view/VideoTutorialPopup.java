/*
 * Shows an untitled popup offering the video tutorial, with three controls: close, skip and watch
 * now. All three listeners share one PreferenceStore, context and dialog. Each one writes 1 under
 * videotutorialpopup before dismissing, and watch now also opens the video through a VIEW intent.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.PreferenceStore;

public class VideoTutorialPopup {
	public  void show(final Context context)
	{
		final PreferenceStore preferenceStore=new PreferenceStore();

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_video_tutorial);
		dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// setCancelable is not called, so the Dialog default applies: a back press can dismiss the
		// popup without any listener writing the flag.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		ImageView close=(ImageView)dialog.findViewById(R.id.iv_close_popup_video_tutorial);
		close.setOnClickListener(new VideoTutorialCloseListener(this, preferenceStore, context, dialog));

		TextView skip=(TextView)dialog.findViewById(R.id.tv_skip_video_tutorial);
		skip.setOnClickListener(new VideoTutorialSkipListener(this, preferenceStore, context, dialog));
		
		TextView watchNow=(TextView)dialog.findViewById(R.id.tv_watch_now_video_tutorial);
		watchNow.setOnClickListener(new VideoTutorialWatchListener(this, preferenceStore, context, dialog));

		if (dialog.isShowing()){
			dialog.dismiss();
		}
		try{
			dialog.show();
		}
		catch(Exception e){}
	}
}
