/*
 * Reads and writes string and int values in one private SharedPreferences file, QuizChargedb,
 * which every method uses. Each call reopens the file, and the save methods use commit(), which
 * writes synchronously before returning.
 */
package com.lantalin.quizcharge.quiz;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public void saveString(Context context,String key,String value){
        prefs=context.getSharedPreferences("QuizChargedb", Context.MODE_PRIVATE);
        editor=prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }
    public void saveInt(Context context,String key,int value){
        prefs=context.getSharedPreferences("QuizChargedb", Context.MODE_PRIVATE);
        editor=prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }
    public String getString(Context context,String key){
        prefs=context.getSharedPreferences("QuizChargedb", Context.MODE_PRIVATE);
        // A missing key returns "", and getInt returns 0, so callers cannot tell an unset key from
        // a stored empty or zero value.
        return prefs.getString(key, "");
    }
    public int getInt(Context context,String key){
        prefs=context.getSharedPreferences("QuizChargedb", Context.MODE_PRIVATE);
        return prefs.getInt(key,0);
    }
}
