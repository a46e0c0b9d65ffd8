/*
 * Binds the "name" value of each map in the list to the single text line of the platform's
 * one-line list row.
 */
package adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per status category, showing its "name".
 */
public class CaptionListAdapter extends SimpleAdapter {

    public CaptionListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        super(context, data, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
    }
}
