// Stand-in for Google Mobile Ads' InterstitialAd (b load, c content callback, e show): loads report "no fill".
package i.e.b.d.a.x;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import i.e.b.d.a.l_2;
import i.e.b.d.a.m_2;

public abstract class a {
    public static void b(Context context, String adUnitId, AdRequest request, b callback) {
        // Nothing is null-checked here, unlike InterstitialAd.load.
        AdRequest.noFill(() -> callback.a(new m_2()));
    }

    public abstract void c(l_2 callback);

    public abstract void e(Activity activity);
}
