/*
 * Opens the SQLite database places.sqlite in the app's external files directory at schema version
 * 14. The bookmarks, history and tabs tables are created only when the database is first created.
 */
package com.music.gbwhatsapp.gblatestversion.DAILYMO;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class PlacesDatabaseHelper extends SQLiteOpenHelper {

    public PlacesDatabaseHelper(Context context) {
        super(context, new File(context.getExternalFilesDir(null), "places.sqlite").getAbsolutePath(), null, 14);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks (id INTEGER PRIMARY KEY, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS history (id INTEGER PRIMARY KEY, title TEXT, url TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tabs (id INTEGER PRIMARY KEY, url TEXT, title TEXT,currentTabIndex INTEGER)");
    }

    /**
     * No migration runs, so raising the version number leaves the existing tables as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
