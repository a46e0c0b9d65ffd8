/*
 * Static helpers for runtime permissions, default shared preferences, and the app's rating and
 * exit prompts. showRateDialog counts its calls in the "Rate" pref and, when one is due, builds a
 * cancelable dialog. showRateExitDialog builds a non-cancelable bottom sheet, or falls back to
 * showExitDialog once the user rated low or skipped. Both rating dialogs fill a native ad slot,
 * then post a chain of delayed tasks that animate the star bar and attach a listener that writes
 * selectedStars. The submit handlers read selectedStars: one to three stars persist "PoorRate",
 * which ends later rating prompts, while higher counts open the store page.
 */
package app.ratehelper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.music.gbwhatsapp.gblatestversion.R;
import com.personal.adsdk.AdsManager;
import com.personal.adsdk.MoreAppItem;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;

public class RatingHelper {

    /**
     * Written by both change listeners and read by the submit handlers; being static, one value is
     * shared by whichever rating dialog is open.
     */
    public static int selectedStars = 0;
    /**
     * Set by the rate-exit cancel button and held only in memory, unlike PoorRate, so it lasts
     * only while this class stays loaded.
     */
    public static boolean rateSkipped = false;
    /**
     * Refreshed on each rating prompt and used only to compare its size with
     * AdsManager.moreAppIndex.
     */
    public static ArrayList<MoreAppItem> adList;

    /**
     * The user's answer reaches the activity's onRequestPermissionsResult with requestCode.
     */
    public static void requestCameraPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Returns 0 for a key never written, which showRateDialog treats as a prompt being due.
     */
    public static int getIntPref(Activity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt(key, 0);
    }

    /**
     * Opens the overlay settings screen for this package only on API 23 or newer and only while
     * the permission is missing; the result comes back through onActivityResult with requestCode.
     */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same pattern as requestOverlayPermission, for the modify-system-settings screen.
     */
    public static void requestWriteSettingsPermission(Activity activity, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static void requestStorageAndCameraPermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, requestCode);
    }

    /**
     * Both requests share requestCode, so onActivityResult cannot tell the two screens apart by
     * code; each launches only if its own permission is still missing.
     */
    public static void requestSystemPermissions(Activity activity, int requestCode) {
        requestWriteSettingsPermission(activity, requestCode);
        requestOverlayPermission(activity, requestCode);
    }

    public static void requestStoragePermissions(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    /**
     * Returns false for an absent key, so a fresh install has no PoorRate flag.
     */
    public static boolean getBooleanPref(Activity activity, String key) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false);
    }

    /**
     * Below API 23 permissions are granted at install time, so this returns true there.
     */
    public static boolean hasCameraPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * True only when both the write-settings and overlay permissions are held.
     */
    public static boolean hasSystemPermissions(Context context) {
        return canWriteSettings(context) && canDrawOverlays(context);
    }

    public static boolean canDrawOverlays(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static boolean canWriteSettings(Context context) {
        return Settings.System.canWrite(context);
    }

    public static boolean hasStorageAndCameraPermissions(Context context) {
        return hasStoragePermissions(context) && hasCameraPermission(context);
    }

    /**
     * Both storage permissions must be granted; either one missing gives false.
     */
    public static boolean hasStoragePermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    /**
     * Plain exit sheet with no rating bar; because it cannot be cancelled, its exit button is the
     * only way to close it.
     */
    public static void showExitDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the window's other settings while width, height and
        // animation are overridden to full width and content height.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setAttributes(lp);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
        // Opens the sheet fully expanded rather than partly shown.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.ad2_exit_dialog);
        ViewGroup nativeContainer = dialog.findViewById(R.id.native_container);
        AdsManager.getInstance(activity).showNativeAdView(nativeContainer, "E9E9E9", "6", AdsManager.admobNativeIds[3], "");
        TextView exitButton = dialog.findViewById(R.id.btn_exit);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity closes this activity and the ones below it in the task that share
                // its affinity.
                activity.finishAffinity();
            }
        });
        dialog.show();
    }

    /**
     * Rate-exit prompt that back or an outside touch cannot dismiss; only cancel or a rated submit
     * closes it.
     */
    public static void showRateExitDialog(Activity activity) {
        adList = AdsManager.getInstance(activity).getExitMoreApps();
        // Once a low rating is stored, or the prompt was skipped while this class stays loaded,
        // only the plain exit sheet appears.
        if (getBooleanPref(activity, "PoorRate") || rateSkipped) {
            showExitDialog(activity);
        } else {
            BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.windowAnimations = R.style.DialogAnimation;
            dialog.getWindow().setAttributes(lp);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            BottomSheetBehavior<FrameLayout> behavior = dialog.getBehavior();
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            dialog.setContentView(R.layout.ad2_rate_exit_dialog);
            // Wraps the shared index back to 0 when it has reached the list size, so three apps
            // with index 3 gives 0. An index above the size is left as it is.
            if (adList != null && adList.size() != 0 && !adList.isEmpty() && adList.size() == AdsManager.moreAppIndex) {
                AdsManager.moreAppIndex = 0;
            }
            ViewGroup nativeContainer = dialog.findViewById(R.id.native_container);
            AdsManager.getInstance(activity).showNativeAdView(nativeContainer, "EFEBEB", "5", AdsManager.admobNativeIds[2], "");
            ScaleRatingBar ratingBar = dialog.findViewById(R.id.rotationratingbar_main);
            TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
            TextView submitButton = dialog.findViewById(R.id.btn_submit);
            ImageView starView = dialog.findViewById(R.id.iv_rate);
            // Submit stays disabled until the listener reports one to three stars.
            submitButton.setEnabled(false);
            submitButton.setTextColor(activity.getResources().getColor(R.color.rateDisablebcolor));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // Remembering the skip makes the next call go straight to showExitDialog.
                    rateSkipped = true;
                    AdsManager.moreAppIndex++;
                }
            });
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With zero stars the dialog stays open with a hint, yet the index update
                    // below still runs.
                    if (selectedStars == 0) {
                        Toast.makeText(activity, "Please Select Stars", Toast.LENGTH_SHORT).show();
                    } else if (selectedStars <= 3) {
                        // Persisting PoorRate stops showRateDialog for good and routes
                        // showRateExitDialog to the plain exit sheet.
                        setBooleanPref(activity, true, "PoorRate");
                        Toast.makeText(activity, "We Are Working Hard For Better, User Experience", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    } else {
                        openPlayStore(activity);
                        dialog.dismiss();
                    }
                    // Runs after every branch, so each submit press advances the more-apps index.
                    AdsManager.moreAppIndex++;
                }
            });
            dialog.show();
            Handler handler = new Handler(Looper.myLooper());
            // The 300 ms delay lets the sheet appear before RatingDialogTask starts animating the
            // stars.
            handler.postDelayed(new RatingDialogTask(ratingBar, starView, submitButton, activity, dialog), 300);
        }
    }

    /**
     * Uses the market scheme with this app's package name. If no app handles it, only a toast is
     * shown and no web page is opened.
     */
    public static void openPlayStore(Activity activity) {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent goToPlaystore = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(goToPlaystore);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You Don't Have Google Play Installed", Toast.LENGTH_LONG).show();
        }
    }

    // Shows the dialog on the first call and then on every sixth call after it.
    public static void showRateDialog(Activity activity) {
        adList = AdsManager.getInstance(activity).getExitMoreApps();
        // Call counter kept in prefs; it cycles 0, 1, 2, 3, 4, 5, 0, and the dialog is built only
        // at 0.
        int rate = RatingHelper.getIntPref(activity, "Rate");
        // After a low rating nothing happens here, not even the counter update.
        if (!RatingHelper.getBooleanPref(activity, "PoorRate")) {
            if (rate == 0) {
                rate++;
                // Saved before the dialog is built, so the next call reads 1 whatever the user
                // does in this dialog.
                RatingHelper.setIntPref(activity, rate, "Rate");
                Dialog dialog = new Dialog(activity);
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setAttributes(lp);
                // Unlike the exit sheets, this dialog can be closed by back or an outside touch,
                // which bypasses the button handlers and leaves moreAppIndex unchanged.
                dialog.setCancelable(true);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.ad2_rate_dialog);
                if (adList != null && adList.size() != 0 && !adList.isEmpty() && adList.size() == AdsManager.moreAppIndex) {
                    AdsManager.moreAppIndex = 0;
                }
                ViewGroup nativeContainer = dialog.findViewById(R.id.native_container);
                AdsManager.getInstance(activity).showNativeAdView(nativeContainer, "EFEBEB", "5", AdsManager.admobNativeIds[2], "");
                ScaleRatingBar ratingBar = dialog.findViewById(R.id.rotationratingbar_main);
                TextView cancelButton = dialog.findViewById(R.id.btn_cancel);
                TextView submitButton = dialog.findViewById(R.id.btn_submit);
                ImageView starView = dialog.findViewById(R.id.iv_rate);
                submitButton.setEnabled(false);
                submitButton.setTextColor(activity.getResources().getColor(R.color.rateDisablebcolor));
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Only this button and submit advance the more-apps index for this dialog.
                        AdsManager.moreAppIndex++;
                    }
                });
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedStars == 0) {
                            Toast.makeText(activity, "Please Select Stars", Toast.LENGTH_SHORT).show();
                        } else if (selectedStars <= 3) {
                            setBooleanPref(activity, true, "PoorRate");
                            Toast.makeText(activity, "We Are Working Hard For Better, User Experience", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            openPlayStore(activity);
                            dialog.dismiss();
                        }
                        AdsManager.moreAppIndex++;
                    }
                });
                dialog.show();
                Handler handler = new Handler(Looper.myLooper());
                // Starts the plain variant of the star animation, whose listener closes this
                // Dialog rather than a bottom sheet.
                handler.postDelayed(new RatingPlainDialogTask(ratingBar, starView, submitButton, activity, dialog), 300);
            } else if (rate == 5) {
                // Sixth call since the last prompt: resetting to 0 makes the following call show
                // the dialog again.
                RatingHelper.setIntPref(activity, 0, "Rate");
            } else {
                rate++;
                RatingHelper.setIntPref(activity, rate, "Rate");
            }
        }
    }

    /**
     * apply updates the in-memory prefs at once and writes to disk in the background, so a
     * following getBooleanPref sees the value; the value comes before the key here, unlike the
     * getters.
     */
    public static void setBooleanPref(Activity activity, boolean value, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void setIntPref(Activity activity, int value, String key) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
