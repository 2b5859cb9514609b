/*
 * Shows a paged leaderboard for one of two tabs, chosen by the "fragmentposition" argument: 0
 * requests "gettodaystoppers" and 1 "getyesterdayswinners". onCreateView builds the views and, if
 * a network is connected, calls loadToppers(true). That makes fresh empty column lists, wires them
 * into columns and a new adapter, and asks ToppersRestManager for the first page.
 * ToppersResponseHandler then appends rows straight into this fragment's package-visible lists and
 * views and advances lowestRows, and onScroll asks for the next page at the list bottom.
 */
package com.lantalin.quizcharge.toppers;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.model.ToppersSevenColumns;
import com.lantalin.quizcharge.receiver.CheckConnectivity;
import com.lantalin.quizcharge.view.TodaysToppersAdapter;
import com.rey.material.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class TopperListFragment extends Fragment implements AbsListView.OnScrollListener {

    ToppersSevenColumns columns = new ToppersSevenColumns();

    TodaysToppersAdapter adapter;
    ListView listView;
    ProgressView progressBar;
    TextView emptyText;

    /**
     * The same list objects are stored in columns, so rows the handler appends here are what the
     * adapter shows.
     */
    List names, displayNames, pictures, thumbnails, points, playCounts, ranks;

    int tabPosition;
    /**
     * One next-row offset per tab, indexed by tabPosition; it is sent as lowest_row and grows by
     * rowsPerPage after each successful response.
     */
    int[] lowestRows = new int[2];
    int rowsPerPage = 10;
    /**
     * The lowestRows value the last scroll request was sent for; a bottom-of-list scroll fetches
     * only when the two differ. Example: after the first page lowestRows is 10 and this is 0, so a
     * fetch is sent and this becomes 10. Until the reply moves lowestRows to 20, further scrolls
     * send nothing.
     */
    private int lastRequestedRow;

    /**
     * -1 after onCreateView and 1 once the first request is sent; nothing here resets it, so only
     * the first loadToppers(true) per view sends a request.
     */
    private int loadState;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadState = -1;
        View v = inflater.inflate(R.layout.todays_toppers_layout, container, false);

        listView = (ListView) v.findViewById(R.id.listview_todays_toppers);
        listView.setOnScrollListener(this);

        progressBar = (ProgressView) v.findViewById(R.id.progressbar_loading_todays_toppers);
        emptyText = (TextView) v.findViewById(R.id.tv_loading_todays_toppers);

        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);

        // Without a network no request is sent, and the progress bar stays visible.
        if ((new CheckConnectivity()).isNetworkConnected(getActivity())) {
            loadToppers(true);
        } else {
            Toast.makeText(getActivity(), "No Internet Connection!!!", Toast.LENGTH_LONG).show();
        }

        return v;

    }

    public void loadToppers(boolean mustLoad) {
        if (mustLoad) {

            names = new ArrayList();
            displayNames = new ArrayList();
            pictures = new ArrayList();
            thumbnails = new ArrayList();
            points = new ArrayList();
            playCounts = new ArrayList();
            ranks = new ArrayList();

            columns.setNames(names);
            columns.setDisplayNames(displayNames);
            columns.setPictures(pictures);
            columns.setThumbnails(thumbnails);
            columns.setPoints(points);
            columns.setPlayCounts(playCounts);
            columns.setRanks(ranks);

            // The position from getArguments() selects the lowestRows slot. A value other than 0 or 1 throws
            // here.
            tabPosition = getArguments().getInt("fragmentposition");
            lowestRows[tabPosition] = 0;
            lastRequestedRow = 0;

            adapter = new TodaysToppersAdapter(getActivity(), columns);
            listView.setAdapter(adapter);
            // Hidden until the handler has rows; the handler then shows either the list or the
            // empty text.
            listView.setVisibility(View.GONE);

            if (loadState != 1) {

                loadState = 1;

                if (tabPosition == 0) {
                    new ToppersRestManager(this).fetchPage("gettodaystoppers");
                } else {
                    new ToppersRestManager(this).fetchPage("getyesterdayswinners");
                }
            }
        }
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if(firstVisibleItem == 0){

            View v = listView.getChildAt(0);
            int offset = (v == null) ? 0 : v.getTop();
            if(offset == 0) {

            }

        }else if(totalItemCount - visibleItemCount==firstVisibleItem){

            //end of the list reached: request the next page once per offset
            View v1 = listView.getChildAt(totalItemCount - 1);
            // A null child counts as offset 0, so the fetch check still runs.
            int offset1 = (v1 == null) ? 0 : v1.getTop();
            if (offset1 == 0){
                if(lastRequestedRow != lowestRows[tabPosition]) {

                    lastRequestedRow = lowestRows[tabPosition];

                    progressBar.setVisibility(View.VISIBLE);

                    if (tabPosition == 0) {
                        new ToppersRestManager(this).fetchPage("gettodaystoppers");
                    } else {
                        new ToppersRestManager(this).fetchPage("getyesterdayswinners");
                    }
                }
            }
        }
    }


}
