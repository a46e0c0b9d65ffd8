/*
 * Shows local videos in a RecyclerView list or grid, with an ad row at every adapter position
 * divisible by spanCount and the videos filling the other positions. A tap either starts playback
 * through the shared VideoPlayerManager singleton and opens the player screen after an
 * interstitial, or toggles the tapped MediaItem's multi-select flag once a long press has set
 * VideoPlayerManager.isActive. The option button opens a bottom sheet whose actions play, play as
 * audio, share, rename, show details or delete the file. The adapter keeps its own video list,
 * which setVideos fills and which is handed to the player as the playlist.
 */
package app.folder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.music.gbwhatsapp.gblatestversion.BaseVideoActivity;
import com.music.gbwhatsapp.gblatestversion.TordaLia_SearchActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_PlayVideoActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import dialogs.AlertDialogs;
import dialogs.DialogAction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.MediaItem;
import app.media.rename.RenameFileDialog;

public class HdVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Activity activity;
    /**
     * Sets the ad interval, so positions 0, 5, 10 and so on are ads. The field is static, so every
     * instance of this adapter shares it.
     */
    private static int spanCount = 5;

    /**
     * Holds the videos in display order; adapter rows map back to this list through adjustPosition
     * and an offset of one. The same list object is given to VideoPlayerManager as the playlist
     * and is returned by getVideos.
     */
    private ArrayList<MediaItem> videos = new ArrayList<>();



    //region Constructors
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        protected TextView path;
        protected TextView title;
        RoundedImageView thumbnail;
        View view;
        protected ImageView optionButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            this.path = itemView.findViewById(R.id.txtVideoPath);
            this.title = itemView.findViewById(R.id.txtVideoTitle);
            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.optionButton = itemView.findViewById(R.id.imageViewOption);
            this.title.setSelected(true);
            this.path.setSelected(true);
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        ViewGroup customNativeAdContainer;
        ViewGroup nativeAdContainer;


        public AdViewHolder(View itemView) {
            super(itemView);
            nativeAdContainer = itemView.findViewById(R.id.native_ad_container);
            customNativeAdContainer = itemView.findViewById(R.id.custom_native_ad_container);
        }
    }

    public HdVideoListAdapter(Activity activity) {
        this.activity = activity;
    }
    //endregion

    private void deleteVideo(MediaItem item ,AlertDialogs build, DialogAction which){
        // Called from the delete confirmation. The list and the screen change only when the file
        // existed and File.delete returned true; otherwise nothing happens.
        File file = new File(item.getPath());
        if (file.exists()) {
            if (file.delete()) {
                videos.remove(item);
                // This passes the adapter's own list, which the copy in setVideos handles, and it
                // rebinds every row so the ad positions stay in step.
                setVideos(videos);

                if (activity instanceof BaseVideoActivity){
                    ((BaseVideoActivity) activity).onVideosLoaded(videos);
                }
            }

        }
    }
    /**
     * position is the adjusted value from bindVideoViewHolder, so position - 1 is the index of
     * item in videos. Outside selection mode (isActive false), a tap with the player stopped
     * starts playback from 0 and opens the player screen. A tap while the player is playing hands
     * over to the activity's overlay check instead. In selection mode the tap toggles the
     * highlight, unless it is the tail of a long press.
     */
    private void onVideoClick(MediaItem item , int position , VideoViewHolder holder ,View view ){
        VideoPlayerManager.getInstance().playlist  = (videos);
        VideoPlayerManager.getInstance().currentItem = (item);
        VideoPlayerManager.getInstance().position = (0L);
        // The playlist, current item and position are already set before this check, so they
        // change even when no player instance exists.
        if (VideoPlayerManager.getInstance().getPlayerInstance() == null) return;

        if (!VideoPlayerManager.getInstance().isActive){
            if (!VideoPlayerManager.getInstance().isPlaying()) {

                VideoPlayerManager.getInstance().videoService.startPlayback(VideoPlayerManager.getInstance().position, false);

                // The player screen is started from the ad callback, not directly after
                // startPlayback.
                AdsManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        Intent intent = new Intent(activity, HDDownoad_PlayVideoActivity.class);
                        activity.startActivity(intent);
                    }
                }, "", AdsManager.mainClickCount);

                if (VideoPlayerManager.getInstance().videoService != null) {
                    VideoPlayerManager.getInstance().videoService.updateForegroundIfPlaying();
                }

            }else {
                ((BaseVideoActivity)activity).checkOverlayPermission(activity,true);
            }

        }else if (isValidPosition(videos , position - 1)) {
            // The clicked item sits at position - 1, as in bindVideoViewHolder
            if (!videos.get(position - 1).isLongPressed()) {
                item.setSelected(!item.isSelected());
                holder.view.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
                if (activity instanceof BaseVideoActivity) {
                    ((BaseVideoActivity) activity).onPermissionsGranted();
                }
            }
        }


        try {
            // Clears the flag that onVideoLongClick sets. Because onVideoLongClick returns false,
            // Android also delivers a click when the long press is released, and this flag makes
            // that click skip the toggle.
            item.setLongPressed(false);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts 0 through list.size() inclusive; for a list of 3, positions 0 to 3 pass and -1 or 4
     * fail.
     */
    private boolean isValidPosition(List<MediaItem> list, int position) {
        return list.size() < position ? false : position >= 0;
    }

    private void playAudio(MediaItem item ,BottomSheetDialog dialog, View view){
        // Like onVideoClick, this resets the stored position to 0, so playback starts from the
        // beginning.
        AppPreferences.getInstance(activity).setAudioMode(true);
        VideoPlayerManager.getInstance().playlist = (videos);
        VideoPlayerManager.getInstance().currentItem = item;
        VideoPlayerManager.getInstance().position = (0L);
        // Starts playback at once, with audio mode already stored in the preferences; no overlay
        // check runs on this path.
        VideoPlayerManager.getInstance().videoService.startPlayback(VideoPlayerManager.getInstance().position, false);
        dialog.dismiss();
    }
    /**
     * Unlike playAudio, this neither resets position nor calls startPlayback. It hands over to
     * checkOverlayPermission, and only when the host is a BaseVideoActivity.
     */
    private void playVideo(MediaItem item ,BottomSheetDialog dialog ,View view){
        VideoPlayerManager.getInstance().currentItem = item;
        VideoPlayerManager.getInstance().playlist = videos;
        if (activity instanceof BaseVideoActivity){
            ((BaseVideoActivity)activity).checkOverlayPermission(activity ,true);
        }
        dialog.dismiss();
    }

    private void shareVideo(MediaItem item , BottomSheetDialog dialog, View view){
        // KxUtils builds the share intent for this item, and the chooser title comes from
        // R.string.action_share.
        activity.startActivity(Intent.createChooser(KxUtils.createShareIntent(activity, item), activity.getString(R.string.action_share)));
        dialog.dismiss();
    }

    private void renameVideo(MediaItem item, BottomSheetDialog dialog, View view){
        // The cast requires the host to be an AppCompatActivity; the dialog receives this adapter
        // along with the item.
        RenameFileDialog.newInstance(activity, this, item).show(((AppCompatActivity) activity).getSupportFragmentManager(), "");
        dialog.dismiss();
    }

    private void showVideoInfo(MediaItem item){
        View view;
        TextView title, fileLocation, format, size;

        // The details dialog shows the title, the full path, the extension taken from the path and
        // the size string as stored on the item.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        view = activity.getLayoutInflater().inflate(R.layout.tordalia_content_video_info, null);

        title = view.findViewById(R.id.txtVideoTitle);
        title.setText(item.getTitle());
        title.setSelected(true);

        fileLocation = view.findViewById(R.id.txtLocation_value);
        fileLocation.setText(item.getPath());
        fileLocation.setSelected(true);

        format = view.findViewById(R.id.txtFormat_value);
        format.setText(KxUtils.getExtension(item.getPath()));

        size = view.findViewById(R.id.txtFileSize_value);
        size.setText(item.getSize());

        builder.setView(view);
        builder.create().show();
    }


    private void bindAdViewHolder(final AdViewHolder adHolder, int position) {
    }


    /**
     * Each option's listener captures this item and the sheet, and every handler dismisses the
     * sheet; info and delete dismiss it before opening their own dialog.
     */
    private void showOptionsDialog(MediaItem item) {
        View view = activity.getLayoutInflater().inflate(R.layout.tordalia_video_option_dialog,null);

        BottomSheetDialog dialog = new BottomSheetDialog(activity);

        ((LinearLayout)view.findViewById(R.id.option_play_popup)).setOnClickListener(v -> playVideo(item,dialog,v));

        ((LinearLayout)view.findViewById(R.id.option_play_audio)).setOnClickListener(view1 -> playAudio(item,dialog,view1));

        ((LinearLayout)view.findViewById(R.id.option_share)).setOnClickListener(view1 -> shareVideo(item,dialog,view1));

        ((LinearLayout)view.findViewById(R.id.option_rename)).setOnClickListener(view1 -> renameVideo(item,dialog,view1));

        ((LinearLayout)view.findViewById(R.id.option_info)).setOnClickListener(view1 -> showInfo(dialog,item,view1));

        ((LinearLayout)view.findViewById(R.id.option_delete)).setOnClickListener(view1 -> confirmDelete(dialog,item,view1));

        dialog.setContentView(view);

        dialog.show();
    }


    /**
     * position arrives already passed through adjustPosition, so it counts videos from 1: adapter
     * position 6 becomes 5 and shows videos.get(4). Listeners are set again on each bind because a
     * recycled holder must point at its new item and position.
     */
    private void bindVideoViewHolder(final VideoViewHolder holder, int position) {

        MediaItem item = videos.get(position - 1);

        holder.title.setText(item.getTitle());
        // Glide loads the thumbnail from the file path with the application context, so the
        // request follows the application's lifecycle rather than the activity's.
        RequestBuilder<Drawable> load = Glide.with(activity.getApplicationContext()).load(item.getPath());
        load.into(holder.thumbnail);

        // The second line reads "/" plus the folder name, then five spaces and the size string.
        holder.path.setText("/".concat(item.getFolderName()).concat("     ").concat(item.getSize()));
        // A value of 0 clears the background, so a recycled row never keeps another item's
        // highlight.
        holder.view.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : 0);

        holder.view.setOnLongClickListener(view -> onVideoLongClick(item ,holder ,view));

        holder.view.setOnClickListener(view -> onVideoClick(item , position , holder,view));

        holder.optionButton.setOnClickListener(view -> onOptionClick(item,view));
    }

    // Removes the ad rows (one every spanCount positions) from an adapter position
    private int adjustPosition(int position) {
        // Guards the division below.
        if (spanCount == 0) {
            return position;
        }
        // Worked example: position 7 gives 7 - 7/5 = 6, which bindVideoViewHolder uses as index 5.
        return position - position / spanCount;
    }

    /**
     * Acts only in HDDownoad_VideoListActivity. It switches the shared manager into selection
     * mode, marks the item as long-pressed and toggles its selection.
     */
    private boolean onVideoLongClick(MediaItem item , VideoViewHolder holder , View view){
        if (activity instanceof HDDownoad_VideoListActivity) {
            VideoPlayerManager.getInstance().isActive = true;
            item.setLongPressed(true);
            item.setSelected(!item.isSelected());
            holder.view.setBackgroundColor(item.isSelected() ? ContextCompat.getColor(activity, R.color.multiselected) : 0);
            if (this.activity instanceof BaseVideoActivity) {
                ((BaseVideoActivity) this.activity).onPermissionsGranted();
            }

        }
        return false;
    }

    private void onOptionClick(MediaItem item , View view){
        showOptionsDialog(item);
    }

    /**
     * The bottom sheet closes before the confirmation appears; only the positive button deletes
     * the file.
     */
    private void confirmDelete(BottomSheetDialog dialogSheet , MediaItem item , View view){
        dialogSheet.dismiss();
        AlertDialogs.AlertDialogBuilder builder = new AlertDialogs.AlertDialogBuilder(this.activity);
        builder.title(this.activity.getString(R.string.delete_video));
        builder.content(this.activity.getString(R.string.confirm) + " " + item.getTitle() + " ?");
        builder.positiveText(this.activity.getString(R.string.confirm_delete));
        builder.negativeText(this.activity.getString(R.string.confirm_cancel));
        builder.onPositive((dialog, which) -> {
            deleteVideo(item, dialog, which);
        });
        builder.onNegative((dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void showInfo(BottomSheetDialog dialog , MediaItem item , View view){
        dialog.dismiss();
        showVideoInfo(item);
    }

    /**
     * A null argument is treated as an empty list.
     */
    public void setVideos(ArrayList<MediaItem> videos) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        // The copy is needed when the caller passes this.videos itself, as deleteVideo does;
        // otherwise clear() would empty the source before addAll.
        ArrayList<MediaItem> temp = new ArrayList<>(videos);
        int oldSize = this.videos.size();
        if (oldSize != 0) {
            this.videos.clear();
            this.videos.addAll(temp);
        } else {
            this.videos.addAll(temp);
        }
        // Every row is rebound: the ad rows shift the video positions.
        notifyDataSetChanged();
    }

    /**
     * Counts items whose selected flag is set; an empty list gives 0.
     */
    public int getSelectedCount() {
        if (videos == null || videos.size() == 0) {
            return 0;
        }
        int count = 0;
        for (MediaItem mediaFile : videos) {
            if (mediaFile.isSelected()) {
                ++count;
            }
        }
        return count;
    }


    // Videos plus the interleaved ad rows
    @Override
    public int getItemCount() {
        // Adds size / (spanCount - 1) ad rows once there are at least spanCount videos, plus one
        // row for the ad at position 0. With 8 videos this gives 8 + 8/4 + 1 = 11 rows: ads at 0,
        // 5 and 10 and videos in the other eight.
        return videos.size() + (videos.size() > 0 && spanCount > 0 && videos.size() >= spanCount ? videos.size() / (spanCount - 1) : 0) + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Every spanCount-th position counted from 0 is an ad (type 1); all others are videos
        // (type 0).
        if (position % spanCount != 0) {
            return 0;
        }
        return 1;
    }


    /**
     * Returns the live list, not a copy, so a caller's edits change the adapter's data without a
     * notify call.
     */
    public ArrayList<MediaItem> getVideos() {
        if (videos == null) {
            return new ArrayList<MediaItem>();
        }
        return videos;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // Video rows are translated from adapter position to a video number before binding.
            bindVideoViewHolder((VideoViewHolder) holder, adjustPosition(position));
        } else {
            bindAdViewHolder((AdViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The search screen always uses the list row; elsewhere the grid preference picks the grid
        // row. Ad rows use the same layout in every case, and getItemViewType returns only 0 or 1,
        // so the null branches are not reached.
        if (activity instanceof TordaLia_SearchActivity){
            if (viewType == 0) {
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tordalia_item_video, viewGroup, false));
            } else if (viewType == 1) {
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_ad_layout, viewGroup, false));
            } else {
                return null;
            }
        }else if (AppPreferences.getInstance(activity).isGridView()) {
            if (viewType == 0) {
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tordalia_item_video_grid, viewGroup, false));
            } else if (viewType == 1) {
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_ad_layout, viewGroup, false));
            } else {
                return null;
            }
        } else {
            if (viewType == 0) {
                return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tordalia_item_video, viewGroup, false));
            } else if (viewType == 1) {
                return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_ad_layout, viewGroup, false));
            } else {
                return null;
            }
        }
    }




}
