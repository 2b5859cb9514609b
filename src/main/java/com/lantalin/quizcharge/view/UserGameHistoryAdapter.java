/*
 * Lists a user's game history from four parallel lists in ToppersFourColumns: one row per entry in
 * points, showing its points, rank, play count and date.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ToppersFourColumns;

import java.util.List;

public class UserGameHistoryAdapter extends BaseAdapter{

    List points,ranks,playCounts,dates;
    Context context;

    public UserGameHistoryAdapter(Context context,ToppersFourColumns userGameHistorys){
        this.points = userGameHistorys.getPoints();
        this.ranks = userGameHistorys.getRanks();
        this.playCounts=userGameHistorys.getPlayCounts();
        this.dates=userGameHistorys.getDates();
        this.context = context;

    }
    @Override
    public int getCount() {

        // There is no one-row fallback here: an empty points list shows no rows, and the other
        // lists must be at least as long.
        return points.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A fresh row is inflated and styled on every call; convertView is not reused.
            convertView=inflater.inflate(R.layout.layout_user_game_history_single,null);
            UserGameHistoryViewHolder viewHolder=new UserGameHistoryViewHolder();

            viewHolder.points=(TextView)convertView.findViewById(R.id.tv_point_my_playlist_single);
            viewHolder.rank=(TextView)convertView.findViewById(R.id.tv_rank_my_playlist_single);
            viewHolder.playCount=(TextView)convertView.findViewById(R.id.tv_play_count_my_playlist_single);
            viewHolder.date=(TextView)convertView.findViewById(R.id.tv_date_value_my_playlist_single);

            convertView.setTag(viewHolder);

            Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/Station.ttf");
            viewHolder.points.setTypeface(font);
            viewHolder.playCount.setTypeface(font);
            viewHolder.date.setTypeface(font);

            Typeface rank = Typeface.createFromAsset(context.getAssets(), "fonts/riffic.otf");
            viewHolder.rank.setTypeface(rank);

            // Nothing catches failures here, so an element that is not a CharSequence, or a
            // shorter list, makes getView throw.
            viewHolder.points.setText((CharSequence) points.get(position));
            viewHolder.rank.setText((CharSequence) ranks.get(position));
            viewHolder.playCount.setText((CharSequence) playCounts.get(position));
            viewHolder.date.setText((CharSequence) dates.get(position));

        return convertView;
    }


}
