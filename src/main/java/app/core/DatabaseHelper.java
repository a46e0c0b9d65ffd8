/*
 * Installs a prebuilt SQLite file from the app's assets and reads status categories and their
 * entries from it. copyDatabaseFromAssets or openDatabase writes the asset copy into the app's
 * databases directory when no file exists yet. The query methods then reach that same file by name
 * through SQLiteOpenHelper's getReadableDatabase. The constructor sets the static appContext that
 * the path, copy and open methods read, so a helper must be constructed before any of them run.
 * onCreate and onUpgrade do nothing, so every table the queries read comes from the copied file.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.CategoryItem;
import model.MessageItem;
import model.NewStatusItem;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 9;
    private static final String DATABASE_NAME = "Main";
    /**
     * Static, so each new helper replaces it. getDbPath, copyDatabaseFromAssets and openDatabase
     * dereference it, so they need an instance to have been built first.
     */
    @SuppressLint("StaticFieldLeak")
    static Context appContext;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context;
    }

    /**
     * Builds the path by hand from dataDir. copyDatabaseFromAssets writes here but checks
     * existence through getDatabasePath, so both must resolve to the same file for the check to
     * match the copy.
     */
    private static String getDbPath() {
        String dbPath = appContext.getApplicationInfo().dataDir + "/databases/" + DATABASE_NAME;
        return dbPath;
    }

    public void copyDatabaseFromAssets() throws IOException {
        File dbFile = appContext.getDatabasePath(DATABASE_NAME);
        // The copy happens only when no file exists, so a device that already has the database
        // keeps its existing contents even if the asset changes.
        if (!dbFile.exists()) {
            Log.e("Database", "New database has been copied to device!");
            InputStream is = appContext.getAssets().open(DATABASE_NAME);
            String outFileName = getDbPath();
            boolean copied = false;
            try {
                // FileOutputStream does not create missing parent directories, so the databases
                // directory is made first.
                File f = new File(appContext.getApplicationInfo().dataDir + "/databases/");
                if (!f.exists()) {
                    f.mkdir();
                }
                FileOutputStream fos = new FileOutputStream(outFileName);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    // Copies in 1024-byte chunks until read returns -1 at end of stream.
                    while ((length = is.read(buffer)) > 0) {
                        fos.write(buffer, 0, length);
                    }
                    fos.flush();
                } finally {
                    fos.close();
                }
                // Set only after the whole asset has been written and the output closed. If any
                // earlier step throws, the finally block deletes the partial file, so the next
                // existence check retries the copy instead of finding a truncated database.
                copied = true;
            } finally {
                is.close();
                if (!copied) {
                    new File(outFileName).delete();
                }
            }
            Log.e("Database", "New database has been copied to device! " + "success");
        } else {
            Log.e("Database", "db already exist");
        }
    }

    /**
     * Returns every row of English_status_new, read by column position: 0 is the id, 1 the name
     * and 2 the icon as an int. An empty table yields an empty list.
     */
    public ArrayList<CategoryItem> getStatusList() {
        ArrayList<CategoryItem> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM English_status_new", null);

        if (cursor.moveToFirst()) {
            do {
                CategoryItem modelCategory = new CategoryItem();
                modelCategory.setId(cursor.getInt(0));
                modelCategory.setName(cursor.getString(1));
                modelCategory.setIcon(cursor.getInt(2));

                list.add(modelCategory);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // Closes the helper's handle; the next getReadableDatabase call opens it again.
        db.close();
        return list;
    }


    /**
     * Returns rows of English_newstatus whose cat_id equals id; for id 5 the query ends "where
     * cat_id=5". It reads column 0 as the id, 1 as the text, 3 as the category and 4 as the
     * favorite flag; column 2 is skipped here.
     */
    public ArrayList<NewStatusItem> getStatusesByCategory(int id) {

        ArrayList<NewStatusItem> list = new ArrayList<>();
        Log.e("id value", String.valueOf(id));
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("Select * from English_newstatus where cat_id=" + String.valueOf(id), null);
        if (cursor.moveToFirst()) {
            do {
                NewStatusItem modelCategory = new NewStatusItem();
                modelCategory.setId(cursor.getInt(0));
                modelCategory.setText(cursor.getString(1));
                modelCategory.setCategoryId(cursor.getInt(3));
                modelCategory.setFavorite(cursor.getInt(4));
                list.add(modelCategory);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return list;
    }

    /**
     * Same table and filter as getStatusesByCategory, but it maps each row to a MessageItem and
     * reads column 2 as the position instead of the id and favorite columns.
     */
    public ArrayList<MessageItem> getDetailsByCategory(int categoryId) {

        ArrayList<MessageItem> messageItemList = new ArrayList<>();
        Log.e("id value", String.valueOf(categoryId));
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select * from English_newstatus where cat_id=" + String.valueOf(categoryId), null);
        if (cursor.moveToFirst()) {
            do {
                MessageItem messageItem = new MessageItem();
                messageItem.setCategoryId(cursor.getInt(3));
                messageItem.setText(cursor.getString(1));
                messageItem.setPosition(cursor.getInt(2));
                messageItemList.add(messageItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return messageItemList;
    }

    /**
     * Copies the asset if the file is missing, then opens the file directly rather than through
     * the helper, so no version check runs. A copy IOException is rethrown as a RuntimeException.
     * The caller owns the returned database and must close it.
     */
    public SQLiteDatabase openDatabase() throws SQLException {
        File dbFile = appContext.getDatabasePath(DATABASE_NAME);

        if (!dbFile.exists()) {
            try {
                copyDatabaseFromAssets();
                System.out.println("Copying sucess from Assets folder");
                Log.e("copy database", "sucess");
            } catch (IOException e) {
                Log.e("copy database", "Error creating source database");
                throw new RuntimeException("Error creating source database", e);
            }
        }

        return SQLiteDatabase.openDatabase(dbFile.getPath(), null, SQLiteDatabase.NO_LOCALIZED_COLLATORS | SQLiteDatabase.CREATE_IF_NECESSARY);
    }

    /**
     * Left empty because the schema and data come from the copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
