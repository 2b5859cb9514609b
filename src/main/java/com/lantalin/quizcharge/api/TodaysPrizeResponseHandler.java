package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.lantalin.quizcharge.quiz.CurrencyFormatter;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.view.UpcomingMatchesAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * Parses the response associated with loading today's prize
 */

class TodaysPrizeResponseHandler extends AsyncHttpResponseHandler {

    // Field definitions
    final ProgressDialog dialog;
    final TodaysPrizeManager manager;
    final Context context;

    /**
     * Basic constructor for the class
     *
     * @param manager TodaysPrizeManager responsible for this execution
     * @param dialog Reference to loading screen dialog class responsible for displaying loading messages
     * @param context Reference to the calling context
     */
    TodaysPrizeResponseHandler(TodaysPrizeManager manager, ProgressDialog dialog, Context context){
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Performs parsing on the JSON response of today's prize
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     */
    @Override
    public void onSuccess(int statusCode, Header[] header, byte[] responseBody) {


        // Dismissed first, so the dialog closes on every path.
        dialog.dismiss();
        try {
                // JSON Parsing of data
                String response = new String(responseBody, "UTF-8");
                JSONObject jObj = new JSONObject(response);
                boolean isSuccess = jObj.getBoolean("Response");
                // When "Response" is false, nothing is shown and no toast appears; only the dialog
                // closes.
                if(isSuccess){
                    manager.prizes = jObj.getJSONArray("Data");
                    // Element 0 is today's prize and fills the header views. An empty Data array
                    // makes this throw and show the generic toast.
                    JSONObject jtoday = manager.prizes.getJSONObject(0);
                    String title = jtoday.getString("prize_title");
                    String prize = jtoday.getString("prize_amount");
                    String rank = jtoday.getString("rank");
                    String date = jtoday.getString("date");
                    String key = "countryname";
                    PreferenceStore preferenceStore = new PreferenceStore();
                    String countryname = preferenceStore.getString(context, key);

                    // An exact, case-sensitive match on "India" selects the rupee display.
                    if(countryname.equals("India")) {

                        // The amount is multiplied by a fixed rate of 60, rounded to two places,
                        // then to a whole number. Example: "1.234" gives 74.04, then 74, shown as
                        // "74 " followed by the rupee sign. "2.5" gives "150 " and the sign.
                        double rupeeRate = 60;
                        double rupees = rupeeRate * Double.parseDouble(prize);
                        rupees = Math.round(rupees * 100.0) / 100.0;
                        prize=(int)Math.round(rupees)+" "+'\u20B9';
                    }else{
                        // Other countries get the amount rounded to two places with " $". A
                        // rounded value of 2.5 prints as "2.5 $", because double concatenation
                        // drops trailing zeros.
                        double d = Double.parseDouble(prize);

                        CurrencyFormatter currencyFormatter = new CurrencyFormatter();
                        d = currencyFormatter.roundAmount(d, 2);
                        prize=d+" $";
                    }

                    TextView prizeName_TextView = (TextView)((Activity)context).findViewById(R.id.tv_label_prize_name_todays_prize);
                    TextView prizeValue_TextView = (TextView)((Activity)context).findViewById(R.id.tv_value_prize_todays_prize);
                    TextView rankRange_TextView = (TextView)((Activity)context).findViewById(R.id.tv_value_rank_range_todays_prize);

                    // Loaded from assets on every response; a missing font file throws into the
                    // catch.
                    Typeface myTypeface=Typeface.createFromAsset(context.getAssets(), "fonts/Station.ttf");

                    prizeName_TextView.setTypeface(myTypeface);
                    TextView ends_TextView=(TextView)((Activity) context).findViewById(R.id.tv_label_ends_todays_prize);
                    ends_TextView.setTypeface(myTypeface);

                    prizeName_TextView.setText(title);
                    prizeValue_TextView.setText(prize);
                    rankRange_TextView.setText(rank);

                    // Starts at 1 because element 0 is already in the header; with a single
                    // element the list stays empty.
                    for(int i=1; i<manager.prizes.length(); i++){
                        JSONObject jPrize= manager.prizes.getJSONObject(i);

                        manager.prizeTitles.add(jPrize.getString("prize_title"));

                        // Must stay in step with the header conversion above, so list amounts
                        // match the header's format.
                        if(countryname.equals("India")) {

                            double rupeeRate = 60;
                            double rupees = rupeeRate * Double.parseDouble(jPrize.getString("prize_amount"));
                            rupees = Math.round(rupees * 100.0) / 100.0;
                            prize=(int)Math.round(rupees)+" "+'\u20B9';
                            manager.prizeAmounts.add(prize);
                        }
                        else{
                            double d = Double.parseDouble(jPrize.getString("prize_amount"));

                            CurrencyFormatter currencyFormatter = new CurrencyFormatter();
                            d = currencyFormatter.roundAmount(d, 2);
                            // Double.toString gives the same text as the string concatenation used
                            // for the header.
                            manager.prizeAmounts.add(Double.toString(d)+" $");
                        }

                        manager.prizeRanks.add(jPrize.getString("rank"));
                        manager.prizeDates.add(jPrize.getString("date"));

                    }

                    // The lists are never cleared here; they depend on the manager creating new
                    // ones before each request.
                    ListView prizes_ListView = (ListView) ((Activity) context).findViewById(R.id.lv_main_todays_prize);
                    UpcomingMatchesAdapter adapter = new UpcomingMatchesAdapter(context, manager.prizeTitles, manager.prizeAmounts, manager.prizeRanks, manager.prizeDates);
                    prizes_ListView.setAdapter(adapter);
                }


        } catch (Exception e) {
            Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Callback invoked when HTTP connection does not return success
     *
     * @param statusCode integer containing HTTP status code
     * @param header array containing HTTP headers for the response
     * @param responseBody array containing raw response (JSON)
     * @param error An error thrown by the Rest API layer
     */
    @Override
    public void onFailure(int statusCode, Header[] header, byte[] responseBody, Throwable error) {

        dialog.dismiss();
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
