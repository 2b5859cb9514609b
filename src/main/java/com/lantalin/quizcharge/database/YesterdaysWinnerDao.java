/*
 * Stores the daily winner and returns the winner for the previous calendar day.
 * insertYesterdaysWinner saves the first object of a JSON array with show_status 0, and
 * getYesterdaysWinner selects the row dated yesterday. markWinnerShown flags the rows as shown, so
 * the normal read path returns a winner only once.
 */
package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class YesterdaysWinnerDao {

  public void insertYesterdaysWinner( Context context, JSONArray jsonArray ) {
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    try {
      // Only element 0 is read. An empty array or a missing key throws a JSON exception that the
      // catch swallows, so nothing is inserted, and the database is still closed.
      JSONObject jsonObject = jsonArray.getJSONObject( 0 );

      String sql = "insert or ignore into yesterdays_winner_tb(name,points,play_count,"
          + "profile_pic,profile_pic_thumb,rank,date,show_status) "
          + "values(?,?,?,?,?,?,?,?)";
      SQLiteStatement statement = database.compileStatement( sql );

      statement.bindString(1, jsonObject.getString( "name" ));
      statement.bindString( 2, jsonObject.getString( "points" ));
      statement.bindString( 3, jsonObject.getString( "todays_play_count" ));
      statement.bindString( 4, jsonObject.getString( "profile_pic" ));
      statement.bindString( 5, jsonObject.getString( "profile_pic_thumb" ));
      // The rank is always stored as "1", whatever the JSON holds.
      statement.bindString( 6, "1" );
      statement.bindString( 7, jsonObject.getString( "date" ));
      statement.bindLong( 8, 0 );
      statement.execute();
      statement.close();
    } catch ( Exception e ) {
      // Insert statement failed
    }
    database.close();
  }

  public Cursor getYesterdaysWinner( Context context, String fromButton ) {
    DateFormat dateFormat = new SimpleDateFormat( "yyyy-MM-dd" );
    Calendar calendarObj = Calendar.getInstance();
    // Field 5 is Calendar.DATE, so this moves the local date back one day; formatting it as
    // yyyy-MM-dd matches the stored date text.
    calendarObj.add( 5, -1 );
    String yesterday = dateFormat.format( calendarObj.getTime() );

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();

    String sql = "SELECT name,points,play_count,profile_pic,profile_pic_thumb,"
        + "rank,date FROM yesterdays_winner_tb where date='" + yesterday + "'";

    // The "checkconnectivity" caller gets the winner even if it was already shown; any other value
    // adds the unshown filter.
    if ( !fromButton.equals( "checkconnectivity" ))  {
      sql += " and show_status='0'";
    }

    Cursor cursor = readDB.rawQuery( sql, null );

    return cursor;
  }

  public boolean markWinnerShown( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();
    // There is no where clause, so every stored winner row is marked shown.
    String sql = "update yesterdays_winner_tb set show_status=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.execute();
    statement.close();
    database.close();

    return true;
  }
}
