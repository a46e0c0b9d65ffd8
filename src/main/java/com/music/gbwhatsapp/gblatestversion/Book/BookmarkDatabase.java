/*
 * SQLite store for bookmarks, kept in one table, dbtable, with id, title, website and image
 * columns. Callers insert HistoryEntry values, read them all back in table order, test a website
 * for presence, or delete by website alone or by website and title. getInstance hands out one
 * shared helper, while the public constructor also allows separate ones. Every construction opens
 * the database at once, so the table exists as soon as the object does.
 */
package com.music.gbwhatsapp.gblatestversion.Book;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.bookmarks.HistoryEntry;

import java.util.ArrayList;
import java.util.List;

public class BookmarkDatabase  extends SQLiteOpenHelper {
    private static BookmarkDatabase instance = null;


    private static String databaseName = "BookmarkDB";

    private static int databaseVersion = 1;



    public BookmarkDatabase(Context context) {


        super(context, databaseName, null, databaseVersion);
        // Opening here makes onCreate on first run, or onUpgrade, happen during construction
        // rather than at the first query.
        getWritableDatabase();


    }

    /**
     * Synchronized so two threads cannot both build the shared helper; the first caller's Context
     * is the one kept.
     */
    public static synchronized BookmarkDatabase getInstance(Context context) {


        if (instance == null) {

            instance = new BookmarkDatabase(context);

        }

        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns _id because it is INTEGER PRIMARY KEY, and the column order matters
        // because getAllBookmarks reads title, website and image at indexes 1, 2 and 3.
        db.execSQL("CREATE TABLE dbtable(_id INTEGER PRIMARY KEY,_title TEXT,_website TEXT,_image TEXT)");

    }

    @Override
    public void onOpen(SQLiteDatabase database) {


        super.onOpen(database);
        // Write-ahead logging is turned off on every open.
        database.disableWriteAheadLogging();

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored bookmark and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS dbtable");
        onCreate(db);

    }
    public void insertBookmark(HistoryEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("_title", entry.getTitle());
        values.put("_website", entry.getWebsite());
        values.put("_image", entry.getImage());

        // Insert the row
        db.insert("dbtable", null, values);
        // Closing ends the helper's open connection, and the next getWritableDatabase call reopens
        // it.
        db.close();
        Log.e("TAG", "insert success" );
    }


    public List<HistoryEntry> getAllBookmarks() {
        List<HistoryEntry> list = new ArrayList<>();

        // Select All Query
        String selectQuery = "SELECT  * FROM dbtable";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {

                // The fields are filled by column position; _id at index 0 is not carried into the
                // entry.
                HistoryEntry model = new HistoryEntry("","","");
                model.setTitle(cursor.getString(1));
                model.setWebsite(cursor.getString(2));
                model.setImage(cursor.getString(3));

                list.add(model);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }




    public boolean isBookmarked(String website) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            // The website is passed as a bound argument and must match the stored text exactly.
            Cursor cursor = db.rawQuery("SELECT * FROM dbtable WHERE _website=?", new String[]{website});

            if (cursor.getCount() > 0) {
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                return true;
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void deleteBookmark(String title, String website) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with both this website and this title is removed, including duplicates.
        db.execSQL("DELETE FROM dbtable WHERE _website= ? AND _title= ?", new Object[]{website, title});
        db.close();
    }

    public void deleteByWebsite(String website) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with this website is removed regardless of title, so bookmarks that share a
        // link go together.
        db.execSQL("DELETE FROM dbtable WHERE _website= ?", new Object[]{website});
        db.close();
    }
}
