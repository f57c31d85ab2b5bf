/*
 * Reads the RSSI of the current connection, turns it into a 0 to 100 percentage and puts it in the
 * activity's progress bar and text. The Random is created on first use and kept on the activity
 * for later runs.
 */
package app.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.pribeza.dotech.iwifidatamanager.WifiSignalStrengthActivity;

import java.util.Random;

public class SignalUpdateTask implements Runnable {
    public final WifiSignalStrengthActivity activity;

    public SignalUpdateTask(WifiSignalStrengthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int level;
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager != null ? wifiManager.getConnectionInfo() : null;
        int rssi = connectionInfo.getRssi();
        if (activity.random == null) {
            activity.random = new Random();
        }
        // Map the shifted RSSI piecewise onto a 0-100 percentage
        int dBm = rssi + 35;
        // Examples: RSSI -50 gives dBm -15 and level -15/3+100 = 95; RSSI -75 gives -40 and
        // (-10)*4+80 = 40; RSSI -35 or higher gives 100 or 99 at random, and below -90 gives 0.
        if (dBm >= 0) {
            level = 100 - activity.random.nextInt(2);
        } else if (dBm >= -20) {
            level = (dBm / 3) + 100;
        } else if (dBm >= -30) {
            level = dBm + 110;
        } else if (dBm >= -45) {
            level = (dBm + 30) * 4 + 80;
        } else if (dBm >= -55) {
            level = (dBm + 45) * 2 + 20;
        } else {
            level = 0;
        }
        // Sets views directly, so this task has to run on the UI thread.
        activity.progressBar.setProgress(level);
        String txt = level + "%";
        activity.progressText.setText(txt);
    }
}
