// Stand-in for Google Mobile Ads' client logger (K2 error, U2 warning).
package i.e.b.d.c;

import android.util.Log;

public class a {
    public static void K2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void U2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
