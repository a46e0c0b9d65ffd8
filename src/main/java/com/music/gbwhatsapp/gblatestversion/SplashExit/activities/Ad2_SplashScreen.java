/*
 * Runs the launch screen. It calls checkAppStatus from BaseAdActivity with the installed version
 * code and an AdResponseListener whose callbacks decide what happens next. onFailure and onWarning
 * show a non-cancellable install or update dialog built from the same layout. onSuccess reads the
 * app-open ad settings from SharedPreferences named after the package and, together with
 * AppOpenManager.adLoadFailed and requireInternet, picks one of three launch helpers. Each helper
 * opens Ad2_FirstSplashActivity when the "TermCondition" preference is true and
 * Ad2_TermConditionActivity otherwise, then finishes this activity; back presses are ignored
 * throughout.
 */
package com.music.gbwhatsapp.gblatestversion.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdResponseListener;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.AppOpenManager;
import com.personal.adsdk.BaseAdActivity;
import com.personal.adsdk.CallbackListener;
import com.personal.adsdk.Globals;
import com.personal.adsdk.InterstitialAds;
import app.ratehelper.RatingHelper;

import org.json.JSONObject;

public class Ad2_SplashScreen extends BaseAdActivity {

    /**
     * Returns the installed versionCode, or 0 when the package lookup fails; that 0 is what
     * checkAppStatus then receives.
     */
    public int getVersionCode() {
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * The dialog cannot be cancelled, so it stays until a button action leaves the screen. Install
     * Now first tries openStoreApp and opens link in a viewer only if that throws
     * ActivityNotFoundException; if the fallback also fails, the tap does nothing and the dialog
     * stays open.
     */
    public void showInstallDialog(final String link) {
        Dialog dialog = new Dialog(Ad2_SplashScreen.this);
        dialog.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(mView);
        TextView btn_update = mView.findViewById(R.id.update);
        TextView title = mView.findViewById(R.id.txt_title);
        TextView msg = mView.findViewById(R.id.txt_decription);

        btn_update.setText("Install Now");
        title.setText("Install our new app now and enjoy");
        msg.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    openStoreApp(Ad2_SplashScreen.this);
                } catch (ActivityNotFoundException error) {
                    try {
                        Uri uri = Uri.parse(link);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);

                    } catch (ActivityNotFoundException activityNotFoundException) {

                    }
                }
            }
        });

        // create() runs only on Lollipop and later; show() below creates the dialog itself if that
        // has not happened yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog.create();
        }
        dialog.show();
        // Layout and background are set after show(): the window then spans the full width, and
        // the transparent background lets the inflated view's own background show instead of the
        // default dialog frame.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Reuses the install layout with the description hidden; Update Now opens link directly, with
     * no store attempt, and does nothing if no activity can handle it.
     */
    public void showUpdateDialog(final String link) {
        Dialog dialog = new Dialog(Ad2_SplashScreen.this);
        dialog.setCancelable(false);
        View mView = getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(mView);
        TextView btn_update = mView.findViewById(R.id.update);
        TextView title = mView.findViewById(R.id.txt_title);
        TextView msg = mView.findViewById(R.id.txt_decription);

        btn_update.setText("Update Now");
        title.setText("Update our new app now and enjoy");
        msg.setText("");
        msg.setVisibility(View.GONE);

        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Uri uri = Uri.parse(link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException activityNotFoundException) {

                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Left empty, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features are requested before super.onCreate and setContentView, the order
        // Android requires for requestWindowFeature.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad2_activity_splash_screen);

        checkAppStatus(this,
                getVersionCode(),
                new AdResponseListener() {
                    @Override
                    public void onStart() {
                        // Restarts this same activity and finishes the current one, so the status
                        // check runs again from the start in a new instance.
                        startActivity(new Intent(Ad2_SplashScreen.this, Ad2_SplashScreen.class));
                        finish();
                    }

                    @Override
                    public void onFailure(String link) {
                        Log.e("my_log", "onRedirect: " + link);
                        showInstallDialog(link);

                    }

                    @Override
                    public void onWarning(String link) {
                        Log.e("my_log", "onUpdate: " + link);
                        showUpdateDialog(link);
                    }

                    @Override
                    public void onResponse(JSONObject extraData) {
                        Log.e("my_log", "ongetExtradata: " + extraData.toString());
                    }

                    @Override
                    public void onSuccess() {
                        // Both keys fall back to off and empty when they were never written, which
                        // sends the flow into the outer else branch.
                        SharedPreferences prefs = getSharedPreferences(Ad2_SplashScreen.this.getPackageName(), MODE_PRIVATE);

                        boolean isAppOpenEnable = prefs.getBoolean("app_AppOpenAdStatus", false);
                        String appOpenAdId = prefs.getString("AppOpenID1", "");

                        Log.e("dsity_pol_ap_open_4", "onSuccess: " + appOpenAdId + "----" + AppOpenManager.adLoadFailed);
                        // The app-open branch needs three things: the flag enabled, a non-empty id
                        // and a network connection. Inside it, if the app-open ad has not failed,
                        // the next screen opens at once; if it failed, a new fetch starts and the
                        // app-open ad is shown before navigating.
                        if (isAppOpenEnable && !appOpenAdId.isEmpty() && Globals.isNetworkAvailable(Ad2_SplashScreen.this)) {
                            if (!AppOpenManager.adLoadFailed) {
                                // requireInternet comes from BaseAdActivity; when it is true and
                                // the device is offline, only a toast appears, nothing is
                                // scheduled to retry, and the user stays on this screen.
                                if (requireInternet) {
                                    if (Globals.isNetworkAvailable(Ad2_SplashScreen.this)) {
                                        launchNextScreen();
                                    } else {
                                        Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    launchNextScreen();
                                }
                            } else {
                                if (requireInternet) {
                                    if (Globals.isNetworkAvailable(Ad2_SplashScreen.this)) {
                                        new AppOpenManager().fetchAd2();
                                        launchNextScreenAfterAd();
                                    } else {
                                        Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    new AppOpenManager().fetchAd2();
                                    launchNextScreenAfterAd();
                                }
                            }
                        } else {
                            // Taken when app-open ads are disabled, have no id, or there is no
                            // network. If the app-open ad has not failed, an app-open fetch and an
                            // interstitial refresh start, using admob interstitial index 3 and
                            // facebook index 0, and the interstitial is shown 4000 ms later.
                            if (!AppOpenManager.adLoadFailed) {
                                new AppOpenManager().fetchAd2();
                                InterstitialAds.getInstance(Ad2_SplashScreen.this).refreshAds(Ad2_SplashScreen.this, AdsManager.admobInterstitialIds[3], AdsManager.facebookInterstitialIds[0]);
                                // The no-argument Handler posts to the current (main) looper, so
                                // the delayed Runnable runs on the UI thread, which startActivity
                                // and Toast need.
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (requireInternet) {
                                            if (Globals.isNetworkAvailable(Ad2_SplashScreen.this)) {
                                                launchNextScreenWithAd();
                                            } else {
                                                Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            launchNextScreenWithAd();
                                        }
                                    }
                                }, 4000);
                            } else {
                                // A failed app-open ad gets the same treatment as at the top:
                                // fetch again, then show the app-open ad before navigating.
                                if (requireInternet) {
                                    if (Globals.isNetworkAvailable(Ad2_SplashScreen.this)) {
                                        new AppOpenManager().fetchAd2();
                                        launchNextScreenAfterAd();
                                    } else {
                                        Toast.makeText(Ad2_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    new AppOpenManager().fetchAd2();
                                    launchNextScreenAfterAd();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Shows an interstitial through the InterstitialAds singleton with count 0; the choice of
     * screen and finish() happen only in the callback.
     */
    private void launchNextScreenWithAd() {
        InterstitialAds.getInstance(Ad2_SplashScreen.this).showInterstitial(R.mipmap.ad_ic_launcher, Ad2_SplashScreen.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                Intent intent;
                if (RatingHelper.getBooleanPref(Ad2_SplashScreen.this, "TermCondition")) {
                    intent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);
                } else {
                    intent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }, "", 0);
    }

    /**
     * Shows an app-open ad and chooses the next screen only in its callback, so the launch screen
     * stays until the ad flow reports back.
     */
    private void launchNextScreenAfterAd() {
        AdsManager.getInstance(Ad2_SplashScreen.this).showAppOpenAd(Ad2_SplashScreen.this, new CallbackListener() {
            @Override
            public void callbackCall() {
                Intent intent;
                if (RatingHelper.getBooleanPref(Ad2_SplashScreen.this, "TermCondition")) {
                    intent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);

                } else {
                    intent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
    }

    private void launchNextScreen() {
        Intent intent;
        // The terms screen writes "TermCondition" from its checkbox state after the user taps
        // agree, so on later launches this skips straight to the first splash.
        if (RatingHelper.getBooleanPref(Ad2_SplashScreen.this, "TermCondition")) {
            intent = new Intent(Ad2_SplashScreen.this, Ad2_FirstSplashActivity.class);
        } else {
            intent = new Intent(Ad2_SplashScreen.this, Ad2_TermConditionActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
