/*
 * Keeps the user's point total per date, keyed by the accesstoken preference, until it is
 * uploaded. insertUserPoints writes with status 0, getPoints returns the status-0 rows for a given
 * name, and markPointsSynced sets status 1 on every row for the stored accesstoken.
 */
package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lantalin.quizcharge.quiz.DateProvider;
import com.lantalin.quizcharge.quiz.PreferenceStore;

public class UserPointsDao {

  public void insertUserPoints( Context context, String userPoints ) {
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    PreferenceStore preferenceStore = new PreferenceStore();
    String username = preferenceStore.getString( context, "accesstoken" );

    DateProvider dateProvider = new DateProvider();
    String dateString = dateProvider.todayDate();

    try {
      // "replace" first deletes any row with the same (username, date) key. Calling with "120" and
      // then "150" on the same day leaves one row holding "150", and its status goes back to 0, so
      // it is sent again.
      String sql = "replace into user_points_tb(username,points,status,date) values(?,?,?,?)";

      SQLiteStatement statement = database.compileStatement( sql );
      statement.bindString( 1, username );
      statement.bindString( 2, userPoints );
      statement.bindLong( 3, 0 );
      statement.bindString( 4, dateString );
      statement.execute();
    } catch ( Exception e ) {
      // Insert statement failed
    }
  }

  public Cursor getPoints( Context context, String username ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    String sql = "SELECT points,date FROM user_points_tb where username=? and status='0'";
    Cursor cursor = readDB.rawQuery( sql, new String[]{ String.valueOf( username ) } );

    return cursor;
  }

  public boolean markPointsSynced( Context context ) {
    PreferenceStore preferenceStore = new PreferenceStore();
    String username = preferenceStore.getString(
        context,
        "accesstoken"
    );

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();

    // There is no date or status filter, so the rows of all days for this user are marked, not
    // only the rows getPoints returned.
    String sql = "update user_points_tb set status=? where username=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.bindString( 2, username );
    statement.execute();

    return true;
  }
}
