package com.lantalin.quizcharge.api;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lantalin.quizcharge.activity.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response handler for parsing responses returned from selection query of profile information
 */

class UserDetailsResponseHandler extends AsyncHttpResponseHandler {

    // Field definitions
    final ProgressDialog dialog;
    final UserDetailsManager manager;
    final Context context;

    /**
     * Basic constructor for the class
     *
     * @param manager The manager class responsible for this service
     * @param dialog Reference to loading screen dialog utility
     * @param context Reference to the calling context
     */
    UserDetailsResponseHandler(UserDetailsManager manager, ProgressDialog dialog, Context context){
        this.manager = manager;
        this.dialog = dialog;
        this.context = context;
    }

    /**
     * Performs parsing on the JSON response of information related to user profile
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
                // When "Response" is false, only the dialog closes and no message is shown.
                if(isSuccess) {

                    JSONArray jarr = jObj.getJSONArray("Data");
                    // Only the first record is used; an empty Data array throws and shows the
                    // generic toast.
                    JSONObject person = jarr.getJSONObject(0);

                    // Every key is read with getString before any view is touched, so one missing
                    // key leaves the whole form unchanged.
                    String username = person.getString("name");
                    String email = person.getString("email");
                    String countryCode = person.getString("country_code");
                    String phoneNumber = person.getString("mobile");
                    String country = person.getString("country");
                    String city = person.getString("city");
                    String connection = person.getString("network_provider");
                    String profile_image = person.getString("profile_pic");
                    String profile_image_thumb=person.getString("profile_pic_thumb");

                    EditText etUsername = (EditText) ((Activity) context).findViewById(R.id.etUsername_edit_profile);
                    EditText etEmail = (EditText) ((Activity) context).findViewById(R.id.etEmail_edit_profile);
                    TextView CountrytextView = (TextView) ((Activity) context).findViewById(R.id.tv_country_code_edit_profile);
                    EditText etMobile = (EditText) ((Activity) context).findViewById(R.id.edittext_mobile_number_edit_profile);
                    // Despite its name, this field is bound to the city view and receives the city
                    // value.
                    EditText etCountry = (EditText) ((Activity) context).findViewById(R.id.etCity_edit_profile);
                    EditText etConnection = (EditText) ((Activity) context).findViewById(R.id.etConnection_edit_profile);
                    ImageView ivProfileImage = (ImageView) ((Activity) context).findViewById(R.id.iv_profile_picture_edit_profile);

                    ImageLoader mImageLoader = ImageLoader.getInstance();

                    mImageLoader.init(ImageLoaderConfiguration.createDefault(context));

                    // The thumbnail URL is loaded here, not the full profile_pic; the same
                    // drawable is passed three times.
                    mImageLoader.displayImage(profile_image_thumb, ivProfileImage, new DisplayImageOptions.Builder()
                            .cacheInMemory(true)
                            .cacheOnDisk(true)
                            .considerExifParams(true)
                            .showImageOnLoading(R.drawable.ic_profile_boy_circle)
                            .showImageForEmptyUri(R.drawable.ic_profile_boy_circle)
                            .showImageOnFail(R.drawable.ic_profile_boy_circle)
                            .build());

                    etUsername.setText(username);
                    etEmail.setText(email);
                    CountrytextView.setText(countryCode);
                    etMobile.setText(phoneNumber);
                    etCountry.setText(city);
                    etConnection.setText(connection);

                }

        } catch (Exception e) {
            // A wrong context type or a missing view also ends here, because of the Activity casts
            // above.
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
        // A transport failure gets different text from a parse failure.
        Toast.makeText(context, "Can't connect to server, Please try again later", Toast.LENGTH_LONG).show();
    }
}
