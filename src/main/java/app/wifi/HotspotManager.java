/*
 * Holds hotspot state: a WifiManager taken from the application context, a private preferences
 * file, default password and security strings, and the static reservation that HotspotCallback
 * fills and every instance shares.
 */
package app.wifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiManager;

public class HotspotManager {

    public String defaultPassword = "12345678";
    public String securityType = "Open";
    public Context context;
    public WifiManager wifiManager;
    public SharedPreferences preferences;
    public static WifiManager.LocalOnlyHotspotReservation hotspotReservation = null;

    public HotspotManager(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        this.preferences = context.getSharedPreferences("info.hoang8f.autoap", Context.MODE_PRIVATE);
    }
}
