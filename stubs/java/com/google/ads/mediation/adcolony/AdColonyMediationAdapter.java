// Stand-in for AdColony's Google mediation adapter: its app options and its SDK error.
package com.google.ads.mediation.adcolony;

import android.os.Bundle;

import i.e.b.d.a.a;

public class AdColonyMediationAdapter {
    public static final String TAG = "AdColonyMediationAdapter";
    private static final AppOptions options = new AppOptions();

    public static AppOptions getAppOptions() {
        return options;
    }

    public static a createSdkError() {
        return new a(104, "AdColony SDK returned a failure callback.");
    }

    /** AdColony's app options: g sets a privacy consent, f a privacy framework's string. */
    public static class AppOptions {
        public final Bundle values = new Bundle();

        public AppOptions g(String framework, boolean consent) {
            values.putBoolean(framework, consent);
            return this;
        }

        public AppOptions f(String framework, String value) {
            values.putString(framework, value);
            return this;
        }
    }
}
