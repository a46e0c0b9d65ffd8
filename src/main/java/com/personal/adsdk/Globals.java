/*
 * Static helpers for the ad SDK: a network check, store URL building, and boolean flags kept in
 * SharedPreferences named after the app_name string. They also open links in a custom tab, show a
 * yes/no redirect dialog, and set up blog, qureka-header and policy banners from static AdsManager
 * configuration. In that configuration "1" enables a feature, and "Enter Value" or an empty string
 * counts as unset. When thirdPartyAdDialog is "1", each banner click first passes through
 * showRedirectConfirm. Two static counters carry state between calls: animIndex rotates the header
 * GIFs, and AdsManager.qurekaStatus alternates the policy banner between the odd and even entries.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.browser.customtabs.CustomTabsIntent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class Globals extends com.bumptech.glide.module.AppGlideModule {

    /**
     * getActiveNetworkInfo returns null when there is no default network, which yields false;
     * otherwise the result reflects the connected state.
     */
    public static Boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static String playStoreUrl(String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    /**
     * The second parameter is used as the preference key, and false is returned when the key is
     * absent or the context is null.
     */
    public static Boolean getStoredFlag(Context context, String defaultValue){
        Boolean storedValue = false;

        if (context != null)
        {
            SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
            storedValue = preferences.getBoolean(defaultValue, false);
        }
        return storedValue;
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an absent package, which is mapped to
     * false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * When the named browser package is installed, the tab is pinned to it with setPackage;
     * otherwise the system chooses a handler. NEW_TASK is set because the context may not be an
     * activity. Any launch failure is printed and swallowed, so the caller never sees an
     * exception.
     */
    public static void openInCustomTab(Context context, String link) {
        try {
            if (isPackageInstalled(context, "com.android.chrome")) {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(Color.parseColor("#66bb6a"));

                // Set slide in & slide out transitions
                builder.setStartAnimations(context, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left);
                builder.setExitAnimations(context, R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(link));
            } else {

                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

                builder.setToolbarColor(Color.parseColor("#66bb6a"));

                // Set slide in & slide out transitions
                builder.setStartAnimations(context, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left);
                builder.setExitAnimations(context, R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right);
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                customTabsIntent.launchUrl(context, Uri.parse(link));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFlag(Context context, String flagName, boolean value){
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(flagName, value);
        // commit writes synchronously before returning, so a flag saved here is readable by
        // getStoredFlag right after.
        editor.commit();
    }

    public interface RedirectCallback {
        void onConfirmed();
    }

    /**
     * The YES handler runs the callback before cancelling the dialog, and NO only cancels; the
     * callback is used only on YES, so it must be non-null for that path.
     */
    public static void showRedirectConfirm(Context context, RedirectCallback callback) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setMessage("Are you sure you want to redirect to the web?");
        b.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        callback.onConfirmed();
                        dialog.cancel();
                    }
                });

        b.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();
                    }
                });

        b.show();
    }

    /**
     * Next index into AdsManager.headerGifs, shared by every call to setupQurekaBanner so
     * successive banners show successive GIFs.
     */
    private static int animIndex =0;
    public static void setupBlogBanner(Activity activity, RelativeLayout containerLayout, int type, int visibility){
        if (AdsManager.blogButton.equals("1") && (AdsManager.blogLink != null && !AdsManager.blogLink.isEmpty()) && (AdsManager.blogLogo != null && !AdsManager.blogLogo.isEmpty()) && !AdsManager.blogLink.equalsIgnoreCase("Enter Value") && !AdsManager.blogLogo.equalsIgnoreCase("Enter Value")) {
            containerLayout.setVisibility(View.VISIBLE);
            // Inflated with a null root and appended, so each call adds one more header view to
            // the container.
            View adView = activity.getLayoutInflater().inflate(R.layout.sdk_blog_anim_header, null);
            containerLayout.addView(adView);

            ImageView iv_anim = adView.findViewById(R.id.iv_anim);
            TextView blgText = adView.findViewById(R.id.blgText);

            // Type 1 loads the logo and shows the label, type 2 loads only the logo, and type 3
            // loads neither; any other type leaves the inflated defaults.
            if (type == 1) {
                Glide.with(activity).load(AdsManager.blogLogo)
                        .into(iv_anim);
                blgText.setVisibility(View.VISIBLE);
                blgText.setText(AdsManager.blogLink.substring(0, AdsManager.blogLink.indexOf("/")));
            } else if (type == 2) {
                Glide.with(activity).load(AdsManager.blogLogo)
                        .into(iv_anim);
                blgText.setVisibility(View.GONE);
            } else if (type == 3) {
                blgText.setVisibility(View.GONE);
            }

            // The container and the image get identical handlers, so a tap anywhere on the banner
            // opens the same link.
            containerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdsManager.thirdPartyAdDialog.equals("1")) {
                        showRedirectConfirm(activity, new RedirectCallback() {
                            @Override
                            public void onConfirmed() {
                                openInCustomTab(activity, AdsManager.blogLink.substring(AdsManager.blogLink.indexOf("/") + 1));
                            }
                        });
                    } else {
                        openInCustomTab(activity, AdsManager.blogLink.substring(AdsManager.blogLink.indexOf("/") + 1));
                    }
                }
            });

            iv_anim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdsManager.thirdPartyAdDialog.equals("1")) {
                        showRedirectConfirm(activity, new RedirectCallback() {
                            @Override
                            public void onConfirmed() {
                                openInCustomTab(activity, AdsManager.blogLink.substring(AdsManager.blogLink.indexOf("/") + 1));
                            }
                        });
                    } else {
                        openInCustomTab(activity, AdsManager.blogLink.substring(AdsManager.blogLink.indexOf("/") + 1));
                    }
                }
            });

        } else {
            // When the blog banner is disabled or incomplete, the caller chooses how the empty
            // container looks.
            containerLayout.setVisibility(visibility);
        }
    }

    /**
     * When the header is disabled or its link is unset, the container is left untouched; there is
     * no else branch.
     */
    public static void setupQurekaBanner(Activity activity, RelativeLayout containerLayout, int type){
        if ( AdsManager.qurekaHeader.equals("1") && !(AdsManager.qurekaHeaderLink == null || AdsManager.qurekaHeaderLink.isEmpty() || AdsManager.qurekaHeaderLink.equalsIgnoreCase("Enter Value"))) {
            containerLayout.setVisibility(View.VISIBLE);

            View adView = activity.getLayoutInflater().inflate(R.layout.sdk_qureka_anim_header, null);

            containerLayout.addView(adView);
            ImageView iv_anim = adView.findViewById(R.id.iv_anim);
            try {
                // animIndex wraps when it reaches the list size; with three GIFs it loads indices
                // 0, 1 and 2, then resets to 0. An empty list makes get(0) throw, which the catch
                // ignores, leaving the image unset and the index unchanged.
                if (animIndex == AdsManager.headerGifs.size()) {
                    animIndex = 0;
                    Glide.with(activity).load(AdsManager.headerGifs.get(animIndex))
                            .into(iv_anim);

                } else {
                    Glide.with(activity).load(AdsManager.headerGifs.get(animIndex))
                            .into(iv_anim);
                }
                animIndex++;
            } catch (Exception e) { }

            iv_anim.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AdsManager.thirdPartyAdDialog.equals("1")) {
                        showRedirectConfirm(activity, new RedirectCallback() {
                            @Override
                            public void onConfirmed() {
                                openInCustomTab(activity, AdsManager.qurekaHeaderLink);
                            }
                        });
                    } else {
                        openInCustomTab(activity, AdsManager.qurekaHeaderLink);
                    }
                }
            });

        }
    }

    /**
     * Alternates between two entries on each call: status 0 shows the odd entry and sets 1, and
     * status 1 shows the even entry and sets 0. The flip happens even when the chosen entry is
     * disabled. Package values are read as "packageId/title", so they need at least one "/": index
     * 1 is shown as the title, and index 0 goes into the store URL.
     */
    public static void setupPolicyBanner(Context context, TextView appTitleText, ImageView appIcon, LinearLayout dynamicLayout, ImageView bottomBorderImage, int type){
        if (AdsManager.qurekaStatus == 0) {
            AdsManager.qurekaStatus = 1;
            if (AdsManager.oddButton.equals("1") && !(AdsManager.oddPackage.isEmpty() || AdsManager.oddLogo.isEmpty() || AdsManager.oddPackage.equalsIgnoreCase("Enter Value")|| AdsManager.oddLogo.equalsIgnoreCase("Enter Value"))) {
                appTitleText.setText(AdsManager.oddPackage.split("/")[1]);
                // Selecting the TextView enables its marquee scrolling when the layout configures
                // one.
                appTitleText.setSelected(true);
                Glide.with(context).asBitmap().load(AdsManager.oddLogo)
                        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ad_ic_launcher)).into(appIcon);
                // Type 1 shows the clickable layout; any other type hides it and shows the bottom
                // border image instead.
                if (type == 1) {
                    dynamicLayout.setVisibility(View.VISIBLE);
                } else {
                    dynamicLayout.setVisibility(View.GONE);
                    bottomBorderImage.setVisibility(View.VISIBLE);
                }
                dynamicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.e("pol_ap", "onClick: " + AdsManager.oddPackage);
                        if (AdsManager.thirdPartyAdDialog.equals("1")) {
                            showRedirectConfirm(context, new RedirectCallback() {
                                @Override
                                public void onConfirmed() {
                                    // Opens the store details page for the part before the first
                                    // "/", after the user confirms in the dialog.
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(AdsManager.oddPackage.split("/")[0]))));
                                }
                            });
                        } else {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(AdsManager.oddPackage.split("/")[0]))));
                        }
                    }
                });
            } else {
                AdsManager.qurekaStatus = 1;
                if (type == 1)
                    dynamicLayout.setVisibility(View.GONE);
                else {
                    dynamicLayout.setVisibility(View.GONE);
                    bottomBorderImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (AdsManager.evenButton.equals("1") && !(AdsManager.evenPackage.isEmpty()|| AdsManager.evenLogo.isEmpty() || AdsManager.evenPackage.equalsIgnoreCase("Enter Value")|| AdsManager.evenLogo.equalsIgnoreCase("Enter Value"))) {
                // Sets the status back to 0 so the next call shows the odd entry again.
                AdsManager.qurekaStatus = 0;
                appTitleText.setText(AdsManager.evenPackage.split("/")[1]);
                appTitleText.setSelected(true);
                Glide.with(context).asBitmap().load(AdsManager.evenLogo)
                        .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ad_ic_launcher)).into(appIcon);
                if (type == 1) {
                    dynamicLayout.setVisibility(View.VISIBLE);
                } else {
                    dynamicLayout.setVisibility(View.GONE);
                    bottomBorderImage.setVisibility(View.VISIBLE);
                }
                dynamicLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Logs only the package id part, while the odd branch logs the whole
                        // configured string.
                        Log.e("pol_ap", "onClick: " + AdsManager.evenPackage.split("/")[0]);
                        if (AdsManager.thirdPartyAdDialog.equals("1")) {
                            showRedirectConfirm(context, new RedirectCallback() {
                                @Override
                                public void onConfirmed() {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(AdsManager.evenPackage.split("/")[0]))));
                                }
                            });
                        } else {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl(AdsManager.evenPackage.split("/")[0]))));
                        }
                    }
                });
            } else {
                // The even entry is unusable, yet the alternation still continues, so the next
                // call tries the odd entry.
                AdsManager.qurekaStatus = 0;
                if (type == 1)
                    dynamicLayout.setVisibility(View.GONE);
                else {
                    dynamicLayout.setVisibility(View.GONE);
                    bottomBorderImage.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
