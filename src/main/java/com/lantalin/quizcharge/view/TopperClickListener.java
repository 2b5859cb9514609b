/*
 * On click, opens a PlayerProfileDialog for one topper. It passes the adapter's names, userIds and
 * pictureUrls at the position fixed when the listener was made, and each of those elements must be
 * a String.
 */
package com.lantalin.quizcharge.view;

import android.view.View;

class TopperClickListener implements View.OnClickListener{

                final TodaysToppersAdapter owner;
                private int position;
        TopperClickListener(TodaysToppersAdapter owner, int position) {
                    this.owner=owner;
                    this.position=position;
                }
                @Override
                public void onClick(View v) {
                    new PlayerProfileDialog().show(owner.context, (String) owner.names.get(position), (String) owner.userIds.get(position), (String) owner.pictureUrls.get(position));
                }

}
