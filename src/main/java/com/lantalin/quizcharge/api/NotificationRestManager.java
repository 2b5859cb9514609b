/*
 * Requests alert-message notifications newer than the highest id held locally by AlertMessageDao.
 * It sends that id with the encrypted access token and a fixed user type, and passes the caller's
 * method tag and the same id to NotificationListHandler. Results live in a static array shared by
 * every instance. createEmptyNotifications builds a placeholder holding one blank-valued row.
 */
package com.lantalin.quizcharge.api;

import android.content.Context;

import com.lantalin.quizcharge.database.AlertMessageDao;
import com.lantalin.quizcharge.rest.RestApi;
import com.lantalin.quizcharge.quiz.PreferenceStore;
import com.lantalin.quizcharge.quiz.StringCipher;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRestManager {

    /**
     * Static, so every NotificationRestManager shares one array, and each fetch resets it.
     */
    static JSONArray notifications;
    public ArrayList items = new ArrayList();

    public JSONArray fetchNotifications(Context context, String method) {
        notifications = new JSONArray();
        int latestId = new AlertMessageDao().getLatestId(context);
        StringCipher stringCipher = new StringCipher("Ks0c18huL5y6492");
        PreferenceStore preferenceStore = new PreferenceStore();
        String accessToken = preferenceStore.getString(context, "accesstoken");
        String encryptedAccessToken = stringCipher.encryptString(accessToken);
        StringEntity entity = null;
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("notification_last_id", latestId);
            jsonBody.put("access_token_encrypted", encryptedAccessToken);
            jsonBody.put("notification_user_type", "alert_message");
            entity = new StringEntity(jsonBody.toString());
        } catch (Exception e) {
            // The placeholder row replaces the empty array only when building the request body
            // fails.
            notifications = createEmptyNotifications();
        }
        RestApi.sendRequest(context, "selectnotificcations/doselectnotificcations", entity,
                new NotificationListHandler(this, method, context, latestId));
        // Returned right after the request is handed to RestApi.sendRequest, so it is the reset
        // array or the placeholder as it stands at that moment.
        return notifications;
    }

    public JSONArray createEmptyNotifications() {
        // If any put throws, the array comes back with no row.
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("notification_id", "");
            jsonObject.put("title", "");
            jsonObject.put("description", "");
            jsonObject.put("image_url", "");
            jsonObject.put("site_url", "");
            jsonObject.put("uploaded_date", "");
            jsonObject.put("button_text", "");
            jsonArray.put(jsonObject);
        } catch (JSONException ignored) {
        }
        return jsonArray;
    }

}
