/*
 * Plain holder for one game-history row's four text views, set as the row's tag by
 * UserGameHistoryAdapter.
 */
package com.lantalin.quizcharge.view;

import android.widget.TextView;

public class UserGameHistoryViewHolder {

    public TextView points,rank,playCount,date;

}
