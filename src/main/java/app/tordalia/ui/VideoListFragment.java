/*
 * Shows a video list whose source depends on the host activity: a fresh media scan, the playback
 * callback's items, or whatever setItems last supplied. The list lives in videos, which the sort
 * hooks, deselectAll and setItems all resubmit to the adapter. Layout follows the folder list's
 * orientation and grid-preference rule, except that portrait uses two grid columns.
 */
package app.tordalia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.HdVideoListAdapter;

import com.music.gbwhatsapp.gblatestversion.TordaLia_FolderListActivity;
import com.music.gbwhatsapp.gblatestversion.TordaLia_SearchActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentGridLayoutManager;
import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentLinearLayoutManager;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.personal.adsdk.AdsManager;

import java.util.ArrayList;
import java.util.Collections;

import app.media.FolderScanner;
import model.MediaItem;
import app.media.ScanCallback;

public class VideoListFragment extends BaseListFragment
{

    HdVideoListAdapter adapter;

    RecyclerView recyclerView;

    /**
     * Starts as an empty list, not null, so the search branch of loadVideos always has something
     * to pass to the adapter.
     */
    ArrayList<MediaItem> videos = new ArrayList<>();

    FolderScanner scanner;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSpanChanged(int span)
    {
        applyLayoutManager(span);
    }

    private int getOrientation()
    {
        return getResources().getConfiguration().orientation;
    }

    /**
     * Span 2 gives four grid columns and span 1 gives two; other values keep the current manager.
     * It resubmits videos, so it relies on the adapter created in onCreateView.
     */
    private void applyLayoutManager(int span)
    {
        if (getActivity() instanceof TordaLia_FolderListActivity || getActivity() instanceof HDDownoad_VideoListActivity)
        {
            if (span == 2)
            {
                if (AppPreferences.getInstance(getActivity()).isGridView())
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 4));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


            } else if (span == 1)
            {

                if (AppPreferences.getInstance(getActivity()).isGridView())
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 2));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            }

            adapter.setVideos(videos);
        }
    }

    /**
     * Orientation 2 (landscape) gives four columns and 1 (portrait) gives two. It never uses the
     * adapter, so onCreateView can call it before creating one.
     */
    private void applyLayoutSpan(int orientation)
    {
        if (getActivity() instanceof TordaLia_FolderListActivity || getActivity() instanceof HDDownoad_VideoListActivity)
        {
            if (orientation == 2)
            {
                if (AppPreferences.getInstance(getActivity()).isGridView())
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 4));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));


            } else if (orientation == 1)
            {

                if (AppPreferences.getInstance(getActivity()).isGridView())
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 2));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            }
        }
    }

    /**
     * Chooses the data source from the host activity; for any other host the adapter is given no
     * list.
     */
    private void loadVideos()
    {

        if (getActivity() instanceof TordaLia_FolderListActivity)
        {
            scanner = new FolderScanner(getActivity());
            scanner.scan(new ScanCallback()
            {
                @Override
                public void onError(Exception e)
                {
                    e.printStackTrace();
                }

                @Override
                public void onResult(ArrayList<MediaItem> videos)
                {
                    // Qualified because the parameter shadows the field. History is set to this
                    // same list object, so sortByScore's in-place reordering also reorders that
                    // history.
                    VideoListFragment.this.videos = videos;
                    VideoPlayerManager.getInstance().history = VideoListFragment.this.videos;
                    adapter.setVideos(videos);
                }
            });

        } else if (getActivity() instanceof HDDownoad_VideoListActivity)
        {
            videos = VideoPlayerManager.getInstance().playbackCallback.getItems();
            adapter.setVideos(videos);
        } else if (getActivity() instanceof TordaLia_SearchActivity)
        {
            // Shows the current list, which setItems may have filled before the view existed.
            adapter.setVideos(videos);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {


        View view = inflater.inflate(R.layout.tordalia_fragment_video_list, container, false);
        AdsManager.getInstance(getActivity()).showNativeAdView(view.findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
        AdsManager.getInstance(getActivity()).showBannerAd(view.findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        recyclerView = view.findViewById(R.id.recyclerView);
        applyLayoutSpan(getOrientation());
        adapter = new HdVideoListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        loadVideos();

        return view;
    }

    /**
     * Reports selected items, not the list size; returns 0 until onCreateView creates the adapter.
     */
    @Override
    public int getItemCount()
    {
        if (adapter == null)
            return 0;

        return adapter.getSelectedCount();
    }

    @Override
    public void deselectAll()
    {
        // Clears each item's flag, then resubmits the list so the adapter redraws; this needs
        // onCreateView to have run first.
        for (MediaItem item : videos)
            item.setSelected(false);
        adapter.setVideos(videos);
    }

    @Override
    public void applyNameSort()
    {
        if (videos != null && videos.size() > 0) {
            videos = sortByName(videos);
            adapter.setVideos(videos);
        }
    }

    @Override
    public void applyCountSort()
    {
        if (videos != null && videos.size() > 0) {
            // Orders by score here, highest first.
            videos = sortByScore();
            adapter.setVideos(videos);
        }
    }

    @Override
    public void applyReverse()
    {
        if (videos != null && videos.size() > 0) {
            videos = sortReversed(videos);
            adapter.setVideos(videos);
        }
    }

    /**
     * The same key-matching sort as the folder list: name_path keys compared case-insensitively,
     * with the result returned as a new list.
     */
    private ArrayList<MediaItem> sortByName(ArrayList<MediaItem> items)
    {
        ArrayList<MediaItem> sorted = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            keys.add(items.get(i).getName() + "_" + items.get(i).getPath());

        }
        Collections.sort(keys, String::compareToIgnoreCase);
        for (int i = 0; i < keys.size(); i++)
        {
            String key = keys.get(i);
            for (int j = 0; j < items.size(); j++)
            {
                if (key.equals(items.get(j).getName() + "_" + items.get(j).getPath()))
                    sorted.add(items.get(j));
            }
        }
        return sorted;
    }

    /**
     * In-place descending bubble sort on the videos field; swapping only on strict less-than keeps
     * equal scores in order. Example: scores 1.5, 4.0, 4.0 become 4.0, 1.5, 4.0 and then 4.0, 4.0,
     * 1.5 in the first pass, and the second pass swaps nothing.
     */
    private ArrayList<MediaItem> sortByScore() throws NumberFormatException
    {
        ArrayList<MediaItem> videos = this.videos;
        for (int i = 0; i < videos.size() - 1; i++)
        {
            for (int j = 0; j < videos.size() - 1 - i; j++)
            {
                float firstItemRating = videos.get(j).getScore();
                float secondItemRating = videos.get(j + 1).getScore();
                if (firstItemRating < secondItemRating)
                {
                    Collections.swap(videos, j, j + 1);
                }
            }
        }
        return videos;
    }

    /**
     * Sorting first produces a new list, so the list passed in is not reversed.
     */
    private ArrayList<MediaItem> sortReversed(ArrayList<MediaItem> items)
    {
        items = sortByName(items);
        Collections.reverse(items);
        return items;
    }

    /**
     * Null is ignored. Otherwise the list replaces videos, is pushed to the playback callback and
     * marks the player prepared. The adapter is refreshed only once it exists; before then, in the
     * search host, onCreateView picks the list up through loadVideos.
     */
    @Override
    public void setItems(ArrayList<MediaItem> items)
    {
        if (items == null) return;
        this.videos = items;
        VideoPlayerManager.getInstance().playbackCallback.setItems(items);
        VideoPlayerManager.getInstance().isPrepared = true;
        if (adapter != null)
            adapter.setVideos(items);
    }

}
