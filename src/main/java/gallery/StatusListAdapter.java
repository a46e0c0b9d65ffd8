/*
 * Binds each status item to a grid cell. Glide loads the item's URI into the image, a play mark
 * shows for URIs ending in ".mp4", and a progress bar stays up until the load succeeds or fails. A
 * tap copies every item's URI, in list order, into the shared StatusFileLists.statusUris, then
 * passes the tapped position to the callback, so the receiver can index that list with it. The
 * constructor keeps the caller's list itself, so later changes to it show after the adapter is
 * notified.
 */
package gallery;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.staussaver.Util.StatusFileLists;
import com.music.gbwhatsapp.gblatestversion.staussaver.VideoItem;

import java.util.ArrayList;
import java.util.List;

import callback.StatusCallback;

/**
 * The statuses of the granted folder (API 30+), by URI; a tapped one is handed, with the others, to
 * the screen's status viewer (StatusFileLists.statusUris, StatusCallback).
 */
public class StatusListAdapter extends RecyclerView.Adapter<StatusListAdapter.Holder> {
    private final Activity activity;
    private final List<VideoItem> items;
    private final StatusCallback callback;

    public StatusListAdapter(Activity activity, List<VideoItem> items, StatusCallback callback) {
        this.activity = activity;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.w_version_view_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Only the end of the URI text decides video: "…/a.mp4" shows the play mark, and any other
        // ending hides it.
        String uri = items.get(position).getUri().toString();
        boolean video = uri.endsWith(".mp4");
        // Both visibilities are set on every bind because holders are reused; otherwise a recycled
        // cell would keep the previous item's play mark or hidden bar.
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(View.VISIBLE);
        Glide.with(activity).load(items.get(position).getUri()).placeholder(R.drawable.w_place_holder).listener(new RequestListener<Drawable>() {
            // the bar shows until the image is loaded or has failed
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                // Returning false lets Glide go on and update the target as usual after the bar is
                // hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.image);
        // The URI list is rebuilt on each tap, so it matches the adapter's items at that moment.
        holder.image.setOnClickListener(v -> {
            List<Uri> uris = new ArrayList<>();
            for (VideoItem item : items) uris.add(item.getUri());
            StatusFileLists.statusUris = uris;
            // This reads the holder's current position, not the one bound earlier, because the
            // cell may have moved; during a layout change it can be NO_POSITION (-1).
            callback.onStatusClick(holder.getAdapterPosition());
        });
    }

    /**
     * Looks up the cell's views once, so that binds do not search the layout again.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image, play;
        final View progress;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.imageView_view_adapter);
            play = view.findViewById(R.id.imageView_play);
            progress = view.findViewById(R.id.smoothProgressBar_view_adapter);
        }
    }
}
