/*
 * Shows a RecyclerView of media folders with ad rows mixed in. getItemViewType marks positions 0,
 * 5, 10 and so on as ad rows (type 1), and getItemCount sizes the list to hold them.
 * adjustPosition, together with the pos-1 lookup in bindFolderViewHolder, maps every other row
 * back to an index in the static folders list. Tapping a row shows an interstitial ad and then
 * opens the video list. The option button opens a bottom sheet that starts video or audio playback
 * by writing fields on the VideoPlayerManager singleton. setFolders refills the shared list and
 * switches FolderListFragment's static empty view and list.
 */
package app.folder;

import app.foldermodel.FolderItem;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.tordalia.ui.FolderListFragment;

import com.music.gbwhatsapp.gblatestversion.TordaLia_SearchActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_PlayVideoActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every adapter instance reads and refills this same list; setFolders copies into
     * it rather than replacing it.
     */
    public static ArrayList<FolderItem> folders = new ArrayList<>();
    Context context;
    Activity activity;
    private static int adInterval = 5; // Ad will be placed in every 5th position

    /**
     * The Activity is kept twice: as a Context for Intents, strings and inflation, and as an
     * Activity for AdsManager and getLayoutInflater.
     */
    public FolderListAdapter(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    // Виджет в списке папок
    public class FolderViewHolder extends RecyclerView.ViewHolder {
        protected TextView folderName;
        protected TextView folderPath;
        protected TextView folderSize;
        protected ImageView optionButton;
        View rootView;
        FrameLayout mainLayout;


        public FolderViewHolder(View v) {
            super(v);
            rootView = v;
            mainLayout = v.findViewById(R.id.ll_main);
            folderName = v.findViewById(R.id.txtFolderName);
            folderPath = v.findViewById(R.id.txtFolderPath);
            folderSize = v.findViewById(R.id.txtFolderSize);
            optionButton = v.findViewById(R.id.imageViewOption);
            // A TextView only runs marquee scrolling while it is selected, so this lets long
            // names, paths and sizes scroll where the layout asks for a marquee.
            folderName.setSelected(true);
            folderPath.setSelected(true);
            folderSize.setSelected(true);

        }
    }

    private void openVideoList(FolderItem folderItem, View v) {
        // The Intent below carries no extras, so the chosen folder is left on the singleton first,
        // before the ad or the callback can run.
        VideoPlayerManager.getInstance().playbackCallback = folderItem;
        AdsManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new CallbackListener() {
                    @Override
                    public void callbackCall() {
                        // Runs from the ad callback, so the list screen opens only once AdsManager
                        // calls back.
                        Intent playIntent = new Intent(context, HDDownoad_VideoListActivity.class);
                        context.startActivity(playIntent);
                    }
                }
                , "", AdsManager.mainClickCount);
    }

    private void showOptions(FolderItem folderItem, View v) {

        // Inflate the custom layout for the dialog box
        showOptionDialog(folderItem);

    }

    private int adjustPosition(int position) {
        if (adInterval == 0)
            return position;
        // Removes one slot for each ad row before the position. For example, position 6 gives 6 -
        // 6/5 = 5, and bindFolderViewHolder then reads folders.get(4); position 1 gives 1, which
        // reads folders.get(0).
        return position - position / adInterval;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an ad row, so the first folder appears at position 1.
        if(position%adInterval==0) {
            return 1;
        }
        return 0;
    }

    private void bindFolderViewHolder(final FolderViewHolder viewHolder, int pos) {
        // adjustPosition still counts the leading ad row at position 0, so one more is subtracted
        // here to get a zero-based list index.
        final FolderItem folderItem = folders.get(pos-1);
        viewHolder.folderName.setText(folderItem.getName());
        viewHolder.folderPath.setText(folderItem.getPath());
        // Shows the folder's media count followed by the localised video string, for example 12
        // items give "12 " plus that string.
        viewHolder.folderSize.setText(String.valueOf(folderItem.getMediaItems().size()).concat(" ").concat(context.getString(R.string.video)));
        viewHolder.rootView.setOnClickListener(v -> openVideoList(folderItem, v));
        viewHolder.optionButton.setOnClickListener(v -> showOptions(folderItem, v));

    }

    ///////////////////////////////// Option Dialog Box ////////////////////////////////
    private void showOptionDialog(FolderItem folderItem) {
        // Inflated with a null parent because the bottom sheet becomes the parent through
        // setContentView.
        View dialogView = activity.getLayoutInflater().inflate(R.layout.tordalia_folder_option_dialog, null);

        // Create the bottom sheet dialog
        com.google.android.material.bottomsheet.BottomSheetDialog alertDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);

        // Bind the click events to the layout elements
        LinearLayout optionPlay = dialogView.findViewById(R.id.option_play);
        // Each option gets the dialog so it can close the sheet itself after it starts playback.
        optionPlay.setOnClickListener(v -> playVideos(folderItem,alertDialog,v));

        LinearLayout optionPlayAudio = dialogView.findViewById(R.id.option_play_audio);
        optionPlayAudio.setOnClickListener(v -> playAudios(folderItem,alertDialog,v));

        alertDialog.setContentView(dialogView);

        alertDialog.show();

    }

    private void playVideos(FolderItem folderItem, com.google.android.material.bottomsheet.BottomSheetDialog alertDialog, View v) {

        // A null folder, a null media list or an empty one does nothing and leaves the sheet open.
        if(folderItem!=null && folderItem.getMediaItems()!=null && folderItem.getMediaItems().size()!=0){
            VideoPlayerManager.getInstance().playlist = folderItem.getMediaItems();
            VideoPlayerManager.getInstance().playbackCallback = folderItem;
            // currentItem is set to the folder's first item, but startPlayback is passed the
            // manager's existing position field, not 0.
            VideoPlayerManager.getInstance().currentItem = folderItem.getMediaItems().get(0);
            VideoPlayerManager.getInstance().videoService.startPlayback(VideoPlayerManager.getInstance().position,false);
            // Playback has already been started here; the ad and then the player screen follow it.
            AdsManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new CallbackListener() {
                        @Override
                        public void callbackCall() {
                            Intent playIntent = new Intent(context, HDDownoad_PlayVideoActivity.class);
                            context.startActivity(playIntent);
                        }
                    }
                    , "", AdsManager.mainClickCount);


            if(VideoPlayerManager.getInstance().videoService!=null)
                VideoPlayerManager.getInstance().videoService.updateForegroundIfPlaying();

            alertDialog.dismiss();
        }

    }
    private void playAudios(FolderItem folderItem, com.google.android.material.bottomsheet.BottomSheetDialog alertDialog, View v) {

        if(folderItem!=null && folderItem.getMediaItems()!=null && folderItem.getMediaItems().size()!=0){
            // Audio mode is stored in preferences before playback starts, and unlike playVideos no
            // screen is opened.
            AppPreferences.getInstance(context).setAudioMode(true);
            VideoPlayerManager.getInstance().playbackCallback = folderItem;
            VideoPlayerManager.getInstance().playlist = folderItem.getMediaItems();
            VideoPlayerManager.getInstance().currentItem = folderItem.getMediaItems().get(0);
            VideoPlayerManager.getInstance().videoService.startPlayback(VideoPlayerManager.getInstance().position,false);

            alertDialog.dismiss();
        }

    }
    // Виджет- оболочка рекламного блока
    public class AdViewHolder extends RecyclerView.ViewHolder {

        ViewGroup nativeAdContainer, customAdContainer;
        public AdViewHolder(View v) {
            super(v);
            nativeAdContainer = (ViewGroup) v.findViewById(R.id.native_ad_container);
            customAdContainer = (ViewGroup) v.findViewById(R.id.custom_native_ad_container);
        }
    }

    private void bindAdViewHolder(final AdViewHolder adHolder, int pos) {
    }

    @Override
    public int getItemCount() {
        // The ad count is added only once there are at least adInterval folders, at folders.size()
        // / (adInterval - 1).
        int count=0;
        if(folders.size()>0) {
            if(adInterval>0 && folders.size()>=adInterval){
                count = folders.size() / (adInterval-1);
            }
        }

        // The extra 1 is the leading ad row. For example, 8 folders give 8 + 8/4 + 1 = 11 rows,
        // with ads at 0, 5 and 10 and folders at 1-4 and 6-9. With no folders the count is 1, a
        // single ad row.
        return folders.size() + count + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {

            // Only folder rows have their position remapped; ad rows get the raw position.
            bindFolderViewHolder((FolderViewHolder) holder,  adjustPosition(position));
        } else {
            bindAdViewHolder((AdViewHolder) holder, position);
        }

    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inside the search screen folder rows always use the list layout, whatever the grid
        // preference says.
        if(context instanceof TordaLia_SearchActivity){
            switch (viewType) {
                case 0:
                    return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tordalia_item_folder, parent, false));
                case 1:
                    return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad_layout, parent, false));
            }

        }else{
            // The grid preference is read each time a holder is created, so it changes only the
            // look of newly created rows.
            boolean isGridView = com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences.getInstance(context).isGridView();
            if(isGridView){
                switch (viewType) {
                    case 0:
                        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tordalia_item_folder_grid, parent, false));
                    case 1:
                        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad_layout, parent, false));
                }
            }else{
                switch (viewType) {
                    case 0:
                        return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tordalia_item_folder, parent, false));
                    case 1:
                        return new AdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_ad_layout, parent, false));
                }
            }
        }
        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    public void setFolders(ArrayList<FolderItem> folders) {
        // The parameter hides the static field, so from here on this.folders is the shared list
        // and folders is the new data.
        if( folders == null )
            folders = new ArrayList<FolderItem>();

        int oldOne = this.folders.size();

        // Both branches copy the new data into the shared list and rebind every row; the old size
        // only decides whether clear() runs first.
        if( oldOne != 0 )
        {
            this.folders.clear();
            this.folders.addAll(folders);
            // Every row is rebound: the ad rows shift the folder positions, so folder-counted ranges
            // would leave rows stale.
            notifyDataSetChanged();
            // if new folders returned null or size 0 and we were previously showing some folders
            if (this.folders.size() == 0) {
                // An empty result hides the list and shows the fragment's empty view, then returns
                // so the lines at the end do not undo it.
                FolderListFragment.emptyView.setVisibility(View.VISIBLE);
                FolderListFragment.recyclerView.setVisibility(View.GONE);
                return;
            }
        }
        else
        {
            this.folders.addAll(folders);
            notifyDataSetChanged();
            // if new folders returned null or size 0
            if (this.folders.size() == 0) {
                FolderListFragment.emptyView.setVisibility(View.VISIBLE);
                FolderListFragment.recyclerView.setVisibility(View.GONE);
                return;
            }
        }
        // Reached only when the list now holds at least one folder.
        FolderListFragment.emptyView.setVisibility(View.GONE);
        FolderListFragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
