package com.music.gbwhatsapp.gblatestversion.kxUtil;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.music.gbwhatsapp.gblatestversion.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import model.MediaItem;
import permission.PermissionCallback;
import permission.PermissionRequest;

/**
 * Static helpers. init() must run first, or the permission methods throw and savePermissions fails
 * on prefs.
 */
public class KxUtils {
    private static Context appContext;
    private static SharedPreferences prefs;
    private static ArrayList<PermissionRequest> pendingRequests = new ArrayList<>();

    public KxUtils() {
    }

    @TargetApi(23)
    public static boolean hasPermission(@NonNull String permission) {
        if (appContext == null) {
            throw new RuntimeException("Before comparing permissions you need to call kxUtils.init(context)");
        } else {
            return appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Returns the text after the last dot. For example, "a.b.mp4" gives "mp4". With no dot, the
     * whole name is returned.
     */
    public static String getExtension(String name) {
        String[] arr = name.split("\\.");
        return arr[arr.length - 1];
    }

    public static String getFileName(String path) {
        if (path == null) {
            return ("Unknown File");
        }

        // The result keeps the slash. For example, "dir/clip.mp4" gives "/clip.mp4".
        int index = path.lastIndexOf("/");

        if (index == -1) {
            return path;
        }
        return path.substring(index);
    }

    @TargetApi(23)
    public static ArrayList<String> getGrantedPermissions() {
        if (appContext == null) {
            throw new RuntimeException("Must call init() earlier");
        } else {
            ArrayList<String> necessaryPermissions = new ArrayList();
            ArrayList<String> grantedPermissions = new ArrayList();
            if (Build.VERSION.SDK_INT >= 16) {
                necessaryPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            necessaryPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Iterator iterator = necessaryPermissions.iterator();

            while (iterator.hasNext()) {
                String permission = (String) iterator.next();
                if (appContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permission);
                }
            }

            return grantedPermissions;
        }
    }

    /**
     * Example: 1536 gives "1.50 Kb" and 512 gives "0.50 Kb". Sizes of 1 TB and up return an empty
     * string.
     */
    public static String formatFileSize(long v) {
        DecimalFormat df = new DecimalFormat("0.00");
        float kb = 1024;
        float mb = kb * 1024;
        float gb = mb * 1024;
        float tb = gb * 1024;

        if (v < mb) {
            return df.format(v / kb) + " " + "Kb";

        } else if (v < gb) {
            return df.format(v / mb) + " " + "Mb";

        } else if (v < tb) {
            return df.format(v / gb) + " " + "Gb";

        } else
            return "";
    }

    public static void init(Context appContext) {
        prefs = appContext.getSharedPreferences("pl.tajchert.runtimepermissionhelper", Context.MODE_PRIVATE);
        KxUtils.appContext = appContext;
    }

    /**
     * Duration is in seconds. For example, 3725 gives 1 h, 2 min, 5 s. The short format is used
     * when the hour is 0.
     */
    public static String formatDuration(Context context, long duration) {
        long hour = (long) (duration / 3600);
        long minutes = (long) ((duration - hour * 3600) / 60);
        long seconds = (long) (duration - hour * 3600 - minutes * 60);
        return String.format(context.getResources().getString(hour == 0 ? R.string.durationformatshort : R.string.durationformatlong), hour, minutes, seconds);
    }

    /**
     * An empty results array counts as all granted.
     */
    public static boolean allGranted(@NonNull int[] results) {
        int[] values = results;
        int count = results.length;

        for (int index = 0; index < count; ++index) {
            int value = values[index];
            if (value != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    /**
     * Finds the pending request by a new instance built from requestCode, which relies on
     * PermissionRequest equality. The callback runs once, and the entry is then removed.
     */
    public static void onPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionRequest request = new PermissionRequest(requestCode);
        if (pendingRequests.contains(request)) {
            request = (PermissionRequest) pendingRequests.get(pendingRequests.indexOf(request));
            boolean isPermissionGranted = allGranted(grantResults);
            PermissionCallback callback = request.getCallback();
            if (isPermissionGranted) {
                callback.permissionGranted();
            } else {
                callback.permissionDenied();
            }

            pendingRequests.remove(request);
        }

        // Runs whether or not a pending request matched, so the stored set always reflects the
        // current grants.
        savePermissions();
    }

    public static void savePermissions() {
        ArrayList<String> permissions = getGrantedPermissions();
        Set<String> permissionSet = new HashSet();
        Iterator iterator = permissions.iterator();

        while (iterator.hasNext()) {
            String permission = (String) iterator.next();
            permissionSet.add(permission);
        }

        prefs.edit().putStringSet("previous_permissions", permissionSet).apply();
    }

    /**
     * Returns an empty Intent when the item, path or file is missing, or when the provider rejects
     * the file.
     */
    public static Intent createShareIntent(Context context, MediaItem mediaItem) {
        if (mediaItem == null) {
            return new Intent();
        } else {
            String path = mediaItem.getPath();
            if (path == null) {
                return new Intent();
            }

            File file = new File(path);
            if (!file.exists()) {
                return new Intent();
            }

            String fileEx = getExtension(path);
            if (file.exists()) {
                try {

                    if (fileEx.equals("Mp4") || fileEx.equals("mp4") || fileEx.equals("MP4")) {
                        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the content URI.
                        return new Intent().setAction("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", TordaLia_VideoPlayerProvider.getFileUri(context, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setType("video/mp4");
                    } else {
                        return new Intent().setAction("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", TordaLia_VideoPlayerProvider.getFileUri(context, file)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).setType("file/*");
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return new Intent();
                }
            } else {
                return new Intent();
            }
        }
    }
}
