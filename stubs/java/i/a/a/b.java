// Stand-in for AdColony's entry point: every interstitial request is answered "not filled".
package i.a.a;

public class b {
    public static boolean j(String zoneId, q listener) {
        com.google.android.gms.ads.AdRequest.noFill(() -> listener.h(new t(zoneId)));
        return true;
    }
}
