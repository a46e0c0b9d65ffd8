// Stand-in for the device's wallpaper service behind WallpaperManager: keeps the bitmap set and shows it as the wallpaper.
package device;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Registered (robolectric.properties) in place of Robolectric 4.18.1's WallpaperManager shadow, which
 * needs an SDK 36 class (android.app.wallpaper.WallpaperDescription) and so fails on SDK 35.
 */
@Implements(WallpaperManager.class)
public class WallpaperService {
    /** Each run's device has its own wallpaper (Robolectric makes a new Application per test). */
    private static final Map<Application, Bitmap> wallpapers = new WeakHashMap<>();
    private static int lastId;

    /** setBitmap(Bitmap) ends here: the bitmap becomes the wallpaper; returns its id. */
    @Implementation
    protected int setBitmap(Bitmap fullImage, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpapers.put(RuntimeEnvironment.getApplication(), fullImage);
        return ++lastId;
    }

    @Implementation
    protected Drawable getDrawable() {
        Bitmap wallpaper = wallpapers.get(RuntimeEnvironment.getApplication());
        return wallpaper == null ? null : new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), wallpaper);
    }
}
