package app.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import store.DownloadsStore;

/**
 * The browser's download queue: one row per download seen active, its file name and the bytes so
 * far (read each second while the queue shows), then its file's size once it has ended.
 */
public class ActiveDownloadsFragment extends Fragment {
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private final Map<Integer, DownloadsStore.Entry> downloads = new LinkedHashMap<>();
    private final Runnable refresh = this::showDownloads;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<>()));
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        showDownloads();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) showDownloads();
    }

    private void showDownloads() {
        if (listView == null) return;
        listView.removeCallbacks(refresh);
        if (isHidden() || !isResumed()) return;
        for (DownloadsStore.Entry entry : DownloadsStore.getInstance(requireContext()).getDownloads()) {
            downloads.putIfAbsent(entry.taskId, entry);
        }
        List<String> rows = new ArrayList<>();
        for (DownloadsStore.Entry entry : downloads.values()) {
            // until the download ends, FileDownloader writes a .temp beside the file
            File file = new File(entry.path);
            rows.add(file.getName() + "  " + Math.max(FileDownloader.getImpl().getSoFar(entry.taskId), file.length()) + " B");
        }
        adapter.clear();
        adapter.addAll(rows);
        listView.postDelayed(refresh, 1000);
    }
}
