package wrapper;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Wraps a Cursor and passes its calls on to it, adding no behaviour.
 */
public class SafeCursorWrapper extends CursorWrapper {
    public SafeCursorWrapper(Cursor cursor) {
        super(cursor);
    }
}
