/*
 * Shows ads from AdMob, Facebook Audience Network and a self-served "MyCustomAds" list, all driven
 * by a JSON settings response cached in SharedPreferences under "response". applySettings copies
 * that response into static fields and preference keys. Callers reach the single instance through
 * getInstance, and applyResponse reports the outcome to a listener and then preloads ads through
 * initAds. Each native or interstitial request builds an ordered list of platform names from the
 * sequence or alternate preference strings, tries the head of that list, and on failure pops it
 * and tries the next through showNextNative or showNextInterstitial. One static callback is held
 * from an interstitial or app-open request until invokeCallback or an equivalent branch calls and
 * clears it, so requests share both that listener and nearly all other state.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only one instance is kept, in instance, and is handed out by getInstance. Nearly everything it
 * works with sits in public static fields that other classes can also read or write. The instance
 * itself holds only the Facebook interstitial, the last requested interstitial ids, the two
 * platform sequences, the progress dialog and the more-apps list.
 */
public class AdsManager {
    /**
     * These platform names are compared exactly with the entries of the sequence strings read from
     * preferences and with the explicit platform passed to showInterstitialWithCount. They also
     * select the id lists in getRotatedAdId and getNextAdId, and the Facebook and custom names
     * match the keys of the PLACEMENT objects that applySettings reads.
     */
    public static String admobPlatform = "Admob";
    public static String facebookPlatform = "Facebookaudiencenetwork";
    public static String customPlatform = "MyCustomAds";
    /**
     * The preferences file named after the app package. The constructor sets it and showAppOpen
     * sets it again. It holds the cached response, the settings written by applySettings, the
     * rotation counters and the fallback chains, so any method that reads it needs the constructor
     * to have run first.
     */
    public static SharedPreferences prefs;
    private static AdsManager instance = null;
    /**
     * The activity is static and every getInstance call overwrites it. Later loads, inflations,
     * Glide requests and startActivity calls therefore use whichever activity called most
     * recently, not the one that made the original request.
     */
    public static Activity activity;
    /**
     * These counters start at -1 so that the first increment gives 0, and 0 modulo any count picks
     * the first entry. nativeCount advances in showNativeAdSequence, interstitialCount on every
     * showInterstitialWithCount call, and adShowCounter only when that method reaches platform
     * sequencing.
     */
    public static int nativeCount = -1;
    public static int interstitialCount = -1;
    public static int adShowCounter = -1;
    /**
     * Holds one preloaded banner. showBannerAd moves it into a container once bannerLoaded is
     * true, and then loadBanner replaces it with a fresh AdView for the next call.
     */
    public static com.google.android.gms.ads.AdView bannerAdView;
    /**
     * Each cache slot holds one preloaded native ad per layout kind. The load methods fill it, and
     * the matching showAdmob*Native method uses it, sets it back to null and starts loading the
     * next one. A null slot makes the show path load on demand.
     */
    public static com.google.android.gms.ads.nativead.NativeAd nativeAdMed = null;
    public static com.google.android.gms.ads.nativead.NativeAd nativeAdSmall = null;
    public static com.google.android.gms.ads.nativead.NativeAd nativeAdExit = null;
    public static com.google.android.gms.ads.nativead.NativeAd nativeAdSmallBanner = null;
    /**
     * Image URL lists fetched over Volley by loadHeaderGifs and loadSmallBanners. showQurekaAd
     * picks entries from smallBanners in turn through qurekaIndex. Both lists stay empty until the
     * fetch answers, and they also stay empty if it fails.
     */
    public static ArrayList<String> headerGifs;
    public static ArrayList<String> smallBanners;


    /**
     * These switches and links come from APP_SETTINGS as strings. The switches count as on only
     * when the value equals "1", so a missing key, which optString turns into "", means off. Until
     * applySettings runs, the defaults shown here apply.
     */
    public static String qurekaButton = "0";
    public static String qurekaLink = "";
    public static String qurekaHeader = "0";
    public static String qurekaHeaderLink = "";
    public static String extraScreen1 = "0";
    public static String extraScreen2 = "0";
    public static String exitScreen = "0";
    public static String thirdPartyAdDialog = "0";
    public static String oddButton = "0";
    public static String oddPackage = "";
    public static String oddLogo = "";
    public static String evenButton = "0";
    public static String evenPackage = "";
    public static String evenLogo = "";
    public static String blogButton = "0";
    public static String blogLink = "";
    public static String blogLogo = "";
    public static String eliteButton = "0";
    public static String eliteLink = "";
    public static String eliteTitle = "";
    public static String eliteLogoUrl = "";
    /**
     * A hex colour without the leading '#'. Every user prepends "#" before Color.parseColor, so
     * the value must be six or eight hex digits. The default "3D8462" becomes "#3D8462".
     */
    public static String adsButtonColor = "3D8462";
    public static String customAdsInterstitial  = "0";

    /**
     * Each network is enabled only when its value is exactly 1. adShowStatus is checked separately
     * and switches off every request path when it is 0.
     */
    public static int admobShowStatus = 0;
    public static int facebookShowStatus = 0;
    public static int customShowStatus = 0;
    /**
     * These select how interstitial and native ids are picked. With 0, the id passed in is
     * replaced by getRotatedAdId's round-robin choice. With 2, getNextAdId walks a fallback chain
     * kept in preferences. Any other value keeps the id the caller supplied.
     */
    public static int admobLoadIdsType = 0;
    public static int facebookLoadIdsType = 0;

    /**
     * The AdMob arrays are filled from index 1 upward by applySettings, and index 0 stays empty.
     * The Facebook arrays are filled only at index 0. joinIds skips index 0, and getRotatedAdId
     * skips empty entries, so each array's unused slots never become ids.
     */
    public static String admobBannerIds[] = new String[]{"", "", "", "", "", ""};
    public static String admobInterstitialIds[] = new String[]{"", "", "", "", "", ""};
    public static String admobNativeIds[] = new String[]{"", "", "", "", "", ""};
    public static String admobAppOpenIds[] = new String[]{"", "", "", "", ""};
    public static String admobRewardedIds[] = new String[]{"", "", "", "", ""};
    public static String facebookInterstitialIds[] = new String[]{"", "", "", "", "", ""};
    public static String facebookBannerIds[] = new String[]{"", "", "", "", "", ""};
    public static String facebookNativeBannerIds[] = new String[]{"", "", "", "", "", ""};
    public static String facebookNativeIds[] = new String[]{"", "", "", "", "", ""};

    /**
     * Set by showNativeAdSequence from the caller's argument. showNativeAd may replace them with a
     * rotated id. The native loaders and populate methods read admobNativeId, so it must not be
     * null when they run.
     */
    public static String admobNativeId;
    public static String facebookNativeId;

    /**
     * The current Facebook interstitial. It is null until loadFacebookInterstitial first runs, and
     * showInterstitialAd skips the Facebook branch while it is null.
     */
    private InterstitialAd facebookInterstitial;
    /**
     * Records the id last sent to a load. reloadAds compares against it so the same id is not
     * requested twice in a row.
     */
    String admobInterstitialId = "";
    private String facebookInterstitialId = "";

    /**
     * Ordered platform names for the current request. Index 0 is the platform being tried, and
     * showNextNative or showNextInterstitial remove it before moving on. Each new request replaces
     * the list.
     */
    ArrayList<String> nativeSequence = new ArrayList<>();
    ArrayList<String> interstitialSequence = new ArrayList<>();

    /**
     * Defaults to 1, so ads are allowed before any settings are applied. An applied response
     * without app_adShowStatus sets it to 0 through optInt.
     */
    public static int adShowStatus = 1;
    public static int dialogBeforeAdStatus = 0;
    /**
     * Read from settings and written back to preferences. applySettings adds one to any non-zero
     * value before storing it.
     */
    public static int mainClickCount = 0;
    public static int innerClickCount = 0;
    public static int updateDialogStatus = 0;
    public static int redirectOtherAppStatus = 0;

    /**
     * How long, in seconds, the progress dialog is shown before a loaded interstitial. The value 2
     * gives a 2000 ms CountDownTimer in showInterstitialAd.
     */
    public static int countdownSeconds = 2;
    /**
     * When non-null, the AdMob branch of showInterstitialAd shows this ad directly, after the
     * optional countdown. Nothing in this class assigns it, so a null value makes that branch
     * start a new load instead.
     */
    com.google.android.gms.ads.interstitial.InterstitialAd appOpenAd;
    private Dialog progressDialog;
    private ArrayList<MoreAppItem> moreApps;
    /**
     * Custom ad entries parsed from the "Advertise_List" preference. getAdByType loads them on
     * demand and keeps them until the list is found empty again.
     */
    public static List<AdListItem> adList = new ArrayList<>();
    public static String privacyPolicyLink = "";
    /**
     * Set when a banner finishes loading. showBannerAd uses it as the height of the placeholder it
     * hides.
     */
    public static int bannerHeight = 0;
    /**
     * Round-robin positions used by getAdByType and the custom views. In this class only
     * nativeIndex and qurekaIndex are ever advanced, so the other formats keep picking from
     * position 0 unless another class changes them.
     */
    public static int bannerIndex = 0, nativeBannerIndex = 0, nativeIndex = 0, interstitialIndex = 0, appOpenIndex = 0, qurekaIndex = 0, moreAppIndex = 0;
    /**
     * Static, so it keeps the last entry parsed by showExitMoreAppNative. It stays non-null across
     * later calls even when a later parse finds no entries.
     */
    private static AdListItem currentAdItem;
    public static boolean bannerLoaded = false;

    public static int qurekaStatus = 0;
    /**
     * The listener of the request in progress. There is only one slot, so a new request replaces
     * any listener that has not yet been called. invokeCallback and the inline branches call it
     * once and then clear it.
     */
    static CallbackListener callback;
    private static com.android.volley.RequestQueue requestQueue;

    /**
     * prefs must be set before loadSettingsFromPrefs runs, because that method reads the cached
     * response and resets the rotation counters from it.
     */
    public AdsManager(Activity activity2) {
        activity = activity2;
        prefs = activity2.getSharedPreferences(activity2.getPackageName(), 0);
        loadSettingsFromPrefs();
    }

    /**
     * Joins the non-empty entries from index 1 onward with commas and skips index 0. Example:
     * {"x","a","","b"} gives "a,b". getNextAdId relies on the skipped first element: when it
     * splits a stored chain and rejoins it, the head it just returned is dropped.
     */
    private String joinIds(String[] ids) {
        String result = "";
        for (int i = 1; i < ids.length; i++) {
            if (!ids[i].isEmpty()) {
                if (result.isEmpty()) {
                    result = ids[i];
                } else {
                    result = result + "," + ids[i];
                }
            }
        }
        return result;
    }

    /**
     * Runs after a successful applyResponse. It starts the two URL fetches, initialises only the
     * SDKs whose show status is 1, and then preloads ads. The native and banner preloads read the
     * AdMob id slots, which applySettings must already have filled.
     */
    private static void initAds() {
        headerGifs = new ArrayList<>();
        loadHeaderGifs();
        smallBanners = new ArrayList<>();
        loadSmallBanners();
        if (admobShowStatus == 1) {
            com.google.android.gms.ads.MobileAds.initialize(activity, new com.google.android.gms.ads.initialization.OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initializationStatus) {
                }
            });
        }
        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(activity);
            AdSettings.addTestDevice("HASHED ID");
        }

        // Native slot 1 feeds the medium cache, slot 2 feeds both the small and the small-banner
        // caches, and slot 3 feeds the exit cache. The ById loaders do nothing when AdMob is
        // disabled. loadBanner has no such check.
        loadMedNativeById(admobNativeIds[1]);
        loadSmallNativeById(admobNativeIds[2]);
        loadSmallBannerNativeById(admobNativeIds[2]);
        loadExitNativeById(admobNativeIds[3]);
        loadBanner(admobBannerIds[1]);
        // Four interstitial managers are primed with AdMob slots 1, 2, 4 and 5. The Facebook id
        // passed here is empty, so this manager loads a Facebook interstitial only when
        // facebookLoadIdsType is 2 and refreshAds pulls the id from the chain.
        getInstance(activity).refreshAds(activity, admobInterstitialIds[1], "");
        AdManager.getInstance(activity).refreshAds(activity, admobInterstitialIds[2], "");
        SecondaryAdManager.getInstance(activity).refreshAds(activity, admobInterstitialIds[4], "");
        TertiaryAdManager.getInstance(activity).refreshAds(activity, admobInterstitialIds[5], "");
    }

    /**
     * In rotation mode (0) the caller's id is ignored and replaced with the next rotated
     * interstitial id. The id actually used is remembered for reloadAds, and the load result goes
     * to InterstitialLoadCallback together with this manager.
     */
    final void showAdmobInterstitial(Activity activity, String adMobInterstitialId) {
        if (admobLoadIdsType == 0) {
            adMobInterstitialId = getRotatedAdId(admobPlatform, "I");
        }
        admobInterstitialId = adMobInterstitialId;
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, adMobInterstitialId, new com.google.android.gms.ads.AdRequest.Builder().build(), new InterstitialLoadCallback(this, activity));
    }

    /**
     * Refills the exit cache using the current admobNativeId, not a fixed slot. The request runs
     * when either the id is non-empty or AdMob is enabled. admobNativeId must be non-null because
     * isEmpty is called on it.
     */
    public static void loadExitNative() {
        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    // Only caches the ad. Display happens later when showAdmobExitNative finds the
                    // slot filled.
                    nativeAdExit = nativeAd;
                }
            });
            // A default VideoOptions is attached through NativeAdOptions. The medium and exit
            // loaders do this, while the small and small-banner loaders attach no options.
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Clearing the exit cache first means a show call made while this load is pending takes the
     * on-demand path instead of reusing an older ad. With an empty id or AdMob disabled, the slot
     * simply stays null.
     */
    public static void loadExitNativeById(String onlineId) {
        nativeAdExit = null;
        if (!onlineId.isEmpty() && admobShowStatus == 1) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, onlineId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdExit = nativeAd;
                    Log.e("akkkk", "e" + onlineId);
                }
            });
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    public static void loadMedNative() {
        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdMed = nativeAd;
                }
            });
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Unlike the exit, small and small-banner ById loaders, this one does not clear nativeAdMed
     * first, so an earlier cached medium ad stays usable until this load replaces it.
     */
    public static void loadMedNativeById(String onlineId) {
        if (!onlineId.isEmpty() && admobShowStatus == 1) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, onlineId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdMed = nativeAd;
                    Log.e("akkkk", "n" + onlineId);
                }
            });
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Same pattern as loadMedNative, but without NativeAdOptions. It fills the small cache that
     * showAdmobSmallNative uses for layout types 2 and 5.
     */
    public static void loadSmallNative() {
        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmall = nativeAd;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Clears the small cache and then loads from the given slot id, but only when the id is
     * non-empty and AdMob is enabled.
     */
    public static void loadSmallNativeById(String onlineId) {
        nativeAdSmall = null;
        if (!onlineId.isEmpty() && admobShowStatus == 1) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, onlineId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmall = nativeAd;
                    Log.e("akkkk", "s" + onlineId);
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Refills the small-banner cache from the current admobNativeId after
     * showAdmobSmallBannerNative has used the previous ad.
     */
    public static void loadSmallBannerNative() {
        if (!admobNativeId.isEmpty() || admobShowStatus != 0) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmallBanner = nativeAd;
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * initAds passes the same slot as the small loader, so the small and small-banner caches fill
     * from one ad unit through two separate requests.
     */
    public static void loadSmallBannerNativeById(String onlineId) {
        nativeAdSmallBanner = null;
        if (!onlineId.isEmpty() && admobShowStatus == 1) {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, onlineId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmallBanner = nativeAd;
                    Log.e("akkkk", "sb" + onlineId);
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }



    /**
     * A new AdView is created each time and replaces the static field. A view already moved into a
     * container by showBannerAd keeps showing there. The load is started without checking
     * admobShowStatus.
     */
    public static void loadBanner(String onlineId) {
        bannerAdView = new com.google.android.gms.ads.AdView(activity);
        bannerAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        bannerAdView.setAdUnitId(onlineId);
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);

        bannerAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                // With the flag false, showBannerAd shows its placeholder and does not attach this
                // AdView.
                bannerLoaded = false;
            }

            @Override
            public void onAdLoaded() {
                // Records AdSize.BANNER.getHeight(), the standard 50-unit banner height, for
                // showBannerAd. It then marks the view ready to be attached.
                bannerHeight = com.google.android.gms.ads.AdSize.BANNER.getHeight();
                bannerLoaded = true;
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }


    /**
     * In rotation mode (0) the passed id is replaced by the rotated Facebook id. A new
     * InterstitialAd is created on every call and replaces the field, so only the latest load can
     * be shown.
     */
    private void loadFacebookInterstitial(Activity activity2, String str) {
        if (facebookLoadIdsType == 0) {
            str = getRotatedAdId(facebookPlatform, "I");
        }
        facebookInterstitialId = str;
        facebookInterstitial = new InterstitialAd(activity2, str);
        facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new AbstractAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                super.onError(ad, adError);
                // In chain mode (2) a failed load retries with the next id in the stored chain and
                // stops once the chain returns an empty id. With the chain built from Facebook
                // index 0 alone, the stored chain is empty and the first retry stops.
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialId = getNextAdId(facebookPlatform, "I", "Next");
                    if (!facebookInterstitialId.isEmpty()) {
                        loadFacebookInterstitial(activity2, facebookInterstitialId);
                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                super.onInterstitialDismissed(ad);
                // After the ad is closed, chain mode restarts the chain from its first id and a
                // new interstitial is loaded, so the next request can find one ready.
                if (facebookLoadIdsType == 2) {
                    facebookInterstitialId = getNextAdId(facebookPlatform, "I", "First");
                }
                loadFacebookInterstitial(activity2, facebookInterstitialId);
                // Closing the Facebook interstitial is where the caller's listener is released on
                // this path.
                invokeCallback();
            }
        }).build());
    }

    /**
     * Drops the platform just tried and tries the next one with the same icon and context. Once
     * the list is empty the listener is released, so a request where every platform fails still
     * returns control to its caller.
     */
    private void showNextInterstitial(int i, Context context) {
        if (interstitialSequence.size() != 0) {
            interstitialSequence.remove(0);
            if (interstitialSequence.size() != 0) {
                showInterstitialAd(i, interstitialSequence.get(0), context);
                return;
            }
        }
        invokeCallback();
    }

    /**
     * Pops the failed platform and tries the next one. When the list runs out nothing else
     * happens: the container keeps whatever it already held, for example the placeholder from
     * showNativeAdView, and no listener is involved.
     */
    private void showNextNative(ViewGroup viewGroup, String str, String str2) {
        if (nativeSequence.size() != 0) {
            nativeSequence.remove(0);
            if (nativeSequence.size() != 0) {
                showNativeAd(nativeSequence.get(0), viewGroup, str, str2);
            }
        }
    }

    /**
     * Any exception, such as a missing key or a non-numeric value, gives 0. Keys absent from the
     * response therefore read as disabled or zero. org.json accepts numeric strings here.
     */
    private int optInt(JSONObject jSONObject, String str) {
        try {
            return jSONObject.getInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * A missing key gives "" instead of throwing, so one absent setting does not stop the rest of
     * applySettings. Non-string values are coerced to text by org.json.
     */
    private String optString(JSONObject jSONObject, String str) {
        try {
            return jSONObject.getString(str);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Copies APP_SETTINGS into static fields and preferences, then reads the Admob,
     * Facebookaudiencenetwork and MyCustomAds placement objects. A missing APP_SETTINGS or
     * PLACEMENT object throws and stops the remaining steps, and the catch at the end only logs
     * it.
     */
    private void applySettings(JSONObject jSONObject) {
        try {
            JSONObject jSONObject2 = jSONObject.getJSONObject("APP_SETTINGS");
            optString(jSONObject2, "app_accountLink");
            privacyPolicyLink = optString(jSONObject2, "app_privacyPolicyLink");
            updateDialogStatus = optInt(jSONObject2, "app_updateAppDialogStatus");
            redirectOtherAppStatus = optInt(jSONObject2, "app_redirectOtherAppStatus");
            dialogBeforeAdStatus = optInt(jSONObject2, "app_dialogBeforeAdShow");
            adShowStatus = optInt(jSONObject2, "app_adShowStatus");
            mainClickCount = optInt(jSONObject2, "app_mainClickCntSwAd");
            // A non-zero count is stored one higher: a response value of 3 becomes 4. Zero stays
            // zero.
            if (mainClickCount != 0) {
                mainClickCount = mainClickCount + 1;
            }
            innerClickCount = optInt(jSONObject2, "app_innerClickCntSwAd");
            if (innerClickCount != 0) {
                innerClickCount = innerClickCount + 1;
            }
            customAdsInterstitial = optString(jSONObject2, "CustomAdsInterstitial");

            qurekaButton = optString(jSONObject2, "Qurekalinkbutton");
            qurekaLink = optString(jSONObject2, "Qurekalink");
            optString(jSONObject2, "Qurekaimage");

            optString(jSONObject2,  "PreadChampLinkButton");
            optString(jSONObject2,  "PreadChampLink");
            optString(jSONObject2,  "PreadChampImage");

            optString(jSONObject2,  "MGLLinkButtton");
            optString(jSONObject2,  "MGLLink");
            optString(jSONObject2,  "MGLImage");

            qurekaHeader = optString(jSONObject2, "QurekaHeader");
            qurekaHeaderLink = optString(jSONObject2, "QurekaHeaderLink");
            optString(jSONObject2, "HeaderImage");
            optString(jSONObject2,  "SplshScreen");
            exitScreen = optString(jSONObject2, "ExitScreen");
            extraScreen1 = optString(jSONObject2, "ExtraSceen1");
            extraScreen2 = optString(jSONObject2, "ExtraSceen2");
            optString(jSONObject2, "extrascreen3");
            optString(jSONObject2, "extrascreen4");
            optString(jSONObject2,  "extrascreen5");
            optString(jSONObject2, "giftbox");
            optString(jSONObject2, "headerlogo");
            thirdPartyAdDialog = optString(jSONObject2, "ThirdPartyADDialog");
            oddButton = optString(jSONObject2, "oddbutton");
            oddPackage = optString(jSONObject2, "oddpackage");
            oddLogo = optString(jSONObject2, "oddlogo");
            evenButton = optString(jSONObject2,  "evenbutton");
            evenPackage = optString(jSONObject2, "evenpackage");
            evenLogo = optString(jSONObject2, "evenlogo");
            optString(jSONObject2, "headerpackage");
            optString(jSONObject2, "headerlogourl");
            blogButton = optString(jSONObject2,  "blogb0");
            blogLink = optString(jSONObject2, "blogb0link");
            blogLogo = optString(jSONObject2, "blogb0logo");
            eliteButton = optString(jSONObject2,  "elitebutton");
            eliteLink = optString(jSONObject2, "elitelink");
            eliteTitle = optString(jSONObject2,  "elitetitle");
            eliteLogoUrl = optString(jSONObject2,  "elitlogourl");
            optString(jSONObject2, "hdvideo");
            optString(jSONObject2, "vpnscreen");
            adsButtonColor = optString(jSONObject2, "adsbuttoncolor");



            // Saved as a boolean, true only for the exact value 1. showAppOpen reads it from
            // preferences.
            boolean z = optInt(jSONObject2, "app_AppOpenAdStatus") == 1;
            // These settings are written to preferences because the sequencing, app-open and
            // version-check code reads them from prefs rather than from fields. commit() writes
            // synchronously, so those reads see the new values straight away.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("app_name", optString(jSONObject2, "app_name"));
            edit.putString("app_logo", optString(jSONObject2, "app_logo"));
            edit.putString("app_privacyPolicyLink", privacyPolicyLink);
            edit.putInt("app_updateAppDialogStatus", updateDialogStatus);
            edit.putString("app_versionCode", optString(jSONObject2, "app_versionCode"));
            edit.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
            edit.putString("app_newPackageName", optString(jSONObject2, "app_newPackageName"));
            edit.putInt("app_adShowStatus", adShowStatus);
            edit.putInt("app_howShowAdInterstitial", optInt(jSONObject2, "app_howShowAdInterstitial"));
            edit.putString("app_adPlatformSequenceInterstitial", optString(jSONObject2, "app_adPlatformSequenceInterstitial"));
            edit.putString("app_alernateAdShowInterstitial", optString(jSONObject2, "app_alernateAdShowInterstitial"));
            edit.putInt("app_howShowAdNative", optInt(jSONObject2, "app_howShowAdNative"));
            edit.putString("app_adPlatformSequenceNative", optString(jSONObject2, "app_adPlatformSequenceNative"));
            edit.putString("app_alernateAdShowNative", optString(jSONObject2, "app_alernateAdShowNative"));
            edit.putInt("app_howShowAdBanner", optInt(jSONObject2, "app_howShowAdBanner"));
            edit.putString("app_adPlatformSequenceBanner", optString(jSONObject2, "app_adPlatformSequenceBanner"));
            edit.putString("app_alernateAdShowBanner", optString(jSONObject2, "app_alernateAdShowBanner"));
            edit.putInt("app_mainClickCntSwAd", mainClickCount);
            edit.putInt("app_innerClickCntSwAd", innerClickCount);
            edit.putBoolean("app_AppOpenAdStatus", z);
            edit.commit();
            // This step runs after the app settings commit, so a response without a
            // PLACEMENT.Admob object still keeps the settings stored above. The placement fields
            // then keep their earlier values.
            JSONObject jSONObject3 = jSONObject.getJSONObject("PLACEMENT").getJSONObject("Admob");
            admobShowStatus = optInt(jSONObject3, "ad_showAdStatus");
            admobLoadIdsType = optInt(jSONObject3,"ad_loadAdIdsType");
            optString(jSONObject3, "AppID");
            // AdMob ids go into slots 1 to 5. Only Banner1 and Native1 to Native3 are read, so the
            // other banner and native slots keep whatever they held before.
            admobBannerIds[1] = optString(jSONObject3, "Banner1");
            admobInterstitialIds[1] = optString(jSONObject3, "Interstitial1");
            admobInterstitialIds[2] = optString(jSONObject3, "Interstitial2");
            admobInterstitialIds[3] = optString(jSONObject3, "Interstitial3");
            admobInterstitialIds[4] = optString(jSONObject3, "Interstitial4");
            admobInterstitialIds[5] = optString(jSONObject3,"Interstitial5");
            admobNativeIds[1] = optString(jSONObject3,"Native1");
            admobNativeIds[2] = optString(jSONObject3 , "Native2");
            admobNativeIds[3] = optString(jSONObject3,"Native3");
            // AppOpen4 fills index 4, the last slot of the five-element app-open array.
            admobAppOpenIds[1] = optString(jSONObject3, "AppOpen1");
            admobAppOpenIds[2] = optString(jSONObject3,"AppOpen2");
            admobAppOpenIds[3] = optString(jSONObject3, "AppOpen3");
            admobAppOpenIds[4] = optString(jSONObject3,"AppOpen4");
            admobRewardedIds[1] = optString(jSONObject3, "RewardedVideo1");
            // Only the first two app-open ids are persisted, under AppOpenID1 and AppOpenID2.
            SharedPreferences.Editor edit2 = prefs.edit();
            edit2.putString("AppOpenID1", admobAppOpenIds[1]);
            edit2.putString("AppOpenID2", admobAppOpenIds[2]);
            edit2.commit();
            JSONObject jSONObject4 = jSONObject.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
            facebookShowStatus = optInt(jSONObject4, "ad_showAdStatus");
            facebookLoadIdsType = optInt(jSONObject4, "ad_loadAdIdsType");
            // Facebook ids are stored at index 0 only. getRotatedAdId still finds them because it
            // skips empty entries, but joinIds skips index 0, so the "First" chain built by
            // getNextAdId comes out empty.
            facebookBannerIds[0] = optString(jSONObject4, "Banner1");
            facebookNativeBannerIds[0] = optString(jSONObject4, "NativeBanner1");
            facebookInterstitialIds[0] = optString(jSONObject4,"Interstitial1");
            facebookNativeIds[0] = optString(jSONObject4, "Native1");

            // Only the show status is read for the custom platform. The custom ad content comes
            // from the "Advertise_List" preference instead.
            JSONObject jSONObject5 = jSONObject.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
            customShowStatus = optInt(jSONObject5, "ad_showAdStatus");
            Log.e("pol_ap_custom", "setSPData: "+customShowStatus);

        } catch (Exception e) {
            // Fields set before the failure keep their new values and later ones keep their old
            // values, so a partial response leaves mixed settings with only this log line as a
            // trace.
            Log.e("pol_ap_custom", "setSPData: "+e.getMessage());
        }
    }

    /**
     * Used for native layout types 3 and 6. A cached ad is shown at once and a refill is started.
     * Without one, an ad is requested and shown when it arrives. An empty id or disabled AdMob
     * moves straight on to the next platform.
     */
    private void showAdmobExitNative(ViewGroup viewGroup, String str, String str2) {
        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        // The slot is cleared after display so the same ad object is never bound to two views.
        // loadExitNative then fetches its replacement.
        com.google.android.gms.ads.nativead.NativeAd cachedAd = nativeAdExit;
        if (cachedAd != null) {
            populateExitNative(cachedAd, viewGroup, str2);
            nativeAdExit = null;
            loadExitNative();
        } else {
            // On-demand path. The fetched ad is bound directly, and the brief write to
            // nativeAdExit is cleared again before the refill starts. A load failure advances the
            // platform sequence instead.
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdExit = nativeAd;
                    populateExitNative(nativeAd, viewGroup, str2);
                    nativeAdExit = null;
                    loadExitNative();
                }
            });
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_e", "onAdFailedToLoad: " + loadAdError.getMessage());
                    showNextNative(viewGroup, str, str2);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_e", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Medium layout (type 1), using the same cached or on-demand pattern as the exit path. It
     * binds through populateMedNative and refills with loadMedNative.
     */
    private void showAdmobMedNative(ViewGroup viewGroup, String str, String str2) {
        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        com.google.android.gms.ads.nativead.NativeAd cachedAd = nativeAdMed;
        if (cachedAd != null) {
            populateMedNative(cachedAd, viewGroup, str2);
            nativeAdMed = null;
            loadMedNative();
        } else {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdMed = nativeAd;
                    populateMedNative(nativeAd, viewGroup, str2);
                    nativeAdMed = null;
                    loadMedNative();
                }
            });
            com.google.android.gms.ads.VideoOptions videoOptions = new com.google.android.gms.ads.VideoOptions.Builder().build();
            com.google.android.gms.ads.nativead.NativeAdOptions.Builder optionsBuilder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
            optionsBuilder.setVideoOptions(videoOptions);
            builder.withNativeAdOptions(optionsBuilder.build());
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_m", "onAdFailedToLoad: " + loadAdError.getMessage());
                    showNextNative(viewGroup, str, str2);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_m", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Small layout, used for types 2 and 5. It follows the cached or on-demand pattern, binds
     * through populateSmallNative and refills with loadSmallNative.
     */
    private void showAdmobSmallNative(ViewGroup viewGroup, String str, String str2) {
        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        com.google.android.gms.ads.nativead.NativeAd cachedAd = nativeAdSmall;
        if (cachedAd != null) {
            populateSmallNative(cachedAd, viewGroup, str2);
            nativeAdSmall = null;
            loadSmallNative();
        } else {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmall = nativeAd;
                    populateSmallNative(nativeAd, viewGroup, str2);
                    nativeAdSmall = null;
                    loadSmallNative();
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                    showNextNative(viewGroup, str, str2);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Small banner layout (type 4). It follows the cached or on-demand pattern, binds through
     * populateSmallBannerNative and refills with loadSmallBannerNative.
     */
    private void showAdmobSmallBannerNative(ViewGroup viewGroup, String str, String str2) {
        if (admobNativeId.isEmpty() || admobShowStatus == 0) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        com.google.android.gms.ads.nativead.NativeAd cachedAd = nativeAdSmallBanner;
        if (cachedAd != null) {
            populateSmallBannerNative(cachedAd, viewGroup, str2);
            nativeAdSmallBanner = null;
            loadSmallBannerNative();
        } else {
            com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(activity, admobNativeId);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    nativeAdSmallBanner = nativeAd;
                    populateSmallBannerNative(nativeAd, viewGroup, str2);
                    nativeAdSmallBanner = null;
                    loadSmallBannerNative();
                }
            });
            builder.withAdListener(new com.google.android.gms.ads.AdListener() {
                @Override
                public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                    Log.e("dsity_admob_native_s", "onAdFailedToLoad: " + loadAdError.getMessage());
                    showNextNative(viewGroup, str, str2);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("dsity_admob_native_s", "onAdLoaded: ");
                }
            });
            builder.build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        }
    }

    /**
     * Shows a self-served entry of format "Native", chosen by getAdByType from nativeIndex. If no
     * entry matches, the next platform is tried. Type "3" uses the exit layout, and every other
     * type uses the medium layout.
     */
    private void showCustomNative(ViewGroup viewGroup, String position, String backgroundColor) {
        AdListItem adListItem = getAdByType("Native");
        if (adListItem != null) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.cust_med_native, viewGroup, false);
            if (position.equals("1")) {
                // Type "1" resizes the container to 40% of the screen height: on a screen 2000
                // pixels tall that is 800. The container's parent must accept
                // FrameLayout.LayoutParams.
                viewGroup.setLayoutParams(new FrameLayout.LayoutParams(-1, (activity.getResources().getDisplayMetrics().heightPixels * 40) / 100));
                view = LayoutInflater.from(activity).inflate(LayoutRes.cust_med_native, viewGroup, false);
            }
            if (position.equals("3")) {
                view = LayoutInflater.from(activity).inflate(LayoutRes.cust_exit_native, viewGroup, false);
            }
            ((Button) view.findViewById(IdRes.btn_install)).setBackgroundColor(Color.parseColor("#" + adsButtonColor));
            ImageView imageView = (ImageView) view.findViewById(IdRes.iv_banner);
            ImageView imageView2 = (ImageView) view.findViewById(IdRes.iv_logo);
            TextView textView = (TextView) view.findViewById(IdRes.tv_appname);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(IdRes.ll_app_panel);
            RatingBar ratingBar = (RatingBar) view.findViewById(IdRes.ad_stars);
            TextView textView2 = (TextView) view.findViewById(IdRes.tv_rating);
            TextView textView3 = (TextView) view.findViewById(IdRes.tv_download);
            TextView textView4 = (TextView) view.findViewById(IdRes.tv_desc);
            Button button = (Button) view.findViewById(IdRes.btn_install);
            FrameLayout frameLayout = (CardView) view.findViewById(IdRes.ad_call_to_actionCard);
            // The call-to-action card blinks: alpha goes from 0 to 1 over 500 ms and runs back and
            // forth forever (mode 2 is reverse, -1 is infinite).
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500);
            alphaAnimation.setStartOffset(20);
            alphaAnimation.setRepeatMode(2);
            alphaAnimation.setRepeatCount(-1);
            frameLayout.startAnimation(alphaAnimation);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(adListItem.getAppBanner()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException glideException, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                    // The banner image loads after the view has already been added. If it fails,
                    // the view is removed and the next platform is tried, so a broken image URL
                    // does not leave an empty card.
                    viewGroup.removeAllViews();
                    showNextNative(viewGroup, position, backgroundColor);
                    return false;
                }
            }).into(imageView);
            ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(adListItem.getAppLogo()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView2);
            String buttonText;
            // A package name containing "http" is treated as a web link: the title is fixed text
            // and the button reads "Play Now". Otherwise the name before the first "/" is the
            // title and the button opens the store page.
            if (adListItem.getAppPackageName().contains("http")) {
                textView.setText("Play & Win Coins Daily.");
                buttonText = "Play Now";
            } else {
                textView.setText(adListItem.getAppName().split("/")[0].trim());
                buttonText = "Install";
            }
            button.setText(buttonText);
            // app_rating must be numeric text, because Float.parseFloat throws on anything else
            // and nothing here catches it.
            ratingBar.setRating(Float.parseFloat(adListItem.getAppRating()));
            textView2.setText("(" + adListItem.getAppRating() + ")");
            textView3.setText(adListItem.getAppDownload() + " +");
            textView4.setText(adListItem.getAppShortDescription().trim());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    String packageName = adListItem.getAppPackageName();
                    if (packageName.contains("http")) {
                        Globals.openInCustomTab(activity, packageName);
                    } else {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(packageName))));
                    }
                }
            });
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            // Advanced only after a successful display. With three matching entries, successive
            // calls pick entries 0, 1, 2 and then 0 again.
            nativeIndex++;
            return;
        }
        showNextNative(viewGroup, position, backgroundColor);
    }

    /**
     * Requires eliteButton to be "1" and the link, title and logo to be non-empty and not the
     * literal "Enter Value". Otherwise the next platform is tried. Both the whole row and the
     * button open eliteLink's store page.
     */
    private void showEliteAd(ViewGroup viewGroup, String nativeType, String backgroundColor) {
        if (eliteButton.equals("1") && eliteLink != null && !eliteLink.isEmpty() && !eliteLink.equalsIgnoreCase("Enter Value") && eliteTitle != null && !eliteTitle.isEmpty() && !eliteTitle.equalsIgnoreCase("Enter Value") && eliteLogoUrl != null && !eliteLogoUrl.isEmpty() && !eliteLogoUrl.equalsIgnoreCase("Enter Value")) {
            View view = LayoutInflater.from(activity).inflate(LayoutRes.sdk_elight_logo_view, viewGroup, false);
            LinearLayout eliteBtn = view.findViewById(IdRes.eliteBtn);
            ImageView eliteLogo = view.findViewById(IdRes.eliteLogo);

            TextView eliteTitleView = view.findViewById(IdRes.eliteTitle);
            TextView eliteSubTitle = view.findViewById(IdRes.eliteSubTitle);
            Button eliteDwnBtn = view.findViewById(IdRes.ad_call_to_action);
            Button elistDwnBtnBg = view.findViewById(IdRes.ad_call_to_action);
            elistDwnBtnBg.setBackgroundColor(Color.parseColor("#" + adsButtonColor));
            // The title is split at the first "/": "Name/More" shows "Name" with the subtitle
            // "More". Without a slash the whole title is shown and the subtitle is empty.
            int slashIndex = eliteTitle.indexOf("/");
            eliteTitleView.setText(slashIndex < 0 ? eliteTitle : eliteTitle.substring(0, slashIndex));
            eliteSubTitle.setText(slashIndex < 0 ? "" : eliteTitle.substring(slashIndex + 1));
            com.bumptech.glide.Glide.with(activity).asBitmap().load(eliteLogoUrl).apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().centerCrop()).placeholder(MipmapRes.ad_ic_launcher)).into(eliteLogo);
            // When thirdPartyAdDialog is "1", the store page opens only after the user confirms in
            // Globals.showRedirectConfirm. If no activity can handle the view intent, a toast is
            // shown instead of crashing.
            eliteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (thirdPartyAdDialog.equals("1")) {
                        Globals.showRedirectConfirm(activity, new Globals.RedirectCallback() {
                            @Override
                            public void onConfirmed() {
                                try {
                                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(eliteLink))));
                                } catch (ActivityNotFoundException unused) {
                                    Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        return;
                    }
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(eliteLink))));
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                    }

                }
            });
            eliteDwnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (thirdPartyAdDialog.equals("1")) {
                        Globals.showRedirectConfirm(activity, new Globals.RedirectCallback() {
                            @Override
                            public void onConfirmed() {
                                try {
                                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(eliteLink))));
                                } catch (ActivityNotFoundException unused) {
                                    Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                        return;
                    }
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(eliteLink))));
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(activity, "Please Check Internet Connection", Toast.LENGTH_LONG).show();
                    }

                }
            });
            viewGroup.removeAllViews();
            viewGroup.addView(view);
            return;
        }
        showNextNative(viewGroup, nativeType, backgroundColor);
    }

    /**
     * Parses "Advertise_List" again on each call and uses the last entry parsed, because
     * currentAdItem is overwritten in the loop. The card is shown only when customAdsInterstitial
     * is "1". Otherwise the next platform is tried.
     */
    private void showExitMoreAppNative(ViewGroup viewGroup, String str, String str2) {
        ArrayList<AdListItem> arrayList = new ArrayList<>();

        // This is a separate "ad_pref" file, not the package-named prefs. A missing key gives "",
        // which fails to parse as a JSONArray and leaves currentAdItem at its previous value.
        SharedPreferences prefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String myObject = prefs.getString("Advertise_List", "");
        JSONArray myArray = null;
        try {
            myArray = new JSONArray(myObject);

            for (int i = 0; i < myArray.length(); i++) {

                JSONObject explrObject = myArray.getJSONObject(i);

                currentAdItem = new AdListItem();
                currentAdItem.setAdId(explrObject.getInt("ad_id"));
                currentAdItem.setAppName(explrObject.getString("app_name"));
                currentAdItem.setAppPackageName(explrObject.getString("app_packageName"));
                currentAdItem.setAppLogo(explrObject.getString("app_logo"));
                currentAdItem.setAppBanner(explrObject.getString("app_banner"));
                currentAdItem.setAppShortDescription(explrObject.getString("app_shortDecription"));
                currentAdItem.setAppRating(explrObject.getString("app_rating"));
                currentAdItem.setAppDownload(explrObject.getString("app_download"));
                currentAdItem.setAppAdFormat(explrObject.getString("app_AdFormat"));

                arrayList.add(currentAdItem);

            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }

        View inflate = LayoutInflater.from(activity).inflate(LayoutRes.sdk_exit_dailog_native, viewGroup, false);
        if (currentAdItem != null && customAdsInterstitial.equals("1")) {
            ImageView imageView = (ImageView) inflate.findViewById(IdRes.custexitbanner);
            ImageView imageView2 = (ImageView) inflate.findViewById(IdRes.custexitlogo);
            TextView textView = (TextView) inflate.findViewById(IdRes.custexitname);
            TextView textView2 = (TextView) inflate.findViewById(IdRes.custexitdesc);
            Button button = (Button) inflate.findViewById(IdRes.ad_call_to_action);
            button.setBackgroundColor(Color.parseColor("#" + adsButtonColor));
            try {
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(currentAdItem.getAppLogo()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView2);
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity).load(currentAdItem.getAppBanner()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)).into(imageView);
                textView.setText(currentAdItem.getAppName().split("/")[0]);
                textView2.setText(currentAdItem.getAppShortDescription());
                final String packageName = currentAdItem.getAppPackageName();
                final String appName = currentAdItem.getAppName();
                // The button says "Play Now" for web links and "Install" for everything else, the
                // same rule the click handler uses to choose how to open the target.
                button.setText(packageName.contains("http") ? "Play Now" : "Install");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (thirdPartyAdDialog.equals("1")) {
                            Globals.showRedirectConfirm(activity, new Globals.RedirectCallback() {
                                @Override
                                public void onConfirmed() {
                                    if (packageName.contains("http")) {
                                        Globals.openInCustomTab(activity, packageName);
                                        return;
                                    }
                                    // For non-web items, the target comes from the displayed
                                    // item. A name of the form "Label,uri" opens the part
                                    // after the comma; otherwise the item's store page opens.
                                    String[] split = appName.split(",");
                                    if (split.length > 1) {
                                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(split[1])));
                                    } else {
                                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(packageName))));
                                    }
                                }
                            });
                        } else if (packageName.contains("http")) {
                            Globals.openInCustomTab(activity, packageName);
                        } else {
                            String[] split = appName.split(",");
                            if (split.length > 1) {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(split[1])));
                            } else {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(packageName))));
                            }
                        }
                    }
                });
            } catch (Exception unused) {
            }
            // The card is added even if binding threw part-way, because the surrounding try
            // swallows the exception. A partly filled card can therefore appear.
            viewGroup.removeAllViews();
            viewGroup.addView(inflate);
        } else {
            showNextNative(viewGroup, str, str2);
        }
    }

    /**
     * Needs qurekaButton to be "1" and a real qurekaLink, meaning non-empty and not the literal
     * "Enter Value". Otherwise the next platform is tried. The button opens qurekaLink through
     * Globals.openInCustomTab.
     */
    private void showQurekaAd(ViewGroup viewGroup, String str, String str2) {
        if (!qurekaButton.equals("1") || qurekaLink == null || qurekaLink.isEmpty() || qurekaLink.equalsIgnoreCase("Enter Value")) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(LayoutRes.sdk_qureka_view, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdRes.qurekaBtn);
        Button button = (Button) inflate.findViewById(IdRes.ad_call_to_action);
        Button button2 = (Button) inflate.findViewById(IdRes.ad_call_to_action);
        button2.setBackgroundColor(Color.parseColor("#" + adsButtonColor));
        ImageView imageView = (ImageView) inflate.findViewById(IdRes.qurekaImg);
        // Wraps the index before reading. With three banners, calls show 0, 1, 2 and then 0 again.
        // With an empty list no image is set, but the index still advances and is reset on the
        // next call.
        if (qurekaIndex >= smallBanners.size()) {
            qurekaIndex = 0;
        }
        if (!smallBanners.isEmpty()) {
            com.bumptech.glide.Glide.with(activity).load(smallBanners.get(qurekaIndex)).into(imageView);
        }
        qurekaIndex++;
        FrameLayout frameLayout = (CardView) inflate.findViewById(IdRes.ad_call_to_actionCard);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(2);
        alphaAnimation.setRepeatCount(-1);
        frameLayout.startAnimation(alphaAnimation);
        // With thirdPartyAdDialog set to "1" the link opens only after confirmation. Otherwise it
        // opens at once.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdPartyAdDialog.equals("1")) {
                    Globals.showRedirectConfirm(activity, new Globals.RedirectCallback() {
                        @Override
                        public void onConfirmed() {
                            Globals.openInCustomTab(activity, qurekaLink);
                        }
                    });
                } else {
                    Globals.openInCustomTab(activity, qurekaLink);
                }
            }
        });
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
    }

    /**
     * Shows the entry at moreAppIndex from the exit more-apps list. Nothing here advances that
     * index, so the same entry appears each time. An empty or missing list moves on to the next
     * platform.
     */
    private void showRateNativeAd(ViewGroup viewGroup, String str, String str2) {
        moreApps = getInstance(activity).getExitMoreApps();
        if (moreApps == null || moreApps.size() == 0 || moreApps.isEmpty()) {
            showNextNative(viewGroup, str, str2);
            return;
        }
        View inflate = LayoutInflater.from(activity).inflate(LayoutRes.sdk_rate_dailog_native, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdRes.llcustumAds);
        ImageView imageView = (ImageView) inflate.findViewById(IdRes.cusLogo);
        TextView textView = (TextView) inflate.findViewById(IdRes.cusName);
        TextView textView2 = (TextView) inflate.findViewById(IdRes.cusDesc);
        Button button = (Button) inflate.findViewById(IdRes.ad_call_to_action);
        button.setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        // For a web entry the name is split at "/": "Quiz/Play" gives the title "Quiz" and the
        // button text "Play". Without a slash the button keeps "Open". For other entries the title
        // is the part before ",".
        final String packageName = moreApps.get(moreAppIndex).getAppPackageName();
        String str3 = "Install";
        if (packageName.contains("http")) {
            try {
                textView.setText(moreApps.get(moreAppIndex).getAppName().split("/")[0]);
            } catch (Exception unused) {
                textView.setText(moreApps.get(moreAppIndex).getAppName());
            }
            str3 = "Open";
            try {
                str3 = moreApps.get(moreAppIndex).getAppName().split("/")[1];
            } catch (Exception unused2) {
            }
        } else {
            textView.setText(moreApps.get(moreAppIndex).getAppName().split(",")[0]);
        }
        button.setText(str3);
        com.bumptech.glide.Glide.with(activity).asBitmap().load(moreApps.get(moreAppIndex).getAppLogo()).apply(((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions().centerCrop()).placeholder(MipmapRes.ad_ic_launcher)).into(imageView);

        // The handler reads moreApps when it is clicked, so a later call that reassigns that field
        // changes which entry this button opens. A name such as "Label,uri" opens the part after
        // the comma, and any other name opens the store page.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (thirdPartyAdDialog.equals("1")) {
                    Globals.showRedirectConfirm(activity, new Globals.RedirectCallback() {
                        @Override
                        public void onConfirmed() {
                            if (packageName.contains("http")) {
                                Globals.openInCustomTab(activity, packageName);
                                return;
                            }
                            String[] split = moreApps.get(moreAppIndex).getAppName().split(",");
                            if (split.length > 1) {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(split[1])));
                            } else {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(moreApps.get(moreAppIndex).getAppPackageName()))));
                            }
                        }
                    });
                } else if (packageName.contains("http")) {
                    Globals.openInCustomTab(activity, packageName);
                } else {
                    String[] split = moreApps.get(moreAppIndex).getAppName().split(",");
                    if (split.length > 1) {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(split[1])));
                    } else {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Globals.playStoreUrl(moreApps.get(moreAppIndex).getAppPackageName()))));
                    }
                }
            }
        });
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
    }

    /**
     * True only when the stored update-dialog status is 1 and the version code appears exactly in
     * the comma list. With "12,15", version 15 matches, but with "12, 15" it does not, because of
     * the space.
     */
    private static boolean isVersionFlagged(int versionCode) {
        if (prefs.getInt("app_updateAppDialogStatus", 0) != 1) {
            return false;
        }

        String[] versionCodes = prefs.getString("app_versionCode", "").split(",");
        try {
            if (Arrays.asList(versionCodes).contains("" + versionCode)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Tries one platform for an interstitial request. A ready ad is shown, optionally after the
     * progress dialog, and the method returns without releasing the listener. A platform with no
     * ready ad starts a load for later calls and falls through to showNextInterstitial.
     */
    private void showInterstitialAd(int i, String str, Context context) {
        progressDialog = new Dialog(context);
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.fb_ad_progress_dialog, null);
        progressDialog.setContentView(inflate);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView) inflate.findViewById(IdRes.iv_logo)).setImageResource(i);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        CountDownTimer timer;
        // AdMob is tried only when the sequence entry equals "Admob" and AdMob is enabled. The ad
        // shown here is appOpenAd.
        if (str.equals(admobPlatform) && admobShowStatus == 1) {
            com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = appOpenAd;
            if (interstitialAd != null) {
                // With dialogBeforeAdStatus at 1, the branded dialog stays up for countdownSeconds
                // and the ad shows when the timer finishes. Otherwise the ad shows immediately.
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    timer = new CountDownTimer((long) (countdownSeconds * 1000), 10) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long j2 = ((millisUntilFinished / 10) / ((long) countdownSeconds));
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            appOpenAd.show((Activity) context);
                        }
                    };
                    timer.start();
                } else {
                    interstitialAd.show((Activity) context);
                }
                return;
            }
            // No ad is ready. In chain mode the chain restarts from its first id and a load
            // begins, but this request still moves on to the next platform below.
            if (admobLoadIdsType == 2) {
                admobInterstitialId = getNextAdId(admobPlatform, "I", "First");
            }
            if (!admobInterstitialId.isEmpty()) {
                showAdmobInterstitial((Activity) context, admobInterstitialId);
            }
        } else if (str.equals(facebookPlatform) && facebookShowStatus == 1 && facebookInterstitial != null) {
            if (facebookInterstitial.isAdLoaded()) {
                if (dialogBeforeAdStatus == 1) {
                    progressDialog.show();
                    timer = new CountDownTimer((long) (countdownSeconds * 1000), 100) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long j2 = ((millisUntilFinished / 10) / ((long) countdownSeconds));
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            facebookInterstitial.show();
                        }
                    };
                    timer.start();
                } else {
                    facebookInterstitial.show();
                }
                return;
            }
            if (facebookLoadIdsType == 2) {
                facebookInterstitialId = getNextAdId(facebookPlatform, "I", "First");
            }
            loadFacebookInterstitial((Activity) context, facebookInterstitialId);
        } else if (str.equals(customPlatform) && customShowStatus == 1) {
            // If custom interstitials are off, or AdMob interstitial slot 1 is the literal "na",
            // the listener is released and the request ends without trying the remaining
            // platforms.
            if (!customAdsInterstitial.equals("1") || admobInterstitialIds[1].equalsIgnoreCase("na")) {
                invokeCallback();
                return;
            }
            // CustomIntAds_Activity receives the static callback. A missing entry or a failure to
            // start it falls through to the next platform.
            AdListItem adListItem = getInstance(activity).getAdByType("Interstitial");
            if (adListItem != null) {
                try {
                    CustomIntAds_Activity.start(activity, callback, adListItem);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        showNextInterstitial(i, context);
    }

    /**
     * Dispatches one native request to the platform at the head of the sequence. Layout types map
     * as follows: 1 is medium; 2 and 5 are small; 3 and 6 are exit; 4 is small banner. An unknown
     * type shows nothing and does not advance the sequence.
     */
    private void showNativeAd(String str, ViewGroup viewGroup, String str2, String str3) {
        if (str.equals(admobPlatform) && admobShowStatus == 1) {
            // A non-empty AdMob id is replaced by a rotated one in rotation mode, in chain mode,
            // or when the id is the literal "random". This replacement id is the one the loaders
            // and the populate logs then use.
            if (admobLoadIdsType == 0 || admobLoadIdsType == 2 || admobNativeId.equals("random")) {
                if (!admobNativeId.isEmpty()) {
                    admobNativeId = getRotatedAdId(admobPlatform, "N");
                }
            }
            if (str2.equals("1")) {
                showAdmobMedNative(viewGroup, str2, str3);
            }
            if (str2.equals("2")) {
                showAdmobSmallNative(viewGroup, str2, str3);
            }
            if (str2.equals("3")) {
                showAdmobExitNative(viewGroup, str2, str3);
            }
            if (str2.equals("4")) {
                showAdmobSmallBannerNative(viewGroup, str2, str3);
            }
            if (str2.equals("5")) {
                showAdmobSmallNative(viewGroup, str2, str3);
            }
            if (str2.equals("6")) {
                showAdmobExitNative(viewGroup, str2, str3);
            }
            return;
        }
        // For Facebook only the id is rotated. No Facebook native view is built here, so control
        // falls through to showNextNative and the next platform is tried.
        if (str.equals(facebookPlatform) && facebookShowStatus == 1) {
            if (facebookLoadIdsType == 0 || facebookLoadIdsType == 2 || facebookNativeId.equals("random")) {
                if (!facebookNativeId.isEmpty()) {
                    facebookNativeId = getRotatedAdId(facebookPlatform, "N");
                }
            }
        } else if (str.equals(customPlatform) && customShowStatus == 1) {
            // Custom types: 1 and 3 are the list card; 2 is the banner-link view; 4 is the elite
            // view; 5 is the rate view; 6 is the exit more-apps card. If custom ads are off or the
            // id is "na", the method returns with nothing shown and no fallback.
            if (customAdsInterstitial.equals("1") && !admobNativeId.equalsIgnoreCase("na")) {
                if (str2.equals("1")) {
                    showCustomNative(viewGroup, str2, str3);
                }
                if (str2.equals("2")) {
                    showQurekaAd(viewGroup, str2, str3);
                }
                if (str2.equals("3")) {
                    showCustomNative(viewGroup, str2, str3);
                }
                if (str2.equals("4")) {
                    showEliteAd(viewGroup, str2, str3);
                }
                if (str2.equals("5")) {
                    showRateNativeAd(viewGroup, str2, str3);
                }
                if (str2.equals("6")) {
                    showExitMoreAppNative(viewGroup, str2, str3);
                }
            }
            return;
        }
        // Reached for a disabled or unrecognised platform, or after the Facebook branch. The head
        // is popped and the next entry is tried.
        showNextNative(viewGroup, str2, str3);
    }

    /**
     * Clears the list, then issues a GET (Volley method 0) to the URL in the string resource. The
     * reply must be an object with a "data" array, and each element is added as text. On a network
     * error the list stays empty.
     */
    public static void loadHeaderGifs() {
        headerGifs.clear();
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, activity.getString(R.string.ads_header_gif_url), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                try {
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String valueOf = String.valueOf(jSONArray.get(i));
                        headerGifs.add(valueOf);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError volleyError) {
            }
        });
        getRequestQueue().add(request);
    }

    /**
     * Same fetch pattern as loadHeaderGifs, for the banner images that showQurekaAd cycles
     * through.
     */
    public static void loadSmallBanners() {
        smallBanners.clear();
        com.android.volley.toolbox.StringRequest request = new com.android.volley.toolbox.StringRequest(0, activity.getString(R.string.ads_small_banner_url), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String str) {
                try {
                    JSONArray jSONArray = new JSONObject(str).getJSONArray("data");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String valueOf = String.valueOf(jSONArray.get(i));
                        smallBanners.add(valueOf);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError volleyError) {
            }
        });
        getRequestQueue().add(request);
    }

    /**
     * The queue is created once, from the application context, so it is not tied to whichever
     * activity is current.
     */
    private static com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(activity.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Maintains the fallback chain for interstitial ids in preferences, under ADMOB_I or
     * FACEBOOK_I. "First" returns the first id and stores the chain, and "Next" returns the stored
     * head and drops it. Unsupported platform or type combinations return "".
     */
    final String getNextAdId(String str, String str2, String str3) {
        String str4 = "";
        SharedPreferences.Editor edit;
        // For AdMob, "First" returns slot 1 but stores every slot from 1 onward, so the first
        // "Next" returns that same id. With slots a, b, c: First gives a; Next gives a, then b,
        // then c, then "".
        if (str3.equals("First")) {
            edit = prefs.edit();
            if (str.equals(admobPlatform)) {
                if (str2.equals("I")) {
                    str4 = admobInterstitialIds[1];
                    edit.putString("ADMOB_I", joinIds(admobInterstitialIds));
                }
            } else if (str.equals(facebookPlatform) && str2.equals("I")) {
                str4 = facebookInterstitialIds[0];
                edit.putString("FACEBOOK_I", joinIds(facebookInterstitialIds));
            }
        } else if (str3.equals("Next")) {
            edit = prefs.edit();
            String str5 = "FACEBOOK_I";
            String str6 = "ADMOB_I";
            if (str.equals(admobPlatform)) {
                if (str2.equals("I")) {
                    String string = prefs.getString(str6, "");
                    if (!string.isEmpty()) {
                        // Splitting "a,b,c" yields "a", and joinIds drops index 0 when rejoining,
                        // so "b,c" is stored for the next call.
                        String[] split = string.split(",");
                        str4 = split[0];
                        edit.putString(str6, joinIds(split));
                    }
                }
            } else if (str.equals(facebookPlatform) && str2.equals("I")) {
                String string2 = prefs.getString(str5, "");
                if (!string2.isEmpty()) {
                    String[] split2 = string2.split(",");
                    str4 = split2[0];
                    edit.putString(str5, joinIds(split2));
                }
            }
        } else {
            // Any mode other than "First" or "Next" returns "" without touching preferences.
            return str4;
        }
        edit.commit();
        return str4;
    }

    /**
     * Every call repoints the static activity, even when the instance already exists. Only the
     * first call constructs the instance and so loads the cached settings.
     */
    public static AdsManager getInstance(Activity activity2) {
        activity = activity2;
        if (instance == null) {
            instance = new AdsManager(activity2);
        }
        return instance;
    }

    /**
     * Round robin over the non-empty ids of one list. The persisted counter is incremented first
     * and then taken modulo the number of ids. An unrecognised platform or type leaves count at 0
     * and uses an all-empty list, so the result is "".
     */
    private String getRotatedAdId(String str, String str2) {
        SharedPreferences.Editor edit = prefs.edit();
        String[] strArr = {"", "", "", "", ""};
        String countKey = null;
        int count = 0;
        if (str.equals(admobPlatform)) {
            if (str2.equals("B")) {
                strArr = admobBannerIds;
                countKey = "count_admob_B";
            } else if (str2.equals("I")) {
                strArr = admobInterstitialIds;
                countKey = "count_admob_I";
            } else if (str2.equals("N")) {
                strArr = admobNativeIds;
                countKey = "count_admob_N";
            }
        } else if (str.equals(facebookPlatform)) {
            if (str2.equals("B")) {
                strArr = facebookBannerIds;
                countKey = "count_facebook_B";
            } else if (str2.equals("I")) {
                strArr = facebookInterstitialIds;
                countKey = "count_facebook_I";
            } else if (str2.equals("N")) {
                strArr = facebookNativeIds;
                countKey = "count_facebook_N";
            } else if (str2.equals("NB")) {
                strArr = facebookNativeBannerIds;
                countKey = "count_facebook_NB";
            }
        }
        // advance the persisted rotation counter of the chosen id list
        if (countKey != null) {
            count = prefs.getInt(countKey, 0) + 1;
            edit.putInt(countKey, count);
        }
        edit.commit();
        // Empty slots are removed before choosing. AdMob interstitial slots a, b, c with counts 1,
        // 2 and 3 give b, c and then a. After the reset at startup the first pick is therefore the
        // second id, unless only one id exists.
        ArrayList<String> arrayList = new ArrayList<>();
        String str3 = "";
        for (String str4 : strArr) {
            if (!str4.isEmpty()) {
                arrayList.add(str4);
            }
        }
        // Remainders up to 4 are handled, which covers the five slots the AdMob arrays can fill.
        if (arrayList.size() != 0) {
            if (count % arrayList.size() == 0) {
                str3 = arrayList.get(0);
            } else if (count % arrayList.size() == 1) {
                str3 = arrayList.get(1);
            } else if (count % arrayList.size() == 2) {
                str3 = arrayList.get(2);
            } else if (count % arrayList.size() == 3) {
                str3 = arrayList.get(3);
            } else if (count % arrayList.size() == 4) {
                str3 = arrayList.get(4);
            }
        }
        return str3;
    }

    /**
     * Parses "MORE_APP_EXIT" from the "ad_pref" file and leaves out the running app's own package.
     * A parse error keeps the entries read before it, so a missing key gives an empty list.
     */
    public ArrayList<MoreAppItem> getExitMoreApps() {
        ArrayList<MoreAppItem> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(activity.getSharedPreferences("ad_pref", 0).getString("MORE_APP_EXIT", ""));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (!jSONObject.getString("app_packageName").equals(activity.getPackageName())) {
                    arrayList.add(new MoreAppItem(jSONObject.getString("app_id"), jSONObject.getString("app_name"), jSONObject.getString("app_packageName"), jSONObject.getString("app_logo"), jSONObject.getString("app_status")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Same as getExitMoreApps, for the "MORE_APP_SPLASH" key.
     */
    public ArrayList<MoreAppItem> getSplashMoreApps() {
        ArrayList<MoreAppItem> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(activity.getSharedPreferences("ad_pref", 0).getString("MORE_APP_SPLASH", ""));
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (!jSONObject.getString("app_packageName").equals(activity.getPackageName())) {
                    arrayList.add(new MoreAppItem(jSONObject.getString("app_id"), jSONObject.getString("app_name"), jSONObject.getString("app_packageName"), jSONObject.getString("app_logo"), jSONObject.getString("app_status")));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Binds an AdMob native ad into the exit layout and replaces the container's contents. str is
     * the spacer colour in hex without '#'. The ad view is hidden while its asset views are
     * registered and filled, and shown again at the end.
     */
    public void populateExitNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup viewGroup, String str) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_EXIT: " + admobNativeId);
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_exit, null);
        ((Button) inflate.findViewById(IdRes.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + adsButtonColor));

        ((LinearLayout) inflate.findViewById(IdRes.ll_space)).setBackgroundColor(Color.parseColor("#" + str));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(IdRes.adview);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);
        // The container is shown when the native id is usable (not null, not empty, not the text
        // "null") or custom ads are enabled. Otherwise it is collapsed.
        if (admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null") || customAdsInterstitial.equals("1")) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(IdRes.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(IdRes.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(IdRes.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(IdRes.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(IdRes.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(IdRes.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(IdRes.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(IdRes.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(IdRes.ad_advertiser));
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // Optional assets the ad lacks are hidden, and the ones it has are filled and shown. The
        // advertiser line is always hidden, even when text was set.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // setNativeAd is called after all asset views are registered and filled, so the SDK
        // associates the ad with those views.
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Medium layout binding. It differs from the exit binding only in that price, store, star
     * rating and advertiser are always hidden.
     */
    public void populateMedNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup viewGroup, String str) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_MED: " + admobNativeId);
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_med, null);
        ((Button) inflate.findViewById(IdRes.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + adsButtonColor));
        ((LinearLayout) inflate.findViewById(IdRes.ll_space)).setBackgroundColor(Color.parseColor("#" + str));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(IdRes.adview);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);
        if (admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null") || customAdsInterstitial.equals("1")) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(IdRes.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(IdRes.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(IdRes.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(IdRes.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(IdRes.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(IdRes.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(IdRes.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(IdRes.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(IdRes.ad_advertiser));
        nativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        nativeAdView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Small layout binding. No media view is registered, and price, store, rating and advertiser
     * are always hidden.
     */
    public void populateSmallNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup viewGroup, String str) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_SMALL: " + admobNativeId);
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_small, null);
        ((Button) inflate.findViewById(IdRes.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + adsButtonColor));
        ((LinearLayout) inflate.findViewById(IdRes.ll_space)).setBackgroundColor(Color.parseColor("#" + str));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(IdRes.adview);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);
        if (admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null") || customAdsInterstitial.equals("1")) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(IdRes.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(IdRes.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(IdRes.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(IdRes.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(IdRes.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(IdRes.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(IdRes.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(IdRes.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        nativeAdView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Same binding as populateSmallNative, but inflating the small-banner layout.
     */
    public void populateSmallBannerNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup viewGroup, String str) {
        Log.e("Dsity_ad_id", "show_ADMOB_NATIVE_SMALL: " + admobNativeId);
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_small_banner, null);
        ((Button) inflate.findViewById(IdRes.ad_call_to_action)).setBackgroundColor(Color.parseColor("#" + adsButtonColor));
        ((LinearLayout) inflate.findViewById(IdRes.ll_space)).setBackgroundColor(Color.parseColor("#" + str));
        NativeAdView nativeAdView = (NativeAdView) inflate.findViewById(IdRes.adview);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        nativeAdView.setVisibility(View.INVISIBLE);
        if (admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null") || customAdsInterstitial.equals("1")) {
            viewGroup.setVisibility(View.VISIBLE);
        } else {
            viewGroup.setVisibility(View.GONE);
        }
        nativeAdView.setHeadlineView(nativeAdView.findViewById(IdRes.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(IdRes.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(IdRes.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(IdRes.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(IdRes.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(IdRes.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(IdRes.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(IdRes.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.GONE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() != null) {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
        }
        nativeAdView.getStarRatingView().setVisibility(View.GONE);
        if (nativeAd.getAdvertiser() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        nativeAdView.setNativeAd(nativeAd);
        nativeAdView.setVisibility(View.VISIBLE);
    }

    /**
     * Calls the pending listener at most once and then clears it, so later completions for the
     * same request do nothing. Because the field is shared, the listener released is whichever
     * request registered last.
     */
    public void invokeCallback() {
        CallbackListener callbackListener = callback;
        if (callbackListener != null) {
            callbackListener.callbackCall();
            callback = null;
        }
    }

    /**
     * In chain mode the passed ids are ignored and each chain restarts from its first id. The
     * resulting ids go to reloadAds, which skips empty ones and ones equal to the last id
     * requested.
     */
    public void refreshAds(Activity activity2, String admobInterstitialString, String facebookInterstitialString) {
        String curAdMobInterstitial;
        if (admobLoadIdsType == 2) {
            curAdMobInterstitial = getNextAdId(admobPlatform, "I","First");
        } else {
            curAdMobInterstitial = admobInterstitialString;
        }
        String curFacebookInterstitial;
        if (facebookLoadIdsType==2) {
            curFacebookInterstitial = getNextAdId(facebookPlatform,"I", "First");
        } else {
            curFacebookInterstitial=facebookInterstitialString;
        }
        reloadAds(activity2, curAdMobInterstitial, curFacebookInterstitial);
    }

    /**
     * Thin entry point that delegates to showAppOpen.
     */
    public void showAppOpenAd(Context context, CallbackListener callback) {
        showAppOpen(context, callback);
    }

    /**
     * The caller's platform string and show-after count are passed to showInterstitialWithCount in
     * the opposite order from this method's parameter list.
     */
    public void showInterstitial(int interstitialCountInt, Context context, CallbackListener callback, String interstitialString, int myInterstitialString) {
        showInterstitialWithCount(interstitialCountInt, context, callback, myInterstitialString, interstitialString);
    }

    /**
     * Reserves the container's space with the AdMob layout matching the native type, with the ad
     * view hidden, and then runs the platform sequence. That sequence replaces the contents when
     * an ad shows. If every platform fails, this placeholder remains.
     */
    public void showNativeAdView(ViewGroup viewGroup, String nativeBackgroundColor, String nativeType, String admobNativeStr, String facebookNativeStr) {
        View view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_med, null);

        // Type "1" sizes the container to 40% of the screen height, matching showCustomNative.
        // Types 2 to 6 map to layouts the same way showNativeAd maps them to loaders.
        if (nativeType.equals("1")) {
            viewGroup.setLayoutParams(new FrameLayout.LayoutParams(-1, (activity.getResources().getDisplayMetrics().heightPixels * 40) / 100));
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_med, null);
        }
        if (nativeType.equals("2")) {
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_small, null);
        }
        if (nativeType.equals("3")) {
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_exit, null);
        }
        if (nativeType.equals("4")) {
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_small_banner, null);
        }
        if (nativeType.equals("5")) {
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_small, null);
        }
        if (nativeType.equals("6")) {
            view = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_exit, null);
        }
        ((LinearLayout) view.findViewById(IdRes.ll_space)).setBackgroundColor(Color.parseColor("#" + nativeBackgroundColor));
        NativeAdView nativeAdView = (NativeAdView) view.findViewById(IdRes.adview);
        viewGroup.removeAllViews();
        viewGroup.addView(view);
        nativeAdView.setVisibility(View.INVISIBLE);
        // The same rule applies in the populate methods.
        viewGroup.setVisibility(admobNativeId != null && !admobNativeId.isEmpty() && !admobNativeId.equals("null") || customAdsInterstitial.equals("1") ? View.VISIBLE : View.GONE);
        // The argument order changes here: the background colour moves behind the AdMob id in
        // showNativeAdSequence's parameter list.
        showNativeAdSequence(viewGroup, nativeType, admobNativeStr, nativeBackgroundColor, facebookNativeStr);
    }

    /**
     * Registers the listener, then releases it immediately when ads are off, the app-open flag is
     * off, or AdMob interstitial slot 3 or app-open slot 1 is "na". In this method the only ad
     * that can show is the custom app-open screen.
     */
    public void showAppOpen(Context context, CallbackListener listener) {
        callback = listener;
        if (adShowStatus == 0) {
            if (listener != null) {
                listener.callbackCall();
                callback = null;
            }
            return;
        }
        // prefs is reassigned to the same package-named file before the app-open flag is read.
        prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        if (prefs.getBoolean("app_AppOpenAdStatus", false)) {
            if (admobInterstitialIds[3].equalsIgnoreCase("na") || admobAppOpenIds[1].equalsIgnoreCase("na")) {
                CallbackListener callbackListener2 = callback;
                if (callbackListener2 != null) {
                    callbackListener2.callbackCall();
                    callback = null;
                    return;
                }
                return;
            }
            // With custom ads on and an "AppOpen" entry available, CustomAppOpenAds_Activity
            // receives the pending callback. In every other case the callback is released here.
            if (customAdsInterstitial.equals("1")) {
                AdListItem adListItem = getInstance(activity).getAdByType("AppOpen");
                if (adListItem != null) {
                    CustomAppOpenAds_Activity.start(activity, callback, adListItem);
                } else if (callback != null) {
                    callback.callbackCall();
                    callback = null;
                }
            } else {
                if (callback != null) {
                    callback.callbackCall();
                    callback = null;
                }
            }
        } else {
            CallbackListener callbackListener3 = callback;
            if (callbackListener3 != null) {
                callbackListener3.callbackCall();
                callback = null;
            }
        }
    }

    /**
     * Counts every call, and after a non-zero showInterAfterCount only a count that divides evenly
     * runs the full interstitial sequence. The counter starts at -1, so with a count of 3, calls
     * give 0 (sequence), 1 (app-open path), 2 (header link path) and 3 (sequence again).
     */
    public void showInterstitialWithCount(int appIcon, Context context, CallbackListener listener, int showInterAfterCount, String adPlatform) {
        callback = listener;
        // The increment comes before the ads-off check, so calls made while ads are off still move
        // the cadence on.
        interstitialCount = interstitialCount + 1;
        if (adShowStatus == 0) {
            if (listener != null) {
                listener.callbackCall();
                callback = null;
            }
            return;
        }
        // A showInterAfterCount of 0 skips this block, so every call goes to sequencing.
        if (showInterAfterCount != 0 && interstitialCount % showInterAfterCount != 0) {
            if (interstitialCount % showInterAfterCount == 1) {
                // interstitialSequence is not rebuilt on this path; while this manager's list is still
                // empty (no sequenced call of its own yet), no ad shows and the listener is released.
                if (interstitialSequence.size() != 0) {
                    // The app-open path needs app-open slot 3 to be usable and a network to be
                    // available. AppOpenManager fetches and then tries to show, and every outcome
                    // ends with invokeCallback.
                    if (admobAppOpenIds[3] != null && !admobAppOpenIds[3].isEmpty() && !admobAppOpenIds[3].equals("null") && Globals.isNetworkAvailable(context)) {
                        final AppOpenManager appOpenManager = new AppOpenManager();
                        appOpenManager.fetchAd3(new AppOpenManager.AdCallback() {
                            @Override
                            public void onAdReady() {
                                appOpenManager.showAdIfAvailable(new AppOpenManager.AdCallback() {
                                    @Override
                                    public void onAdReady() {
                                        // The listener is released when the show step reports
                                        // back, whether it succeeds or fails.
                                        invokeCallback();
                                    }

                                    @Override
                                    public void onAdFailed(String str) {
                                        Log.e("Appop4", "onsuccess: a8");
                                        invokeCallback();
                                    }
                                });
                            }

                            @Override
                            public void onAdFailed(String str) {
                                Log.e("Appop4", "onAdFailedToShowFullScreenContent: " + str);
                                appOpenManager.showAdIfAvailable(new AppOpenManager.AdCallback() {
                                    @Override
                                    public void onAdReady() {
                                        Log.e("Appop4", "onAdFailedToShowFullScreenContent: ");
                                        invokeCallback();
                                    }

                                    @Override
                                    public void onAdFailed(String str) {
                                        Log.e("Appop4", "onAdFailedToShowFullScreenContent: " + str);
                                        invokeCallback();
                                    }
                                });
                            }
                        });
                    } else {
                        invokeCallback();
                    }
                } else {
                    invokeCallback();
                }
            } else {
                // Any other remainder opens the header link when one is set. The listener is
                // released before the link opens, or when the user declines. With no usable link
                // it is released at once.
                String str2 = qurekaHeaderLink;
                if (str2 != null && !str2.isEmpty() && !qurekaHeaderLink.equalsIgnoreCase("Enter Value")) {
                    // With thirdPartyAdDialog at "1" a YES/NO confirmation comes first, and either
                    // button releases the listener and closes the dialog.
                    if (thirdPartyAdDialog.equals("1")) {
                        androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(context);
                        aVar.setMessage("Are you sure you want to redirect to the web?");
                        aVar.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.callbackCall();
                                    callback = null;
                                }
                                dialog.cancel();
                                Globals.openInCustomTab(activity, qurekaHeaderLink);
                            }
                        });
                        aVar.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (callback != null) {
                                    callback.callbackCall();
                                    callback = null;
                                }
                                dialog.cancel();
                            }
                        });
                        aVar.show();
                    } else {
                        if (callback != null) {
                            callback.callbackCall();
                            callback = null;
                        }
                        Globals.openInCustomTab(activity, qurekaHeaderLink);
                    }
                } else {
                    if (callback != null) {
                        callback.callbackCall();
                        callback = null;
                    }
                }
            }
            return;
        }

        // Counts only the requests that reach sequencing. Alternate mode uses it to choose the
        // leading platform.
        adShowCounter = adShowCounter + 1;
        int FlagOfInterstitial = prefs.getInt("app_howShowAdInterstitial", 0);
        String interstitialString2 = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternateString2 = prefs.getString("app_alernateAdShowInterstitial", "");

        // An explicit platform string from the caller overrides the stored settings and forces
        // plain sequence mode.
        if (!adPlatform.isEmpty()) {
            FlagOfInterstitial = 0;
            interstitialString2 = adPlatform;
        }
        interstitialSequence = new ArrayList<>();
        // Mode 0 tries the platforms in the listed order, for example "Admob,MyCustomAds".
        if (FlagOfInterstitial == 0 && !interstitialString2.isEmpty()) {
            String[] splitInt = interstitialString2.split(",");
            for (int i3 = 0; i3 < splitInt.length; i3++) {
                interstitialSequence.add(splitInt[i3]);
            }
        } else if (FlagOfInterstitial == 1 && !alternateString2.isEmpty()) {
            // Alternate mode: the head is the entry at adShowCounter modulo the list length. With
            // "Admob,MyCustomAds", counter 0 gives Admob and counter 1 gives MyCustomAds.
            String[] splitAlt = alternateString2.split(",");
            for (int i4 = 0; i4 <= 10; i4++) {
                if (adShowCounter % splitAlt.length == i4) {
                    interstitialSequence.add(splitAlt[i4]);
                }
            }
            // The sequence entries that differ from the head are appended as fallbacks. Head
            // MyCustomAds with the sequence "Admob,Facebookaudiencenetwork,MyCustomAds" gives
            // MyCustomAds, Admob, Facebookaudiencenetwork.
            String[] splitInt2 = interstitialString2.split(",");
            for (int i5 = 0; i5 < splitInt2.length; i5++) {
                if (interstitialSequence.size() != 0 && !interstitialSequence.get(0).equals(splitInt2[i5])) {
                    interstitialSequence.add(splitInt2[i5]);
                }
            }
        } else if (callback != null) {
            callback.callbackCall();
            callback = null;
        }
        // In the mode-1 branch, an empty sequence shows nothing and the listener stays registered,
        // because only the final else branch releases it.
        if (interstitialSequence.size() != 0) {
            showInterstitialAd(appIcon, interstitialSequence.get(0), context);
        }
    }

    /**
     * Inflates the banner holder and, if a preloaded banner is ready and the id is usable, moves
     * that AdView in and starts the next preload. Otherwise the placeholder strip stays visible.
     */
    public void showBannerAd(ViewGroup viewGroup, String str) {
        View inflate = activity.getLayoutInflater().inflate(LayoutRes.ad_unit_admob_bannerad, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(IdRes.ll_space);
        FrameLayout frameLayout = (FrameLayout) inflate.findViewById(IdRes.banner_container);
        viewGroup.removeAllViews();
        viewGroup.addView(inflate);
        if (str != null && !str.isEmpty() && !str.equals("null") && bannerLoaded) {
            linearLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, bannerHeight));
            linearLayout.setVisibility(View.GONE);
            frameLayout.addView(bannerAdView);
            // The flag is cleared before loadBanner, so the AdView just attached is never added to
            // a second container. It turns true again only when the new AdView reports onAdLoaded.
            bannerLoaded = false;
            loadBanner(str);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Loads each enabled network's interstitial only when ads are on, the id is non-empty, and the
     * id differs from the one last requested. This prevents a duplicate load for the same id.
     */
    public void reloadAds(Activity activity2, String admobInterstitialString, String facebookInsterstitialString) {
        if (adShowStatus != 0) {
            if (admobShowStatus == 1) {
                if (!admobInterstitialString.isEmpty() && !admobInterstitialId.equals(admobInterstitialString)) {
                    showAdmobInterstitial(activity2, admobInterstitialString);
                }
            }
            if (facebookShowStatus == 1) {
                if (!facebookInsterstitialString.isEmpty() && !facebookInterstitialId.equals(facebookInsterstitialString)) {
                    loadFacebookInterstitial(activity2, facebookInsterstitialString);
                }
            }
        }
    }

    /**
     * Stores the caller's ids for the loaders, then builds the native platform sequence the same
     * way interstitials do, using nativeCount for the alternate head. No listener is involved, and
     * an empty sequence shows nothing.
     */
    public void showNativeAdSequence(ViewGroup viewGroup, String nativeType, String admobNativeStr, String nativeBackgroundColor, String facebookNativeStr) {
        admobNativeId = admobNativeStr;
        facebookNativeId = facebookNativeStr;
        if (adShowStatus != 0) {
            // Advanced only while ads are on. From -1, the first call gives 0, so the alternate
            // list's first entry leads.
            nativeCount++;

            int flag = prefs.getInt("app_howShowAdNative", 0);
            String nativeString = prefs.getString("app_adPlatformSequenceNative", "");
            String alternateString = prefs.getString("app_alernateAdShowNative", "");

            nativeSequence = new ArrayList<>();
            if (flag == 0 && !nativeString.isEmpty()) {
                String[] split = nativeString.split(",");
                for (int i = 0; i < split.length; i++) {
                    nativeSequence.add(split[i]);
                }
            } else if (flag == 1 && !alternateString.isEmpty()) {
                // Alternate mode: the head is the entry at nativeCount modulo the length, followed
                // by every sequence entry that differs from it.
                String[] split2 = alternateString.split(",");
                for (int i2 = 0; i2 <= 10; i2++) {
                    if (nativeCount % split2.length == i2) {
                        nativeSequence.add(split2[i2]);
                    }
                }
                String[] split3 = nativeString.split(",");
                for (int i3 = 0; i3 < split3.length; i3++) {
                    if (nativeSequence.size() != 0 && !nativeSequence.get(0).equals(split3[i3])) {
                        nativeSequence.add(split3[i3]);
                    }
                }
            }
            if (nativeSequence.size() != 0) {
                showNativeAd(nativeSequence.get(0), viewGroup, nativeType, nativeBackgroundColor);
            }
        }
    }

    /**
     * Returns one self-served entry whose comma-separated app_AdFormat list contains adFormat
     * exactly, so "NativeBanner" does not match "Native". It cycles by that format's index and
     * returns null when nothing matches.
     */
    public AdListItem getAdByType(String adFormat) {
        // While the list is empty it is parsed again from preferences on every call, so entries
        // saved later are picked up.
        if (adList.size() == 0) {
            adList = loadAdvertiseList();
        }
        List<AdListItem> adFormats = new ArrayList<>();
        if (adList.size() != 0) {
            for (int i = 0; i < adList.size(); i++) {
                if (!adList.get(i).getAppAdFormat().isEmpty()) {
                    if (Arrays.asList(adList.get(i).getAppAdFormat().split(",")).contains(adFormat)) {
                        adFormats.add(adList.get(i));
                    }
                }
            }
        }

        // Formats without their own index, such as unknown names, use 0 and always get the first
        // match.
        int count = 0;
        if (adFormat.equals("Banner")) {
            count = bannerIndex;
        } else if (adFormat.equals("NativeBanner")) {
            count = nativeBannerIndex;
        } else if (adFormat.equals("Native")) {
            count = nativeIndex;
        } else if (adFormat.equals("Interstitial")) {
            count = interstitialIndex;
        } else if (adFormat.equals("AppOpen")) {
            count = appOpenIndex;
        }
        AdListItem adItem2 = null;
        if (adFormats.size() != 0) {
            // The pick is the index modulo the match count. With three matches and nativeIndex at
            // 4, 4 % 3 = 1 selects the second entry.
            for (int i = 0; i <= adFormats.size(); i++) {
                if (count % adFormats.size() == i) {
                    adItem2 = adFormats.get(i);
                }
            }
        }
        return adItem2;
    }

    /**
     * Called from the constructor. It resets every rotation counter to 0 and silently re-applies
     * the cached response, so fields are filled without any listener or ad initialisation.
     */
    public void loadSettingsFromPrefs() {
        String response = prefs.getString("response", "");

        // The counters restart on each construction. The first rotation after startup therefore
        // uses count 1, as traced in getRotatedAdId.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();

        if (!response.isEmpty()) {
            try {
                applySettings(new JSONObject(response));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Resets the rotation counters, applies the cached response, and hands EXTRA_DATA to the
     * listener. It then reports exactly one outcome. With no cached response the listener hears
     * nothing at all.
     */
    public void applyResponse(AdResponseListener listener, int versionCode) {
        String response = prefs.getString("response", "");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();

        if (!response.isEmpty()) {
            JSONObject res;
            try {
                res = new JSONObject(response);
                applySettings(res);

                // A missing EXTRA_DATA object is only logged. A response that fails to parse is
                // swallowed by the outer catch, and the outcome below then depends on earlier or
                // default field values.
                try {
                    listener.onResponse(res.getJSONObject("EXTRA_DATA"));
                    Log.e("EXTRA_DATA",res.getJSONObject("EXTRA_DATA").toString());
                }catch (Exception e){
                    Log.e("extradata_error",e.getMessage());
                }

            } catch (Exception e) {
            }

            // The redirect flag takes precedence over the update check. onFailure receives the
            // stored new package name, which is "" if none was stored.
            if (redirectOtherAppStatus == 1) {
                listener.onFailure(prefs.getString("app_newPackageName", ""));
            } else if (updateDialogStatus == 1 && isVersionFlagged(versionCode)) {
                // Raised only when the update dialog is enabled and this version code is in the
                // stored list. The listener gets this app's Play Store details address.
                listener.onWarning("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
            } else {
                // The listener is told of success before initAds starts the SDKs and preloads, so
                // the caller may start requesting ads before anything is cached.
                listener.onSuccess();
                initAds();
            }
        }
    }

    /**
     * Parses "Advertise_List" from the "ad_pref" file into fresh items. Every listed key must be
     * present, because getString and getInt throw. A failure keeps the entries already read.
     */
    public List<AdListItem> loadAdvertiseList() {
        List<AdListItem> advertiseList = new ArrayList<>();

        SharedPreferences prefs = activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String myObject = prefs.getString("Advertise_List", "");
        JSONArray myArray = null;
        try {
            myArray = new JSONArray(myObject);

            for (int i = 0; i < myArray.length(); i++) {

                JSONObject explrObject = myArray.getJSONObject(i);
                AdListItem adItem = new AdListItem();
                adItem.setAdId(explrObject.getInt("ad_id"));
                adItem.setAppName(explrObject.getString("app_name"));
                adItem.setAppPackageName(explrObject.getString("app_packageName"));
                adItem.setAppLogo(explrObject.getString("app_logo"));
                adItem.setAppBanner(explrObject.getString("app_banner"));
                adItem.setAppShortDescription(explrObject.getString("app_shortDecription"));
                adItem.setAppRating(explrObject.getString("app_rating"));
                adItem.setAppDownload(explrObject.getString("app_download"));
                adItem.setAppAdFormat(explrObject.getString("app_AdFormat"));
                advertiseList.add(adItem);

            }

        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        return advertiseList;
    }
}
