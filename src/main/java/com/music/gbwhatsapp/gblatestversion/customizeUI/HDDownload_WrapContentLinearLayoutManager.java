package com.music.gbwhatsapp.gblatestversion.customizeUI;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that survives the lists being swapped under it: the inconsistency
 * RecyclerView reports after a wholesale replace is logged instead of thrown.
 */
public class HDDownload_WrapContentLinearLayoutManager extends LinearLayoutManager {
    public HDDownload_WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
