package com.personal.adsdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * Base of the entry screen: fetches the app's config before anything else runs.
 */
public class BaseAdActivity extends AppCompatActivity {

    /**
     * Whether the next screen waits for a network connection.
     */
    public boolean requireInternet = true;

    /**
     * GETs the config JSON, stores it as the "response" preference (its house-ad and more-app lists
     * go to the "ad_pref" preferences) and lets AdsManager.applyResponse decide. When the request
     * fails, a response stored earlier is used; without one, listener.onStart asks for a retry.
     */
    public void checkAppStatus(Activity activity, int versionCode, AdResponseListener listener) {
        AdsManager adsManager = AdsManager.getInstance(activity);
        StringRequest request = new StringRequest(0, activity.getString(R.string.ads_config_url), response -> {
            try {
                JSONObject json = new JSONObject(response);
                android.content.SharedPreferences.Editor lists = activity.getSharedPreferences("ad_pref", 0).edit();
                for (String key : new String[]{"Advertise_List", "MORE_APP_SPLASH", "MORE_APP_EXIT"}) {
                    lists.putString(key, json.optString(key, ""));
                }
                lists.commit();
                AdsManager.prefs.edit().putString("response", response).commit();
            } catch (Exception e) {
                e.printStackTrace();
                if (AdsManager.prefs.getString("response", "").isEmpty()) {
                    listener.onStart();
                    return;
                }
            }
            adsManager.applyResponse(listener, versionCode);
        }, error -> {
            if (AdsManager.prefs.getString("response", "").isEmpty()) {
                listener.onStart();
            } else {
                adsManager.applyResponse(listener, versionCode);
            }
        });
        Volley.newRequestQueue(activity).add(request);
    }

    /**
     * Opens the store page of the app that the config redirects to.
     */
    public void openStoreApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdsManager.prefs.getString("app_newPackageName", ""))));
    }
}
