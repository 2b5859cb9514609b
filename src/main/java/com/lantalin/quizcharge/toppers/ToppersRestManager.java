/*
 * Builds and sends one toppers page request for the fragment it is given. fetchPage reads the
 * stored access token and passes it through StringCipher.encryptString. It then posts a JSON body
 * with the page name, the tab's lowestRows as lowest_row and rowsPerPage as number_of_rows, with a
 * ToppersResponseHandler bound to this manager.
 */
package com.lantalin.quizcharge.toppers;

import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;
import com.lantalin.quizcharge.rest.RestApi;

import cz.msebera.android.httpclient.entity.StringEntity;

import org.json.JSONArray;
import org.json.JSONObject;

//Manager class for managing HTTP communication to retrieve toppers
public class ToppersRestManager {

    String tag;

    TopperListFragment fragment;
    JSONArray responseData;

    public ToppersRestManager(TopperListFragment fragment){
        this.fragment = fragment;
        tag = "SelectToppersRestManager";
    }

    public JSONArray fetchPage(String from) {

        // Returns this fresh empty array; rows reach the fragment's lists through the handler,
        // which assigns its own array to this field.
        responseData = new JSONArray();

        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();

        String accessTokenStr = stringCipher.encryptString(preferenceStore.getString(fragment.getActivity(), "accesstoken"));

        // If building the body throws, entity stays null and is still passed to sendRequest.
        StringEntity entity = null;
        try{

            JSONObject param = new JSONObject();
            param.put("access_token_encrypted", accessTokenStr);
            param.put("pagefrom",from);
            param.put("lowest_row", fragment.lowestRows[fragment.tabPosition]);
            param.put("number_of_rows", fragment.rowsPerPage);

            entity = new StringEntity(param.toString());
        }catch(Exception e){

        }

        RestApi.sendRequest(fragment.getActivity(), "selecttodaysyesterdaystoppers/doselecttodaysyesterdaystoppers", entity, new ToppersResponseHandler(this));
        return responseData;
    }

}
