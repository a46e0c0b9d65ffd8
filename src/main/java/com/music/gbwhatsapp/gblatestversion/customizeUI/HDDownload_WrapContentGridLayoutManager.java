/*
 * A grid layout manager that catches IndexOutOfBoundsException from a layout pass and prints it.
 * When the list is swapped without matching notifications, that pass is skipped instead of
 * crashing the app.
 */
package com.music.gbwhatsapp.gblatestversion.customizeUI;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The grid form of HDDownload_WrapContentLinearLayoutManager.
 */
public class HDDownload_WrapContentGridLayoutManager extends GridLayoutManager {
    public HDDownload_WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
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
