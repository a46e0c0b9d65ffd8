/*
 * RecyclerView adapter that binds HistoryEntry rows to the layout tordalia_history_list_item. Each
 * row gets a thumbnail, a title, a URL and a delete button. Row and delete taps go to a
 * HistoryItemListener along with the adapter position. It keeps the list it is given rather than a
 * copy.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.bookmarks.HistoryEntry;

import java.io.File;
import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    private final Context context;
    private ArrayList<HistoryEntry> items;
    HistoryItemListener listener;
    public HistoryAdapter(Context context, ArrayList<HistoryEntry> items, HistoryItemListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tordalia_history_list_item,parent,false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryAdapter.HistoryViewHolder holder, final int position) {
        // String.valueOf turns a null thumbnail into "null". The file check below then usually
        // fails, and with no "drawable/" or "mipmap/" in it the image is cleared.
        String thumbPath = String.valueOf(items.get(position).getThumbnail());
        // Thumbnails are looked up by name in the ".thumbs" folder under the app's private files
        // directory.
        String absoluteThumbPath =  context.getFilesDir().toString() + "/.thumbs";
        File dir = new File((absoluteThumbPath));
        File thumb = new File(dir, thumbPath);
        // An existing file wins. Otherwise only names containing "drawable/" or "mipmap/" are
        // looked up, and any other value clears the image view.
        if(thumb.exists()){
            String thumbPathFull =  dir + "/" + thumbPath;
            Log.e("p_1", "populateItemRows: " + thumbPathFull );
            Bitmap bitmap = BitmapFactory.decodeFile(thumbPathFull);
            holder.thumbnailView.setImageBitmap(bitmap);
        }
        else{
            boolean isDrawable = thumbPath.contains("drawable/");
            boolean isMipMap = thumbPath.contains("mipmap/");
            if(isDrawable || isMipMap){
                Log.e("p_2", "populateItemRows: " + thumbPath );
                // getIdentifier resolves names like "drawable/name" inside this package. It
                // returns 0 when nothing matches, and setImageResource(0) shows no image.
                holder.thumbnailView.setImageResource( context.getResources().getIdentifier(thumbPath, null, context.getPackageName()));
            } else {
                holder.thumbnailView.setImageDrawable(null);
            }
        }

        Log.d("TAG", "getView: " + items.get(position).getTitle());
        // Being selected is what lets a marquee-ellipsized TextView scroll long text.
        holder.titleView.setSelected(true);
        holder.titleView.setText( items.get(position).getTitle());
        holder.urlView.setSelected(true);

        holder.urlView.setText( items.get(position).getUrl());

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners capture the position given at bind time and pass it to the
                // callback.
                listener.onItemDelete(position);
            }
        });
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Looks up the row's views once, when the holder is created, so each bind reuses the same
     * references.
     */
    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        LinearLayout itemLayout;
        TextView titleView;
        TextView urlView;
        ImageView deleteButton;

        public HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View itemView) {
            deleteButton = itemView.findViewById(R.id.singledelete);
            titleView = itemView.findViewById(R.id.title);
            urlView = itemView.findViewById(R.id.url);
            thumbnailView = itemView.findViewById(R.id.image);
            itemLayout = itemView.findViewById(R.id.lolo);
        }
    }

    public interface HistoryItemListener {
        void onItemClick(int pos);
        void onItemDelete(int pos);
    }
}
