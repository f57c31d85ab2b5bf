/*
 * Keeps a static reference to the running Application and starts the StartApp ad SDK with test ads
 * turned off.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.app.Application;

import com.startapp.sdk.adsbase.StartAppSDK;

public class MyApplication extends Application {
    public static MyApplication singleton;

    /**
     * Returns null until onCreate has run, because the field is set only there.
     */
    public static synchronized MyApplication getInstance() {
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        singleton = this;
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppSDK.setTestAdsEnabled(false);
    }
}
