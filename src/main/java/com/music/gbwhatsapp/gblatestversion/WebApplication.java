/*
 * Application subclass of AdApplication that sets up the process at startup. In onCreate it
 * configures the StrictMode hook, KxUtils, OneSignal push handling, both Dagger graphs, Prefs,
 * default stored settings, FileDownloader, ThreadDebugger watches and a notification channel. It
 * keeps a static reference to itself, readable through getInstance2 once onCreate has set it. It
 * also holds the DownloadService handed over by downloadConnection when a caller binds it.
 */
package com.music.gbwhatsapp.gblatestversion;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.widget.Toast;

import androidx.multidex.MultiDex;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.music.gbwhatsapp.gblatestversion.AppContent.di.component.AppComponent;
import com.music.gbwhatsapp.gblatestversion.AppContent.di.component.DaggerAppComponent;
import com.music.gbwhatsapp.gblatestversion.AppContent.di.module.AppModule;
import com.music.gbwhatsapp.gblatestversion.kxUtil.KxUtils;
import com.music.gbwhatsapp.gblatestversion.services.DownloadService;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;
import com.personal.adsdk.AdApplication;
import com.pixplicity.easyprefs.library.Prefs;

import cn.dreamtobe.threaddebugger.ThreadDebugger;

import inject.DaggerDependencyGraph;
import inject.DependencyGraph;

import java.lang.reflect.Method;

import app.inject.network.NetworkModule;

import org.json.JSONObject;

import settings.AppSettings;

import app.core.SettingsStore;

public class WebApplication extends AdApplication {
    private DependencyGraph dependencyGraph;
    private AppComponent appComponent;

    public DownloadService downloadService;
    public Intent pendingIntent = null;
    private static WebApplication instance2;
    /**
     * The static synchronized method already locks WebApplication.class, so the inner block takes
     * the same lock again. It returns null until onCreate has run past the assignment.
     */
    public static synchronized WebApplication getInstance2() {
        synchronized (WebApplication.class) {
            return instance2;
        }
    }
    private void createNotificationChannel2() {
        // Channels exist only from API 26. Creating the "vpn" channel again on later starts does
        // not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {  // API 26+
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel("vpn", "Sample VPN", importance);
            channel.setDescription("VPN notification");
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
    private void initDependencyGraph() {
        DaggerDependencyGraph.Builder graphBuilder = DaggerDependencyGraph.builder();
        graphBuilder.networkModule(new NetworkModule(this));
        dependencyGraph = graphBuilder.build();
    }
    private void buildAppComponent() {
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    /**
     * Defines the behaviour for the case when an attachBaseContext call is received by the app from
     * Android OS.
     *
     * @param base the incoming context received from framework over the life cycle call.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing here, before onCreate, makes secondary dex classes loadable before any
        // startup code uses them.
        MultiDex.install(this);
    }


    public DependencyGraph getDependencyGraph() {
        return dependencyGraph;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Looked up by reflection because the method is not part of the public SDK. If
                // lookup or call fails, the exception is only printed and startup continues.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        KxUtils.init(this);
        OneSignal.Builder builder = OneSignal.startInit(this);
        builder.setNotificationOpenedHandler(new OneSignal.NotificationOpenedHandler() {

            @Override
            public void notificationOpened(OSNotificationOpenResult result) {
                try {
                    // A non-empty "external_link" opens as a VIEW intent, and an empty one
                    // relaunches this app. A missing key or missing extra data counts as empty.
                    JSONObject data = result.notification.payload.additionalData == null ? new JSONObject() : new JSONObject(String.valueOf(result.notification.payload.additionalData));
                    Intent createFileIntent;
                    String res = data.optString("external_link", "");

                    if(res == null || res.equals("")){
                        PackageManager manager = getPackageManager();
                        createFileIntent =  manager.getLaunchIntentForPackage(WebApplication.this.getPackageName());
                    }else{
                        Uri webpage = Uri.parse(res);
                        createFileIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        // Starting an activity from an Application context needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        createFileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }

                    try {
                        // A link with no app to open it throws ActivityNotFoundException, which
                        // shows a toast instead of crashing. Any other failure is caught by the
                        // outer catch.
                        startActivity(createFileIntent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(WebApplication.this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        // Pushes that arrive while the app is in front are still shown as system notifications.
        builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);




        builder.unsubscribeWhenNotificationsAreDisabled(true);
        // init() comes last so the open handler and options above are in place before OneSignal
        // starts.
        builder.init();

        initDependencyGraph();
        buildAppComponent();

        Prefs.Builder config = new Prefs.Builder();
        config.setContext(this);
        // Mode 0 is Context.MODE_PRIVATE, and the preferences are named after the package.
        config.setMode(0);
        config.setPrefsName(this.getPackageName());
        config.setUseDefaultSharedPreference(true);
        config.build();

        instance2 = this;
        StrictMode.VmPolicy policy = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy);
        SettingsStore settingsStore = new SettingsStore(instance2.getApplicationContext());
        // On first run, or whenever no settings are stored, a default AppSettings is written so
        // later reads find a value.
        if (settingsStore.getSettings() == null) {
            settingsStore = new SettingsStore(instance2.getApplicationContext());
            settingsStore.saveSettings(new AppSettings());
        }

        // FileDownloader setup takes effect only at commit(). Connect and read timeouts are each
        // 15000 ms, that is 15 s.
        DownloadMgrInitialParams.InitCustomMaker downloaderSetup = FileDownloader.setupOnApplicationOnCreate(this);
        FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
        connectionConfig.connectTimeout(15000);
        connectionConfig.readTimeout(15000);
        downloaderSetup.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));
        downloaderSetup.commit();

        // Groups the named thread pools under short labels. install is given 2000 as its interval
        // argument and an empty callback.
        ThreadDebugger.Watch builder1 = ThreadDebugger.create();
        builder1.add("OkHttp");
        builder1.add("okio");
        builder1.add("Binder");
        builder1.add(FileDownloadUtils.getThreadPoolName("Network"), "Network");
        builder1.add(FileDownloadUtils.getThreadPoolName("Flow"), "FlowSingle");
        builder1.add(FileDownloadUtils.getThreadPoolName("EventPool"), "Event");
        builder1.add(FileDownloadUtils.getThreadPoolName("LauncherTask"), "LauncherTask");
        builder1.add(FileDownloadUtils.getThreadPoolName("ConnectionBlock"), "Connection");
        builder1.add(FileDownloadUtils.getThreadPoolName("RemitHandoverToDB"), "RemitHandoverToDB");
        builder1.add(FileDownloadUtils.getThreadPoolName("BlockCompleted"), "BlockCompleted");
        ThreadDebugger.install(builder1, 2000, new ThreadDebugger.ThreadChangedCallback() {
        });

        MultiDex.install(this);
        // setVmPolicy replaces the whole VM policy, so this empty policy overrides the earlier one
        // as well.
        StrictMode.VmPolicy policy2 = new StrictMode.VmPolicy.Builder().build();
        StrictMode.setVmPolicy(policy2);
        createNotificationChannel2();
    }

    /**
     * downloadService stays null until a bind completes and this callback receives the
     * LocalBinder.
     */
    public final ServiceConnection downloadConnection = new ServiceConnection() {



        // Called when the connection with the service is established
        public void onServiceConnected(ComponentName className, IBinder service) {
            DownloadService.LocalBinder binder = (DownloadService.LocalBinder) service;
            downloadService = binder.getService();

        }

        // Called when the connection with the service disconnects unexpectedly
        public void onServiceDisconnected(ComponentName className) {
            // The service reference is kept. stopForeground(false) leaves the service's
            // notification showing.
            downloadService.stopForeground(false);
        }
    };





}
