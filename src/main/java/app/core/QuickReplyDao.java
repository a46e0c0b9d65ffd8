/*
 * Keeps quick replies in a local SQLite table, one row per reply with an auto-numbered id, a
 * number, a name and a message. insert writes a row and stores the new row id on the item. update
 * rewrites the row whose id matches the item's. getAllReplies reads every row back in id order.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.QuickReplyItem;

/**
 * The user's quick replies, one row each in the quick_reply table.
 */
public class QuickReplyDao extends SQLiteOpenHelper {

    public QuickReplyDao(Context context) {
        super(context, "quick_reply.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE quick_reply (id INTEGER PRIMARY KEY AUTOINCREMENT, number TEXT, name TEXT, message TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private ContentValues values(QuickReplyItem item) {
        ContentValues values = new ContentValues();
        values.put("number", item.getNumber());
        values.put("name", item.getName());
        values.put("message", item.getMessage());
        return values;
    }

    public void insert(QuickReplyItem item) {
        // SQLiteDatabase.insert returns -1 when the insert fails, and that -1 then becomes the
        // item's id.
        item.setId(getWritableDatabase().insert("quick_reply", null, values(item)));
    }

    public void update(QuickReplyItem item) {
        // Matches on the id alone, so an item whose id is in no row changes nothing.
        getWritableDatabase().update("quick_reply", values(item), "id = ?", new String[]{String.valueOf(item.getId())});
    }

    public List<QuickReplyItem> getAllReplies() {
        List<QuickReplyItem> list = new ArrayList<>();
        // With AUTOINCREMENT ids, ordering by id lists the replies in the order they were
        // inserted.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, number, name, message FROM quick_reply ORDER BY id", null);
        while (cursor.moveToNext()) {
            QuickReplyItem item = new QuickReplyItem();
            item.setId(cursor.getLong(0));
            item.setNumber(cursor.getString(1));
            item.setName(cursor.getString(2));
            item.setMessage(cursor.getString(3));
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
