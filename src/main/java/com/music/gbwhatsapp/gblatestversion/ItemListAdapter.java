/*
 * Array adapter that pairs each title with the icon at the same index of a parallel array and
 * inflates the _mylist row layout for each position. The titles array sets the item count.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ItemListAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final Integer[] icons;
    private final String[] titles;

    public ItemListAdapter(Activity activity, String[] titles, Integer[] icons) {
        super(activity, R.layout._mylist, titles);
        this.activity = activity;
        this.titles = titles;
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = activity.getLayoutInflater().inflate(R.layout._mylist, null, true);
        TextView textView = (TextView) view.findViewById(R.id.title);
        ImageView imgView = (ImageView) view.findViewById(R.id.icon);
        textView.setText(titles[position]);
        // If icons is shorter than titles, this throws ArrayIndexOutOfBoundsException for
        // positions past its end.
        imgView.setImageResource(icons[position]);
        return view;
    }
}
