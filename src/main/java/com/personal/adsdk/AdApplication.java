/*
 * Holds the Application object in a static field set in onCreate; getInstance returns null until
 * onCreate runs.
 */
package com.personal.adsdk;

import android.app.Application;

public class AdApplication extends Application {

    public static AdApplication instance;

    public static AdApplication getInstance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;


    }
}
