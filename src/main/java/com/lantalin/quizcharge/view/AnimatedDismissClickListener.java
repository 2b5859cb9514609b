/*
 * Handles a click by requesting an ad load and sliding the given layout out to the right. Once the
 * slide ends, DismissAnimationListener closes the dialog and opens the home screen. It reads the
 * context and dialog captured here back through this object.
 */
package com.lantalin.quizcharge.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.AdLoader;

class AnimatedDismissClickListener implements View.OnClickListener {
    final AfterFiveQuestionsDialog owner;
    final Context context;
    final LinearLayout linearLayout;
    final Dialog dialog;
    AnimatedDismissClickListener(AfterFiveQuestionsDialog owner,Context context,LinearLayout linearLayout,Dialog dialog){
        this.owner=owner;
        this.context=context;
        this.linearLayout=linearLayout;
        this.dialog=dialog;
    }

    @Override
    public void onClick(final View v) {

        AdLoader adLoader=new AdLoader();
        adLoader.loadAd(context);

        Animation uefaAnimation1= AnimationUtils.loadAnimation(context, R.anim.center_to_right);
        // Clearing first cancels any animation still attached to the layout before the slide-out
        // is set.
        linearLayout.clearAnimation();
        linearLayout.setAnimation(uefaAnimation1);
        linearLayout.startAnimation(uefaAnimation1);


        // Dismissing and navigating happen only in the listener's onAnimationEnd, so the dialog
        // stays visible for the whole slide.
        uefaAnimation1.setAnimationListener(new DismissAnimationListener(this));
    }
}
