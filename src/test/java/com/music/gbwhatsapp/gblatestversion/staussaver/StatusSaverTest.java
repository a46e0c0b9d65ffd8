/*
 * Exercises the status saver screens against files written into Robolectric's external storage.
 * The images, videos and saved tabs are expected to list the right files and open the viewer, a
 * document tree grant is kept only for the statuses folder, and the viewers save, share, repost
 * and play. setUp runs AsyncTasks inline and empties FileProvider's root cache, so each test
 * starts from its own storage folder. put writes small files, start builds an activity and drains
 * the main looper, and tapFirst lays out a list before tapping its first cell. Saved copies are
 * compared byte for byte with their sources.
 */
package com.music.gbwhatsapp.gblatestversion.staussaver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.music.gbwhatsapp.gblatestversion.AppContent.activities.FullScreenActivity;
import com.music.gbwhatsapp.gblatestversion.AppContent.app.Constants;
import com.music.gbwhatsapp.gblatestversion.AppContent.model.WAStatus;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.WhatsappPack.HDDownoad_WAPreviewpix;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_DownloadFragment;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_ShowItem;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_StatusActivity;
import com.music.gbwhatsapp.gblatestversion.staussaver.Activity.VERSION_VideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import device.ExternalStorageDocumentsProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    /**
     * Read when the instance is made, and JUnit makes a new instance per test, so it points at
     * that test's folder.
     */
    private final File ext = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() throws Exception {
        // Runs each AsyncTask's background work on the calling thread, so its results are in place
        // once the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // FileProvider keeps its roots per process; each test has a new external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so reflection must open it, and get(null) reads the static
        // value.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * Each int is narrowed to a byte, so 7 stays 7 and 255 would become -1.
     */
    private File put(String path, int... bytes) throws Exception {
        File f = new File(ext, path);
        // Files.write does not create missing folders, so the parents are made first.
        f.getParentFile().mkdirs();
        byte[] b = new byte[bytes.length];
        for (int i = 0; i < b.length; i++) b[i] = (byte) bytes[i];
        Files.write(f.toPath(), b);
        return f;
    }

    private <T extends Activity> T start(Class<T> c, Intent intent) {
        T a = Robolectric.buildActivity(c, intent).setup().get();
        // Drains posted work, such as the results of the inline AsyncTasks, before the caller
        // looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Intent tapFirst(Activity a) {
        // Most screens here show their list in recyclerView_fragment.
        return tapFirst(a, R.id.recyclerView_fragment);
    }

    /** Lays out the list and taps its first cell; returns what the screen started. */
    private Intent tapFirst(Activity a, int list) {
        RecyclerView grid = a.findViewById(list);
        // A RecyclerView attaches no cell views until it is measured and laid out; without this
        // pass getChildAt(0) is null.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        ((ViewGroup) grid.getChildAt(0)).findViewById(R.id.imageView_view_adapter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void imagesTabListsTheStatusImagesAndOpensTheViewer() throws Exception {
        put("WhatsApp/Media/.Statuses/a.jpg", 1);
        put("WhatsApp/Media/.Statuses/b.png", 2);
        // Two images and one video; the images tab is expected to count only the .jpg and the
        // .png, giving 2.
        put("WhatsApp/Media/.Statuses/c.mp4", 3);
        VERSION_StatusActivity a = start(VERSION_StatusActivity.class, null);

        // The saved folder exists as soon as the screen opens, before anything is saved.
        assertTrue(new File(ext, "Download/StatusSaver/status").isDirectory());
        RecyclerView grid = a.findViewById(R.id.recyclerView_fragment);
        assertEquals(2, grid.getAdapter().getItemCount());
        Intent next = tapFirst(a);
        assertEquals(VERSION_ShowItem.class.getName(), next.getComponent().getClassName());
        assertEquals("image", next.getStringExtra("type"));
    }

    @Test
    public void withBothMessengersInstalledBothStatusFoldersAreListed() throws Exception {
        // Both packages are installed, so statuses are expected from both folders, one file each,
        // giving 2.
        for (String pkg : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        put("WhatsApp/Media/.Statuses/a.jpg", 1);
        put("WhatsApp Business/Media/.Statuses/b.gif", 2);
        VERSION_StatusActivity a = start(VERSION_StatusActivity.class, null);
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void anAbsentStatusFolderShowsTheNoDataText() {
        // No files are written, so the statuses folder does not exist.
        VERSION_StatusActivity a = start(VERSION_StatusActivity.class, null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.textView_nodata_fragment).getVisibility());
    }

    @Test
    public void onlyAGrantOfTheStatusesFolderIsKeptAndListedAndATappedStatusIsSaved() throws Exception {
        // The statuses live under Android/media here and are reached through the document
        // provider.
        String dir = "Android/media/com.whatsapp/WhatsApp/Media/";
        put(dir + ".Statuses/a.jpg", 1);
        put(dir + ".Statuses/c.mp4", 2);
        put(dir + ".Statuses/n.txt", 3);
        // Registers the document provider under its authority so the tree URIs built below
        // resolve.
        Robolectric.setupContentProvider(ExternalStorageDocumentsProvider.class, ExternalStorageDocumentsProvider.AUTHORITY);
        VERSION_StatusActivity a = start(VERSION_StatusActivity.class, null);
        // dir ends with a slash, so appending a folder name yields a tree such as
        // primary:…/Media/.Statuses.
        String tree = "content://" + ExternalStorageDocumentsProvider.AUTHORITY + "/tree/" + Uri.encode("primary:" + dir);

        // A grant of a sibling folder, Documents, must leave no persisted permission.
        a.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree + "Documents")));
        assertEquals(0, a.getContentResolver().getPersistedUriPermissions().size());
        // The .Statuses grant is persisted; the idle lets its listing reach rv_fileList.
        a.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(Uri.parse(tree + ".Statuses")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, a.getContentResolver().getPersistedUriPermissions().size());
        RecyclerView list = a.findViewById(R.id.rv_fileList);
        // 2 of 3: the .jpg and .mp4 are listed, the .txt is not.
        assertEquals(2, list.getAdapter().getItemCount());
        // a cell's bar shows while its image loads
        RecyclerView.Adapter cells = list.getAdapter();
        // Binds position 0 on a fresh holder outside layout, so the bar is checked right after
        // binding, before any image has loaded.
        RecyclerView.ViewHolder cell = cells.createViewHolder(list, 0);
        cells.bindViewHolder(cell, 0);
        assertEquals(View.VISIBLE, cell.itemView.findViewById(R.id.smoothProgressBar_view_adapter).getVisibility());

        Intent open = tapFirst(a, R.id.rv_fileList);
        // A cell of the granted list opens the viewer with type status.
        assertEquals("status", open.getStringExtra("type"));
        // The saved name is not asserted, so it is read back from the folder listing.
        start(VERSION_ShowItem.class, open).findViewById(R.id.save).performClick();
        String[] saved = new File(ext, "Download/StatusSaver/status").list();
        assertEquals(1, saved.length);
        // The copy must equal the source file of the same name byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(ext, dir + ".Statuses/" + saved[0]).toPath()),
                Files.readAllBytes(new File(ext, "Download/StatusSaver/status/" + saved[0]).toPath()));
        // The saved tab then lists that one copy.
        VERSION_DownloadFragment savedTab = start(VERSION_DownloadFragment.class, null);
        assertEquals(1, ((RecyclerView) savedTab.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
    }

    @Test
    public void videosTabListsVideosOfTheAndroid11FolderAndOpensTheViewer() throws Exception {
        // Only the Android/media folder exists here, so the video tab has to read it.
        put("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/v.mp4", 1);
        put("Android/media/com.whatsapp/WhatsApp/Media/.Statuses/a.jpg", 2);
        VERSION_VideoFragment a = start(VERSION_VideoFragment.class, null);

        // 1: the .jpg is left out.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
        Intent next = tapFirst(a);
        assertEquals(VERSION_ShowItem.class.getName(), next.getComponent().getClassName());
        assertEquals("video", next.getStringExtra("type"));
        // position is the index of the tapped cell, 0 for the first.
        assertEquals(0, next.getIntExtra("position", -1));
    }

    @Test
    public void savedTabListsTheSavedFolder() throws Exception {
        // A file put straight into the saved folder, with nothing in any statuses folder.
        put("Download/StatusSaver/status/s.mp4", 1);
        VERSION_DownloadFragment a = start(VERSION_DownloadFragment.class, null);

        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerView_fragment)).getAdapter().getItemCount());
        Intent next = tapFirst(a);
        assertEquals("all", next.getStringExtra("type"));
        assertEquals("fromdownload", next.getStringExtra("from"));
    }

    @Test
    public void viewerSavesSharesRepostsAndPlays() throws Exception {
        // Two distinct bytes let the copy be compared exactly.
        File video = put("WhatsApp/Media/.Statuses/v.mp4", 7, 8);
        // The video tab is started before the viewer, which gets only a position and a type, no
        // path.
        start(VERSION_VideoFragment.class, null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VERSION_ShowItem.class)
                .putExtra("position", 0).putExtra("type", "video");
        VERSION_ShowItem a = start(VERSION_ShowItem.class, open);

        a.findViewById(R.id.save).performClick();
        // Saving keeps the name v.mp4 in the saved folder.
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(new File(ext, "Download/StatusSaver/status/v.mp4").toPath()));
        // The first broadcast asks the media scanner to index the new file.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        a.findViewById(R.id.share).performClick();
        // Share goes through a chooser, so its inner intent is read.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content scheme means the file is shared through a provider, not as a file URI.
        assertEquals("content", stream.getScheme());
        a.findViewById(R.id.repost).performClick();
        // Repost targets the messenger package directly.
        assertEquals("com.whatsapp", shadowOf(a).getNextStartedActivity().getPackage());

        a.findViewById(R.id.imageView_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the status file's own path, not the saved copy's.
        assertEquals(video.getPath(), play.getStringExtra("PathVideo"));
    }

    @Test
    public void fullScreenStatusDownloadsSharesAndPlays() throws Exception {
        File src = put("WhatsApp/Media/.Statuses/a.jpg", 1, 2, 3);
        File dest = new File(ext, "Download/StatusSaver/status/a.jpg");
        // The WAStatus holds the source path, name, type and destination path; who_is gets the
        // statuses location.
        FullScreenActivity a = start(FullScreenActivity.class, fullScreen(new WAStatus(src.getPath(), "a.jpg", "image", dest.getPath()),
                Constants.WHATSAPP_STATUSES_LOCATION));

        a.findViewById(R.id.imgIcDownloadFullScreenActivity).performClick();
        // Download copies the source bytes to the destination named in the WAStatus.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(dest.toPath()));
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        // The scan broadcast names the destination file.
        assertEquals(dest.getPath(), scan.getData().getPath());

        a.findViewById(R.id.imgIcShareFullScreenActivity).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void aFullScreenVideoPlaysOutsideAndASavedOneOffersNoDownload() {
        // The paths need not exist: only the download icon's visibility and the play intent are
        // checked.
        FullScreenActivity a = start(FullScreenActivity.class, fullScreen(new WAStatus("/x/b.mp4", "b.mp4", "video", "/y/b.mp4"), "saved"));
        // INVISIBLE, not GONE, so the icon still takes its space in the layout.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.imgIcDownloadFullScreenActivity).getVisibility());

        a.findViewById(R.id.imgIcPlayButtonFullScreenActivity).performClick();
        Intent play = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        // Plays in an outside app through ACTION_VIEW with the video/mp4 MIME type.
        assertEquals("video/mp4", play.getType());
    }

    private static Intent fullScreen(WAStatus status, String whoIs) {
        // Packs the WAStatus parcel under status_info and the source label under who_is.
        return new Intent(RuntimeEnvironment.getApplication(), FullScreenActivity.class)
                .putExtra("status_info", status).putExtra("who_is", whoIs);
    }

    @Test
    public void mediaPreviewSavesACopyAndSharesThroughTheFileProvider() throws Exception {
        File src = put("x/p.jpg", 5);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HDDownoad_WAPreviewpix.class)
                .putExtra("video_url", src.getPath()).putExtra("CurrentFile", src.getPath()).putExtra("FileName", "p.jpg");
        HDDownoad_WAPreviewpix a = start(HDDownoad_WAPreviewpix.class, open);

        a.findViewById(R.id.Save).performClick();
        // Drained so any posted part of the save has run before the copy is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The copy lands in the Video Downloader folder of external storage under FileName.
        assertArrayEquals(new byte[]{5}, Files.readAllBytes(new File(ext, "Video Downloader/p.jpg").toPath()));

        a.findViewById(R.id.Share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content", ((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }
}
