/*
 * Runs a tabbed web browser whose home screen lists visited history, with bookmark and favorite
 * toggles, quick links and a video download trigger, beside a bottom navigation that swaps the
 * browser fragment for a download-queue fragment. BrowserTabController decorates the TabSwitcher:
 * onInflateView builds each tab's view, and onShowTab rebinds the activity's widget, database and
 * settings fields to the tab just shown, so most methods act on that tab. Its BrowserWebViewClient
 * records history and arms the download button when a loaded resource passes UrlFilter. Download
 * clicks go through startDownloadIfAllowed to the service held by WebApplication, and a static
 * instance lets other code reach the activity.
 */
package com.music.gbwhatsapp.gblatestversion.PRIVATETAB;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.mancj.materialsearchbar.MaterialSearchBar;
import com.music.gbwhatsapp.gblatestversion.Book.BookmarkDatabase;
import com.music.gbwhatsapp.gblatestversion.Book.TordaLia_BookmarkActivity;
import com.music.gbwhatsapp.gblatestversion.HistoryAdapter;
import com.music.gbwhatsapp.gblatestversion.R;
import com.music.gbwhatsapp.gblatestversion.WebApplication;
import com.music.gbwhatsapp.gblatestversion.services.DownloadService;
import com.music.gbwhatsapp.gblatestversion.web.ObservableWebView;
import com.music.gbwhatsapp.gblatestversion.web.ScrollDirection;
import com.music.gbwhatsapp.gblatestversion.web.WebScrollListener;
import com.personal.adsdk.AdManager;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.CallbackListener;

import bookmarks.DatabaseHelper;
import app.bookmarks.HistoryEntry;
import app.bookmarks.HistoryPreferences;
import app.bookmarks.NetworkChecker;
import app.bookmarks.PlaceDatabase;
import callbacks.BrowserCallback;
import core.AppUtils;
import core.NetworkUtils;
import app.core.SettingsStore;
import core.UrlUtils;
import downloads.DownloadFlags;
import filter.LinkHandler;
import filter.UrlFilter;
import app.downloads.ActiveDownloadsFragment;
import fragments.BrowserFragment;
import settings.AppSettings;
import models.FavoriteItem;
import store.DownloadsStore;
import store.FavoritesStore;

import de.mrapp.android.tabswitcher.AbstractState;
import de.mrapp.android.tabswitcher.AddTabButtonListener;
import de.mrapp.android.tabswitcher.Layout;
import de.mrapp.android.tabswitcher.PeekAnimation;
import de.mrapp.android.tabswitcher.PullDownGesture;
import de.mrapp.android.tabswitcher.RevealAnimation;
import de.mrapp.android.tabswitcher.StatefulTabSwitcherDecorator;
import de.mrapp.android.tabswitcher.SwipeGesture;
import de.mrapp.android.tabswitcher.Tab;
import de.mrapp.android.tabswitcher.TabPreviewListener;
import de.mrapp.android.tabswitcher.TabSwitcher;
import de.mrapp.android.tabswitcher.TabSwitcherListener;
import de.mrapp.android.util.DisplayUtil;
import de.mrapp.android.util.ThemeUtil;
import de.mrapp.android.util.multithreading.AbstractDataBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import androidx.core.content.ContextCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.liulishuo.filedownloader.FileDownloadMonitor;
import com.liulishuo.filedownloader.FileDownloader;

public class TordaLia_BrActivity extends AppCompatActivity implements BrowserCallback, TabSwitcherListener, SwipeRefreshLayout.OnRefreshListener, WebScrollListener, HistoryAdapter.HistoryItemListener {

    /**
     * Format for the bundle key under which saveAdapterState stores a tab's list items. The %s is
     * filled with the tab title, so two tabs with the same title write to the same key. getName on
     * the nested class yields the outer class name joined to AdapterStateTab by a dollar sign.
     */
    private static final String adapterStateKeyFormat = AdapterStateTab.class.getName() + "::%s::AdapterState";
    /**
     * Key under which createNumberedTab stores a tab's view type; BrowserTabController.getViewType reads it
     * back from the same bundle.
     */
    private static final String viewTypeKey = TordaLia_BrActivity.class.getName() + "::ViewType";
    /**
     * Set in onCreate and returned by getInstance. startDownloadIfAllowed, loadUrlOrSearch,
     * shouldOverrideUrlLoading and showYoutubeWarning all go through it rather than the enclosing
     * reference. It is null until the first onCreate and is replaced when a newer instance of the
     * activity is created.
     */
    private static TordaLia_BrActivity instance;
    /**
     * Public static flag. The home case of navigationListener sets it to false; nothing in this
     * class sets it to true.
     */
    public static boolean isHomeShown = false;
    /**
     * Points at the web view of whichever tab onShowTab bound last and is reassigned on every
     * bind. It is null before the first bind, which is why canGoBack, canGoForward, reloadPage and
     * stopPageLoad test it first.
     */
    public ObservableWebView webView;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView browserRefreshButton;
    private ImageView stopButton;
    ImageView backButton;
    private AppBarLayout appBarLayout;
    Toolbar toolbar;
    Button refreshButton;
    RecyclerView mainRecycler;
    HistoryAdapter adapter;
    RecyclerView secondaryRecycler;
    RelativeLayout noHistoryLayout;
    /**
     * History entries shown on the home screen, in the reverse of the order getAllEntries returns.
     * The home navigation case, onItemDelete, onBackPressed, onResume and every onShowTab branch
     * rebuild it from historyDb and wrap it in a fresh HistoryAdapter, and click positions from
     * the adapter index into this list.
     */
    ArrayList<HistoryEntry> historyItems;
    ArrayList<HistoryEntry> bookmarkItems;
    /**
     * Receives the URL of the row removed in onItemDelete before that URL is deleted from
     * historyDb.
     */
    String lastSelectedUrl;
    /**
     * Opened anew by every onShowTab branch after the previous instance is closed, so it belongs
     * to the most recent bind. Code that reads it before any tab has been bound gets null and
     * throws; onCreate and onResume wrap those reads in try blocks.
     */
    PlaceDatabase historyDb;
    BookmarkDatabase bookmarkDb;
    ImageView clearAllButton;
    TextView homeTextView;
    /**
     * onPageFinished inserts a history row only when isHistorySaved returns true on this object.
     */
    HistoryPreferences fileDb;
    LinearLayout emptyStateLayout;
    LinearLayout mainPageLayout;
    public CheckBox bookmarkCheckBox;
    LinearLayout goLayout;
    private MaterialSearchBar searchBar;
    ImageView dailyButton;
    ImageView faceButton;
    ImageView instagramButton;
    ImageView vimeoButton;
    ImageView whatsappButton;
    ImageView twitterButton;
    ImageView searchButton;
    ImageView settingsButton;
    ImageView homeButton;
    public LinearLayout searchLayout;
    RelativeLayout contentLayout;
    FrameLayout noDataLayout;
    private ImageView downloadButton;
    EditText searchUrlInput;
    /**
     * Last resource URL that BrowserWebViewClient.onLoadResource treated as media. The download
     * click converts it with UrlUtils.getDirectUrl and also passes it on as the referrer. It stays
     * empty until such a resource has loaded.
     */
    public String downloadUrl = "";
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    ImageView searchEngineIcon;
    ImageView addButton;
    LinearLayout sideLayout;
    Intent shareIntent;
    /**
     * Set to 2 when the progress item is selected and to 1 for the completed item.
     */
    int navigationState;
    /**
     * Built from the chosen search engine in onShowTab. onRefresh loads it when the web view has
     * no URL, and setLoadingState returns early when both it and the web view's URL are null.
     */
    private String homeUrl;
    public boolean reloadPending;
    private DatabaseHelper databaseHelper;
    public BrowserTabController browserTab;
    /**
     * Overwritten twice in each onShowTab branch: first with databaseHelper's writable database,
     * then with historyDb's if PlaceDatabase opens without an SQLiteException.
     */
    private SQLiteDatabase writableDb;
    /**
     * Only "mp4" is listed; onShowTab maps each extension to a MIME type through MimeTypeMap.
     */
    private ArrayList<String> allowedExtensions = new ArrayList<>(Arrays.asList("mp4"));
    /**
     * Starts empty; every call to onShowTab appends the mapped types again without checking, so repeated
     * binds leave repeated entries.
     */
    private ArrayList<String> allowedMimeTypes = new ArrayList<>(allowedExtensions.size());
    private FragmentManager fragmentManager;
    public BottomNavigationView bottomNavigation;
    /**
     * Holds the result of bindService from onStart. onDestroy unbinds only when it is true, so an
     * instance whose onStart skipped binding never calls unbindService.
     */
    private boolean isServiceBound;
    private FavoritesStore favoriteStore;
    private DownloadsStore downloadStore;
    private SettingsStore appSettings;
    /**
     * Snapshot of the settings read in onInflateView; appSettings is the store it came from.
     */
    public AppSettings userSettings;
    private FrameLayout browserContainer;
    private FrameLayout queueContainer;
    private final Fragment browserFragment = new BrowserFragment();
    /**
     * The fragment the next showBrowserFragment or showQueueView call hides. Both methods update
     * it after committing, so each switch hides the fragment that the previous one showed.
     */
    private Fragment currentFragment = browserFragment;
    /**
     * Created once per activity instance in the constructor, added hidden to frame_container1 by
     * onCreate and shown by showQueueView.
     */
    private final Fragment queueFragment;
    private TabSwitcher tabSwitcher;
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            item -> {
                new BrowserFragment();
                switch (item.getItemId()) {
                    // Rebuilds the history list from historyDb, reversed, and installs a new
                    // adapter before switching back to the browser fragment. If no tab has been
                    // bound yet historyDb is null and this case throws, which the callers that
                    // select this item programmatically catch.
                    case R.id.navigation_home:
                        reloadPending = true;
                        isHomeShown = false;
                        historyItems.clear();
                        for (HistoryEntry entry : historyDb.getAllEntries()) {
                            String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                            historyItems.add(entry);
                        }
                        // Reverses whatever order getAllEntries returns, so an entry at index 0
                        // there ends up last here.
                        Collections.reverse(historyItems);
                        if (historyItems.size() == 0) {
                            noHistoryLayout.setVisibility(View.VISIBLE);
                        } else {
                            noHistoryLayout.setVisibility(View.GONE);
                        }
                        // A new adapter is built each time instead of notifying the old one,
                        // because historyItems is the list the adapter was given at construction.
                        adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
                        mainRecycler.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        // Makes the tab switcher and the main page layout visible and hides the
                        // search, go and no-data layouts, restoring the home screen of the current
                        // tab.
                        tabSwitcher.setVisibility(View.VISIBLE);
                        mainPageLayout.setVisibility(View.VISIBLE);
                        homeTextView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        goLayout.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.GONE);
                        showBrowserFragment();
                        break;
                    // Hides the tab switcher and swaps in the download-queue fragment.
                    case R.id.navigation_progress:
                        tabSwitcher.setVisibility(View.GONE);
                        navigationState = 2;
                        showQueueView();
                        break;
                    // Only hides the tab switcher and records the state; the fragment that was
                    // showing stays attached and visible.
                    case R.id.navigation_completed:
                        tabSwitcher.setVisibility(View.GONE);
                        navigationState = 1;
                        break;
                    default:
                        return false;
                }
                return true;
            };
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Snackbar snackbar;
    private BottomNavigationItemView navItemLayout;
    private BottomNavigationMenuView navMenuView;
    private View badgeView;
    private TranslateAnimation blinkAnimation;
    /**
     * Created on the main thread during construction, so the Runnable that refreshDownloadBadge
     * posts runs on the main thread. onDestroy removes every pending callback from it.
     */
    private final Handler badgeHandler = new Handler();

    public TordaLia_BrActivity() {
        queueFragment = new ActiveDownloadsFragment();
    }

    /**
     * Returns true when the permission is already granted or the API level is below 23. When it is
     * missing, the permission is appended to the list and the result of
     * shouldShowRequestPermissionRationale is returned, which is false on a first request. For
     * example, with both storage permissions missing and never asked, both are added and both
     * calls return false.
     */
    private boolean addMissingPermission(List<String> list, String permission) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            list.add(permission);
            // check for rationale
            return shouldShowRequestPermissionRationale(permission);
        }
        return true;
    }

    /**
     * Collects each missing storage permission and asks for all of them in one dialog. The
     * permissionsMissing labels depend on the rationale flag; only the permissions list decides
     * whether a request is made.
     */
    private void requestStoragePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionsMissing = new ArrayList<>();
            List<String> permissions = new ArrayList<>();
            if (!addMissingPermission(permissions, Manifest.permission.READ_EXTERNAL_STORAGE))
                permissionsMissing.add("Read Storage");
            if (!addMissingPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                permissionsMissing.add("Write Storage");

            // A request is sent only when at least one permission is missing. The answer arrives
            // in onRequestPermissionsResult under request code 111.
            if (permissions.size() > 0) {
                String[] permsArray = new String[permissions.size()];
                permsArray = permissions.toArray(permsArray);
                requestPermissions(permsArray, 111);
            }
        }
    }

    /**
     * Handles the tab switcher's own add-tab button. The new tab is numbered from the current
     * count and inserted at position 0. With three tabs open, index 3 gives a title built from 4
     * and view type 3, which onShowTab handles in its last branch.
     */
    private AddTabButtonListener createNewTabListener() {
        return tabSwitcher -> {
            int index = tabSwitcher.getCount();
            Tab tab = createNumberedTab(index);
            tabSwitcher.addTab(tab, 0);
        };
    }

    /**
     * Same numbering as createNewTabListener, but the tab is added with a reveal animation that
     * starts at the toolbar's first image button.
     */
    private View.OnClickListener createAddTabClickListener() {
        return view -> {
            int index = tabSwitcher.getCount();
            de.mrapp.android.tabswitcher.Animation animation = createButtonTabAnimation();
            Tab tab = createNumberedTab(index);
            tabSwitcher.addTab(tab, 0, animation);
        };
    }

    /**
     * Peek animation whose horizontal origin is half the switcher's width; no vertical origin is
     * set.
     */
    private de.mrapp.android.tabswitcher.Animation createCenterTabAnimation() {
        de.mrapp.android.tabswitcher.Animation startAnimation = new PeekAnimation.Builder()
                .setX(tabSwitcher.getWidth() / 2f)
                .create();
        return startAnimation;
    }

    /**
     * Both branches hide the stop button and the bookmark box; only the refresh button's
     * visibility and its fade differ. The searchBar's onSearchStateChanged callback passes the inverted flag.
     */
    @SuppressLint("WrongConstant")
    private void animateRefreshButton(Boolean startLoading) {
        if (startLoading) {
            stopButton.setVisibility(View.GONE);
            browserRefreshButton.setVisibility(View.VISIBLE);
            bookmarkCheckBox.setVisibility(View.GONE);
            browserRefreshButton.startAnimation(fadeInAnimation);
        } else {
            stopButton.setVisibility(View.GONE);
            browserRefreshButton.setVisibility(View.GONE);
            bookmarkCheckBox.setVisibility(View.GONE);
            browserRefreshButton.startAnimation(fadeOutAnimation);
        }
    }

    /**
     * Builds a reveal animation from the centre of the first ImageButton in the content toolbar,
     * measured in window coordinates. A button at window position (16, 40) with size 48 by 48
     * gives a centre of (40, 64). When no such button exists the animation starts at (0, 0).
     */
    private de.mrapp.android.tabswitcher.Animation createButtonTabAnimation() {
        float centerX = 0;
        float centerY = 0;
        View view = findFirstImageButton();

        if (view != null) {
            int[] screenPosition = new int[2];
            view.getLocationInWindow(screenPosition);
            centerX = screenPosition[0] + view.getWidth() / 2f;
            centerY = screenPosition[1] + view.getHeight() / 2f;
        }

        de.mrapp.android.tabswitcher.Animation startAnimation = new RevealAnimation.Builder()
                .setX(centerX).setY(centerY).create();
        return startAnimation;
    }

    /**
     * Launches the package when getLaunchIntentForPackage finds a launchable activity, otherwise
     * opens the package's store page. FLAG_ACTIVITY_NEW_TASK is required because context may not
     * be an Activity.
     */
    public static void launchOrInstallPackage(final Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();

        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        if (launchIntent == null) {
            // The market URI hands the package name to whatever app on the device handles that
            // scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            // NO_HISTORY keeps the store page out of the back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a separate task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            context.startActivity(intent);
        } else {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }

    /**
     * Titles are 1-based while view types are index % 50. For example, index 0 gives a title built
     * from 1 and view type 0, and index 52 gives view type 2. onShowTab handles 0, 1 and 2 in their own
     * branches and every other value in its last branch.
     */
    private Tab createNumberedTab(int index) {
        String title = getString(R.string.tab_title, index + 1);
        Tab tab = new Tab(title);
        Bundle bundle = new Bundle();
        bundle.putInt(viewTypeKey, index % 50);
        tab.setParameters(bundle);
        return tab;
    }

    /**
     * Toggles between the tab overview and the selected tab. onCreate, onTabAdded and onTabRemoved
     * pass it to TabSwitcher.setupWithMenu.
     */
    private View.OnClickListener createShowTabsListener() {
        return view -> {
            tabSwitcher.toggleSwitcherVisibility();
        };
    }

    @SuppressLint("WrongConstant")
    private void showBrowserFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.show(browserFragment);
        fragmentTransaction.attach(browserFragment);
        fragmentTransaction.commit();
        currentFragment = browserFragment;
        browserContainer.setVisibility(View.VISIBLE);
        queueContainer.setVisibility(View.GONE);
    }

    private Toolbar.OnMenuItemClickListener createToolbarMenuListener() {
        // Each inflated tab view gets its own instance of this listener through onInflateView.
        // Cases that return leave immediately; the ones that break out of the switch (Home and
        // refresh) continue to the reload code after it.
        return new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Default toast text; the bookmark case replaces it only when the web view has a
                // URL.
                String message = "Not Url Found";
                switch (menuItem.getItemId()) {

                    // Restores the home layout, then breaks out of the switch, so the
                    // reload-or-home code after the switch also runs.
                    case R.id.Home:

                        mainPageLayout.setVisibility(View.VISIBLE);
                        homeTextView.setVisibility(View.VISIBLE);
                        searchLayout.setVisibility(View.GONE);
                        goLayout.setVisibility(View.GONE);
                        break;
                    // Refreshes bookmarkItems, then stores the current page. An existing bookmark
                    // for the URL is deleted first and inserted again with the current title, so
                    // the net result is one bookmark per URL and the toast says "Already Added".
                    // Without a URL the default text is shown and nothing is stored.
                    case R.id.bookmark:
                        bookmarkItems.clear();
                        for (HistoryEntry entry : bookmarkDb.getAllBookmarks()) {
                            bookmarkItems.add(entry);
                        }
                        Boolean isAlredyAdded = false;

                        if (webView.getUrl() != null) {
                            if (BookmarkDatabase.getInstance(TordaLia_BrActivity.this).isBookmarked(webView.getUrl())) {
                                BookmarkDatabase.getInstance(TordaLia_BrActivity.this).deleteBookmark(webView.getTitle(), webView.getUrl());
                                isAlredyAdded = true;
                            }
                            // The referrer is whatever historyUrl the last openUrl call received;
                            // the quick links and history clicks pass an empty string.
                            bookmarkDb.insertBookmark(new HistoryEntry(webView.getTitle(), webView.getUrl(), browserTab.referrer));
                            if (isAlredyAdded == true) {
                                message = "Already Added";
                            } else {
                                message = "Bookmark Added";

                            }

                        }
                        Toast.makeText(TordaLia_BrActivity.this, message, Toast.LENGTH_SHORT).show();
                        return true;

                    // Adds a numbered tab at position 0, using the reveal animation while the
                    // overview is shown and the peek animation otherwise. There is no return here,
                    // so control falls into the next case, which returns true.
                    case R.id.add_tab_menu_item:
                        int index = tabSwitcher.getCount();
                        Tab tab = createNumberedTab(index);
                        de.mrapp.android.tabswitcher.Animation animation =
                                tabSwitcher.isSwitcherShown() ? createButtonTabAnimation() : createCenterTabAnimation();
                        tabSwitcher.addTab(tab, 0, animation);
                    // Returns true without any further action.
                    case R.id.Privatebrow:
                        return true;


                    // Breaks out of the switch, so it reaches the reload-or-home code after it.
                    case R.id.refresh:
                        break;
                    case R.id.refre:
                        browserTab.reloadPage();
                        return true;
                    // Opens TordaLia_BookmarkActivity with request code 121; onActivityResult
                    // reads its "some_key" extra and loads that URL.
                    case R.id.settings_menu_item:
                        Intent intent = new Intent(TordaLia_BrActivity.this, TordaLia_BookmarkActivity.class);
                        startActivityForResult(intent, 121);
                        return true;

                    // removeTab triggers onTabRemoved, which offers the undo snackbar. Nothing
                    // happens when no tab is selected.
                    case R.id.remove_tab_menu_item:
                        Tab selectedTab = tabSwitcher.getSelectedTab();

                        if (selectedTab != null) {
                            tabSwitcher.removeTab(selectedTab);
                        }

                        return true;

                    case R.id.brback:
                        if (browserTab.canGoBack()) {
                            browserTab.goBack();
                        }
                        return true;
                    case R.id.brforward:
                        if (browserTab.canGoForward()) {
                            browserTab.goForward();
                        }
                        return true;
                    // The subject carries a store link built from this app's package name and the
                    // body carries the page URL. A null URL shows a toast and sends nothing.
                    case R.id.brshare:

                        String mURL = webView.getUrl();

                        try {
                            if (mURL != null) {
                                shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                shareIntent.putExtra(
                                        android.content.Intent.EXTRA_SUBJECT,
                                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mURL);
                            } else {
                                Toast.makeText(TordaLia_BrActivity.this, "Not Url Found", Toast.LENGTH_SHORT).show();
                                return true;
                            }
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            return true;
                        }
                        // Any failure to launch the share chooser is swallowed and the menu click
                        // still counts as handled.
                        try {
                            startActivity(shareIntent);
                        } catch (Exception e) {

                        }
                        return true;
                    // Copies the page URL through the decorator's copyLinkToClipboard, or shows a
                    // toast when the web view has no URL.
                    case R.id.brcopy:
                        try {
                            if (webView.getUrl() == null)
                                Toast.makeText(TordaLia_BrActivity.this, "Not Url Found", Toast.LENGTH_SHORT).show();
                            else {
                                String url = webView.getUrl();
                                browserTab.copyLinkToClipboard(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    // Unknown items return false so the toolbar can pass them on.
                    default:
                        return false;
                }
                // Runs only for the cases that break out of the switch. With a network, reloadPage
                // runs here and again below, so the page is reloaded twice in a row; without one,
                // selecting the home item rebuilds the home screen.
                if (isNetworkAvailable()) {
                    browserTab.reloadPage();
                } else {
                    try {
                        bottomNavigation.setSelectedItemId(R.id.navigation_home);
                    } catch (RuntimeException e) {

                    }
                }
                // Clears the typed query, then reloads. reloadPage does nothing while webView is
                // null.
                searchUrlInput.getText().clear();
                browserTab.reloadPage();
                return true;
            }
        };
    }

    @SuppressLint("WrongConstant")
    private void startDownloadIfAllowed(String directUrl, String referrer, String originalUrl) {
        String statusMessage;
        SettingsStore settingsStore = new SettingsStore(this);
        // Set before any check, so it is true even when the request is then rejected.
        DownloadFlags.downloadRequested = true;
        int maxQueueSize = settingsStore.getSettings().getMaxDownloads();
        // The target path is derived before the URL is validated, so getFilePath also receives
        // empty or invalid URLs.
        File file = new File(WebApplication.getInstance2().downloadService.getFilePath(directUrl));
        if (directUrl.isEmpty() || !UrlFilter.isValidUrl(directUrl)) {
            statusMessage = TordaLia_BrActivity.getInstance().getStatusMessage(1);
        } else {
            if (DownloadsStore.getInstance(this).getDownloadCount() < maxQueueSize) {
                // Both conditions are needed: no file may exist at the target path and the URL may
                // not already be in the downloads store.
                if ((isFileMissing(directUrl)) && (DownloadsStore.getInstance(this).isNewDownload(directUrl))) {
                    WebApplication.getInstance2().downloadService.startDownload(referrer, "", directUrl, file.getAbsolutePath());
                    try {
                        // A referrer that is not a valid URL only skips logDownloadAnalytics; the
                        // download has already been started.
                        String host = new URL(referrer).getHost();
                        logDownloadAnalytics(originalUrl, directUrl, host);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    // showQueueView swaps the fragment itself, and the second menu item (index 1)
                    // is checked to match it.
                    TordaLia_BrActivity.getInstance().showQueueView();
                    TordaLia_BrActivity.getInstance().bottomNavigation.getMenu().getItem(1).setChecked(true);
                    return;
                } else {
                    statusMessage = TordaLia_BrActivity.getInstance().getStatusMessage(0);
                }
            } else {
                statusMessage = TordaLia_BrActivity.getInstance().getStatusMessage(2);
            }
        }
        Toast.makeText(this, statusMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * On each inset dispatch, the listener pads the tab switcher by the system insets and
     * registers a swipe gesture and a pull-down gesture that respond only inside the toolbar's
     * area.
     */
    private OnApplyWindowInsetsListener createWindowInsetsListener() {
        return new OnApplyWindowInsetsListener() {

            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                int left = windowInsets.getSystemWindowInsetLeft();
                int top = windowInsets.getSystemWindowInsetTop();
                int right = windowInsets.getSystemWindowInsetRight();
                int bottom = windowInsets.getSystemWindowInsetBottom();
                tabSwitcher.setPadding(left, top, right, bottom);

                // Calculate the bounds of the toolbar...
                float statusBarHeight = top;

                // In the tablet layout the toolbar sits below the tab container, so its area is
                // shifted down by that height. With a top inset of 24 px and a container of 48 px,
                // the area starts at y = 72 and ends at 72 plus the action bar size.
                if (tabSwitcher.getLayout() == Layout.TABLET) {
                    statusBarHeight += getResources().getDimensionPixelSize(R.dimen.tablet_tab_container_height);
                }

                // Spans from the left inset to the display width minus the right inset, and one
                // action bar height from the computed top.
                RectF toolbarBounds =
                        new RectF(left, statusBarHeight, DisplayUtil.getDisplayWidth(TordaLia_BrActivity.this) - right,
                                ThemeUtil.getDimensionPixelSize(TordaLia_BrActivity.this, R.attr.actionBarSize) + statusBarHeight);

                SwipeGesture.Builder gestureBuilder = new SwipeGesture.Builder();
                gestureBuilder.setTouchableArea(toolbarBounds);
                tabSwitcher.addDragGesture(gestureBuilder.create());
                PullDownGesture.Builder secondGestureBuilder = new PullDownGesture.Builder();
                secondGestureBuilder.setTouchableArea(toolbarBounds);
                tabSwitcher.addDragGesture(secondGestureBuilder.create());

                // The insets are returned unchanged, so views below the tab switcher still receive
                // them.
                return windowInsets;
            }

        };
    }

    /**
     * Returns null before any instance has run onCreate.
     */
    public static TordaLia_BrActivity getInstance() {
        return instance;
    }

    /**
     * Searches the second toolbar when the switcher reports more than one, otherwise the first,
     * and returns its first ImageButton child. Returns null when getToolbars returns null or no
     * child is an ImageButton.
     */
    private View findFirstImageButton() {
        Toolbar[] toolbars = tabSwitcher.getToolbars();

        if (toolbars != null) {
            Toolbar mcontentToolbar = (toolbars.length > 1) ? toolbars[1] : toolbars[0];

            for (int i = 0; i < mcontentToolbar.getChildCount(); i++) {
                View child = mcontentToolbar.getChildAt(i);

                if (child instanceof ImageButton) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Does nothing when the launching intent has no data URI, as for a plain launcher start.
     * Otherwise a new BrowserFragment with the URI string under the "url" argument replaces the
     * contents of frame_container, and showBrowserFragment makes that container visible.
     */
    private void handleIntentData() {
        final Uri data = getIntent().getData();
        if (data != null) {
            Fragment fragment = new BrowserFragment();
            Bundle bundle = new Bundle();
            bundle.putString("url", data.toString());
            fragment.setArguments(bundle);
            FragmentTransaction parentFragment = fragmentManager.beginTransaction();
            parentFragment.replace(R.id.frame_container, fragment);
            parentFragment.commit();

            showBrowserFragment();
        }
    }

    /**
     * The snackbar is kept in a field so onSwitcherHidden can dismiss it. The undo listener and the
     * dismiss callback both receive the same tabs array.
     */
    private void showUndoSnackbar(CharSequence text, final int index, final Tab... tabs) {
        // Anchored to tabSwitcher with LENGTH_LONG; a newer snackbar replaces the reference stored
        // in the field.
        Snackbar snackbar = Snackbar.make(tabSwitcher, text, Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.snackbar_action_text_color));
        this.snackbar = snackbar;

        // Set an OnClickListener
        snackbar.setAction(R.string.undo, createUndoClickListener(snackbar, index, tabs));

        // Set a callback
        this.snackbar.addCallback(createSnackbarCallback(tabs));

        // Show snackbar
        this.snackbar.show();
    }

    /**
     * Event 1 is Snackbar's DISMISS_EVENT_ACTION, so pressing undo keeps the tabs' saved state.
     * Every other dismissal (timeout, swipe, manual dismiss, replacement) clears it in both the
     * tab switcher and the decorator. Because onCreate turns off automatic clearing on removal,
     * this is where a removed tab's state is released.
     */
    private BaseTransientBottomBar.BaseCallback<Snackbar> createSnackbarCallback(final Tab... tabs) {
        return new BaseTransientBottomBar.BaseCallback<Snackbar>() {

            @Override
            public void onDismissed(Snackbar snack, int event) {
                if (event != 1) {
                    for (Tab tab : tabs) {
                        tabSwitcher.clearSavedState(tab);
                        browserTab.clearState(tab);
                    }
                }
            }

        };
    }

    /**
     * When isSwitcherShown() is true, all tabs are put back at their old index. Otherwise only a single removed
     * tab is re-added, at position 0 with the centre animation, and a group of several is not
     * restored.
     */
    private View.OnClickListener createUndoClickListener(final Snackbar snackbar, final int index,
                                                         final Tab... tabs) {
        return view -> {
            // Clearing the action removes the undo button, so the same tabs cannot be restored
            // twice from one snackbar.
            snackbar.setAction((CharSequence) null, null);

            if (tabSwitcher.isSwitcherShown()) {
                tabSwitcher.addAllTabs(tabs, index);
            } else if (tabs.length == 1) {
                tabSwitcher.addTab(tabs[0], 0, createCenterTabAnimation());
            }
        };
    }

    /**
     * dismiss reports a manual dismissal, so the callback from createSnackbarCallback then clears
     * the removed tabs' saved state; hiding the overview ends the chance to undo.
     */
    @Override
    public void onSwitcherHidden(TabSwitcher tabSwitcher) {
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public void onDownMotionEvent() {
    }

    /**
     * Requires an active network that is both connected and available; getActiveNetworkInfo
     * returns null when there is no active network, which yields false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
    }

    @Override
    public void onSwitcherShown(TabSwitcher tabSwitcher) {
    }

    /**
     * Uses the same getFilePath mapping as startDownloadIfAllowed, so true means nothing exists
     * yet at the path that download would write.
     */
    public boolean isFileMissing(String url) {
        String filePath = new File(WebApplication.getInstance2().downloadService.getFilePath(url)).getAbsolutePath();
        File file = new File(filePath);
        return !file.exists();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    /**
     * Maps the codes used by startDownloadIfAllowed: 0 to the file-exists text, 1 to the
     * invalid-name text and 2 to the queue-limit text. Any other code returns null.
     */
    public String getStatusMessage(int status) {
        int defaultMessage;
        switch (status) {
            case 0:
                defaultMessage = R.string.br_fileexit;
                break;
            case 1:
                defaultMessage = R.string.br_validname;
                break;
            case 2:
                defaultMessage = R.string.queuelimit;
                break;
            default:
                return null;
        }
        return getString(defaultMessage);
    }

    /**
     * Called from onPageStarted and onPageFinished. The placeholder is updated only once a tab has
     * bound a web view.
     */
    public void updateSearchBar(String url) {
        searchBar.setText(url);

        if (webView != null) {
            searchBar.setPlaceHolder(url);
        }
    }

    @SuppressLint("WrongConstant")
    public void showQueueView() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(currentFragment);
        fragmentTransaction.attach(queueFragment);
        fragmentTransaction.show(queueFragment);
        fragmentTransaction.commit();
        currentFragment = queueFragment;
        browserContainer.setVisibility(View.GONE);
        queueContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Tests by substring, and shouldOverrideUrlLoading passes the whole URL rather than just its
     * host, so an entry matches wherever it appears in the string, including in a query parameter.
     */
    public boolean containsKnownHost(String host) {
        for (String knownHost : UrlUtils.knownHosts) {
            if (host.contains(knownHost)) return true;
        }
        return false;
    }

    /**
     * Same substring test against UrlUtils.secondaryHosts.
     */
    public boolean containsSecondaryHost(String host) {
        for (String knownHost : UrlUtils.secondaryHosts) {
            if (host.contains(knownHost)) return true;
        }
        return false;
    }

    @Override
    public void onItemDelete(int i) {
        String whatsappMessage = historyItems.get(i).getTitle();

        lastSelectedUrl = historyItems.get(i).getUrl();
        historyDb.deleteByWebsite(lastSelectedUrl);

        historyItems.clear();
        for (HistoryEntry entry : historyDb.getAllEntries()) {
            whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
            historyItems.add(entry);
        }

        if (historyItems.size() == 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
        }
        Log.d("TAG", "onShowTab: " + historyItems.size());
        Collections.reverse(historyItems);
        adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, this);
        mainRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        if (historyItems.size() == 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(int i) {
        // Opens the entry in the current tab with an empty referrer; openUrl switches to the
        // search layout and resets the web view's settings first.
        browserTab.openUrl(historyItems.get(i).getUrl(), "");
    }

    /**
     * Starting makes downloadButton visible and, only when no animation exists yet, moves it 15 px
     * down and back every 100 ms without end, so repeated true calls do not restart it. Stopping
     * cancels the animation only after it has been initialized, and leaves the button's visibility
     * as it was; onShowTab hides the button separately.
     */
    public void toggleBlinkAnimation(boolean startAnimation) {
        if (startAnimation) {
            downloadButton.setVisibility(View.VISIBLE);
            if (blinkAnimation == null) {
                blinkAnimation = new TranslateAnimation(0, 0, 0, 15);
                blinkAnimation.setRepeatCount(Animation.INFINITE);
                blinkAnimation.setRepeatMode(Animation.REVERSE);
                blinkAnimation.setDuration(100);
                blinkAnimation.setFillAfter(true);
                downloadButton.startAnimation(blinkAnimation);
            }
        } else {
            if (blinkAnimation != null && blinkAnimation.isInitialized()) {
                blinkAnimation.cancel();
                blinkAnimation = null;
            }
        }
    }

    @Override
    public void onItemLongClick(int i) {
    }

    /**
     * Returns early when both homeUrl and the page URL are null; when homeUrl is set, the web view
     * is not consulted. While loading, the stop button replaces the refresh button, and the
     * reverse when done. Exceptions, such as from an unbound web view, are printed and ignored.
     */
    @SuppressLint("WrongConstant")
    public void setLoadingState(boolean isLoading) {
        try {
            if (homeUrl == null && webView.getUrl() == null) {
                return;
            } else {
                swipeRefresh.setRefreshing(isLoading);
                if (!isLoading) {
                    stopButton.setVisibility(View.GONE);
                    browserRefreshButton.setVisibility(View.VISIBLE);
                } else {
                    stopButton.setVisibility(View.VISIBLE);
                    browserRefreshButton.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(int i) {
    }

    /**
     * Reposts itself every 500 ms on badgeHandler until onDestroy removes it; only onCreate
     * calls it. The badge is removed first because addView throws IllegalStateException for a view
     * that already has a parent.
     */
    public void refreshDownloadBadge() {
        int count = downloadStore.getDownloadCount();

        if (navItemLayout != null && navMenuView != null) {
            navItemLayout.removeView(badgeView);

            if (count > 0) {
                TextView badgeText = badgeView.findViewById(R.id.txt_badge);
                // The count is formatted through the R.string.blank resource before the badge is
                // attached to the second navigation item.
                badgeText.setText(getString(R.string.blank, count));
                navItemLayout.addView(badgeView);
            } else {
                navItemLayout.removeView(badgeView);
            }
        }

        // Schedules the next refresh, so the badge follows the download count every 500 ms while
        // the activity lives.
        badgeHandler.postDelayed(new Runnable() {
            public void run() {
                refreshDownloadBadge();
            }
        }, 500);
    }

    /**
     * Built on the static instance. The dialog cannot be cancelled by back press or outside touch,
     * because setCancelable(false) on the dialog overrides the builder's true. The positive button
     * exists only once the dialog is shown, so recolouring it and attaching its dismiss handler
     * happen in the OnShowListener.
     */
    public void showYoutubeWarning() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(instance);
        builder.setMessage("You can't access youtube videos as per their Terms and conditions...!");
        builder.setPositiveButton("I Understand", null);
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setOnShowListener(
                new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialogInterface) {
                        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.black));
                        button.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                    }
                });
        dialog.show();
    }

    @Override
    public void onSelectionChanged(TabSwitcher tabSwitcher, int index, Tab tab) {

    }

    @SuppressLint("WrongConstant")
    public void showSnackbarMessage(String message) {
        // main_container must exist in the layout, or Snackbar.make has no view to attach to.
        Snackbar.make(findViewById(R.id.main_container), message, Snackbar.LENGTH_SHORT).show();
    }

    public void logDownloadAnalytics(String title, String directVideoUrl, String host) {
        Bundle params = new Bundle();
        params.putString("Device_id", AppUtils.getDeviceId(TordaLia_BrActivity.this));
        params.putString("item_name", directVideoUrl);
        params.putString("Title", title);
        params.putString("Url", host);
    }

    /**
     * BrowserCallback request to close; handled like a back press.
     */
    @Override
    public void onCloseRequested() {
        onBackPressed();
    }

    /**
     * Re-registers the show-tabs listener on the switcher's menu after each addition; onTabRemoved
     * does the same after a removal.
     */
    @Override
    public void onTabAdded(TabSwitcher tabSwitcher, int index, Tab tab, de.mrapp.android.tabswitcher.Animation animation) {
        TabSwitcher.setupWithMenu(tabSwitcher, createShowTabsListener());
    }

    /**
     * Handles the result of the bookmark screen started with request code 121. With RESULT_OK, the
     * "some_key" string is opened after 500 ms. onResume runs in between and selects the home
     * item, which shows mainPageLayout, so the delayed call shows the search layout after that.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 121) {
            if (resultCode == RESULT_OK) {
                String some_value = data.getStringExtra("some_key");
                Log.d("TAG", "onActivityResult: " + some_value);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        browserTab.openUrl(some_value, "");
                        searchLayout.setVisibility(View.VISIBLE);
                        mainPageLayout.setVisibility(View.GONE);
                    }
                }, 500);// wait for 500ms
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        if (!isNetworkAvailable()) {
            try {
                bottomNavigation.setSelectedItemId(R.id.navigation_home);
            } catch (RuntimeException e) {

            }
        }
        homeTextView.setVisibility(View.VISIBLE);
        goLayout.setVisibility(View.GONE);
        // adapter must already exist, which requires a tab view to have been bound by onShowTab.
        adapter.notifyDataSetChanged();
        if (browserTab.canGoBack()) {
            browserTab.goBack();
        } else if (searchLayout.getVisibility() == View.VISIBLE) {
            searchLayout.setVisibility(View.GONE);
            mainPageLayout.setVisibility(View.VISIBLE);
        } else {
            // finish is called only from the interstitial callback, so the activity stays open
            // until AdManager invokes callbackCall.
            AdManager.getInstance(this).showInterstitial(R.mipmap.ad_ic_launcher, this, new CallbackListener() {
                @Override
                public void callbackCall() {
                    finish();
                }
            }, "", AdsManager.innerClickCount);
        }
        // Same rebuild as the home navigation case: reload from historyDb, toggle the
        // empty-history layout, reverse and install a new adapter.
        historyItems = new ArrayList<>();
        historyItems.clear();
        for (HistoryEntry entry : historyDb.getAllEntries()) {
            String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
            historyItems.add(entry);
        }
        if (historyItems.size() == 0) {
            noHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            noHistoryLayout.setVisibility(View.GONE);
        }
        Log.d("TAG", "onShowTab: " + historyItems.size());
        Collections.reverse(historyItems);
        adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
        mainRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView adds content, or the window
        // rejects it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.tordalia_activity_main11);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }

        instance = this;
        // The store must exist before refreshDownloadBadge, which reads its download count, runs
        // at the end of onCreate.
        downloadStore = new DownloadsStore(this);
        fragmentManager = getSupportFragmentManager();
        backButton = findViewById(R.id.backmy);
        refreshButton = findViewById(R.id.Refresh);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        new AdapterLoaderTask(this);
        browserTab = new BrowserTabController();

        tabSwitcher = findViewById(R.id.tab_switcher);
        RelativeLayout rrr = (RelativeLayout) findViewById(R.id.rell);

        // Removed tabs keep their saved state so the undo snackbar can restore them;
        // createSnackbarCallback clears the state once undo is no longer possible.
        tabSwitcher.clearSavedStatesWhenRemovingTabs(false);
        ViewCompat.setOnApplyWindowInsetsListener(tabSwitcher, createWindowInsetsListener());

        // BrowserTabController inflates and binds every tab view, so it has to be installed before
        // the first tab is added.
        tabSwitcher.setDecorator(browserTab);

        tabSwitcher.addListener(this);
        tabSwitcher.showToolbars(true);

        // Adds the initial tab
        for (int i = 0; i < 1; i++) {
            // The loop runs once, adding one tab with index 0, so the first tab uses view type 0
            // and onShowTab's first branch.
            Tab tab = createNumberedTab(i);
            tabSwitcher.addTab(tab);
        }
        try {

            // historyDb is assigned only in onShowTab. If no tab view has been bound yet this block
            // throws and the catch leaves historyItems empty.
            historyItems = new ArrayList<>();
            historyItems.clear();
            for (HistoryEntry entry : historyDb.getAllEntries()) {
                String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                historyItems.add(entry);
            }
            Log.d("TAG", "onShowTab: " + historyItems.size());
            Collections.reverse(historyItems);
            adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
            mainRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {

        }

        try {
            // Any RuntimeException from selecting the home item here, including one raised by the
            // home case while reading history, is swallowed.
            bottomNavigation.setSelectedItemId(R.id.navigation_home);
        } catch (RuntimeException e) {

        }

        // Both the switcher's add-tab button and the toolbar's plus icon create numbered tabs;
        // only the icon's listener adds a reveal animation.
        tabSwitcher.showAddTabButton(createNewTabListener());

        tabSwitcher.setToolbarNavigationIcon(R.drawable.ic_plus_24dp, createAddTabClickListener());

        TabSwitcher.setupWithMenu(tabSwitcher, createShowTabsListener());

        bottomNavigation = findViewById(R.id.navigation);
        // The menu view is the navigation view's first child, and its child at index 1 is the
        // second item, the one refreshDownloadBadge decorates.
        navMenuView = (BottomNavigationMenuView) bottomNavigation.getChildAt(0);
        navItemLayout = (BottomNavigationItemView) navMenuView.getChildAt(1);
        // Inflated with bottomNavigation as parent only for layout parameters (attach is false);
        // refreshDownloadBadge adds and removes it from the item as the count changes.
        badgeView = LayoutInflater.from(this).inflate(R.layout.tordalia_layout_counter, bottomNavigation, false);

        browserContainer = findViewById(R.id.frame_container);
        queueContainer = findViewById(R.id.frame_container1);
        browserContainer.setVisibility(View.VISIBLE);
        queueContainer.setVisibility(View.GONE);

        // Adds the queue and browser fragments to their containers
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The queue fragment is added hidden under tag "2", so only the browser fragment is
        // visible at start. The two fragments are added in separate transactions, each on the back
        // stack.
        fragmentTransaction.add(R.id.frame_container1, queueFragment, "2");
        fragmentTransaction.hide(queueFragment);
        fragmentTransaction.addToBackStack("queue");
        fragmentTransaction.commit();

        FragmentTransaction browserTransaction = fragmentManager.beginTransaction();
        browserTransaction.add(R.id.frame_container, browserFragment, "1");
        browserTransaction.show(browserFragment);
        browserTransaction.addToBackStack("browser");
        browserTransaction.commit();

        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);

        // Restarts the activity with its current intent. overridePendingTransition(0, 0) is called
        // after both finish and startActivity, so neither the close nor the reopen animates.
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

                // Disable animation for the finish
                overridePendingTransition(0, 0);

                // Start the new activity without animation
                Activity context = TordaLia_BrActivity.this;
                context.startActivity(context.getIntent());

                // Disable animation for the start/recreate
                overridePendingTransition(0, 0);
            }
        });
        // Starts the self-reposting badge loop that onDestroy stops.
        refreshDownloadBadge();
        handleIntentData();
    }

    @Override
    public void onDestroy() {
        if (isServiceBound) {
            unbindService(WebApplication.getInstance2().downloadConnection);
        }

        badgeHandler.removeCallbacksAndMessages(null);
        FileDownloader.getImpl().pauseAll();
        FileDownloadMonitor.releaseGlobalMonitor();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getIntent otherwise keeps returning the intent that first
        // started the activity, and handleIntentData reads the URI from getIntent.
        setIntent(intent);
        handleIntentData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRefresh() {
        if (isNetworkAvailable()) {
            setLoadingState(true);
            String urlToLoad = (webView.getUrl() == null || webView.getUrl().equals("")) ? (homeUrl) : webView.getUrl();

            webView.loadUrl(urlToLoad);
        } else {
            setLoadingState(false);
            Toast.makeText(this, getString(R.string.nointernet), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 111: {
                Map<String, Integer> perms = new HashMap<>();
                // Initial
                perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                // Check for Read & Write
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Permission Denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Toast.makeText(getApplicationContext(),
                                "My App cannot run without Storage & Microphone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                        finish();
                    }
                }
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    protected void onResume() {
        super.onResume();
        try {
            historyItems = new ArrayList<>();
            historyItems.clear();
            for (HistoryEntry entry : historyDb.getAllEntries()) {
                String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                historyItems.add(entry);
            }
            Collections.reverse(historyItems);
            adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
            mainRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            bottomNavigation.setSelectedItemId(R.id.navigation_home);

        } catch (RuntimeException e) {

        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onStart() {
        super.onStart();
        if (WebApplication.getInstance2().pendingIntent == null) {
            WebApplication.getInstance2().pendingIntent = new Intent((Context) this, DownloadService.class);
            isServiceBound = bindService(WebApplication.getInstance2().pendingIntent,
                    WebApplication.getInstance2().downloadConnection, Context.BIND_AUTO_CREATE);
            startService(WebApplication.getInstance2().pendingIntent);
        }

    }

    @Override
    public void onStateChanged(int i) {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollDirection scrollDirection) {
    }

    @Override
    public void onTabRemoved(TabSwitcher tabSwitcher, int index, Tab tab, de.mrapp.android.tabswitcher.Animation animation) {
        showUndoSnackbar(getString(R.string.removed_tab_snackbar, tab.getTitle()), index, tab);
        TabSwitcher.setupWithMenu(tabSwitcher, createShowTabsListener());
    }

    /**
     * AbstractDataBinder that builds a ten-item list adapter per tab off the main thread and
     * delivers it to a ListView; AdapterStateTab is its listener and caches the result.
     */
    private static class AdapterLoaderTask extends AbstractDataBinder<ArrayAdapter<String>, Tab, ListView, Void> {

        /**
         * Creates a new task for loading a tab's adapter.
         *
         * @param context The context, which should be used by the task
         */
        public AdapterLoaderTask(final Context context) {
            // The application context is passed on so the task does not hold a reference to the
            // activity.
            super(context.getApplicationContext());
        }

        @Override
        protected ArrayAdapter<String> doInBackground(final Tab data, final Void... params) {
            // Each item is the tab title followed by its 1-based number: items "<title>, item 1"
            // through "<title>, item 10".
            int numberOfItems = 10;
            String[] values = new String[numberOfItems];

            for (int i = 0; i < numberOfItems; i++) {
                values[i] = String.format(Locale.getDefault(), "%s, item %d", data.getTitle(), i + 1);
            }

            // Waits one second before returning the adapter
            try {
                // The one-second pause is cut short if the thread is interrupted; the adapter is
                // still returned.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }

            return new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, values);
        }

        @Override
        protected void onPostExecute(final ListView view, final ArrayAdapter<String> result, final long durationInMillis,
                         final Void... params) {
            // A null result leaves the ListView's current adapter in place.
            if (result != null) {
                view.setAdapter(result);
            }
        }

    }

    /**
     * Decorator that the tab switcher calls to inflate and bind tab views. It rewires the
     * activity's shared fields to the tab it binds and is also the click listener for that tab's
     * buttons.
     */
    public class BrowserTabController extends StatefulTabSwitcherDecorator<AdapterStateTab> implements View.OnClickListener {
        /**
         * Set by openUrl from its historyUrl argument and used when the bookmark menu item stores
         * the page.
         */
        String referrer = null;

        private void logSearchEvent(String searchQuery) {
            Bundle params = new Bundle();
            params.putString("Device_id", AppUtils.getDeviceId(TordaLia_BrActivity.this));
            params.putString("search_term", searchQuery);
        }

        @SuppressLint("WrongConstant")
        private void showRefreshButton() {
            browserRefreshButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }

        @SuppressLint("WrongConstant")
        private void showStopButton() {
            browserRefreshButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
        }

        /**
         * Passed to setupWithMenu for each tab view's own toolbar menu in onInflateView.
         */
        private View.OnClickListener createTabsButtonListener() {
            return v -> {
                tabSwitcher.toggleSwitcherVisibility();
            };
        }

        /**
         * Does nothing while historyItems is empty. The dialog's delete action empties the stored
         * history and the in-memory list and refreshes the adapter.
         */
        @SuppressLint("WrongConstant")
        private void showClearHistoryDialog() {

            if (historyItems.size() != 0) {
                if (historyDb == null) {
                    Toast.makeText(TordaLia_BrActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                } else {
                    AlertDialog.Builder alertBuilder =
                            new AlertDialog.Builder(TordaLia_BrActivity.this);
                    alertBuilder.setTitle("Delete all History?");
                    alertBuilder.setMessage("");
                    alertBuilder.setNegativeButton("Cancel", null);
                    // Deletes each stored entry by its URL, then empties the in-memory list and
                    // notifies the adapter. Because the list was just cleared, the check below
                    // always shows the empty-history layout. Exceptions inside the handler are
                    // swallowed.
                    alertBuilder.setPositiveButton("Delete All",
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, int id) {
                                    try {
                                        for (HistoryEntry entry : historyDb.getAllEntries()) {
                                            historyDb.deleteByWebsite(entry.getUrl());
                                        }
                                        historyItems.clear();
                                        adapter.notifyDataSetChanged();
                                        dialog.dismiss();

                                        historyItems.clear();
                                        if (historyItems.size() == 0) {
                                            noHistoryLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            noHistoryLayout.setVisibility(View.GONE);
                                        }
                                        adapter.notifyDataSetChanged();
                                        Toast.makeText(TordaLia_BrActivity.this, "Deleted.", Toast.LENGTH_SHORT).show();
                                    } catch (Exception e) {

                                    }
                                }
                            });
                    alertBuilder.show();
                }
            }

        }

        @SuppressLint("WrongConstant")
        private void showSearchResults() {
            mainPageLayout.setVisibility(View.GONE);
            if (isNetworkAvailable()) {
                searchLayout.setVisibility(View.VISIBLE);
                goLayout.setVisibility(View.VISIBLE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            appBarLayout.setVisibility(View.GONE);
            homeTextView.setVisibility(View.GONE);
        }

        private void loadUrlOrSearch(String query) {
            String modifiedQuery = query.toLowerCase();
            String url;

            if (!AppUtils.isUrl(query)) {
                url = UrlUtils.getSearchUrl(appSettings.getSettings().getSearchEngine()) + Uri.encode(modifiedQuery);
            } else {
                if (!query.toLowerCase(Locale.ENGLISH).contains("http")) {
                    url = "http://" + query;
                } else {
                    url = query;
                }
            }
            if (url.contains("youtube.com")) {
                TordaLia_BrActivity.getInstance().showYoutubeWarning();
            } else {
                webView.loadUrl(url);
            }
        }

        public boolean canGoBack() {
            return webView != null && webView.canGoBack();
        }

        public boolean canGoForward() {
            return webView != null && webView.canGoForward();
        }

        /**
         * Exceptions from the web view, including a null field, are printed and ignored.
         */
        public void goBack() {
            try {
                if (webView.canGoBack())
                    webView.goBack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void goForward() {
            try {
                if (webView.canGoForward())
                    webView.goForward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Reloads the bound web view, shows the stop button and turns on the refresh spinner
         * through setLoadingState. Does nothing before a tab is bound.
         */
        public void reloadPage() {
            if (webView != null) {
                webView.reload();
                showStopButton();
                setLoadingState(true);
            }
        }

        /**
         * Same behavior as updateSearchBar: the text is always set and the placeholder only when a
         * web view is bound.
         */
        public void setSearchBarText(String text) {
            searchBar.setText(text);

            if (webView != null) {
                searchBar.setPlaceHolder(text);
            }
        }


        @SuppressLint("WrongConstant")
        private void configureWebView() {
            CookieManager.getInstance().setAcceptCookie(false);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAppCacheEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            webView.clearFormData();
            webView.getSettings().setSavePassword(false);
            webView.getSettings().setSaveFormData(false);
            webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4.2; en-US; Pulsar Build/KRT16L) AppleWebKit/528.5+ (KHTML, like Gecko) Version/3.1.2 Mobile Safari/525.20.1 UCBrowser/10.7.9.856 Mobile");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setGeolocationEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.setScrollBarStyle(ObservableWebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webView.setWebViewClient(new BrowserWebViewClient());
            webView.requestFocus(View.FOCUS_DOWN);
        }

        /**
         * Wires the tab's refresh and stop buttons; the two methods they call each swap which of
         * the two buttons is visible.
         */
        private void setupButtonListeners() {
            browserRefreshButton.setOnClickListener(v -> reloadPage());
            stopButton.setOnClickListener(v -> stopPageLoad());
        }

        /**
         * Stops the bound web view and shows the refresh button again; does nothing before a tab
         * is bound.
         */
        public void stopPageLoad() {
            if (webView != null) {
                webView.stopLoading();
                showRefreshButton();
            }
        }

        @SuppressLint("WrongConstant")
        public void copyLinkToClipboard(String link) {
            try {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("Link", link));
                Toast.makeText(TordaLia_BrActivity.this, "Link Copied", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onClearState(AdapterStateTab state) {
            tabSwitcher.removeTabPreviewListener(state);
        }

        @Override
        protected AdapterStateTab onCreateState(Context context, TabSwitcher tabSwitcher, View view, Tab tab, int index,
                                    int viewType, Bundle savedInstanceState) {
            // Returning null means no AdapterStateTab is created here; onSaveInstanceState checks
            // for null before saving.
            return null;
        }

        @Override
        protected void onSaveInstanceState(View view, Tab tab, int index, int viewType, AdapterStateTab state, Bundle outState) {
            if (state != null) {
                state.saveAdapterState(outState);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Toggles the current page in FavoritesStore and keeps the check box in step.
                // Nothing happens without a web view or URL.
                case R.id.browser_like:
                    if (webView == null || webView.getUrl() == null) {
                        break;
                    }

                    String likeWebURL = webView.getUrl();

                    if (!FavoritesStore.getInstance(TordaLia_BrActivity.this).isFavorite(likeWebURL)) {
                        bookmarkCheckBox.setChecked(true);

                        String webFavIcon = "";
                        Bitmap icon = webView.getFavicon();
                        String favPath = getFilesDir().toString();
                        // Favicons are saved under a hidden ".thumbs" folder in the app's files
                        // directory, created on first use.
                        File cacheDir = new File(favPath + "/.thumbs");
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs();
                        }

                        // Without a favicon the favorite is stored with an empty icon name.
                        // Otherwise the icon is scaled to 30 by 30 and written as "BR" plus the
                        // current milliseconds plus ".png"; the quality value 90 has no effect for
                        // PNG, which is lossless.
                        if (icon != null) {
                            webFavIcon = "BR" + System.currentTimeMillis() + ".png";
                            File file = new File(cacheDir, webFavIcon);
                            int THUMBNAIL_WIDTH = 30;
                            int THUMBNAIL_HEIGHT = 30;
                            Bitmap pictureBitmap = Bitmap.createScaledBitmap(icon, THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT, true);
                            try {
                                FileOutputStream fOut = new FileOutputStream(file);
                                pictureBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                                fOut.flush();
                                fOut.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        favoriteStore.addFavorite(new FavoriteItem(0, webView.getTitle(), webView.getUrl(), webFavIcon, 0, 1));
                        showSnackbarMessage(getString(R.string.bm_added));
                    } else {
                        bookmarkCheckBox.setChecked(false);
                        FavoritesStore.getInstance(TordaLia_BrActivity.this).removeFavorite(webView.getUrl());
                        showSnackbarMessage(getString(R.string.bm_removed));
                    }
                    break;
                case R.id.face:
                    if (isNetworkAvailable()) {
                        String socialUrl = "https://facebook.com";
                        openUrl(socialUrl, "");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.twitt:
                    if (isNetworkAvailable()) {
                        String socialUrl = "https://twitter.com/search?q=%23login&lang=en";
                        openUrl(socialUrl, "");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.inst:
                    if (isNetworkAvailable()) {
                        String socialUrl = "https://instagram.com";
                        openUrl(socialUrl, "");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Starts the package if it can be launched, otherwise opens its store page; see
                // launchOrInstallPackage.
                case R.id.whats:
                    if (isNetworkAvailable()) {
                        TordaLia_BrActivity.launchOrInstallPackage(TordaLia_BrActivity.this, "com.whatsapp");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.vim:
                    if (isNetworkAvailable()) {
                        String socialUrl = "https://vimeo.com/";
                        openUrl(socialUrl, "");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.daily:
                    if (isNetworkAvailable()) {
                        String socialUrl = "https://www.dailymotion.com/in";
                        openUrl(socialUrl, "");
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // An empty input shows a hint toast; otherwise the text goes through openUrl,
                // which decides between search and URL.
                case R.id.search:
                    if (isNetworkAvailable()) {
                        if (TextUtils.isEmpty(searchUrlInput.getText().toString())) {
                            Toast.makeText(TordaLia_BrActivity.this, "Search or Type URL", Toast.LENGTH_SHORT).show();
                        } else {
                            String query = searchUrlInput.getText().toString();
                            openUrl(query, "");
                        }
                    } else {
                        Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The "Download started" toast appears before any check, so it shows even when the
                // request is then refused. Without a connection a snackbar explains why; on mobile
                // data the download proceeds only if the settings allow it. Any exception, such as
                // from converting downloadUrl, shows the no-file snackbar.
                case R.id.button_download:
                    Toast.makeText(TordaLia_BrActivity.this, "Download started", Toast.LENGTH_SHORT).show();
                    String title = "";
                    if (webView != null) {
                        title = webView.getTitle();
                    }
                    try {
                        String directVideoUrl = UrlUtils.getDirectUrl(downloadUrl);
                        if (!NetworkUtils.isConnected())
                            showSnackbarMessage(getString(R.string.nointernet));
                        else {
                            if (NetworkUtils.isMobileData(TordaLia_BrActivity.this)) {
                                if (appSettings.getSettings().isMobileDataAllowed()) {
                                    startDownloadIfAllowed(directVideoUrl, downloadUrl, title);
                                } else {
                                    showSnackbarMessage(getString(R.string.disabled_mobile));
                                }
                            } else {
                                startDownloadIfAllowed(directVideoUrl, downloadUrl, title);
                            }
                        }
                    } catch (Exception e) {
                        showSnackbarMessage(getString(R.string.nofile));
                    }
                    break;
            }
        }

        /**
         * Order matters: the layouts switch first, the bar shows the text, configureWebView resets
         * the web view and its client, search is closed, and only then is the text resolved and
         * loaded.
         */
        public void openUrl(String url, String historyUrl) {
            referrer = historyUrl;
            showSearchResults();
            setSearchBarText(url);
            configureWebView();
            searchBar.disableSearch();
            loadUrlOrSearch(url);
            logSearchEvent(url);

        }


        @Override
        public int getViewType(Tab tab, int index) {
            int viewType;
            Bundle bundle = tab.getParameters();

            if (bundle != null) {
                viewType = bundle.getInt(viewTypeKey);
            } else {
                viewType = 0;
            }

            return viewType;
        }

        /**
         * Declares fifty view types, matching the values 0 to 49 that createNumberedTab produces.
         */
        @Override
        public int getViewTypeCount() {
            // Declares fifty view types, matching the values 0 to 49 that createNumberedTab
            // produces.
            return 50;
        }

        @SuppressLint("WrongConstant")
        @Override
        public View onInflateView(final LayoutInflater inflater, final ViewGroup parent, final int viewType) {
            View view = inflater.inflate(R.layout.tordalia_br, parent, false);
            appSettings = new SettingsStore(TordaLia_BrActivity.this);
            userSettings = appSettings.getSettings();
            toolbar = view.findViewById(R.id.toolbar);
            toolbar.inflateMenu(R.menu.vid9_tab);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mainPageLayout.setVisibility(View.VISIBLE);
                    homeTextView.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                    goLayout.setVisibility(View.GONE);
                }
            });
            toolbar.setOnMenuItemClickListener(createToolbarMenuListener());

            Menu menu = toolbar.getMenu();
            TabSwitcher.setupWithMenu(tabSwitcher, menu, createTabsButtonListener());
            return view;
        }

        @Override
        public void onShowTab(final Context context, final TabSwitcher tabSwitcher, final View view, final Tab tab, final int index,
                      final int viewType, final AdapterStateTab state, final Bundle savedInstanceState) {
            // Looked up through the activity's hierarchy rather than through the tab's view.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            // Closing the previous helpers before new ones are created leaves a single set open,
            // belonging to the tab shown last.
            if (databaseHelper != null) {
                databaseHelper.close();
            }
            if (historyDb != null) {
                historyDb.close();
            }
            if (bookmarkDb != null) {
                bookmarkDb.close();
            }
            // The toolbar is hidden while isSwitcherShown() is true and shown otherwise.
            toolbar.setVisibility(tabSwitcher.isSwitcherShown() ? View.GONE : View.VISIBLE);

            // View type 0 is the first tab and any tab whose index is a multiple of 50.
            if (viewType == 0) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();

                for (String extension : allowedExtensions) {
                    String mimeType = mime.getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        allowedMimeTypes.add(mimeType);
                    }
                }
                // Each field is rebound to this tab's view, so later calls that use the shared
                // fields act on this tab.
                mainPageLayout = view.findViewById(R.id.main_page_lin);
                searchLayout = view.findViewById(R.id.main_search_lin);
                noDataLayout = view.findViewById(R.id.noda);
                sideLayout = view.findViewById(R.id.gdgdg);
                searchBar = view.findViewById(R.id.searchBar);
                homeButton = view.findViewById(R.id.homemain);
                webView = view.findViewById(R.id.fragment_main_webview);
                bookmarkCheckBox = view.findViewById(R.id.browser_like);
                searchUrlInput = view.findViewById(R.id.search_url);
                downloadButton = view.findViewById(R.id.button_download);
                swipeRefresh = view.findViewById(R.id.container_content_swipeable);
                stopButton = view.findViewById(R.id.browser_stop);
                browserRefreshButton = view.findViewById(R.id.browser_refresh);
                appBarLayout = view.findViewById(R.id.browser_header);
                dailyButton = view.findViewById(R.id.daily);
                faceButton = view.findViewById(R.id.face);
                instagramButton = view.findViewById(R.id.inst);
                vimeoButton = view.findViewById(R.id.vim);
                whatsappButton = view.findViewById(R.id.whats);
                twitterButton = view.findViewById(R.id.twitt);
                searchButton = view.findViewById(R.id.search);
                settingsButton = view.findViewById(R.id.setting);
                goLayout = view.findViewById(R.id.go);
                homeTextView = view.findViewById(R.id.textview);
                contentLayout = view.findViewById(R.id.rell);
                noHistoryLayout = view.findViewById(R.id.NoHistory);
                searchEngineIcon = view.findViewById(R.id.searchengine);
                addButton = view.findViewById(R.id.add);
                secondaryRecycler = view.findViewById(R.id.listView1);
                databaseHelper = new DatabaseHelper(TordaLia_BrActivity.this);
                writableDb = databaseHelper.getWritableDatabase();
                // If PlaceDatabase raises an SQLiteException, historyDb keeps its previous object
                // and the history loop below reads from it.
                try {
                    historyDb = new PlaceDatabase(TordaLia_BrActivity.this);
                    writableDb = historyDb.getWritableDatabase();
                } catch (SQLiteException e) {
                }
                try {
                    bookmarkDb = new BookmarkDatabase(context);
                } catch (SQLiteException e) {
                }
                // The history list is found through the activity's hierarchy, unlike the widgets
                // above that come from the tab's view.
                mainRecycler = (RecyclerView) findViewById(R.id.listView);
                historyItems = new ArrayList<>();
                historyItems.clear();
                bookmarkItems = new ArrayList<>();
                bookmarkItems.clear();
                for (HistoryEntry entry : historyDb.getAllEntries()) {
                    String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                    historyItems.add(entry);
                }
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                // Reversed so the adapter shows the entries in the opposite order to
                // getAllEntries.
                Collections.reverse(historyItems);
                adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
                mainRecycler.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(context);
                networkChecker.checkInternetConnection();
                clearAllButton = (ImageView) findViewById(R.id.clearAll);
                fileDb = new HistoryPreferences(context);
                fadeInAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_out);
                fadeOutAnimation.setDuration(300);
                fadeInAnimation.setDuration(300);
                favoriteStore = new FavoritesStore(TordaLia_BrActivity.this);
                appSettings = new SettingsStore(TordaLia_BrActivity.this);
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                // The "image" preference holds a drawable resource id as text. A missing or empty
                // value fails Integer.parseInt, and the catch leaves the icon unchanged.
                prefs = TordaLia_BrActivity.this.getSharedPreferences("pref_name", MODE_PRIVATE);
                prefsEditor = prefs.edit();
                try {
                    String image = prefs.getString("image", "");
                    searchEngineIcon.setImageResource(Integer.parseInt(image));
                } catch (Exception e) {
                }
                // The download button stays hidden until onLoadResource sees a media resource and
                // toggleBlinkAnimation makes it visible.
                downloadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                setupButtonListeners();
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setOnClickListener(this);
                toggleBlinkAnimation(false);
                searchEngineIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // Selecting the home item runs navigationListener's home case, which rebuilds
                // history and shows the browser fragment.
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                        } catch (RuntimeException e) {

                        }

                    }
                });
                clearAllButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showClearHistoryDialog();

                    }
                });

                // Confirming empty text only closes the search; non-empty text is resolved by
                // loadUrlOrSearch. The state callback passes the inverted flag to
                // animateRefreshButton, so opening search hides the refresh button.
                searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
                    @Override
                    public void onButtonClicked(int i) {
                        if (i == 3) {
                            searchBar.disableSearch();
                        }
                    }

                    @Override
                    public void onSearchConfirmed(CharSequence text) {
                        String query = text.toString();
                        searchBar.disableSearch();

                        if (text.length() > 0) {
                            loadUrlOrSearch(query);
                            logSearchEvent(query);
                        }
                    }

                    @Override
                    public void onSearchStateChanged(boolean enabled) {
                        animateRefreshButton(enabled ? Boolean.FALSE : Boolean.TRUE);
                    }
                });

                webView.setScrollViewCallbacks(new WebScrollListener() {
                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onScrollChanged(int i, boolean z, boolean fi) {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollDirection scrollDirection) {

                    }
                });
                // This decorator handles the like, quick-link, search and download clicks through
                // its onClick switch.
                bookmarkCheckBox.setOnClickListener(this);
                dailyButton.setOnClickListener(this);
                faceButton.setOnClickListener(this);
                instagramButton.setOnClickListener(this);
                vimeoButton.setOnClickListener(this);
                whatsappButton.setOnClickListener(this);
                twitterButton.setOnClickListener(this);
                searchButton.setOnClickListener(this);
                settingsButton.setOnClickListener(this);
                // Replaces the listener set a few lines earlier; the new one does what onClick's
                // face case does.
                faceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNetworkAvailable()) {
                            String socialUrl = "https://facebook.com";
                            openUrl(socialUrl, "");
                        } else {
                            Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else if (viewType == 1) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();

                for (String extension : allowedExtensions) {
                    String mimeType = mime.getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        allowedMimeTypes.add(mimeType);
                    }
                }
                mainPageLayout = view.findViewById(R.id.main_page_lin);
                searchLayout = view.findViewById(R.id.main_search_lin);
                sideLayout = view.findViewById(R.id.gdgdg);
                searchBar = view.findViewById(R.id.searchBar);
                noDataLayout = view.findViewById(R.id.noda);
                webView = view.findViewById(R.id.fragment_main_webview);
                bookmarkCheckBox = view.findViewById(R.id.browser_like);
                searchUrlInput = view.findViewById(R.id.search_url);
                downloadButton = view.findViewById(R.id.button_download);
                swipeRefresh = view.findViewById(R.id.container_content_swipeable);
                stopButton = view.findViewById(R.id.browser_stop);
                browserRefreshButton = view.findViewById(R.id.browser_refresh);
                appBarLayout = view.findViewById(R.id.browser_header);
                homeButton = view.findViewById(R.id.homemain);
                dailyButton = view.findViewById(R.id.daily);
                faceButton = view.findViewById(R.id.face);
                instagramButton = view.findViewById(R.id.inst);
                vimeoButton = view.findViewById(R.id.vim);
                whatsappButton = view.findViewById(R.id.whats);
                twitterButton = view.findViewById(R.id.twitt);
                searchButton = view.findViewById(R.id.search);
                settingsButton = view.findViewById(R.id.setting);
                goLayout = view.findViewById(R.id.go);
                homeTextView = view.findViewById(R.id.textview);
                contentLayout = view.findViewById(R.id.rell);
                noHistoryLayout = view.findViewById(R.id.NoHistory);
                searchEngineIcon = view.findViewById(R.id.searchengine);
                addButton = view.findViewById(R.id.add);
                secondaryRecycler = view.findViewById(R.id.listView1);
                databaseHelper = new DatabaseHelper(TordaLia_BrActivity.this);
                writableDb = databaseHelper.getWritableDatabase();
                try {
                    historyDb = new PlaceDatabase(TordaLia_BrActivity.this);
                    writableDb = historyDb.getWritableDatabase();
                } catch (SQLiteException e) {
                }
                try {
                    bookmarkDb = new BookmarkDatabase(context);
                } catch (SQLiteException e) {
                }
                mainRecycler = (RecyclerView) findViewById(R.id.listView);
                historyItems = new ArrayList<>();
                historyItems.clear();
                bookmarkItems = new ArrayList<>();
                bookmarkItems.clear();
                for (HistoryEntry entry : historyDb.getAllEntries()) {
                    String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                    historyItems.add(entry);
                }
                Log.d("TAG", "onShowTab: " + historyItems.size());
                Collections.reverse(historyItems);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
                mainRecycler.setAdapter(adapter);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(context);
                networkChecker.checkInternetConnection();
                clearAllButton = (ImageView) findViewById(R.id.clearAll);
                fileDb = new HistoryPreferences(context);
                try {
                    prefs = TordaLia_BrActivity.this.getSharedPreferences("pref_name", MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    String image = prefs.getString("image", "");
                    searchEngineIcon.setImageResource(Integer.parseInt(image));
                } catch (Exception e) {
                }
                fadeInAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_out);
                fadeOutAnimation.setDuration(300);
                fadeInAnimation.setDuration(300);
                favoriteStore = new FavoritesStore(TordaLia_BrActivity.this);
                appSettings = new SettingsStore(TordaLia_BrActivity.this);
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                setupButtonListeners();
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setOnClickListener(this);
                toggleBlinkAnimation(false);
                searchEngineIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                        } catch (RuntimeException e) {

                        }

                    }
                });

                searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
                    @Override
                    public void onButtonClicked(int i) {
                        if (i == 3) {
                            searchBar.disableSearch();
                        }
                    }

                    @Override
                    public void onSearchConfirmed(CharSequence text) {
                        String query = text.toString();
                        searchBar.disableSearch();

                        if (text.length() > 0) {
                            loadUrlOrSearch(query);
                            logSearchEvent(query);
                        }
                    }

                    @Override
                    public void onSearchStateChanged(boolean enabled) {
                        animateRefreshButton(enabled ? Boolean.FALSE : Boolean.TRUE);
                    }
                });
                webView.setScrollViewCallbacks(new WebScrollListener() {
                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onScrollChanged(int i, boolean z, boolean fi) {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollDirection scrollDirection) {

                    }
                });
                bookmarkCheckBox.setOnClickListener(this);
                dailyButton.setOnClickListener(this);
                faceButton.setOnClickListener(this);
                instagramButton.setOnClickListener(this);
                vimeoButton.setOnClickListener(this);
                whatsappButton.setOnClickListener(this);
                twitterButton.setOnClickListener(this);
                searchButton.setOnClickListener(this);
                settingsButton.setOnClickListener(this);
                faceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNetworkAvailable()) {
                            String socialUrl = "https://facebook.com";
                            openUrl(socialUrl, "");
                        } else {
                            Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else if (viewType == 2) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();

                for (String extension : allowedExtensions) {
                    String mimeType = mime.getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        allowedMimeTypes.add(mimeType);
                    }
                }
                mainPageLayout = view.findViewById(R.id.main_page_lin);
                searchLayout = view.findViewById(R.id.main_search_lin);
                sideLayout = view.findViewById(R.id.gdgdg);
                searchBar = view.findViewById(R.id.searchBar);
                noDataLayout = view.findViewById(R.id.noda);
                webView = view.findViewById(R.id.fragment_main_webview);
                bookmarkCheckBox = view.findViewById(R.id.browser_like);
                searchUrlInput = view.findViewById(R.id.search_url);
                homeButton = view.findViewById(R.id.homemain);
                downloadButton = view.findViewById(R.id.button_download);
                swipeRefresh = view.findViewById(R.id.container_content_swipeable);
                stopButton = view.findViewById(R.id.browser_stop);
                browserRefreshButton = view.findViewById(R.id.browser_refresh);
                appBarLayout = view.findViewById(R.id.browser_header);
                dailyButton = view.findViewById(R.id.daily);
                faceButton = view.findViewById(R.id.face);
                instagramButton = view.findViewById(R.id.inst);
                vimeoButton = view.findViewById(R.id.vim);
                whatsappButton = view.findViewById(R.id.whats);
                twitterButton = view.findViewById(R.id.twitt);
                searchButton = view.findViewById(R.id.search);
                settingsButton = view.findViewById(R.id.setting);
                goLayout = view.findViewById(R.id.go);
                homeTextView = view.findViewById(R.id.textview);
                contentLayout = view.findViewById(R.id.rell);
                noHistoryLayout = view.findViewById(R.id.NoHistory);
                searchEngineIcon = view.findViewById(R.id.searchengine);
                addButton = view.findViewById(R.id.add);
                secondaryRecycler = view.findViewById(R.id.listView1);
                databaseHelper = new DatabaseHelper(TordaLia_BrActivity.this);
                writableDb = databaseHelper.getWritableDatabase();
                try {
                    historyDb = new PlaceDatabase(TordaLia_BrActivity.this);
                    writableDb = historyDb.getWritableDatabase();
                } catch (SQLiteException e) {
                }
                try {
                    bookmarkDb = new BookmarkDatabase(context);
                } catch (SQLiteException e) {
                }
                mainRecycler = (RecyclerView) findViewById(R.id.listView);
                historyItems = new ArrayList<>();
                historyItems.clear();
                bookmarkItems = new ArrayList<>();
                bookmarkItems.clear();
                for (HistoryEntry entry : historyDb.getAllEntries()) {
                    String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                    historyItems.add(entry);
                }
                Log.d("TAG", "onShowTab: " + historyItems.size());
                Collections.reverse(historyItems);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
                mainRecycler.setAdapter(adapter);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(context);
                networkChecker.checkInternetConnection();
                clearAllButton = (ImageView) findViewById(R.id.clearAll);
                fileDb = new HistoryPreferences(context);
                try {
                    prefs = TordaLia_BrActivity.this.getSharedPreferences("pref_name", MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    String image = prefs.getString("image", "");
                    searchEngineIcon.setImageResource(Integer.parseInt(image));
                } catch (Exception e) {
                }
                fadeInAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_out);
                fadeOutAnimation.setDuration(300);
                fadeInAnimation.setDuration(300);
                favoriteStore = new FavoritesStore(TordaLia_BrActivity.this);
                appSettings = new SettingsStore(TordaLia_BrActivity.this);
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                setupButtonListeners();
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setOnClickListener(this);
                toggleBlinkAnimation(false);
                searchEngineIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }

                });
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                        } catch (RuntimeException e) {

                        }

                    }
                });

                searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
                    @Override
                    public void onButtonClicked(int i) {
                        if (i == 3) {
                            searchBar.disableSearch();
                        }
                    }

                    @Override
                    public void onSearchConfirmed(CharSequence text) {
                        String query = text.toString();
                        searchBar.disableSearch();

                        if (text.length() > 0) {
                            loadUrlOrSearch(query);
                            logSearchEvent(query);
                        }
                    }

                    @Override
                    public void onSearchStateChanged(boolean enabled) {
                        animateRefreshButton(enabled ? Boolean.FALSE : Boolean.TRUE);
                    }
                });
                webView.setScrollViewCallbacks(new WebScrollListener() {
                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onScrollChanged(int i, boolean z, boolean fi) {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollDirection scrollDirection) {

                    }
                });
                bookmarkCheckBox.setOnClickListener(this);
                dailyButton.setOnClickListener(this);
                faceButton.setOnClickListener(this);
                instagramButton.setOnClickListener(this);
                vimeoButton.setOnClickListener(this);
                whatsappButton.setOnClickListener(this);
                twitterButton.setOnClickListener(this);
                searchButton.setOnClickListener(this);
                settingsButton.setOnClickListener(this);
                faceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNetworkAvailable()) {
                            String socialUrl = "https://facebook.com";
                            openUrl(socialUrl, "");
                        } else {
                            Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            } else {
                MimeTypeMap mime = MimeTypeMap.getSingleton();

                for (String extension : allowedExtensions) {
                    String mimeType = mime.getMimeTypeFromExtension(extension);
                    if (mimeType != null) {
                        allowedMimeTypes.add(mimeType);
                    }
                }

                mainPageLayout = view.findViewById(R.id.main_page_lin);
                searchLayout = view.findViewById(R.id.main_search_lin);
                sideLayout = view.findViewById(R.id.gdgdg);
                searchBar = view.findViewById(R.id.searchBar);
                homeButton = view.findViewById(R.id.homemain);
                noDataLayout = view.findViewById(R.id.noda);
                webView = view.findViewById(R.id.fragment_main_webview);
                bookmarkCheckBox = view.findViewById(R.id.browser_like);
                searchUrlInput = view.findViewById(R.id.search_url);
                downloadButton = view.findViewById(R.id.button_download);
                swipeRefresh = view.findViewById(R.id.container_content_swipeable);
                stopButton = view.findViewById(R.id.browser_stop);
                browserRefreshButton = view.findViewById(R.id.browser_refresh);
                appBarLayout = view.findViewById(R.id.browser_header);
                dailyButton = view.findViewById(R.id.daily);
                faceButton = view.findViewById(R.id.face);
                instagramButton = view.findViewById(R.id.inst);
                vimeoButton = view.findViewById(R.id.vim);
                whatsappButton = view.findViewById(R.id.whats);
                twitterButton = view.findViewById(R.id.twitt);
                searchButton = view.findViewById(R.id.search);
                settingsButton = view.findViewById(R.id.setting);
                goLayout = view.findViewById(R.id.go);
                homeTextView = view.findViewById(R.id.textview);
                contentLayout = view.findViewById(R.id.rell);
                fadeInAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_in);
                fadeOutAnimation = AnimationUtils.loadAnimation(TordaLia_BrActivity.this, android.R.anim.fade_out);
                fadeOutAnimation.setDuration(300);
                fadeInAnimation.setDuration(300);
                // Initialize favorite store and user settings.
                favoriteStore = new FavoritesStore(TordaLia_BrActivity.this);
                appSettings = new SettingsStore(TordaLia_BrActivity.this);
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                // Bound here, after homeUrl is computed, unlike the other branches, which bind it
                // with the other widgets.
                searchEngineIcon = view.findViewById(R.id.searchengine);

                noHistoryLayout = view.findViewById(R.id.NoHistory);
                addButton = view.findViewById(R.id.add);
                secondaryRecycler = view.findViewById(R.id.listView1);
                databaseHelper = new DatabaseHelper(TordaLia_BrActivity.this);
                writableDb = databaseHelper.getWritableDatabase();
                try {
                    historyDb = new PlaceDatabase(TordaLia_BrActivity.this);
                    writableDb = historyDb.getWritableDatabase();
                } catch (SQLiteException e) {
                }
                try {
                    bookmarkDb = new BookmarkDatabase(context);
                } catch (SQLiteException e) {
                }
                mainRecycler = (RecyclerView) findViewById(R.id.listView);
                historyItems = new ArrayList<>();
                historyItems.clear();
                bookmarkItems = new ArrayList<>();
                bookmarkItems.clear();
                for (HistoryEntry entry : historyDb.getAllEntries()) {
                    String whatsappMessage = " Name: " + entry.getTitle() + "," + "Image: " + entry.getUrl();
                    historyItems.add(entry);
                }
                Log.d("TAG", "onShowTab: " + historyItems.size());
                Collections.reverse(historyItems);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter = new HistoryAdapter(TordaLia_BrActivity.this, historyItems, TordaLia_BrActivity.this);
                mainRecycler.setAdapter(adapter);
                if (historyItems.size() == 0) {
                    noHistoryLayout.setVisibility(View.VISIBLE);
                } else {
                    noHistoryLayout.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                NetworkChecker networkChecker = new NetworkChecker(context);
                networkChecker.checkInternetConnection();
                clearAllButton = (ImageView) findViewById(R.id.clearAll);
                fileDb = new HistoryPreferences(context);
                try {
                    prefs = TordaLia_BrActivity.this.getSharedPreferences("pref_name", MODE_PRIVATE);
                    prefsEditor = prefs.edit();
                    String image = prefs.getString("image", "");
                    searchEngineIcon.setImageResource(Integer.parseInt(image));
                } catch (Exception e) {
                }
                downloadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                setupButtonListeners();
                homeUrl = UrlUtils.getHomeUrl(appSettings.getSettings().getSearchEngine());
                downloadButton.setOnClickListener(this);
                toggleBlinkAnimation(false);
                searchEngineIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                homeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            bottomNavigation.setSelectedItemId(R.id.navigation_home);
                        } catch (RuntimeException e) {

                        }

                    }
                });

                searchBar.setOnSearchActionListener(new MaterialSearchBar.OnSearchActionListener() {
                    @Override
                    public void onButtonClicked(int i) {
                        if (i == 3) {
                            searchBar.disableSearch();
                        }
                    }

                    @Override
                    public void onSearchConfirmed(CharSequence text) {
                        String query = text.toString();
                        searchBar.disableSearch();

                        if (text.length() > 0) {
                            loadUrlOrSearch(query);
                            logSearchEvent(query);
                        }
                    }

                    @Override
                    public void onSearchStateChanged(boolean enabled) {
                        animateRefreshButton(enabled ? Boolean.FALSE : Boolean.TRUE);
                    }
                });
                webView.setScrollViewCallbacks(new WebScrollListener() {

                    @Override
                    public void onDownMotionEvent() {

                    }

                    @Override
                    public void onScrollChanged(int i, boolean z, boolean fi) {

                    }

                    @Override
                    public void onUpOrCancelMotionEvent(ScrollDirection scrollDirection) {

                    }
                });
                bookmarkCheckBox.setOnClickListener(this);
                dailyButton.setOnClickListener(this);
                faceButton.setOnClickListener(this);
                instagramButton.setOnClickListener(this);
                vimeoButton.setOnClickListener(this);
                whatsappButton.setOnClickListener(this);
                twitterButton.setOnClickListener(this);
                searchButton.setOnClickListener(this);
                settingsButton.setOnClickListener(this);
                faceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isNetworkAvailable()) {
                            String socialUrl = "https://facebook.com";
                            openUrl(socialUrl, "");
                        } else {
                            Toast.makeText(TordaLia_BrActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }


        /**
         * One instance per configureWebView call, so its request map and error flag start fresh
         * for each openUrl.
         */
        private class BrowserWebViewClient extends WebViewClient {

            /**
             * Every URL seen by shouldInterceptRequest is recorded with false. The map grows for
             * as long as this client stays installed.
             */
            private final Map<String, Boolean> seenRequests = new HashMap<>();
            /**
             * Cleared by onReceivedError so the next onPageFinished skips a second
             * setLoadingState(false), then set back to true there.
             */
            private boolean pageLoaded = true;

            @Override
            public void onLoadResource(WebView view, String url) {
                try {
                    if (view.getUrl() == null) {
                        toggleBlinkAnimation(false);
                    } else {
                        if (UrlFilter.isBlocked(url)) {
                            Log.e("Domain Blocked", url);
                        } else {
                            if (UrlFilter.getMediaType(url).contains("novideo") && !downloadUrl.contains(url)) {
                                toggleBlinkAnimation(false);
                                return;
                            } else {
                                downloadUrl = url;
                                toggleBlinkAnimation(true);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    if (TordaLia_BrActivity.this != null) {
                        if (pageLoaded) {
                            setLoadingState(false);
                        }
                    }
                    pageLoaded = true;
                    if (view.getUrl() != null) {
                        updateSearchBar(view.getUrl());
                        if (fileDb.isHistorySaved()) {
                            historyDb.insertEntry(new HistoryEntry(view.getTitle(), view.getUrl(), ""));
                        }

                    }
                } catch (Exception e) {
                    Log.d("=====", "onPageFinished: " + "Exception " + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                try {
                    if (view.getUrl() != null) {
                        updateSearchBar(view.getUrl());
                        if (FavoritesStore.getInstance(TordaLia_BrActivity.this).isFavorite(view.getUrl())) {
                            bookmarkCheckBox.setChecked(true);
                        } else {
                            bookmarkCheckBox.setChecked(false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
                if (seenRequests.containsKey(url)) {
                    boolean flag = seenRequests.get(url);
                } else {
                    seenRequests.put(url, false);
                }

                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                try {
                    if (TordaLia_BrActivity.this != null) {
                        pageLoaded = false;
                        setLoadingState(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @TargetApi(android.os.Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                Log.d("=====", "onReceivedError 23: " + "");
                // Delegates to the deprecated overload
                try {
                    // Forwards the newer callback, which also reports subresource errors, so those
                    // stop the spinner too. A null description throws and is caught here.
                    onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                } catch (Exception e) {
                    Log.d("=====", "onReceivedError: " + "Exception " + e.getMessage());
                    e.printStackTrace();
                }

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url != null) {
                    try {
                        if (!url.startsWith("http://") && !url.startsWith("https://")) {
                            webView.stopLoading();
                            webView.goBack();
                            Toast.makeText(TordaLia_BrActivity.this, "Unknown Link, Unable to Handle", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                        if (url.contains("youtube.com")) {
                            TordaLia_BrActivity.getInstance().showYoutubeWarning();
                            return true;
                        }
                        boolean knownHost = TordaLia_BrActivity.this.containsKnownHost(url);
                        boolean secondaryHost = TordaLia_BrActivity.this.containsSecondaryHost(url);
                        if (knownHost || secondaryHost) {
                            if (knownHost) {
                                return true;
                            }
                        }
                        setLoadingState(true);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return LinkHandler.handleUrl(TordaLia_BrActivity.this, url);
            }
        }
    }

    /**
     * Per-tab state that caches the adapter AdapterLoaderTask builds. As preview listener it
     * allows previews of other tabs at any time and of its own tab once an adapter is cached; as
     * binder listener it accepts every load and keeps only the result for its own tab.
     */
    private class AdapterStateTab extends AbstractState
            implements AbstractDataBinder.Listener<ArrayAdapter<String>, Tab, ListView, Void>, TabPreviewListener {

        /**
         * The cached tab's adapter.
         */
        private ArrayAdapter<String> cachedAdapter;

        AdapterStateTab(final Tab tab) {
            super(tab);
        }

        @Override
        public boolean onLoadTabPreview(final TabSwitcher tabSwitcher, final Tab data) {
            // Returns true for another tab's data, or for this tab once cachedAdapter is set;
            // false holds back this tab's preview until its list has loaded.
            return !getTab().equals(data) || cachedAdapter != null;
        }

        @Override
        public void onFinished(final AbstractDataBinder<ArrayAdapter<String>, Tab, ListView, Void> task, final Tab data,
                      final ArrayAdapter<String> result, final ListView view, final Void... params) {
            // Results for other tabs are ignored. For its own tab the adapter is installed and
            // cached, and the listener detaches so later loads are not delivered here.
            if (getTab().equals(data)) {
                view.setAdapter(result);
                cachedAdapter = result;
                task.removeListener(this);
            }
        }

        @Override
        public boolean onLoadData(final AbstractDataBinder<ArrayAdapter<String>, Tab, ListView, Void> task, final Tab data,
                         final Void... params) {
            return true;
        }

        /**
         * Stores the items of the tab's adapter in the given bundle.
         *
         * @param state The bundle, the adapter items are put into
         */
        public final void saveAdapterState(final Bundle state) {
            if (cachedAdapter != null && !cachedAdapter.isEmpty()) {
                String[] result = new String[cachedAdapter.getCount()];

                for (int i = 0; i < result.length; i++) {
                    result[i] = cachedAdapter.getItem(i);
                }

                // Tabs with the same title share one key, so the later save overwrites the
                // earlier.
                state.putStringArray(String.format(adapterStateKeyFormat, getTab().getTitle()), result);
            }
        }

    }
}
