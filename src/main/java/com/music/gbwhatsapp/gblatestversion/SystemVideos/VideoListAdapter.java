/*
 * RecyclerView adapter over a MediaItem list that the caller supplies. onCreateViewHolder inflates
 * a row, and each holder's constructor attaches one click listener to its click area that forwards
 * to itemClickListener. That listener must be set through setOnItemClickListener before the first
 * tap. onBindViewHolder turns the item's path into a display name and its size string into a
 * readable unit each time a row is bound.
 */
package com.music.gbwhatsapp.gblatestversion.SystemVideos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.gbwhatsapp.gblatestversion.R;
import model.MediaItem;

import java.util.ArrayList;

/**
 * Binds each MediaItem's file name, size and thumbnail, and forwards taps to itemClickListener.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {

    Context context;
    /**
     * The caller's list reference is kept as is, so changes to that list appear once the adapter
     * is notified.
     */
    ArrayList<MediaItem> videoItems;

    public OnItemClickListener itemClickListener;

    public VideoListAdapter(Context context, ArrayList<MediaItem> videoItems) {
        this.context = context;
        this.videoItems = videoItems;
    }

    /**
     * Uses integer division, so values are truncated: 1,572,864 bytes gives "1 MB". Negative sizes
     * match no range and fall through to the final "Bytes" branch.
     */
    private String formatSize(long size) {
        if (size >= 0 && size < 1024) {
            return size + " B";
        } else if (size >= 1024 && size < 1024 * 1024) {
            return (size / 1024) + " KB";
        } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
            return (size / (1024 * 1024)) + " MB";
        } else if (size >= 1024 * 1024 * 1024 && size < 1024L * 1024 * 1024 * 1024) {
            return (size / (1024 * 1024 * 1024)) + " GB";
        } else if (size >= 1024L * 1024 * 1024 * 1024) {
            return (size / (1024L * 1024 * 1024 * 1024)) + " TB";
        } else {
            return size + " Bytes";
        }
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.titleView.setSelected(true);

        String fullPath = videoItems.get(position).getPath();
        // Takes the text after the last '/'. A path with no '/' gives lastIndexOf -1, so
        // substring(0) keeps the whole path.
        String videoName = fullPath.substring(fullPath.lastIndexOf("/") + 1);
        holder.titleView.setText(videoName);

        try {
            long sizeInBytes = Long.parseLong(videoItems.get(position).getSize());
            holder.durationView.setText(formatSize(sizeInBytes));
        } catch (NumberFormatException e) {
            // missing or non-numeric size: show no size text
            holder.durationView.setText("");
        }

        // Load thumbnail using Glide
        Glide.with(context)
                .load(videoItems.get(position).getPath())
                .into(holder.thumbnailView);
    }


    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tordalia_video_list, parent, false);
        return new VideoViewHolder(view);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return videoItems.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView,durationView;
        ImageView thumbnailView,clickArea;


        public VideoViewHolder(View itemView) {
            super(itemView);

            titleView=itemView.findViewById(R.id.title);
            durationView=itemView.findViewById(R.id.duration);
            thumbnailView=itemView.findViewById(R.id.iv);
            clickArea=itemView.findViewById(R.id.main_rel1);

            clickArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, so it reflects the row's current place.
                    // RecyclerView reports NO_POSITION (-1) while the row is being removed or laid
                    // out.
                    itemClickListener.onItemClick(getAdapterPosition(), view);
                }
            });

        }
    }
    /**
     * Receives the tapped row's adapter position and the view that was clicked.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

}
