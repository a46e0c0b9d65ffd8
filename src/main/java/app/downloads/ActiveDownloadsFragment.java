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
import java.util.List;

import store.DownloadsStore;

/**
 * The browser's download queue: one row per active download, its file name and the bytes so far.
 */
public class ActiveDownloadsFragment extends Fragment {
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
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
        List<String> rows = new ArrayList<>();
        for (DownloadsStore.Entry entry : DownloadsStore.getInstance(requireContext()).getDownloads()) {
            rows.add(new File(entry.path).getName() + "  " + FileDownloader.getImpl().getSoFar(entry.taskId) + " B");
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
    }
}
