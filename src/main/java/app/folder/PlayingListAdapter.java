/*
 * Shows the player's current queue and lets the user jump to an entry or drop it. A tap makes the
 * item VideoPlayerManager's current item and starts playback from 0 through its video service. The
 * remove button deletes the entry from this adapter's list and stores that same list back as the
 * manager's playlist.
 */
package app.folder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;

import java.util.ArrayList;

import net.steamcrafted.materialiconlib.MaterialIconView;

import model.MediaItem;

public class PlayingListAdapter extends RecyclerView.Adapter<PlayingListAdapter.PlayingViewHolder>{



    Activity activity;

    /**
     * After a removal, the manager's playlist refers to this same list object.
     */
    private ArrayList<MediaItem> videos = new ArrayList<>();

    public PlayingListAdapter(Activity activity) {
        this.activity = activity;
    }


    @Override
    public PlayingListAdapter.PlayingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tordalia_item_video_playing, null);
        return new PlayingListAdapter.PlayingViewHolder(view);
    }


    /**
     * position is the value captured when the row was bound. setVideos notifies every row, so all
     * rows rebind and their captured positions are refreshed after each removal.
     */
    private void removeVideo(int position,View v) {
        videos.remove(position);
        // setVideos receives this.videos itself, so its copy into temp keeps the entries from
        // being lost when it clears the list.
        setVideos(VideoPlayerManager.getInstance().playlist= (videos));
    }

    @Override
    public void onBindViewHolder(PlayingListAdapter.PlayingViewHolder holder, int position) {
        MediaItem item = videos.get(position);
        holder.title.setText(item.getTitle());
        Glide.with(activity.getApplicationContext()).load(item.getPath()).into(holder.thumbnail);
        holder.path.setText(item.getPath());

        holder.view.setOnClickListener(view -> {
            VideoPlayerManager.getInstance().currentItem = item;
            // Plays the tapped item from the beginning and leaves the playlist as it is.
            VideoPlayerManager.getInstance().videoService.startPlayback(0L, false);
        });

        holder.removeButton.setOnClickListener(view -> removeVideo(position,view));
    }


    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class PlayingViewHolder extends RecyclerView.ViewHolder {
        protected TextView path;
        protected TextView title;
        protected RoundedImageView thumbnail;
        protected MaterialIconView removeButton;
        View view;

        public PlayingViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.path = itemView.findViewById(R.id.txtVideoPath);
            this.title = itemView.findViewById(R.id.txtVideoTitle);
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.removeButton = itemView.findViewById(R.id.btn_remove_to_playingList);
            this.title.setSelected(true);
            this.path.setSelected(true);
        }
    }

    /**
     * Replaces the contents and reports the change as removal of all old rows, then insertion of
     * the new ones. For example, 5 rows replaced by 4 notify removal of 0-4, then insertion of
     * 0-3; null counts as empty.
     */
    public void setVideos(ArrayList<MediaItem> videos) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        ArrayList<MediaItem> temp = new ArrayList<>(videos);
        int oldSize = this.videos.size();
        if (oldSize != 0) {
            this.videos.clear();
            this.videos.addAll(temp);
            notifyItemRangeRemoved(0, oldSize);
        } else {
            this.videos.addAll(temp);
        }
        notifyItemRangeInserted(0, temp.size());
    }
}
