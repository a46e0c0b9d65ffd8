/*
 * Binds a list of HistoryEntry rows into RecyclerView items that show a thumbnail, a title and a
 * website, and passes delete and row taps to a listener by position. The list is held by
 * reference, so the owner changes it and then calls refresh to redraw. Each thumbnail comes from a
 * cached file in the app's files directory when one exists, otherwise from a resource-style name,
 * otherwise it is cleared.
 */
package com.music.gbwhatsapp.gblatestversion.Book;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.R;

import app.bookmarks.HistoryEntry;

import java.io.File;
import java.util.ArrayList;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> {
    private final Context context;
    /**
     * The caller's list is kept, not copied, so getItemCount and binding always read its current
     * contents.
     */
    private ArrayList<HistoryEntry> items;
    LayoutInflater inflater;
    OnBookmarkClickListener listener;

    public BookmarkAdapter(Context context, ArrayList<HistoryEntry> items, OnBookmarkClickListener listener) {

        this.inflater = LayoutInflater.from(context);

        this.context = context;
        this.items = items;
        this.listener = listener;

    }

/**
 * Redraws every row from the shared list; the owner calls this after changing the list.
 */
public void refresh() {



    super.notifyDataSetChanged();
}

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.tordalia_book_list_item, parent, false);
        return new BookmarkViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, final int position) {


        // String.valueOf turns a null image into the text "null", so the path checks below always
        // get a string; for example, image "x.png" gives files dir + "/.thumbs/x.png".
        String abs_path = String.valueOf(items.get(position).getImage());
        String localThumbPath = context.getFilesDir().toString() + "/" + ".thumbs";
        File myFile = new File(localThumbPath+ "/" +abs_path);


        // A cached thumbnail wins over a bundled resource name
        if (myFile.exists()) {
            Log.e("p_1", "populateItemRows: " +localThumbPath+ "/" +abs_path);


            Bitmap myBitmap = BitmapFactory.decodeFile(localThumbPath+ "/" +abs_path);
            holder.imageView.setImageBitmap(myBitmap);
        } else if (abs_path.contains("drawable/") || abs_path.contains("mipmap/")) {
            Log.e("p_2", "populateItemRows: " + abs_path);
            int id = context.getResources().getIdentifier(abs_path, null, context.getPackageName());
            holder.imageView.setImageResource(id);

        } else {
            // Rows are recycled, so clearing the image keeps a reused holder from showing the
            // previous row's picture.
            holder.imageView.setImageDrawable(null);
        }


        Log.d("TAG", "getView: " + items.get(position).getTitle());
        // Selecting the text views is what lets a marquee ellipsize scroll long text.
        holder.titleView.setSelected(true);
        holder.titleView.setText(items.get(position).getTitle());
        holder.urlView.setSelected(true);
        holder.urlView.setText(items.get(position).getWebsite());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is the one captured when this row was bound, and the listener uses
                // it to index its own list.
                listener.onDeleteClick(position);

            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The implementer owns the list and decides what a delete or a row tap does with the position.
     */
    public interface OnBookmarkClickListener {
        public void onDeleteClick(int position);

        public void onItemClick(int position);
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView urlView;
        TextView titleView;
        ImageView deleteButton;

        public BookmarkViewHolder(View itemView) {

            super(itemView);
            deleteButton = itemView.findViewById(R.id.singledelete);
            titleView = itemView.findViewById(R.id.title);
            urlView = itemView.findViewById(R.id.url);
            imageView = itemView.findViewById(R.id.image);

        }
    }
}
