/*
 * Finishes the slide-out started by AnimatedDismissClickListener: when the animation ends it
 * dismisses that listener's dialog and starts HomeScreenActivity from its context, ignoring start
 * and repeat events.
 */
package com.lantalin.quizcharge.view;

import android.content.Intent;
import android.view.animation.Animation;

import com.lantalin.quizcharge.activity.HomeScreenActivity;

class DismissAnimationListener  implements  Animation.AnimationListener{

    final AnimatedDismissClickListener owner;

    DismissAnimationListener(AnimatedDismissClickListener owner){
        this.owner=owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.dialog.dismiss();
        Intent i=new Intent(owner.context,HomeScreenActivity.class);
        owner.context.startActivity(i);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
