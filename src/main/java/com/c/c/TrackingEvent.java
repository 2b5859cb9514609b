/*
 * Holds one tracking event: an integer type, a millisecond timestamp and a JSON payload.
 * toJsonString serializes only the payload, without type or timestamp.
 */
package com.c.c;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingEvent {
    private int type = -1;
    private long timestamp = -1;
    private JSONObject data;

    public TrackingEvent(int type, long timestamp, JSONObject data) {
        this.type = type;
        this.timestamp = timestamp;
        // A null payload becomes an empty object, so putData and toJsonString never see null.
        if (data == null) this.data = new JSONObject();
        else this.data = data;
    }

    public TrackingEvent(int type, JSONObject data) {
        this.type = type;
        // Stamps the event with the current wall-clock time.
        this.timestamp = System.currentTimeMillis();
        if (data == null) this.data = new JSONObject();
        else this.data = data;
    }

    public int getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String toJsonString() {
        return data.toString();
    }

    public void putData(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
