/*
 * Lists prize rows from parallel lists passed in by the caller, showing each position's prize
 * name, prize money and rank range. Rows are recycled: a new row and holder are made only when
 * convertView is null; otherwise the holder is read back from the tag.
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

import java.util.List;

public class UpcomingMatchesAdapter extends BaseAdapter {

    List prizeNames,prizeMoney,rankRanges,todayPrizes;
    Context context;

    /**
     * Parameters map by order, not by name: rulesHeadings become prize names, rulesCaptions prize
     * money, ruleImageId rank ranges and ruleChildOrParent todayPrizes.
     */
    public UpcomingMatchesAdapter(Context context,List rulesHeadings,List rulesCaptions,List ruleImageId,List ruleChildOrParent){
        prizeNames=rulesHeadings;
        prizeMoney=rulesCaptions;
        rankRanges=ruleImageId;
        todayPrizes=ruleChildOrParent;
        this.context=context;
    }

    @Override
    public int getCount() {
        // With no prize names one row is still reported. Its lookups at position 0 throw, the
        // catch ignores the exception, and the row keeps its layout texts.
        return prizeNames.size()<=0?1:prizeNames.size();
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
        UpcomingMatchViewHolder viewHolder;

        if(convertView==null){

            convertView=inflater.inflate(R.layout.upcoming_matches_listview_single,null);
            viewHolder=new UpcomingMatchViewHolder();

            viewHolder.prizeName=(TextView)convertView.findViewById(R.id.tv_value_prize_name_upcoming_matches_listview_single);
            viewHolder.prizeMoney=(TextView)convertView.findViewById(R.id.tv_prize_money_upcoming_matches_listview_single);
            viewHolder.rankRange=(TextView)convertView.findViewById(R.id.tv_value_rank_range_upcoming_matches_listview_single);
            viewHolder.rankRangeLabel=(TextView)convertView.findViewById(R.id.tv_label_rank_range_todays_prize_listview_single);

            convertView.setTag(viewHolder);

            // Fonts are set only when a row is inflated and a recycled row keeps them, so only the
            // prize name and the rank range label use the Station font.
            Typeface myFont=Typeface.createFromAsset(context.getAssets(),"fonts/Station.ttf");
            viewHolder.prizeName.setTypeface(myFont);
            viewHolder.rankRangeLabel.setTypeface(myFont);
        }
        else{
            viewHolder=(UpcomingMatchViewHolder)convertView.getTag();
        }

        try{
            // Each element must be a CharSequence. A failure stops filling the rest of the row,
            // and a recycled row then keeps the texts from its earlier position.
            viewHolder.prizeName.setText((CharSequence) prizeNames.get(position));
            viewHolder.prizeMoney.setText((CharSequence) prizeMoney.get(position));
            viewHolder.rankRange.setText((CharSequence) rankRanges.get(position));
        }catch (Exception e){

        }
        return convertView;
    }
}
