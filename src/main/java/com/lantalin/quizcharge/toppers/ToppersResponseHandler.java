/*
 * Turns a JSON reply into leaderboard rows for the fragment reached through the manager. onSuccess
 * decodes the body as UTF-8 and reads the "Response" flag. When it is true, each "Data" row's
 * fields are appended to the fragment's parallel lists and a rank is computed. The views and
 * adapter are then updated and the tab's lowestRows grows by rowsPerPage. Any exception, and
 * onFailure, end with a toast, a hidden progress bar and the empty text if no rank is stored yet.
 */
package com.lantalin.quizcharge.toppers;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

//handles the server's response to the toppers request
//Parses response and shows toppers in the topper list
class ToppersResponseHandler extends AsyncHttpResponseHandler {

    /**
     * Gives access to the fragment being filled and to the responseData field, which this handler
     * replaces with the reply's Data array.
     */
    ToppersRestManager manager;

    ToppersResponseHandler(ToppersRestManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            String response = new String(responseBody, "UTF-8");

            JSONObject mainObject = new JSONObject(response);

            // A false "Response" leaves the lists untouched; the empty text shows only if no rows
            // were loaded before.
            boolean responseStatus = mainObject.getBoolean("Response");

            if (responseStatus) {

                manager.responseData = mainObject.getJSONArray("Data");

                // Rows are appended after any already loaded, so later pages continue the same
                // lists and the same rank sequence.
                for (int i = 0; i < manager.responseData.length(); i++) {

                    JSONObject dataRow = manager.responseData.getJSONObject(i);

                    manager.fragment.names.add(dataRow.getString("username"));
                    manager.fragment.displayNames.add(dataRow.getString("name"));
                    manager.fragment.pictures.add(dataRow.getString("profile_pic"));
                    manager.fragment.thumbnails.add(dataRow.getString("profile_pic_thumb"));
                    manager.fragment.points.add(dataRow.getString("points"));
                    manager.fragment.playCounts.add(dataRow.getString("perdays_play_count"));

                    //calculate rank starts
                    int toppersSize = manager.fragment.ranks.size();
                    if (toppersSize == 0){
                        manager.fragment.ranks.add(1);
                    }else{
                        // A row shares the previous rank only when its points text and its play
                        // count number both match; otherwise it gets the previous rank plus one.
                        // Example: points 50, 50, 40 with play counts 3, 3, 2 give ranks 1, 1, 2,
                        // while points 50, 50 with counts 3, 2 give 1, 2.
                        if(((String) manager.fragment.points.get(toppersSize - 1)).equals(manager.fragment.points.get(toppersSize))){
                            // Play counts are parsed as ints, so a non-numeric value reaches the
                            // catch block and its toast.
                            if(Integer.parseInt((String) manager.fragment.playCounts.get(toppersSize - 1)) == Integer.parseInt((String)manager.fragment.playCounts.get(toppersSize))){
                                manager.fragment.ranks.add(manager.fragment.ranks.get(toppersSize - 1));
                            }else{
                                manager.fragment.ranks.add((Integer) manager.fragment.ranks.get(toppersSize - 1) + 1);
                            }

                        }else{
                            manager.fragment.ranks.add((Integer) manager.fragment.ranks.get(toppersSize - 1) + 1);
                        }
                    }
                    //calculate rank ends
                }

                manager.fragment.progressBar.setVisibility(View.GONE);
                if(manager.fragment.ranks.size() <= 0){
                    manager.fragment.emptyText.setVisibility(View.VISIBLE);
                }else{
                    manager.fragment.listView.setVisibility(View.VISIBLE);
                }

                manager.fragment.columns.setNames(manager.fragment.names);
                manager.fragment.columns.setDisplayNames(manager.fragment.displayNames);
                manager.fragment.columns.setPictures(manager.fragment.pictures);
                manager.fragment.columns.setThumbnails(manager.fragment.thumbnails);
                manager.fragment.columns.setPoints(manager.fragment.points);
                manager.fragment.columns.setPlayCounts(manager.fragment.playCounts);
                manager.fragment.columns.setRanks(manager.fragment.ranks);

                manager.fragment.adapter.notifyDataSetChanged();

                // Added even when fewer than rowsPerPage rows came back; the fragment's next
                // scroll request compares against this new value.
                manager.fragment.lowestRows[manager.fragment.tabPosition]+=manager.fragment.rowsPerPage;

            } else {
                // lowestRows is not advanced here, so it stays equal to the fragment's last
                // requested row and further bottom-of-list scrolls send no request.
                manager.fragment.progressBar.setVisibility(View.GONE);
                if(manager.fragment.ranks.size() <= 0){
                    manager.fragment.emptyText.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception ex) {
            Toast.makeText(manager.fragment.getActivity(), "Something went wrong", Toast.LENGTH_LONG).show();
            manager.fragment.progressBar.setVisibility(View.GONE);
            if(manager.fragment.ranks.size() <= 0){
                manager.fragment.emptyText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Toast.makeText(manager.fragment.getActivity(), "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
        manager.fragment.progressBar.setVisibility(View.GONE);
        if(manager.fragment.ranks.size() <= 0){
            manager.fragment.emptyText.setVisibility(View.VISIBLE);
        }
    }
}
