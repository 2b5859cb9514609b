/*
 * Records each quiz play as an unsynced row that a sync step later reads and marks. insertUserPlay
 * stores the category and the answered count from preferences with today's date and status 0.
 * getUnsyncedPlays returns the rows with status 0, and markPlaysSynced sets status 1 up to the
 * last id sent, so the expected order is read, send, then mark.
 */
package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lantalin.quizcharge.quiz.DateProvider;
import com.lantalin.quizcharge.quiz.PreferenceStore;

public class UserPlayDao {

  public void insertUserPlay( Context context ) {
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    DateProvider dateProvider = new DateProvider();
    String dateString = dateProvider.todayDate();

    PreferenceStore preferenceStore = new PreferenceStore();
    // Unset keys come back as 0 from PreferenceStore.getInt, so a play with no stored category is
    // recorded with category 0.
    int questionCatId = preferenceStore.getInt( context, "questioncategoryid" );
    int questionAnswered = preferenceStore.getInt( context, "questionanswered" );

    try {
      // This is a plain insert with an AUTOINCREMENT id, so every call adds a new row, even for
      // identical values.
      String sql = "insert into user_play_tb(question_category_id,question_answered,status,date) values(?,?,?,?)";
      SQLiteStatement statement = database.compileStatement( sql );

      statement.bindLong( 1, questionCatId );
      statement.bindLong( 2, questionAnswered );
      statement.bindLong( 3, 0 );
      statement.bindString( 4, dateString );
      statement.execute();
    } catch ( Exception e ) {
      // Insert statement failed
    }
  }

  public Cursor getUnsyncedPlays( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // Only unsynced rows are returned, oldest id first. The caller must close the cursor.
    String sql = "SELECT id,question_category_id,question_answered,date FROM user_play_tb where status='0' order by id";
    Cursor cursor = readDB.rawQuery( sql, null );

    return cursor;
  }

  public boolean markPlaysSynced( Context context, long lastSentId ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();

    // Marks the rows up to the last one sent; plays inserted after getUnsyncedPlays() was read
    // stay unsynced.
    String sql = "update user_play_tb set status=? where id<=?";

    // Example: unsynced ids 3, 4 and 5 sent with lastSentId 5 all become status 1, and rows at or
    // below 5 that were already 1 are rewritten unchanged.
    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.bindLong( 2, lastSentId );
    statement.execute();

    return true;
  }
}
