// Stand-in for Google Mobile Ads' MobileAds: initialising has nothing to set up and completes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public interface InitListener {
        void onInitialized();
    }

    public static void initialize(Context context, InitListener listener) {
        // Calls back before returning; the library's MobileAds completes asynchronously.
        listener.onInitialized();
    }
}
