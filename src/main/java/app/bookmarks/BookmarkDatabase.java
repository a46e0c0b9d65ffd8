/*
 * Stores bookmarks in one SQLite database holding two tables of the same shape (id, title,
 * website, image). dbtable is read, counted, inserted into and deleted from by title and website,
 * while bookmarktable is only read, in id order. getInstance hands out a shared instance, and the
 * public database field opens a writable connection as soon as an instance is built; the delete
 * methods reuse that connection. Write-ahead logging is turned off each time the database is
 * opened.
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

public class BookmarkDatabase extends SQLiteOpenHelper {
    private static int dbVersion = 1;
    private static String dbName = "ADDWEBURL";
    /**
     * Created lazily under the class lock; only the first caller's context is used, and later
     * contexts are ignored.
     */
    private static BookmarkDatabase instance = null;
    /**
     * Field initializers run after super(), so the helper is already configured when this opens
     * the database and creates or upgrades its tables.
     */
    public SQLiteDatabase database = getWritableDatabase();


    //Database Helper for creation.
    public BookmarkDatabase(Context context) {
        super(context, dbName, null, dbVersion);
    }

    /**
     * Both the synchronized modifier and the inner block lock on the class, so concurrent first
     * calls still create just one instance.
     */
    public static synchronized BookmarkDatabase getInstance(Context context) {
        synchronized (BookmarkDatabase.class) {
            if (instance == null) {
                instance = new BookmarkDatabase(context);
            }
            return instance;
        }
    }

    public List<BookmarkEntry> getAll() {
        List<BookmarkEntry> list = new ArrayList<>();

        String sqLiteQuery = "SELECT  * FROM " + "dbtable";
        Cursor cursor = getWritableDatabase()
                .rawQuery(sqLiteQuery, null);
        // Columns are read by position: 1 is title, 2 is website and 3 is image, matching the
        // CREATE order; index 0 is _id.
        if (cursor.moveToFirst()) {
            do {
                BookmarkEntry entry = new BookmarkEntry("", "", "");
                entry.setTitle(cursor.getString(1));
                entry.setWebsite(cursor.getString(2));
                entry.setImage(cursor.getString(3));
                list.add(entry);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Removes every row whose website and title both match; the arguments are bound in placeholder
     * order, website first.
     */
    public void deleteBookmark(String title, String website) {
        SQLiteDatabase db = this.database;
        StringBuilder stringBuilder = new StringBuilder();
        String str = "DELETE FROM ";
        stringBuilder.append(str);
        str = "dbtable";
        stringBuilder.append(str);
        stringBuilder.append(" WHERE ");
        stringBuilder.append("_website= ?");
        stringBuilder.append(" AND ");
        stringBuilder.append("_title");
        stringBuilder.append("= ?");
        Log.e("p_query", "deleteEntry: " + stringBuilder.toString());
        db.execSQL(stringBuilder.toString(), new Object[]{website, title});

    }

    /**
     * Each value in arrayList is an index into list, and one DELETE runs per index. For example,
     * indexes [0, 2] delete the rows matching list items 0 and 2, and a repeated index runs a
     * second DELETE that matches nothing.
     */
    public void deleteBookmarks(ArrayList<Integer> arrayList, ArrayList<BookmarkEntry> list) {
        for (int i = 0; i < arrayList.size(); i++) {

            SQLiteDatabase db = this.database;
            StringBuilder stringBuilder = new StringBuilder();
            String str = "DELETE FROM ";
            stringBuilder.append(str);
            str = "dbtable";
            stringBuilder.append(str);
            stringBuilder.append(" WHERE ");
            stringBuilder.append("_website= ?");
            stringBuilder.append(" AND ");
            stringBuilder.append("_title");
            stringBuilder.append("= ?");
            Log.d("p_query", "stringBuilder: " + stringBuilder.toString());
            db.execSQL(stringBuilder.toString(), new Object[]{
                    list.get(arrayList.get(i).intValue()).getWebsite(),
                    list.get(arrayList.get(i).intValue()).getTitle()});
        }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE dbtable(_id INTEGER PRIMARY KEY,_title TEXT,_website TEXT,_image TEXT)");
        // getBookmarks reads this table.
        db.execSQL("CREATE TABLE bookmarktable(_id INTEGER PRIMARY KEY,_title TEXT,_website TEXT,_image TEXT)");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        db.disableWriteAheadLogging();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all bookmarks and recreates empty tables.
        db.execSQL("DROP TABLE IF EXISTS dbtable");
        db.execSQL("DROP TABLE IF EXISTS bookmarktable");
        onCreate(db);
    }

    /**
     * Any error yields an empty list instead of an exception.
     */
    public List<BookmarkEntry> getBookmarks() {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        List<BookmarkEntry> arrayList = new ArrayList();
        try {
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM bookmarktable ORDER BY _id ASC ", null);
            // The count is checked first because the do-while below reads the current row before
            // it moves, which would fail on an empty result.
            if (rawQuery == null || rawQuery.getCount() <= 0) {
                if (!(rawQuery == null || rawQuery.isClosed())) {
                    rawQuery.close();
                }
                return arrayList;
            }
            rawQuery.moveToFirst();
            do {
                // Columns are found by name here, so this read does not depend on column order.
                arrayList.add(new BookmarkEntry(rawQuery.getString(rawQuery.getColumnIndex("_title")), rawQuery.getString(rawQuery.getColumnIndex("_website")), rawQuery.getString(rawQuery.getColumnIndex("_image"))));
            } while (rawQuery.moveToNext());
            rawQuery.close();
            return arrayList;
        } catch (Exception e) {
            e.printStackTrace();
            // A new list is returned, so rows read before the failure are dropped.
            return new ArrayList();
        }
    }

    public int getCount() {
        try {
            // count(*) with no grouping yields exactly one row, so moveToFirst needs no check.
            Cursor rawQuery = getReadableDatabase().rawQuery("select count(*) from dbtable", null);
            rawQuery.moveToFirst();
            int i = rawQuery.getInt(0);
            rawQuery.close();
            return i;
        } catch (Exception e) {
            e.printStackTrace();
            // An error yields 0, the same as an empty table, so callers cannot tell the two apart.
            return 0;
        }
    }

    /**
     * Rows are added to dbtable, the table used by getAll, getCount and the delete methods; SQLite
     * assigns _id because the INTEGER PRIMARY KEY column is left out.
     */
    public void insertBookmark(BookmarkEntry bookmarkEntry) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("_title", bookmarkEntry.getTitle());
        contentValues.put("_website", bookmarkEntry.getWebsite());
        contentValues.put("_image", bookmarkEntry.getImage());
        // The connection stays open: the database field and the delete methods use it.
        writableDatabase.insert("dbtable", null, contentValues);
        Log.e("TAG", "insert success");
    }
}
