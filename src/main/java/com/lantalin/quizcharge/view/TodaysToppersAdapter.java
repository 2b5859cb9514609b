/*
 * Fills a list of today's top players from seven parallel lists in a ToppersSevenColumns. Each row
 * shows the name, rank, points and play count at its position and loads the picture URL with
 * Universal Image Loader. Clicking a row opens a PlayerProfileDialog through TopperClickListener,
 * which reads the same lists by position. The lists are matched only by index, so they need the
 * same length.
 */
package com.lantalin.quizcharge.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ToppersSevenColumns;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class TodaysToppersAdapter extends BaseAdapter{

    /**
     * The constructor decides which getter fills each field; entryIds is read only for the row
     * count.
     */
    List entryIds,userIds,ranks,names,pictureUrls,points,playCounts;
    Context context;

    public TodaysToppersAdapter(Context context,ToppersSevenColumns toppers){
        this.entryIds=toppers.getNames();
        this.names=toppers.getDisplayNames();
        this.userIds=toppers.getPictures();
        this.pictureUrls=toppers.getThumbnails();
        this.points=toppers.getPoints();
        this.playCounts=toppers.getPlayCounts();
        this.ranks=toppers.getRanks();
        this.context=context;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row. In getView the lookups at position 0 then throw,
        // the catch ignores the exception, and that row keeps the layout's default texts and
        // image.
        return entryIds.size()<=0?1:entryIds.size();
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

            // A new row is inflated, its views looked up and its fonts loaded from assets on every
            // call; convertView is not reused and the tag is not read back here.
            convertView=inflater.inflate(R.layout.todays_toppers_list_single,null);
            TodaysToppersViewHolder viewHolder=new TodaysToppersViewHolder();

            viewHolder.name=(TextView)convertView.findViewById(R.id.tv_profile_name_todays_toppers_single_list);
            viewHolder.rank=(TextView)convertView.findViewById(R.id.tv_rank_todays_toppers_single_list);
            viewHolder.point=(TextView)convertView.findViewById(R.id.tv_point_todays_toppers_single_list);
            viewHolder.playCount=(TextView)convertView.findViewById(R.id.tv_play_count_todays_toppers_single_list);
            viewHolder.picture=(ImageView)convertView.findViewById(R.id.iv_profile_picture_todays_toppers_single_list);
            viewHolder.container=(RelativeLayout)convertView.findViewById(R.id.container_main_todays_toppers_single_list);
            viewHolder.pointLabel=(TextView)convertView.findViewById(R.id.tv_label_point_todays_toppers_single_list);
            viewHolder.playCountLabel=(TextView)convertView.findViewById(R.id.tv_label_play_count_todays_toppers_single_list);

            convertView.setTag(viewHolder);

            Typeface myFont=Typeface.createFromAsset(context.getAssets(),"fonts/Station.ttf");
            viewHolder.name.setTypeface(myFont);
            viewHolder.point.setTypeface(myFont);
            viewHolder.playCount.setTypeface(myFont);
            viewHolder.pointLabel.setTypeface(myFont);
            viewHolder.playCountLabel.setTypeface(myFont);

            Typeface rank=Typeface.createFromAsset(context.getAssets(),"fonts/riffic.otf");
            viewHolder.rank.setTypeface(rank);

        try{
            // Ranks become text through string concatenation, so any element type works there.
            // Names, points and play counts must be CharSequence, or the cast throws and the rest
            // of the row stays unfilled.
            viewHolder.name.setText((CharSequence) names.get(position));
            viewHolder.rank.setText(""+ranks.get(position));
            viewHolder.point.setText((CharSequence) points.get(position));
            viewHolder.playCount.setText((CharSequence) playCounts.get(position));

            // The options enable memory and disk caching and apply EXIF orientation. The boy
            // profile circle shows while loading, for an empty URI and on failure.
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageOnLoading(R.drawable.ic_profile_boy_circle)
                    .showImageForEmptyUri(R.drawable.ic_profile_boy_circle)
                    .showImageOnFail(R.drawable.ic_profile_boy_circle)
                    .build();

            imageLoader.displayImage((String) pictureUrls.get(position), viewHolder.picture, options);

        }catch (Exception e){

        }

        // Set outside the try, so every row gets a listener, which captures that row's position.
        viewHolder.container.setOnClickListener(new TopperClickListener(this,position));
        return convertView;
    }


}
