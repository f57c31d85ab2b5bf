// Stand-in for Google Mobile Ads' AdRequest and its builder (a): carries the mediation extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    public AdRequest(a builder) {
        extras = builder.extras;
    }

    public static class a {
        final Bundle extras = new Bundle();

        public a a(Class<?> adapter, Bundle bundle) {
            extras.putBundle(adapter.getName(), bundle);
            return this;
        }
    }

    /** Answers a request the way a network with no ad to fill does: later, on the main thread. */
    public static void noFill(Runnable report) {
        // The library's AdRequest has no such method.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(report);
    }
}
