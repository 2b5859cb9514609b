/*
 * Creates the local SQLite file and the six tables that the DAO classes in this package read and
 * write. Each DAO builds a new helper on every call, and the first open of the database runs
 * onCreate once to create the schema; later opens reuse the existing file. The keys declared here
 * decide which rows the DAOs' "insert or ignore" statements drop and which rows their "replace"
 * statements overwrite.
 */
package com.lantalin.quizcharge.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
	public DatabaseHelper(Context context) {
		// The database file is quizchargedb at version 1, and the null factory gives the default
		// cursor factory.
		super(context,"quizchargedb",null,1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite key allows one row per user per date, so a second "replace" for the same
		// user on the same date overwrites the first.
		String userpoints="CREATE TABLE user_points_tb(" +
                "username TEXT," +
                "points TEXT ," +
                "status INTEGER, " +
                "date DATETIME DEFAULT CURRENT_TIMESTAMP," +
                "PRIMARY KEY (username, date)" +
                ")";
		db.execSQL(userpoints);

		String useranalytics="CREATE TABLE user_play_tb(" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT,"+
                "question_category_id INTEGER," +
				"question_answered INTEGER," +
				"status INTEGER," +
				"date DATETIME DEFAULT CURRENT_TIMESTAMP" +
				")";

		db.execSQL(useranalytics);


		String notification="CREATE TABLE notification_tb(" +
				"notification_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"title TEXT," +
				"description TEXT," +
				"image_url TEXT," +
				"site_url TEXT," +
				"date DATETIME DEFAULT CURRENT_TIMESTAMP, " +
				"view_status INTEGER," +
				"button_text TEXT" +
				")";
		db.execSQL(notification);

		String alert="CREATE TABLE alert_message_tb(" +
				"notification_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				"accesstoken TEXT," +
				"title TEXT," +
				"description TEXT," +
				"image_url TEXT," +
				"site_url TEXT," +
				"date DATETIME DEFAULT CURRENT_TIMESTAMP, " +
				"view_status INTEGER," +
				"button_text TEXT" +
				")";
		db.execSQL(alert);

		// The date is the key, so only one winner row can exist for each date.
		String winners="CREATE TABLE yesterdays_winner_tb(" +
				"name TEXT," +
				"points TEXT," +
				"play_count TEXT," +
				"profile_pic TEXT," +
				"profile_pic_thumb TEXT," +
				"rank TEXT," +
				"date TEXT PRIMARY KEY, " +
                "show_status INTEGER" +
                ")";
		db.execSQL(winners);

        String newapp="CREATE TABLE new_app_launch_tb(" +
                "app_name TEXT PRIMARY KEY," +
                "app_image_link TEXT," +
                "app_link TEXT," +
                "app_shown_status INTEGER" +
                ")";
        db.execSQL(newapp);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


	}
}
