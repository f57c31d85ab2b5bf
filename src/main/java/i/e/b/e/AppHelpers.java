/*
 * Stateless static helpers: each takes what it needs as arguments and keeps nothing between calls.
 */
package i.e.b.e;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;

/**
 * The app's own helpers, merged into one class: the current SSID, the IP calculator's result
 * notification and the AdColony extras that ad requests carry.
 */
public class AppHelpers {
    public static String currentSsid(Context context) {
        String ssid = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getSSID();
        // Android wraps a text SSID in double quotes. The pattern drops one leading and one
        // trailing quote, so "Home" becomes Home, and a null SSID becomes an empty string.
        return ssid == null ? "" : ssid.replaceAll("^\"|\"$", "");
    }

    public static void notifyIpCalculatorResult(Context context, String ip, int bits, String mask, String range, String max, String wildcard) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android O on, and creating an existing channel id again
            // leaves it unchanged.
            manager.createNotificationChannel(new NotificationChannel("ip_calculator", "IP Calculator", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "ip_calculator");
        } else {
            builder = new Notification.Builder(context);
        }
        String text = "Mask: " + mask + "\nRange: " + range + "\nHosts: " + max + "\nWildcard: " + wildcard;
        // The fixed id 1 makes each new result replace the previous notification. Collapsed, it
        // shows the range; expanded, it shows all four values.
        manager.notify(1, builder.setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(ip + "/" + bits)
                .setContentText(range).setStyle(new Notification.BigTextStyle().bigText(text)).build());
    }

    public static Bundle adColonyExtras() {
        return new Bundle();
    }
}
