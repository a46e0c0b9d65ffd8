package common;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * What the grid adapters take: the tap target, the cell size and which messenger's statuses to
 * list ("w" messenger, "wb" business, "wball" both).
 */
public class ItemClickHelper {
    private final Activity activity;
    private final OnItemPlayListener listener;

    public ItemClickHelper(Activity activity, OnItemPlayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onItemClick(int position, String type) {
        listener.onItemPlay(position, type);
    }

    /** The screen width in pixels; a two-column grid cell is half of it. */
    public int getItemSize() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public String getStatusType() {
        boolean business = installed("com.whatsapp.w4b");
        if (!business) return "w";
        return installed("com.whatsapp") ? "wball" : "wb";
    }

    private boolean installed(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
