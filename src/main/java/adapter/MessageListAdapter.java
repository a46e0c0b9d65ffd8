package adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per status of a category, showing its "name" (the status text).
 */
public class MessageListAdapter extends SimpleAdapter {

    public MessageListAdapter(Context context, ArrayList<HashMap<String, String>> data) {
        super(context, data, android.R.layout.simple_list_item_1, new String[]{"name"}, new int[]{android.R.id.text1});
    }
}
