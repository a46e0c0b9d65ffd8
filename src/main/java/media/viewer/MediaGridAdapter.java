/*
 * Shows a grid of media files as square thumbnails and reports taps back through the click helper
 * with a chosen media type. Each thumbnail side is half the size the helper gives at construction.
 * Glide loads each file with a listener that hides the cell's progress bar once loading ends, and
 * a play icon marks .mp4 files in the "down" and "vid" modes. On a tap, the mode and file
 * extension pick the type: "all" for "down", "video" for .mp4 files, and otherwise the fallback
 * type given at construction.
 */
package media.viewer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.music.gbwhatsapp.gblatestversion.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.File;
import java.util.List;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.load.engine.GlideException;

import common.ItemClickHelper;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {

    private Activity activity;
    private List<File> files;
    /**
     * Media type reported on a tap when the mode is not "down" and the file does not end in .mp4.
     */
    private String fallbackType;
    private String mode;
    private ItemClickHelper clickListener;
    /**
     * Read once in the constructor, so a size the helper reports later does not reach this
     * adapter.
     */
    private int itemSize;

    public MediaGridAdapter(Activity activity, List<File> files, String fallbackType, String mode, ItemClickHelper clickListener) {
        this.activity = activity;
        this.files = files;
        this.fallbackType=fallbackType;
        this.mode = mode;
        this.clickListener = clickListener;
        this.itemSize = clickListener.getItemSize();
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MediaViewHolder(LayoutInflater.from(activity)
                .inflate(R.layout.w_version_view_adapter_down, parent, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, int position) {
        // Replaces the XML layout params with a square RelativeLayout size on every bind. For
        // example, an itemSize of 720 gives 360 by 360.
        holder.thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(itemSize / 2, itemSize / 2));

        String thumbnailUrl = String.valueOf(files.get(position));
        // Both conditions must hold. A clip.mp4 in any other mode gets no icon, and a photo.jpg in
        // mode "vid" gets none either.
        if ((mode.equals("down") || mode.equals("vid")) && thumbnailUrl.endsWith(".mp4")) {
            holder.playIcon.setVisibility(View.VISIBLE);
        } else {
            // recycled holders may still show the icon from a previous video item
            holder.playIcon.setVisibility(View.GONE);
        }

        ((RequestBuilder) Glide.with(activity).load(files.get(position))
                .placeholder(R.drawable.w_place_holder)).listener(new RequestListener<Drawable>() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                holder.progressBar.setVisibility(View.GONE);

                // Returning false lets Glide carry on with its normal failure handling of the
                // target, so this only hides the bar.
                return false;
            }

            @SuppressLint("WrongConstant")
            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                holder.progressBar.setVisibility(View.GONE);
                holder.thumbnail.setImageDrawable(resource);

                // Returning false also lets Glide set the drawable on the target itself, on top of
                // the explicit call above.
                return false;
            }
        }).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this holder was bound, not the holder's current
                // adapter position.
                String path_url= String.valueOf(files.get(position));
                String media_type;
                // Mode "down" gives "all" even for clip.mp4. Mode "vid" with clip.mp4 gives
                // "video", while a.jpg in that mode falls back to fallbackType.
                if(mode.equals("down")){
                    media_type="all";
                }else if (path_url.endsWith(".mp4")){
                    media_type="video";
                }else{
                    media_type=fallbackType;
                }

                Log.e("image view",media_type);
                clickListener.onItemClick(position,media_type);
            }
        });

    }


    /**
     * Holds the views of one grid cell, looked up once at creation so every later bind reuses
     * them.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbnail;
        private SmoothProgressBar progressBar;
        ImageView playIcon;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.imageView_view_adapter);
            playIcon = itemView.findViewById(R.id.imageView_play);
            progressBar = itemView.findViewById(R.id.smoothProgressBar_view_adapter);

        }
    }

}
