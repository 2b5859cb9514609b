/*
 * Shows a full-screen transparent dialog with a quit area and a resume area.
 * QuitButtonClickListener leaves for the home screen, and ResumeButtonClickListener just closes
 * the dialog. A new QuizChargeApplication is built on each call and handed to the quit handler so
 * it can pause music.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.RelativeLayout;

import com.lantalin.quizcharge.activity.QuizChargeApplication;
import com.lantalin.quizcharge.activity.R;

public class QuitResumeDialog {
	
	/**
	 * Shows the full screen quit/resume dialog.
	 */
	public void showQuitDialog(Context context){
		final QuizChargeApplication quizChargeApplication = new QuizChargeApplication(context,"");
		
		final Dialog quitResumeDialog = new Dialog(context);
		quitResumeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		quitResumeDialog.setContentView(R.layout.layout_transparent_quit_resume);
		// MATCH_PARENT in both directions makes the dialog cover the screen, and the transparent
		// background keeps what lies behind the layout visible.
		quitResumeDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		quitResumeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
		
		RelativeLayout rlQuitButton = (RelativeLayout) quitResumeDialog.findViewById(R.id.rl_quit_button_transparent_quit_resume);  
		rlQuitButton.setOnClickListener(new QuitButtonClickListener(this, quitResumeDialog, context, quizChargeApplication));
		
		RelativeLayout rlResumeButton = (RelativeLayout) quitResumeDialog.findViewById(R.id.rl_resume_button_transparent_quit_resume);  
		rlResumeButton.setOnClickListener(new ResumeButtonClickListener(this, quitResumeDialog));  
		if(quitResumeDialog.isShowing()){
			quitResumeDialog.dismiss();
		}
		
		// Exceptions from show are caught and ignored.
		try{
			quitResumeDialog.show();
		}catch(Exception e){
			
		}
		
	}
}
