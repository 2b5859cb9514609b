/*
 * Plain holder for the views of one today's-toppers row, set as the row's tag by
 * TodaysToppersAdapter.
 */
package com.lantalin.quizcharge.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TodaysToppersViewHolder {

    public TextView name,rank,point,playCount,pointLabel,playCountLabel;
    public ImageView picture;
    public RelativeLayout container;

}
