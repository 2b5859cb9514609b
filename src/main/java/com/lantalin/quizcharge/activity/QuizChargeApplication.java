/*
 * Holds the current game's question array and one looping background MediaPlayer in static fields,
 * so the separate instances made by different callers share the same state.
 */
package com.lantalin.quizcharge.activity;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import org.json.JSONArray;

/**
 * The application: keeps the questions of the game being played and the background music.
 * Both are static, since every caller makes its own instance.
 */
public class QuizChargeApplication extends Application {

    private static JSONArray cachedJsonArray;
    private static MediaPlayer backgroundPlayer;
    private Context context;

    public QuizChargeApplication() {
    }

    /**
     * Only this constructor sets context, which playBackgroundMusic needs the first time it
     * creates the player.
     */
    public QuizChargeApplication(Context context, String unused) {
        this.context = context;
    }

    public void setCachedJsonArray(JSONArray questions) {
        cachedJsonArray = questions;
    }

    public JSONArray getCachedJsonArray() {
        return cachedJsonArray;
    }

    public void playBackgroundMusic() {
        if (backgroundPlayer == null) {
            // MediaPlayer.create returns null on failure; the method then returns silently, and a
            // later call tries again.
            backgroundPlayer = MediaPlayer.create(context.getApplicationContext(), R.raw.background_music);
            if (backgroundPlayer == null) {
                return;
            }
            backgroundPlayer.setLooping(true);
        }
        backgroundPlayer.start();
    }

    public void pauseBackgroundMusic() {
        // Pausing needs no context, so an instance made with either constructor can call it.
        if (backgroundPlayer != null && backgroundPlayer.isPlaying()) {
            backgroundPlayer.pause();
        }
    }
}
