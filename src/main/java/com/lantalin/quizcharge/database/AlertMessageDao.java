package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lantalin.quizcharge.model.ProfileSummary;
import com.lantalin.quizcharge.quiz.PreferenceStore;

import java.util.ArrayList;

/**
 * Operations on the locally created SQLite database
 * for storing all server messages
 */
public class AlertMessageDao {

  ProfileSummary current;

  /**
   * Insert messages in local database
   *
   * @param context       Activity/Service context
   * @param messageList   List of alerts
   * @param viewStatus    Variable to mark if messages have been viewed by the user
   */
  public void insertAlerts( Context context, ArrayList messageList, int viewStatus ) {
    // Rows carry the stored access token, so getAlerts() returns only the current token's
    // messages. "insert or ignore" skips any existing notification_id, leaving its text and
    // view_status unchanged. An exception ends the loop silently. Rows inserted before it stay,
    // because no transaction wraps them.
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    try {
      PreferenceStore preferenceStore = new PreferenceStore();
      // If no token is stored this is "", and rows are tagged with an empty token.
      String accesstoken = preferenceStore.getString( context, "accesstoken" );

      for ( int i = 0; i < messageList.size(); i++ ) {
        current = ( ProfileSummary ) messageList.get( i );

        String sql = "insert or ignore into alert_message_tb(notification_id,"
            + "accesstoken,title,description,image_url,site_url,date,"
            + "button_text,view_status) "
            + "values(?,?,?,?,?,?,?,?,?)";

        SQLiteStatement statement = database.compileStatement( sql );
        // An explicit notification id overrides the AUTOINCREMENT key, so equal ids collide and only
        // the first is kept.
        statement.bindLong( 1, current.getNotificationId());
        statement.bindString( 2, accesstoken);
        statement.bindString( 3, current.getTitle());
        statement.bindString( 4, current.getDescription());
        statement.bindString( 5, current.getImageUrl());
        statement.bindString( 6, current.getSiteUrl());
        // The uploaded date goes into the DATETIME date column, replacing its CURRENT_TIMESTAMP default.
        statement.bindString( 7, current.getUploadedDate());
        statement.bindString( 8, current.getButtonText());
        statement.bindLong( 9, viewStatus );
        statement.execute();
        statement.close();
      }
    } catch ( Exception e ) {
      // Insert statement failed
    }
    database.close();
  }

  /**
   * Returns all messages stored in the local database
   *
   * @param context Activity/Service context
   * @return a cursor to access the server messages list
   */
  public Cursor getAlerts( Context context ) {
    // The caller owns the returned cursor and must close it. Rows come newest id first.
    PreferenceStore preferenceStore = new PreferenceStore();
    String accesstoken = preferenceStore.getString(
        context,
        "accesstoken"
    );

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    String sql = "SELECT notification_id,title,description,image_url,site_url,date,button_text " +
        "FROM alert_message_tb " +
        "where accesstoken=? " +
        "order by notification_id desc";
    Cursor cursor = readDB.rawQuery( sql, new String[]{ String.valueOf( accesstoken ) } );

    return cursor;
  }

  /**
   * Returns ID of latest message saved locally
   *
   * @param context Activity/Service context
   * @return variable holding the ID of the recent message
   *        in the local database
   */
  public int getLatestId( Context context ) {
    int ID = 0;

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // This reads across all tokens, unlike getAlerts(). It returns 0 when the table is empty.
    // LIMIT 1 means the loop runs at most once.
    String sql = "SELECT notification_id FROM alert_message_tb order by notification_id desc limit 1";
    Cursor cursor = readDB.rawQuery( sql, null);

    if ( cursor.getCount() > 0 ) {

      while( cursor.moveToNext() ){
        ID = cursor.getInt(
            cursor.getColumnIndexOrThrow( "notification_id" )
        );
      }
    }
    cursor.close();
    database.close();

    return ID;
  }

  /**
   * Marks all messages as viewed by the user
   *
   * @param context Activity/Service context
   * @return boolean variable for query status
   */
  public boolean markAllViewed( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();
    // This marks every row, whatever its token. The method always returns true; failures arrive as
    // exceptions.
    String sql = "update alert_message_tb set view_status=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.execute();

    return true;
  }

  /**
   * Mark a specific message viewed by the user
   *
   * @param context   Activity/Service context
   * @param messageID Variable holding the ID of the alert
   *                  which was viewed by the user
   * @return boolean variable for query status
   */
  public boolean markViewed( Context context, int messageID ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();
    // An unknown id changes no rows and still returns true.
    String sql = "update alert_message_tb set view_status=? where notification_id=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.bindLong(2, messageID);
    statement.execute();

    return true;
  }

  /**
   * Returns the count of server messages which are
   * not viewed by the user
   *
   * @param context Activity/Service context
   * @return an integer variable holding the count of
   *        server messages waiting for the user
   */
  public int countUnviewed( Context context ) {

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // The INTEGER affinity turns '0' into 0, so this matches rows bound with bindLong(0). The
    // count spans all tokens.
    String sql = "SELECT notification_id FROM alert_message_tb where view_status='0'";
    Cursor cursor = readDB.rawQuery( sql, null );
    int count = cursor.getCount();
    cursor.close();
    database.close();

    return count;
  }

  /**
   * Delete all the messages in the local database
   *
   * @param context Activity/Service context
   * @return a boolean variable for the query status
   */
  public boolean deleteAll( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();

    // Removes rows for every token.
    String sql = "delete from alert_message_tb";
    writeDB.compileStatement( sql ).execute();

    return true;
  }
}
