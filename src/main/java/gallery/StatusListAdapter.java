package gallery;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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
        String uri = items.get(position).getUri().toString();
        boolean video = uri.endsWith(".mp4");
        holder.play.setVisibility(video ? View.VISIBLE : View.GONE);
        holder.progress.setVisibility(View.GONE);
        Glide.with(activity).load(items.get(position).getUri()).placeholder(R.drawable.w_place_holder).into(holder.image);
        holder.image.setOnClickListener(v -> {
            List<Uri> uris = new ArrayList<>();
            for (VideoItem item : items) uris.add(item.getUri());
            StatusFileLists.statusUris = uris;
            callback.onStatusClick(holder.getAdapterPosition());
        });
    }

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
