/*
 * Shows each MediaItem as a grid cell with a cropped Glide thumbnail and its file name, and
 * reports a thumbnail tap to the listener as the item's adapter position. The adapter keeps the
 * caller's list by reference, so its count and contents follow whatever the caller puts in that
 * list, once the caller notifies the adapter.
 */
package com.music.gbwhatsapp.gblatestversion.SYSTEMIMAGES;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.music.gbwhatsapp.gblatestversion.R;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    OnItemClickListener listener;
    private ArrayList<MediaItem> tordalia_ItemsList;

    public interface OnItemClickListener {
        /**
         * Receives the index into the adapter's list of the tapped thumbnail.
         */
        void onItemClick(int i);
    }

    public ImageListAdapter(Context context2, ArrayList<MediaItem> arrayList, OnItemClickListener onItemClickListener) {
        this.context = context2;
        this.tordalia_ItemsList = arrayList;
        this.listener = onItemClickListener;
    }

    public int getItemCount() {
        return this.tordalia_ItemsList.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) viewHolder;
        // The thumbnail request below shows a gray placeholder while loading, crops to fill the
        // cell and fades in over 500 ms.
        MediaItem mediaItem = this.tordalia_ItemsList.get(i);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(mediaItem.getPath()).placeholder(R.color.codeGray)).centerCrop()).transition(DrawableTransitionOptions.withCrossFade(500)).into(((ImageViewHolder) viewHolder).thumbnail);
        // Selected state is what lets a TextView set to marquee scroll a long name.
        imageViewHolder.nameText.setSelected(true);
        String text = mediaItem.getPath();
        // Keeps the text after the last '/', e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg"; with no '/'
        // lastIndexOf returns -1, so the whole path is kept.
        String text2 = text.substring(text.lastIndexOf("/") + 1);
        imageViewHolder.nameText.setText(text2);
        imageViewHolder.thumbnail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Reports the position this cell was bound with.
                ImageListAdapter.this.listener.onItemClick(i);
            }
        });
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Not attached here because RecyclerView attaches item views itself.
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tordalia_image_list, viewGroup, false));
    }

    /**
     * Caches the cell's thumbnail and name views once, when the cell is created, so binding does
     * not look them up again.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;

        public ImageViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.image);
            this.nameText = (TextView) view.findViewById(R.id.text_name);
        }
    }
}
