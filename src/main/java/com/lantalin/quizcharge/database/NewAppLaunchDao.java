package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * Operations on the locally created SQLite database
 * for storing the On App Launch advertisements
 */
public class NewAppLaunchDao {

  /**
   * Insert new advertisement in the database
   *
   * @param context       Activity/Service context
   * @param appName       name of app
   * @param appImageLink  app image link
   * @param appAd         app ad link
   */
  public void insertNewApp(Context context, String appName, String appImageLink, String appAd) {
    SQLiteDatabase database = new DatabaseHelper(context).getWritableDatabase();

    try {


      // "insert or ignore" on app_name means a re-sent ad keeps its old links and shown status. An
      // ad already marked shown therefore stays hidden. A failed insert is swallowed.
      String sql = "insert or ignore into new_app_launch_tb(app_name,app_image_link,app_link,app_shown_status) values(?,?,?,?)";
      SQLiteStatement statement = database.compileStatement( sql );

      statement.bindString( 1, appName );
      statement.bindString( 2, appImageLink );
      statement.bindString( 3, appAd );
      // New ads start as not shown (0), which getNewApps() selects.
      statement.bindLong(4, 0);

      statement.execute();

    } catch ( Exception e ) {
      // Insert statement failed
    }
  }

  /**
   * Returns all advertisements which are not shown to the user yet
   *
   * @param context       Activity/Service context
   * @return a cursor to access the unseen ad list
   */
  public Cursor getNewApps(Context context) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase readDB = database.getReadableDatabase();
    // Only unshown ads are returned. The caller must close the cursor. '0' matches the stored
    // integer 0 through column affinity.
    String sql = "SELECT app_name,app_image_link,app_link FROM new_app_launch_tb where app_shown_status='0'";
    Cursor cursor = readDB.rawQuery( sql, null );

    return cursor;
  }

  /**
   * Mark given advert as shown to the user
   *
   * @param context       Activity/Service context
   * @param appName       name of app
   * @return boolean variable for query status
   */
  public boolean markAppShown(Context context, String appName) {
    DatabaseHelper database = new DatabaseHelper(context);
    SQLiteDatabase writeDB = database.getWritableDatabase();

    // app_name is the key, so at most one row changes. An unknown name changes nothing, and the
    // method still returns true.
    String sql = "update new_app_launch_tb set app_shown_status=? where app_name=?";

    SQLiteStatement statement = writeDB.compileStatement( sql );
    statement.bindLong( 1, 1 );
    statement.bindString(2, appName);
    statement.execute();

    return true;
  }
}
