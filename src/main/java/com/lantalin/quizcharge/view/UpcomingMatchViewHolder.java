/*
 * Plain holder for the four text views of one prize row, kept as the row's tag.
 */
package com.lantalin.quizcharge.view;

import android.widget.TextView;

public class UpcomingMatchViewHolder {

    public TextView prizeName,prizeMoney,rankRangeLabel,rankRange;
}
