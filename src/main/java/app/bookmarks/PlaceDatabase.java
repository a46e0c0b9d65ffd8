/*
 * Keeps history entries in their own SQLite database, with one table of id, title, website and
 * image. The constructor opens a writable connection at once so the table exists. Each insert and
 * delete gets the writable connection and closes it when done, while getAllEntries reads rows by
 * column position and leaves the connection open.
 */
package app.bookmarks;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PlaceDatabase extends SQLiteOpenHelper {
    private static int DB_VERSION = 1;
    private static String DB_NAME = "PLaceDB";

    public PlaceDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // Opening here runs onCreate or onUpgrade right away rather than on the first query.
        getWritableDatabase();
    }

    public void deleteEntry(String title, String website) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "dbtable" + " WHERE " + "_website" + "= ?" + " AND " +  "_title" + "= ?", new Object[]{website, title});
        db.close();
    }

    /**
     * Clears every row with that website, whatever its title.
     */
    public void deleteByWebsite(String website) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DELETE FROM " + "dbtable" + " WHERE " + "_website" + "= ?", new Object[]{website});
        db.close();
    }

    public void insertEntry(HistoryEntry entry) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("_title", entry.getTitle());
        contentValues.put("_website", entry.getWebsite());
        contentValues.put("_image", entry.getImage());
        db.insert("dbtable", null, contentValues);
        db.close();

        Log.e("TAG", "insert success");
    }

    public List<HistoryEntry> getAllEntries() {
        List<HistoryEntry> list = new ArrayList<>();

        String sqLiteQuery = "SELECT  * FROM " + "dbtable";
        Cursor cursor = getWritableDatabase()
                .rawQuery(sqLiteQuery, null);
        if (cursor.moveToFirst()) {
            do {
                HistoryEntry entry = new HistoryEntry("", "", "");
                // Index 1 is _title, 2 is _website and 3 is _image; index 0, the _id, is skipped.
                entry.setTitle(cursor.getString(1));
                entry.setWebsite(cursor.getString(2));
                entry.setImage(cursor.getString(3));
                list.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String s = "CREATE TABLE dbtable(_id INTEGER PRIMARY KEY," +
                "_title TEXT," +
                "_website TEXT," +
                "_image TEXT)";
        db.execSQL(s);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored history.
        db.execSQL("DROP TABLE IF EXISTS dbtable");
        onCreate(db);
    }
}
