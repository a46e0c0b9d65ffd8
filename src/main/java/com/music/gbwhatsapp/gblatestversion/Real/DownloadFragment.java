/*
 * Lists the entries of StoragePaths.downloadDir in a RecyclerView and opens a preview of the
 * tapped one. Each onResume, swipe-to-refresh and refresh call runs loadFiles, which rebuilds
 * fileList and a new FileAdapter and switches between the list and an empty placeholder. A tap
 * reaches openPreview, which shows an interstitial and then starts PreviewActivity with the
 * current fileList and the tapped position. The hosting activity must be a DownloadActivity.
 */
package com.music.gbwhatsapp.gblatestversion.Real;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import listeners.FileListCallbacks;
import storage.StoragePaths;

public class DownloadFragment extends Fragment implements FileListCallbacks, FileAdapter.ItemClickListener {

    private LinearLayout placeholderLayout;
    private SwipeRefreshLayout swipeRefreshLayout;

    private RecyclerView recyclerView;
    private FileAdapter adapter;

    /**
     * Replaced on every loadFiles call; openPreview sends whichever list is current when its ad
     * callback runs.
     */
    private ArrayList<File> fileList;

    private DownloadActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        activity = (DownloadActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The argument is read but not used
            getArguments().getString("m");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        placeholderLayout = (LinearLayout) view.findViewById(R.id.linearLayoutPlaceHolder);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewFile);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFiles();
                // loadFiles runs synchronously, so the spinner can be stopped as soon as it
                // returns.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    // Lists the download folder and shows either the file list or the empty placeholder
    @SuppressLint("WrongConstant")
    private void loadFiles() {
        fileList = new ArrayList<>();

        // listFiles returns null when the folder is missing or unreadable and an empty array when
        // it has no entries; both end in the placeholder, but only the empty case installs a new
        // adapter.
        File[] files = StoragePaths.downloadDir.listFiles();
        if (files != null) {
            adapter = new FileAdapter(this.activity,fileList,this);
            adapter.setCallbacks(this);
            this.recyclerView.setAdapter(adapter);
            fileList.addAll(Arrays.asList(files));
            if (files.length > 0) {
                this.placeholderLayout.setVisibility(View.GONE);
                this.swipeRefreshLayout.setVisibility(View.VISIBLE);
                return;
            }
            this.swipeRefreshLayout.setVisibility(View.GONE);
            this.placeholderLayout.setVisibility(View.VISIBLE);
            return;
        }
        // With a null listing the RecyclerView keeps the adapter from an earlier load while the
        // list itself is hidden.
        this.swipeRefreshLayout.setVisibility(View.GONE);
        this.placeholderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void openPreview(final int position, File file) {
        AdsManager.getInstance(activity).showInterstitial(R.mipmap.ad_ic_launcher, activity, new CallbackListener() {
            @Override
            public void callbackCall() {
                Intent intent = new Intent(activity, PreviewActivity.class);
                // ArrayList and File are both Serializable, so the list travels as one extra;
                // Position indexes into this same list.
                intent.putExtra("ImageDataFile", fileList);
                intent.putExtra("Position", position);
                activity.startActivity(intent);
            }
        }, "", AdsManager.innerClickCount);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreateView, so the views loadFiles touches are already bound.
        activity = (DownloadActivity) getActivity();
        loadFiles();
    }

    @Override
    public void refresh() {
        // Reload hook for whoever holds this fragment as FileListCallbacks, such as the adapter it
        // registers with in loadFiles.
        loadFiles();
    }
}
