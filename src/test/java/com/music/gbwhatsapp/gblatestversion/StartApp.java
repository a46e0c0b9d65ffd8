package com.music.gbwhatsapp.gblatestversion;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.List;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;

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
    private Dialog shownDialog;
    private Intent overlayAsked;

    public static void main(String[] args) {
        for (String arg : args) {
            if (new File(arg).isDirectory() || arg.contains("/")) System.setProperty("start.storage", arg);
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
        URL config = new URL(app.getString(R.string.ads_config_url));
        try (Socket probe = new Socket(config.getHost(), config.getPort())) {
            // something already serves the config
        } catch (IOException nothing) {
            StaticFileServer.start(Paths.get("stubs/config"), config.getPort());
        }
        Robolectric.buildContentProvider(mediastore.MediaStoreProvider.class).create("media");
        bindServices(app);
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
            intent = new Intent().setClassName(app, exists(inApp) ? inApp : name);
        }
        open(intent, -1);
        settle("");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            String before = describe();
            try {
                if (!command(words)) break;
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            settle(before);
        }
    }

    /** Bound services answer their binds as on a phone: the app's downloads, the downloader's own service, the video player's. */
    public static void bindServices(Application app) {
        for (Class<? extends android.app.Service> type : List.of(com.music.gbwhatsapp.gblatestversion.services.DownloadService.class,
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class,
                com.music.gbwhatsapp.gblatestversion.videoService.HDDownoad_VideoService.class)) {
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                    Robolectric.buildService(type).create().get().onBind(new Intent(app, type)));
        }
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private boolean command(String[] words) throws Exception {
        switch (words[0]) {
            case "quit":
                return false;
            case "click":
                find(words.length > 2 ? words[1] + " " + words[2] : words[1]).performClick();
                break;
            case "type":
                ((TextView) find(words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "back":
                if (dialog() != null) shownDialog.onBackPressed();
                else top().onBackPressed();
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
            case "shot":
                View root = dialog() != null ? shownDialog.getWindow().getDecorView() : top().getWindow().getDecorView();
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                try (FileOutputStream out = new FileOutputStream(words[1])) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("saved " + words[1]);
                break;
            default:
                System.out.println("commands: click ID, type ID TEXT, back, allow, shot FILE.png, quit");
        }
        return true;
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        shownDialog = latest != null && latest.isShowing() ? latest : null;
        return shownDialog;
    }

    private View find(String idName) {
        Activity activity = top();
        // "ID N": the N-th view with that id, as in a list whose rows repeat their ids
        String[] numbered = idName.split(" ");
        int nth = numbered.length == 2 && numbered[1].matches("[0-9]+") ? Integer.parseInt(numbered[1]) : 1;
        String name = nth > 1 || numbered.length == 2 && numbered[1].equals("1") ? numbered[0] : idName;
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
        List<View> matches = new java.util.ArrayList<>();
        if (dialog() != null) withId(shownDialog.getWindow().getDecorView(), id, matches);
        withId(activity.getWindow().getDecorView(), id, matches);
        View view = id != 0 && matches.size() >= nth ? matches.get(nth - 1) : null;
        // a list row has no id: it is named by a text it shows
        if (view == null && dialog() != null) view = row(shownDialog.getWindow().getDecorView(), idName);
        if (view == null) view = row(activity.getWindow().getDecorView(), idName);
        if (view == null) throw new IllegalArgumentException("no view " + idName + " on this screen");
        return view;
    }

    private static void withId(View view, int id, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) withId(group.getChildAt(i), id, out);
        }
    }

    private static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return view.isClickable() && view.getId() == View.NO_ID && text.equals(firstText(view)) ? view : null;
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

    /** Lets time pass as on a phone (timers, background work), following each screen change. */
    private void settle(String before) throws Exception {
        for (int second = 0; second < 12; second++) {
            Thread.sleep(150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            follow();
            if (stack.isEmpty()) {
                System.out.println("== the app has closed ==");
                System.exit(0);
            }
        }
        String after = describe();
        if (!after.equals(before)) System.out.print(after);
        else System.out.println("(no change)");
    }

    private void follow() {
        Application app = RuntimeEnvironment.getApplication();
        Intent other;
        while ((other = shadowOf(app).getNextStartedActivity()) != null) {
            // the same start is also listed on the activity that made it, with its request code
            ShadowActivity.IntentForResult made = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
            open(other, made != null && made.intent == other ? made.requestCode : -1);
        }
        while ((other = shadowOf(app).getNextStartedService()) != null) System.out.println("service started: " + other);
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
            System.out.println("-> intent to another app: action=" + intent.getAction() + " data=" + intent.getDataString()
                    + " type=" + intent.getType() + " package=" + intent.getPackage() + " extras=" + (intent.getExtras() == null ? "{}" : intent.getExtras().toString()));
            return;
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(target.getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("-> " + target.getClassName() + " is not in the build");
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent.setComponent(target));
        stack.push(controller);
        if (requestCode >= 0) requestCodes.put(controller.get(), requestCode);
        controller.setup();
    }

    private String describe() {
        if (stack.isEmpty()) return "";
        StringBuilder out = new StringBuilder("== screen: " + top().getClass().getName() + " (" + stack.size() + " open) ==\n");
        list(top().getWindow().getDecorView(), out);
        if (dialog() != null) {
            out.append("== dialog ==\n");
            list(shownDialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private void list(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view.isClickable() && view.getId() == View.NO_ID && firstText(view) != null) {
            out.append("  clickable row: ").append(firstText(view).replace('\n', ' ')).append('\n');
        }
        if (view.isClickable() && view.getId() != View.NO_ID) {
            try {
                out.append("  clickable: ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
            } catch (RuntimeException ignored) {
                // a view id made at run time has no name
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) list(group.getChildAt(i), out);
        }
    }
}
