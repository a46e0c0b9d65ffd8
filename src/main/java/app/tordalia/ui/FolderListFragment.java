/*
 * Shows media folders in a RecyclerView. onCreateView picks a layout from orientation and the grid
 * preference, then starts an AsyncTask whose background step scans media, stores the flat result
 * in VideoPlayerManager's history, groups it into folders and hands them to the adapter. The
 * folder list lives in items, which the sort hooks reorder and resubmit. The RecyclerView and
 * empty view sit in static fields, so onDestroyView cancels the task, dismisses its dialog and
 * clears those statics only while they still belong to this instance.
 */
package app.tordalia.ui;

import app.foldermodel.FolderBuilder;
import app.foldermodel.FolderItem;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.folder.FolderListAdapter;

import com.music.gbwhatsapp.gblatestversion.TordaLia_FolderListActivity;
import com.music.gbwhatsapp.gblatestversion.HDDownoad_VideoListActivity;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.VideoPlayerManager;
import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentGridLayoutManager;
import com.music.gbwhatsapp.gblatestversion.customizeUI.HDDownload_WrapContentLinearLayoutManager;
import com.music.gbwhatsapp.gblatestversion.kxUtil.AppPreferences;
import com.personal.adsdk.AdsManager;

import java.util.ArrayList;
import java.util.Collections;

import model.MediaItem;
import app.media.ScanCallback;
import app.media.FolderScanner;

public class FolderListFragment extends BaseListFragment
{

    FolderListAdapter adapter;

    /**
     * Static, so shared by all instances: the most recent onCreateView sets it.
     */
    public static RecyclerView recyclerView;
    public static TextView emptyView;


    /**
     * Null until the scan callback delivers; the sort hooks check for that before doing anything.
     */
    ArrayList<FolderItem> items;

    private LoadFoldersTask loadFoldersTask;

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
     * Span 2 gives four grid columns and span 1 gives three, or a vertical list when the grid
     * preference is off; other span values keep the current manager. It acts only under the two
     * list activities. Because it resubmits items, it relies on adapter already existing from
     * onCreateView.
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
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 3));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            }

            adapter.setFolders(items);
        }
    }

    /**
     * Uses the same mapping keyed on Configuration orientation, where 2 is landscape (four
     * columns) and 1 is portrait (three). It never touches the adapter, which is why onCreateView
     * can call it before creating one.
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
                    recyclerView.setLayoutManager(new HDDownload_WrapContentGridLayoutManager(getActivity(), 3));
                else
                    recyclerView.setLayoutManager(new HDDownload_WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            }
        }
    }

    private void loadFolders()
    {
        FolderScanner scanner = new FolderScanner(getActivity());
        scanner.scan(new ScanCallback()
        {
            @Override
            public void onError(Exception e)
            {
                // Failures are only logged, so items and the list on screen stay as they were.
                e.printStackTrace();
            }

            @Override
            public void onResult(ArrayList<MediaItem> videos)
            {
                VideoPlayerManager.getInstance().history = videos;
                items = FolderBuilder.build(videos);
                // The scan can finish after the view is gone; items still takes the fresh result,
                // but the adapter is updated only while a view exists.
                if (getView() != null)
                    adapter.setFolders(items);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.tordalia_fragment_folder_list, container, false);
        AdsManager.getInstance(getActivity()).showNativeAdView(view.findViewById(R.id.native_container), "EFEBEB", "2", AdsManager.admobNativeIds[2], "");
        AdsManager.getInstance(getActivity()).showBannerAd(view.findViewById(R.id.native_container1), AdsManager.admobBannerIds[1]);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.txt_nodata);
        applyLayoutSpan(getOrientation());
        adapter = new FolderListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // requireContext throws if the fragment is detached; the context builds the task's
        // progress dialog, which execute shows at once through onPreExecute.
        loadFoldersTask = new FolderListFragment.LoadFoldersTask(requireContext());
        loadFoldersTask.execute();
        return view;
    }

    @Override
    public void onDestroyView()
    {
        if (loadFoldersTask != null)
        {
            // After cancel, AsyncTask skips onPostExecute, so the dialog must be dismissed here or
            // it would stay on screen.
            loadFoldersTask.cancel(false);
            if (loadFoldersTask.progressDialog != null && loadFoldersTask.progressDialog.isShowing())
                loadFoldersTask.progressDialog.dismiss();
            loadFoldersTask.progressDialog = null;
            loadFoldersTask = null;
        }
        // A newer instance may already have replaced the statics; they are cleared only when they
        // still hold this fragment's views.
        if (getView() != null && recyclerView == getView().findViewById(R.id.recyclerView))
        {
            recyclerView = null;
            emptyView = null;
        }
        super.onDestroyView();
    }


    @Override
    public void applyNameSort()
    {
        // Null or empty lists are left alone; otherwise the reordered list is resubmitted.
        if (items != null && items.size() > 0) {
            items = sortByName(items);
            adapter.setFolders(items);
        }
    }

    @Override
    public void applyCountSort()
    {
        // sortByCount reorders items in place and returns that same list.
        if (items != null && items.size() > 0) {
            items = sortByCount();
            adapter.setFolders(items);
        }
    }

    @Override
    public void applyReverse()
    {
        if (items != null && items.size() > 0) {
            // This yields descending name order, not a flip of the current order, because
            // sortReversed re-sorts by name first.
            items = sortReversed(items);
            adapter.setFolders(items);
        }
    }

    /**
     * Builds name_path keys, sorts them case-insensitively, then rebuilds a new list by matching
     * each key against every item, which takes O(n²) comparisons. Example: ("b","/x") and
     * ("A","/y") give keys b_/x and A_/y, ordered A_/y then b_/x. Items that share a key are added
     * once per matching key, so two identical keys yield four entries.
     */
    private ArrayList<FolderItem> sortByName(ArrayList<FolderItem> items)
    {
        ArrayList<FolderItem> sorted = new ArrayList<>();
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
     * Bubble sort, descending by number of contained items, done in place on the items field.
     * Swapping only on strict less-than keeps equal counts in their prior order. Example: counts
     * 2,5,3 become 5,2,3 and then 5,3,2 in the first pass, and the second pass swaps nothing.
     */
    private ArrayList<FolderItem> sortByCount()
    {
        ArrayList<FolderItem> folders = items;
        for (int i = 0; i < folders.size() - 1; i++)
        {
            for (int j = 0; j < folders.size() - 1 - i; j++)
            {
                int firstItemCount = folders.get(j).getItems().size();
                int secondItemCount = folders.get(j + 1).getItems().size();
                if (firstItemCount < secondItemCount)
                {
                    Collections.swap(folders, j, j + 1);
                }
            }
        }
        return folders;
    }

    /**
     * sortByName returns a new list, so only that copy is reversed and the caller's list keeps its
     * order.
     */
    private ArrayList<FolderItem> sortReversed(ArrayList<FolderItem> items)
    {
        items = sortByName(items);
        Collections.reverse(items);
        return items;
    }


    /**
     * The dialog is built with the given context, shown in onPreExecute and dismissed in
     * onPostExecute. The Boolean result is always false and is never read; folders reach the
     * adapter through the scan callback instead.
     */
    public class LoadFoldersTask extends AsyncTask<String, Void, Boolean>
    {
        /**
         * onDestroyView reads, dismisses and nulls this field directly.
         */
        private ProgressDialog  progressDialog ;

        public LoadFoldersTask (Context activity){
            progressDialog  = new ProgressDialog(activity);
        }
        @Override
        protected void onPreExecute() {

            progressDialog .setMessage("Progress start");
            progressDialog .show();
        }

        @Override
        protected Boolean doInBackground(String... args) {
            loadFolders();
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {


            if (progressDialog .isShowing()) {
                progressDialog .dismiss();
            }
        }}
}
