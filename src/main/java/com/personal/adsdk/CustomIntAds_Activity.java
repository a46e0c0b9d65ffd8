/*
 * Shows a full-screen interstitial for one ad item that the caller passes in through static fields
 * via start. The layout and entry animation are chosen by the static animStage, which cycles 0 → 1
 * → 2 → 0 across successive shows. onCreate fills the views from adData and switches between a
 * web-link mode and a store-package mode depending on whether the package field contains "http".
 * It then schedules staged animations with Handler delays and wires the call-to-action and close
 * controls. A close tap, null data, or any exception during setup all end in finishWithCallback,
 * which finishes the activity and runs the stored callback once.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;

public class CustomIntAds_Activity extends AppCompatActivity {

    private LinearLayout closeButtonLayout, userCountLayout, playStoreLayout;
    /**
     * Set by start before the activity is launched and read in onCreate, and also inside the
     * delayed runnables and click handlers; if it is null when onCreate runs, the screen closes at
     * once.
     */
    public static AdListItem adData;
    /**
     * Cleared right after it is invoked, so a second close path during the same show cannot fire
     * it again.
     */
    public static CallbackListener closeCallback;
    private TextView tvQurKa, tvDownLoad;
    private RatingBar adStars;
    /**
     * Either a web address or a package id taken from adData.getAppPackageName(); each animation
     * branch and the click handler re-read it from adData before testing it.
     */
    private String targetUrl;

    // Picks the layout variant; advanced every time the ad is shown
    public static int animStage = 0;
    /**
     * Starts the fade before attaching the listener; the view is switched to VISIBLE only when the
     * fade ends, so callers can pass views that begin hidden.
     */
    public void FadeIn(final View view) {
        Animation mEnd = AnimationUtils.loadAnimation(this, R.anim.sdk_fade_in);
        view.startAnimation(mEnd);
        mEnd.setAnimationListener(new Animation.AnimationListener() {
                                      @Override
                                      public void onAnimationStart(Animation animation) {

                                      }

                                      @Override
                                      public void onAnimationEnd(Animation animation) {
                                          view.setVisibility(View.VISIBLE);
                                      }

                                      @Override
                                      public void onAnimationRepeat(Animation animation) {

                                      }
                                  }
        );
    }

    /**
     * Translates the view up from five of its own heights below its laid-out position. For
     * example, a 40 px tall view starts 200 px lower. It becomes visible when the motion starts,
     * and fillAfter keeps it at its final place.
     */
    public void slideUpLong(final View view, int durationMillis) {
        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 5,
                Animation.RELATIVE_TO_SELF, 0
        );

        animate.setDuration(durationMillis);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setFillEnabled(true);
        view.startAnimation(animate);
    }

    /**
     * Runs the zoom-in resource, then a 1.5-height upward slide on the same view; when the slide
     * ends, the zoom-out resource is started so the view settles with a final scale change.
     */
    public void zoomSlideIn(final View view, int duration){
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.sdk_zoom_in);
        animation.setFillAfter(true);
        view.startAnimation(animation);

        final Animation animation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.5f,
                Animation.RELATIVE_TO_SELF, 0
        );

        animation1.setDuration(duration);
        animation1.setFillAfter(true);
        animation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chained from onAnimationEnd so the zoom-out runs only after the slide completes,
                // using the activity as context since the inner class has no own Context.
                Animation animation2 = AnimationUtils.loadAnimation(CustomIntAds_Activity.this, R.anim.sdk_zoom_out);
                animation2.setFillAfter(true);
                view.startAnimation(animation2);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animation1.setFillEnabled(true);
        view.startAnimation(animation1);

    }

    /**
     * Same as slideUpLong but starts only 1.5 view heights below, so a 40 px view travels 60 px.
     */
    public void slideUpShort(final View view, int durationMillis) {
        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.5f,
                Animation.RELATIVE_TO_SELF, 0
        );

        animate.setDuration(durationMillis);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setFillEnabled(true);
        view.startAnimation(animate);
    }

    /**
     * Negative Y start of two view heights places the view above its slot, so it drops down into
     * place; a 50 px icon starts 100 px higher.
     */
    public void slideInFromTop(final View view, int durationMillis) {
        TranslateAnimation animate = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -2,
                Animation.RELATIVE_TO_SELF, 0
        );

        animate.setDuration(durationMillis);
        animate.setFillAfter(true);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        animate.setFillEnabled(true);
        view.startAnimation(animate);
    }

    /**
     * Finishes first and then notifies the caller; nulling the field keeps the callback to at most
     * one call per start.
     */
    private void finishWithCallback() {
        finish();
        if (closeCallback != null) {
            closeCallback.callbackCall();
            closeCallback = null;
        }
    }

    /**
     * The statics must be assigned before startActivity because onCreate reads them rather than
     * intent extras; calling start again before the first screen is created overwrites both
     * values.
     */
    public static void start(Activity activity, CallbackListener callbackListener, AdListItem adData) {
        CustomIntAds_Activity.adData = adData;
        CustomIntAds_Activity.closeCallback = callbackListener;
        Intent startIntent = new Intent(activity, CustomIntAds_Activity.class);
        activity.startActivity(startIntent);
    }

    /**
     * Empty override without calling super, so the back key does nothing and only the close
     * controls leave the screen.
     */
    @Override
    public void onBackPressed() {

    }

    private ImageView media_image;
    private TextView title, social_context;
    private TextView cta_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stage 2 uses cust_int2, stage 1 uses cust_int1, and any other value, including the
        // initial 0, uses cust_int; the later animation branch looks up ids that exist in the
        // chosen layout.
        if (animStage == 2)
        {
            setContentView(R.layout.cust_int2);
        } else if (animStage == 1)
        {
            setContentView(R.layout.cust_int1);
        }else {
            setContentView(R.layout.cust_int);
        }
        LinearLayout llPersonalAd = findViewById(R.id.llPersonalAd);
        LinearLayout llPersonalAdCenter = findViewById(R.id.llPersonalAdCenter);

        if (adData != null)
        {
            try{
                media_image = findViewById(R.id.native_ad_media);
                title = findViewById(R.id.native_ad_title);
                social_context = findViewById(R.id.native_ad_social_context);
                tvQurKa = findViewById(R.id.txt_rate);
                tvDownLoad = findViewById(R.id.txt_download);
                cta_button = findViewById(R.id.native_ad_call_to_action);
                // The configured color is prefixed with "#", so it must hold only hex digits; an
                // invalid value makes parseColor throw, and the catch below closes the ad.
                cta_button.setBackgroundColor(Color.parseColor("#" + AdsManager.adsButtonColor));
                closeButtonLayout = findViewById(R.id.adPersonalCloseBtn);
                userCountLayout = findViewById(R.id.userCount);
                playStoreLayout = findViewById(R.id.adPersonalLlPlayStore);
                TextView url = findViewById(R.id.querkaText);
                adStars = findViewById(R.id.ad_stars);
                RelativeLayout intBg = findViewById(R.id.int_bg);
                Glide.with(this)
                        .load(adData.getAppLogo())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into((ImageView) findViewById(R.id.native_ad_icon));
                Glide.with(this)
                        .load(adData.getAppBanner())
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .into(media_image);

                String addTitle = adData.getAppName();
                // Shows only the text before the first "/". For example, "Name/extra" becomes
                // "Name", and a value without a slash is shown whole.
                title.setText(addTitle.split("/")[0]);
                social_context.setText(adData.getAppShortDescription());
                tvQurKa.setText(adData.getAppRating());
                // The rating string must parse as a float; a non-numeric value throws
                // NumberFormatException and the catch below closes the screen.
                adStars.setRating(Float.parseFloat(adData.getAppRating()));
                tvDownLoad.setText(adData.getAppDownload());

                targetUrl = adData.getAppPackageName();
                // A value containing "http" is treated as a web link. In that mode the user count,
                // close row and store row are hidden and the button reads "Play Game" or "Play
                // Now". Otherwise these rows are shown and the button reads "Install" or
                // "Download", with the first label used on stage 1.
                if (targetUrl.contains("http"))
                {
                    userCountLayout.setVisibility(View.GONE);
                    closeButtonLayout.setVisibility(View.GONE);
                    playStoreLayout.setVisibility(View.GONE);
                    if (animStage == 1)
                        cta_button.setText("Play Game");
                    else
                        cta_button.setText("Play Now");
                }
                else{
                    userCountLayout.setVisibility(View.VISIBLE);
                    closeButtonLayout.setVisibility(View.VISIBLE);
                    playStoreLayout.setVisibility(View.VISIBLE);
                    if (animStage == 1)
                        cta_button.setText("Install");
                    else
                        cta_button.setText("Download");
                }

                if (animStage == 2)
                {
                    // Stage 2 wraps the counter back to 0, so the next show uses the default
                    // layout again.
                    animStage = 0;
                    View llcus3 = findViewById(R.id.llcus3);
                    slideUpShort(llcus3, 2000);
                    // After 1000 ms, halfway through the 2000 ms slide of llcus3, the remaining
                    // groups fade in; the web-link mode fades the querkaText view, and the store
                    // mode fades the store row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeIn(findViewById(R.id.llPersonalAd));
                            FadeIn(findViewById(R.id.main));
                            FadeIn(findViewById(R.id.aa));
                            targetUrl = adData.getAppPackageName();
                            if (targetUrl.contains("http"))
                            {
                                FadeIn(findViewById(R.id.querkaText));
                            }
                            else{
                                FadeIn(findViewById(R.id.adPersonalLlPlayStore));
                            }
                            FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtns));
                        }
                    }, 1000);

                } else if (animStage == 1)
                {
                    // Moves to stage 2 for the next show.
                    animStage++;
                    zoomSlideIn(findViewById(R.id.native_ad_icon), 2000);
                    slideUpShort(findViewById(R.id.cvTopAd), 2000);

                    targetUrl = adData.getAppPackageName();
                    if (targetUrl.contains("http"))
                    {
                        // In stage 1 the text view is toggled directly instead of animated, shown
                        // only for web links.
                        findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                    }
                    else{
                        findViewById(R.id.querkaText).setVisibility(View.GONE);
                    }
                    // The 2200 ms delay lets the 2000 ms icon and top-card animations finish
                    // before the buttons fade in.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeIn(findViewById(R.id.aa));
                            FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                        }
                    }, 2200);
                }else {
                    // Moves from stage 0 (or any other value) to stage 1 for the next show.
                    animStage++;
                    View iv_icon = findViewById(R.id.native_ad_icon);
                    slideInFromTop(iv_icon, 1000);

                    // Starts the staggered slides 800 ms in, while the 1000 ms icon drop is still
                    // finishing. The different durations (600 to 1600 ms) make the views arrive
                    // one after another, with the button row last.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            slideUpLong(findViewById(R.id.native_ad_title), 600);
                            slideUpLong(findViewById(R.id.banner), 1000);
                            slideUpLong(findViewById(R.id.native_ad_social_context), 1200);
                            targetUrl = adData.getAppPackageName();
                            if (targetUrl.contains("http"))
                            {
                                slideUpLong(findViewById(R.id.querkaText), 900);
                            }
                            else{
                                slideUpLong(findViewById(R.id.userCount), 800);
                                slideUpLong(findViewById(R.id.adPersonalLlPlayStore), 1400);
                            }
                            slideUpLong(findViewById(R.id.adPersonalLlCloseInstallBtns), 1600);
                        }
                    }, 800);

                }


                findViewById(R.id.native_ad_call_to_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        targetUrl = adData.getAppPackageName();
                        if (targetUrl.contains("http"))
                        {
                             /*
                                To open string URL link in the custom tabs
                             */
                            Globals.openInCustomTab(CustomIntAds_Activity.this, adData.getAppPackageName());
                        }
                        else{
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(("market://details?id=" + targetUrl)));
                            try {
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                // No app handles the store scheme on this device.
                            }
                        }

                    }
                });

                // The image close control is present in both modes; the close row below is hidden
                // in web-link mode, so there this is the only exit.
                findViewById(R.id.ImgClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishWithCallback();
                    }
                });

                closeButtonLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finishWithCallback();
                    }
                });

                // Counted only after every view was bound and all listeners were set; a failed
                // setup jumps to the catch without incrementing.
                AdsManager.interstitialIndex++;
            }catch (Exception e) {
                // Any failure during binding closes the screen and still runs the callback, so the
                // caller's flow continues.
                finishWithCallback();
            }
        }else {
            finishWithCallback();
        }
    }
}
