package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lantalin.quizcharge.model.ProfileSummary;

import java.util.ArrayList;

/**
 * Operations on the locally created SQLite database
 * for storing all server notifications
 */
public class NotificationDao {

  ProfileSummary current;

  /**
   * Insert notifications in local database
   *
   * @param context         Activity/Service context
   * @param notificationList List of notifications
   * @param viewStatus      Variable to mark if notifications have been viewed by the user
   */
  public void insertNotifications( Context context, ArrayList notificationList, int viewStatus ) {
    // "insert or ignore" skips ids already stored, keeping their old content and view_status. Any
    // exception ends the loop silently. Rows inserted before it remain, since no transaction wraps
    // them.
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    try {
      for ( int i = 0; i < notificationList.size(); i++ ) {
        current = ( ProfileSummary ) notificationList.get( i );

        String sql = "insert or ignore into notification_tb(notification_id,title,description,"
            + "image_url,site_url,date,button_text,view_status) values(?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = database.compileStatement( sql );

        // The notification id overrides the AUTOINCREMENT key, so two notifications with the same id
        // keep only the first.
        statement.bindLong(1, current.getNotificationId());
        statement.bindString( 2, current.getTitle());
        statement.bindString( 3, current.getDescription());
        statement.bindString( 4, current.getImageUrl());
        statement.bindString( 5, current.getSiteUrl());
        // The uploaded date is stored in the DATETIME date column, replacing its CURRENT_TIMESTAMP default.
        statement.bindString( 6, current.getUploadedDate());
        statement.bindString( 7, current.getButtonText());
        statement.bindLong( 8, viewStatus );
        statement.execute();
        statement.close();
      }
    } catch ( Exception e ) {
      // Insert statement failed
    }
    database.close();
  }

  /**
   * Returns all notifications stored in the local database
   *
   * @param context Activity/Service context
   * @return a cursor to access the notifications list
   */
  public Cursor getNotifications( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // Returns all rows, newest id first. The caller owns the cursor and must close it.
    String sql = "SELECT notification_id,title,description,image_url,site_url,"
        + "date,button_text FROM notification_tb order by notification_id desc";
    Cursor cursor = readDB.rawQuery( sql, null );

    return cursor;
  }

  /**
   * Returns ID of latest notification saved locally
   *
   * @param context Activity/Service context
   * @return variable holding the ID of the recent notification
   *        in the local database
   */
  public int getLatestNotificationId( Context context ) {
    int ID = 0;

    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // Returns 0 when the table is empty. LIMIT 1 means the loop body runs at most once.
    String sql = "SELECT notification_id FROM notification_tb order by notification_id desc limit 1";
    Cursor cursor = readDB.rawQuery( sql, null);

    if ( cursor.getCount() > 0 ) {
      while( cursor.moveToNext() ) {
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
   * Marks all notifications as viewed by the user
   *
   * @param context Activity/Service context
   * @return boolean variable for query status
   */
  public boolean markAllNotificationsViewed( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();
    // Marks every row. The method always returns true; failures surface as exceptions.
    String sql = "update notification_tb set view_status=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.execute();

    return true;
  }

  /**
   * Mark a specific notification viewed by the user
   *
   * @param context   Activity/Service context
   * @param messageID Variable holding the ID of the notification
   *                  which was viewed by the user
   * @return boolean variable for query status
   */
  public boolean markNotificationViewed( Context context, int messageID ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();

    // An unknown id changes no rows and still returns true.
    String sql = "update notification_tb set view_status=? where notification_id=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.bindLong(2, messageID);
    statement.execute();

    return true;
  }

  /**
   * Returns the count of server notifications which are
   * not viewed by the user
   *
   * @param context Activity/Service context
   * @return an integer variable holding the count of
   *        server notifications waiting for the user
   */
  public int countUnviewedNotifications( Context context ) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // The INTEGER affinity turns '0' into 0, so rows bound with bindLong(0) match. Only the count
    // is used, from the cursor.
    String sql = "SELECT notification_id FROM notification_tb where view_status='0'";
    Cursor cursor = readDB.rawQuery( sql, null );
    int count = cursor.getCount();
    cursor.close();
    database.close();

    return count;
  }
}
