/*
 * initialize records the current byte totals as a base and starts a loop on the main looper. Every
 * second, that loop stores the growth since the previous reading in the static fields. initialize
 * does not check started itself.
 */
package app.wifi.tools.main.speed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

/**
 * Live download and upload speed in bytes per second, sampled once a second from the device's
 * traffic counters.
 */
public class SpeedMonitor {
    public static boolean started = false;
    public static long downloadSpeed;
    public static long uploadSpeed;
    static long lastRx, lastTx;

    public static void initialize() {
        started = true;
        lastRx = TrafficStats.getTotalRxBytes();
        lastTx = TrafficStats.getTotalTxBytes();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long rx = TrafficStats.getTotalRxBytes();
                long tx = TrafficStats.getTotalTxBytes();
                // Clamped at zero, so a counter reset, or the -1 TrafficStats gives when a counter
                // is unsupported, yields 0 and never a negative speed. For example, readings of
                // 5,000 then 7,500 bytes give 2,500.
                downloadSpeed = Math.max(0, rx - lastRx);
                uploadSpeed = Math.max(0, tx - lastTx);
                lastRx = rx;
                lastTx = tx;
                handler.postDelayed(this, 1000);
            }
        }, 1000);
    }
}
