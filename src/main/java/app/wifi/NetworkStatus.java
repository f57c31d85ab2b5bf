/*
 * Classifies the device's active network as Wi-Fi, 2G, 3G, LTE, unknown or no connection through
 * ConnectivityManager. The outcome is recorded in two static fields shared by every caller. The
 * label goes to networkType, and a local copy decides the boolean result, which is also cached in
 * connected. Each call overwrites both fields, and nothing guards them against calls from several
 * threads.
 */
package app.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkStatus
{
    /**
     * Result of the latest isConnected call; false until the first call.
     */
    public static boolean connected = false;
    /**
     * Label from the latest call, such as "WIFI", "3G" or "No Connection"; null until isConnected
     * first runs.
     */
    public static String networkType;

    public static boolean isConnected(Context context) {
        // Starts as "UNKNOWN", so every path that leaves it alone yields false, including no
        // connection and other transport types.
        String type = "UNKNOWN";

        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A null active network means there is no default network. type stays UNKNOWN, so the
            // method returns false while networkType reads "No Connection".
            if (activeNetwork == null || !activeNetwork.isConnected()) {
                networkType = "No Connection";
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
            {
                type = "WIFI";
                networkType = type;
            }
            else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
            {
                // Mobile subtypes are grouped by generation: NETWORK_TYPE_HSPAP maps to "3G" and
                // NETWORK_TYPE_LTE to "LTE". Any subtype not listed falls to UNKNOWN, and the
                // method then returns false.
                switch (activeNetwork.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        networkType = "2G";
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        networkType = "2G";
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = "2G";
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        networkType = "2G";
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        networkType = "3G";
                        type = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        networkType = "2G";
                        type = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        networkType = "LTE";
                        type = "LTE";
                        break;
                    default:
                        networkType = "UNKNOWN";
                        type = "UNKNOWN";
                        break;
                }

            }
            else
            {
                // Other transports, such as Ethernet, keep type UNKNOWN and so report as not
                // connected.
                networkType = type;
            }
        } catch (Exception e){
            e.printStackTrace();
            // On failure the result comes from the label left by the previous call: a stored
            // "WIFI" gives true, and "No Connection" gives false.
            type = networkType;
        }

        // Wi-Fi and the recognised mobile subtypes (2G, 3G, LTE) count as connected.
        connected = type.equals("WIFI") || type.equals("2G") || type.equals("3G") || type.equals("LTE");
        return connected;
    }
}
