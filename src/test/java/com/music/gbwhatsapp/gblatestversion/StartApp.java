package com.music.gbwhatsapp.gblatestversion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.music.gbwhatsapp.gblatestversion.sleeptimer.TordaLia_CircularSeekBar;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

import device.DeviceDownloadManager;
import device.ExternalStorageDocumentsProvider;
import localserver.StaticFileServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start command (see README): runs the app under Robolectric from the manifest's launcher, as a
 * phone would, prints each screen that comes up and reads typed commands from standard input.
 * Not a test (its name doesn't match surefire's patterns): start.sh runs its main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> requestCodes = new IdentityHashMap<>();
    private final Map<String, Service> services = new HashMap<>();
    private final Map<Integer, String> notifications = new HashMap<>();
    private final Set<View> snackbars = Collections.newSetFromMap(new IdentityHashMap<>());
    private int toasts, logsSeen;
    private Intent overlayAsked, folderAsked;
    private boolean atHome;

    public static void main(String[] args) {
        for (String arg : args) {
            if (arg.equals("messengers")) System.setProperty("start.messengers", "true");
            else if (new File(arg).isDirectory() || arg.contains("/")) System.setProperty("start.storage", arg);
            else System.setProperty("start.activity", arg);
        }
        org.junit.runner.Result result = new JUnitCore().run(Request.method(StartApp.class, "run"));
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File storage = new File(System.getProperty("start.storage", "target/storage")).getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // the storage folder is the phone's primary volume, mounted, whose folders the documents provider grants
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary", storage,
                "Internal shared storage", android.os.Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.buildContentProvider(ExternalStorageDocumentsProvider.class).create(ExternalStorageDocumentsProvider.AUTHORITY);
        if (Boolean.getBoolean("start.messengers")) {
            for (String messenger : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) install(app, messenger);
        }
        URL config = new URL(app.getString(R.string.ads_config_url));
        try (Socket probe = new Socket(config.getHost(), config.getPort())) {
            // something already serves the config
        } catch (IOException nothing) {
            StaticFileServer.start(Paths.get("stubs/config"), config.getPort());
        }
        Robolectric.buildContentProvider(mediastore.MediaStoreProvider.class).create("media");
        services.putAll(bindServices(app));
        // as on a phone, the last connectivity broadcast is sticky: a receiver registered for it gets it at once
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String name = System.getProperty("start.activity");
        Intent intent;
        if (name == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
                intent.setClassName(app, found.get(0).activityInfo.name);
            }
        } else {
            String inApp = app.getPackageName() + "." + name;
            intent = new Intent().setClassName(app, load(inApp) != null ? inApp : name);
        }
        open(intent, -1);
        settle("", 2);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            String before = describe();
            double seconds = 2;
            try {
                if (words[0].equals("wait")) seconds = Double.parseDouble(words[1]);
                else if (!command(words)) break;
            } catch (Throwable e) {
                // an Error too: printed, and the run goes on
                System.out.println("error: " + e);
            }
            settle(before, seconds);
        }
    }

    /** Bound services answer their binds as on a phone: the app's downloads, the downloader's own service, the video player's; returned by class name, so a start reaches the same one. */
    public static Map<String, Service> bindServices(Application app) {
        Map<String, Service> made = new HashMap<>();
        for (Class<? extends Service> type : List.of(com.music.gbwhatsapp.gblatestversion.services.DownloadService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            made.put(type.getName(), service);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                    service.onBind(new Intent(app, type)));
        }
        return made;
    }

    /** Another app on the phone: a package with a version name and a launcher activity. */
    private static void install(Application app, String packageName) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.24.10.85";
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        packages.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(launcher, filter);
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private boolean command(String[] words) throws Exception {
        String rest = words.length > 2 ? words[1] + " " + words[2] : words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "quit":
                return false;
            case "click":
                View view = find(rest);
                // a disabled view takes no touch
                if (!view.isEnabled()) break;
                if (view.getParent() instanceof AbsListView) {
                    AbsListView list = (AbsListView) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    view.performClick();
                }
                break;
            case "longclick":
                // a press held, then let go: a long click not taken is a click
                View held = find(rest);
                if (held.isEnabled() && !held.performLongClick()) held.performClick();
                break;
            case "type":
                // a field with no id (as in a dialog) takes all the words, typed into the top-most one
                boolean named = id(words[1]) != 0;
                View field = named ? find(words[1]) : all(touched(), shown -> shown instanceof EditText && shown.getId() == View.NO_ID)
                        .stream().findFirst().orElseThrow(() -> new IllegalArgumentException("no view " + words[1] + " on this screen"));
                String text = named ? (words.length > 2 ? words[2] : "") : rest;
                if (field instanceof TextView) ((TextView) field).setText(text);
                else drag(field, Integer.parseInt(text));
                break;
            case "scroll":
                // "scroll N": the top-most list, as in a popup menu
                View list = words.length > 2 ? find(words[1]) : all(touched(), shown -> shown instanceof AbsListView || shown instanceof RecyclerView).get(0);
                int row = Integer.parseInt(words[words.length - 1]) - 1;
                if (list instanceof AbsListView) ((AbsListView) list).setSelection(row);
                else ((RecyclerView) list).scrollToPosition(row);
                break;
            case "back":
                List<View> windows = windows();
                View over = windows.get(0);
                for (View window : windows) {
                    // the key goes to the top-most window that takes keys (an overlay such as the floating player doesn't)
                    if ((((WindowManager.LayoutParams) window.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) over = window;
                }
                if (over == windows.get(0)) top().onBackPressed();
                else for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) over.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                break;
            case "allow":
                ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
                Intent overlay = overlayAsked;
                overlayAsked = null;
                if (overlay != null) {
                    // the system screen the app sent the user to: grant, then return to the app
                    ShadowSettings.setCanDrawOverlays(true);
                    shadowOf(top()).receiveResult(overlay, Activity.RESULT_OK, null);
                }
                if (asked == null) { if (overlay == null) System.out.println("no permission asked"); break; }
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                break;
            case "pick":
                // the system folder picker returns a folder under storage, granted as a document tree
                Uri tree = DocumentsContract.buildTreeDocumentUri(ExternalStorageDocumentsProvider.AUTHORITY, "primary:" + rest);
                shadowOf(top()).receiveResult(Objects.requireNonNull(folderAsked, "no folder asked"), Activity.RESULT_OK, new Intent().setData(tree)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
                break;
            case "notification":
                // NOTIFICATION ID [ACTION]: a tap on it, or on one of its actions
                String[] tap = rest.split(" ", 2);
                NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
                Notification shown = Objects.requireNonNull(shadowOf(manager).getNotification(Integer.parseInt(tap[0])), "no notification " + tap[0]);
                PendingIntent sent = tap.length == 1 ? shown.contentIntent : null;
                for (Notification.Action action : tap.length > 1 && shown.actions != null ? shown.actions : new Notification.Action[0]) {
                    if (label(action).equals(tap[1])) sent = action.actionIntent;
                }
                Objects.requireNonNull(sent, "nothing to tap there").send();
                if (tap.length == 1 && (shown.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(Integer.parseInt(tap[0]));
                break;
            case "home":
                // the Home button: the screen stops and the app goes to the background
                if (!atHome) stack.peek().userLeaving().pause().stop();
                atHome = true;
                break;
            case "open":
                // a tap on the app's icon brings it back to the front
                if (atHome) stack.peek().restart().resume();
                atHome = false;
                break;
            case "shot":
                List<View> onScreen = windows();
                Bitmap bitmap = draw(onScreen.get(onScreen.size() - 1));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + words[1]);
                break;
            default:
                System.out.println("commands: click ID|TEXT, longclick ID|TEXT, type ID TEXT, scroll ID N, back, allow, pick PATH,"
                        + " notification ID [ACTION], home, open, wait N, shot FILE.png, quit");
        }
        return true;
    }

    /** Drags a seek bar's thumb from where it is to VALUE, as a finger does. */
    private static void drag(View bar, int value) {
        int from = bar instanceof AbsSeekBar ? ((AbsSeekBar) bar).getProgress() : ((TordaLia_CircularSeekBar) bar).getProgress();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float[] at = point(bar, action == MotionEvent.ACTION_DOWN ? from : value);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0], at[1], 0));
        }
    }

    /** Where a seek bar shows VALUE. */
    private static float[] point(View bar, int value) {
        float y = bar.getHeight() / 2f;
        if (bar instanceof AbsSeekBar) {
            AbsSeekBar seek = (AbsSeekBar) bar;
            return new float[]{seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight())
                    * (value - seek.getMin()) / (float) (seek.getMax() - seek.getMin()), y};
        }
        // the sleep timer's round seek bar: the point at that angle, clockwise from the top
        double angle = 2 * Math.PI * value / ReflectionHelpers.<Integer>getField(bar, "max");
        return new float[]{bar.getWidth() / 2f + (float) (y * Math.sin(angle)), y - (float) (y * Math.cos(angle))};
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** The windows on screen, bottom first: the top screen's, its dialogs and popups, and the app's overlays. */
    private List<View> windows() {
        View screen = top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>(List.of(screen));
        for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) window.getLayoutParams();
            boolean over = params.token == top().getActivityToken() || params.token == screen.getWindowToken()
                    || params.type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW;
            if (window != screen && over && window.getVisibility() == View.VISIBLE) shown.add(window);
        }
        return shown;
    }

    private int id(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        return id != 0 ? id : top().getResources().getIdentifier(name, "id", "android");
    }

    /** The views in these windows that match, top-most window first. */
    private static List<View> all(List<View> windows, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (int i = windows.size() - 1; i >= 0; i--) collect(windows.get(i), match, found);
        return found;
    }

    /** The windows a touch reaches, bottom first: a dialog or popup over the screen takes it all, the app's overlays stay in reach. */
    private List<View> touched() {
        List<View> windows = windows();
        int under = windows.size() - 1;
        while (under > 0 && ((WindowManager.LayoutParams) windows.get(under).getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) under--;
        return windows.subList(under, windows.size());
    }

    private View find(String name) {
        // "ID N": the N-th view with that id, as in a list whose rows repeat their ids
        String[] numbered = name.split(" ");
        boolean counted = numbered.length == 2 && numbered[1].matches("[0-9]+");
        int nth = counted ? Integer.parseInt(numbered[1]) : 1;
        String named = counted ? numbered[0] : name;
        int id = id(named);
        // a list row has no id: it is named by a text it shows
        List<View> matches = all(touched(), view -> id != 0 && view.getId() == id || row(view) && named.equals(label(view)));
        int seen = 0;
        for (View view : matches) {
            // one below the fold is scrolled into sight first, as a user does; one outside the window (a pager's next page) is out of reach
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.getGlobalVisibleRect(new Rect()) && ++seen == nth) return view;
        }
        throw new IllegalArgumentException("no view " + name + " on this screen");
    }

    private static void collect(View view, Predicate<View> match, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (match.test(view)) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), match, out);
        }
    }

    /** A list row: a clickable view with no id (not a list or field), or an item of a ListView or GridView. */
    private static boolean row(View view) {
        return view.getParent() instanceof AbsListView
                || view.isClickable() && view.getId() == View.NO_ID && !(view instanceof AbsListView || view instanceof EditText);
    }

    /** The first text a view shows, else (a button with no text) its description. */
    private static String label(View view) {
        String text = firstText(view);
        return text != null || view.getContentDescription() == null ? text : view.getContentDescription().toString();
    }

    private static String firstText(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = firstText(group.getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    private static String label(Notification.Action action) {
        // an action with no title is named by its icon
        return !TextUtils.isEmpty(action.title) ? action.title.toString()
                : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(action.getIcon().getResId());
    }

    private static Bitmap draw(View window) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        // the frame's time, as the window's own draw sets it, so view animations (a list's layout animation) run
        Object attached = ReflectionHelpers.getField(window, "mAttachInfo");
        if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis());
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets SECONDS pass as on a phone (timers, background work, each window drawn), following each screen change and message. */
    private void settle(String before, double seconds) throws Exception {
        for (int step = 0; step < seconds * 10; step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed ==");
                // the device's download service goes on after the app: the run ends once its downloads have ended
                DeviceDownloadManager.awaitDownloads();
                shadowOf(Looper.getMainLooper()).idle();
                messages();
                System.exit(0);
            }
            if (!atHome) for (View window : windows()) draw(window).recycle();
            messages();
        }
        String after = describe();
        if (!after.equals(before)) System.out.print(after);
        else System.out.println("(no change)");
    }

    /** Prints each toast and snackbar as it appears, and each notification posted, changed or removed. */
    private void messages() {
        Application app = RuntimeEnvironment.getApplication();
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            String text = ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text");
            System.out.println("toast: " + (text != null ? text : firstText(shown.get(toasts).getView())));
        }
        // the ad stand-ins log each full-screen ad they show (a blank one, dismissed at once)
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsSeen < logs.size(); logsSeen++) {
            ShadowLog.LogItem log = logs.get(logsSeen);
            if (log.tag.equals("AdMob") || log.tag.equals("AudienceNetwork")) System.out.println("ad: " + log.tag + " " + log.msg);
        }
        for (View bar : stack.isEmpty() ? List.<View>of() : all(windows(), view -> view instanceof SnackbarContentLayout)) {
            if (snackbars.add(bar)) System.out.println("snackbar: " + ((SnackbarContentLayout) bar).getMessageView().getText());
        }
        Map<Integer, String> gone = new HashMap<>(notifications);
        for (StatusBarNotification posted : shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications()) {
            gone.remove(posted.getId());
            Notification notification = posted.getNotification();
            StringBuilder line = new StringBuilder("notification " + posted.getId() + ": " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            for (Notification.Action action : notification.actions != null ? notification.actions : new Notification.Action[0]) {
                line.append(" [").append(label(action)).append(']');
            }
            String text = line.toString().replace('\n', ' ');
            if (!text.equals(notifications.put(posted.getId(), text))) System.out.println(text);
        }
        // one taken away (cancelled, or its service's foreground ended) is printed too, so a later post shows anew
        for (Integer id : gone.keySet()) {
            notifications.remove(id);
            System.out.println("notification " + id + " removed");
        }
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent other;
        while ((other = shadowOf(app).getNextStartedActivity()) != null) {
            // the same start is also listed on the activity that made it, with its request code
            ShadowActivity.IntentForResult made = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            open(other, made != null && made.intent == other ? made.requestCode : -1);
        }
        while ((other = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("service started: " + other);
            @SuppressWarnings("unchecked")
            Class<? extends Service> type = other.getComponent() == null ? null : (Class<? extends Service>) load(other.getComponent().getClassName());
            if (type != null) services.computeIfAbsent(type.getName(), made -> Robolectric.buildService(type).create().get()).onStartCommand(other, 0, 1);
        }
        // a screen that finished under the one it started goes away too
        stack.removeIf(below -> below != stack.peek() && below.get().isFinishing() && below.destroy() != null);
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            done.pause().stop().destroy();
            if (stack.isEmpty()) return;
            if (requestCodes.remove(finished) != null) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(top()).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
            }
            stack.peek().restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName target = intent.getComponent();
        if (target == null) {
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo info : found) {
                if (info.activityInfo.packageName.equals(app.getPackageName())) {
                    target = new ComponentName(app, info.activityInfo.name);
                }
            }
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            System.out.println("-> asks for permissions (type allow): "
                    + String.join(", ", intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)));
            return;
        }
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) overlayAsked = intent;
            if (Intent.ACTION_OPEN_DOCUMENT_TREE.equals(intent.getAction())) folderAsked = intent;
            System.out.println("-> intent to another app: action=" + intent.getAction() + " data=" + intent.getDataString()
                    + " type=" + intent.getType() + " package=" + intent.getPackage() + " extras=" + (intent.getExtras() == null ? "{}" : intent.getExtras().toString()));
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) load(target.getClassName());
        if (type == null) {
            System.out.println("-> " + target.getClassName() + " is not in the build");
            return;
        }
        // a screen started from the background (as from a notification) brings the app to the front
        if (!stack.isEmpty() && !atHome) stack.peek().pause().stop();
        atHome = false;
        // as on a phone, CLEAR_TOP ends the screens over an open one of that class and that one too (it comes anew);
        // NEW_TASK with CLEAR_TASK ends them all
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        boolean clearing = (intent.getFlags() & clearTask) == clearTask;
        boolean clearTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && stack.stream().anyMatch(open -> open.get().getClass() == type);
        while (!stack.isEmpty() && (clearing || clearTop)) {
            clearTop = top().getClass() != type;
            stack.pop().destroy();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setComponent(target));
        stack.push(controller);
        if (requestCode >= 0) requestCodes.put(controller.get(), requestCode);
        controller.setup();
    }

    private String describe() {
        if (stack.isEmpty()) return "";
        if (atHome) return "== home screen: the app is in the background (type open) ==\n";
        StringBuilder out = new StringBuilder("== screen: " + top().getClass().getName() + " (" + stack.size() + " open) ==\n");
        List<View> windows = windows();
        for (View window : windows) {
            if (window != windows.get(0)) out.append(window.getClass().getSimpleName().equals("DecorView") ? "== dialog ==\n" : "== popup ==\n");
            list(window, out);
        }
        return out.toString();
    }

    private void list(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText && view.getId() == View.NO_ID) {
            // a field with no id: its text or hint
            EditText field = (EditText) view;
            out.append("  field: ").append(field.getText().length() > 0 ? field.getText() : field.getHint()).append('\n');
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (row(view) && view.isEnabled() && label(view) != null) {
            out.append("  clickable row: ").append(label(view).replace('\n', ' ')).append('\n');
        }
        boolean seekBar = view instanceof AbsSeekBar || view instanceof TordaLia_CircularSeekBar;
        if ((view.isClickable() && view.isEnabled() || seekBar) && view.getId() != View.NO_ID) {
            try {
                out.append(seekBar ? "  seek bar: " : "  clickable: ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
            } catch (RuntimeException ignored) {
                // a view id made at run time has no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // a pager's neighbouring page lies outside the window: not on screen
                if (!(group instanceof ViewPager) || child.getRight() > group.getScrollX() && child.getLeft() < group.getScrollX() + group.getWidth()) list(child, out);
            }
        }
    }
}
