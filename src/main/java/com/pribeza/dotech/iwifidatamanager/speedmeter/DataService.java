/*
 * Runs itself as a Runnable on a main-looper Handler. Each tick reads the device-wide TrafficStats
 * counters, adds their growth since the previous tick to today's totals, saves the totals, and
 * reposts itself a second later. Only the previous readings live in memory, while the day's totals
 * live in preferences.
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Counts the device's Wi-Fi and mobile bytes into prefs "todaydata", moving each past day into "monthdata". */
public class DataService extends Service implements Runnable {

    /**
     * True from the first start command until onDestroy.
     */
    public static boolean isRunning = false;
    // Set to true by the screens' onResume and never reset; nothing reads it.
    public static boolean appVisible = false;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long lastTotal = -1, lastMobile = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isRunning = true;
        // Removing any pending tick first keeps repeated start commands from running two loops.
        handler.removeCallbacks(this);
        run();
        return START_STICKY;
    }

    @Override
    public void run() {
        try {
            update();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rescheduled even after a failed update, so one error does not stop the counting.
        handler.postDelayed(this, 1000);
    }

    public void update() throws Exception {
        String today = dateFormat.format(Calendar.getInstance().getTime());
        SharedPreferences todayData = getSharedPreferences("todaydata", Context.MODE_PRIVATE);
        long wifi = todayData.getLong("WIFI_DATA", 0), mobile = todayData.getLong("MOBILE_DATA", 0);
        String day = todayData.getString("DATE", today);
        // A missing DATE counts as today, so nothing is filed on the very first run. On the first
        // tick of a new day, the old totals are filed under the old day's text as JSON with string
        // values, and counting restarts from 0.
        if (!day.equals(today)) {
            JSONObject json = new JSONObject();
            json.put("WIFI_DATA", String.valueOf(wifi));
            json.put("MOBILE_DATA", String.valueOf(mobile));
            getSharedPreferences("monthdata", Context.MODE_PRIVATE).edit().putString(day, json.toString()).apply();
            wifi = 0;
            mobile = 0;
        }
        // TrafficStats returns -1 for an unsupported counter, and the clamp turns that into 0.
        long total = Math.max(0, TrafficStats.getTotalRxBytes()) + Math.max(0, TrafficStats.getTotalTxBytes());
        long mobileNow = Math.max(0, TrafficStats.getMobileRxBytes()) + Math.max(0, TrafficStats.getMobileTxBytes());
        // The first reading, and any reading after the counters were reset, only sets the base.
        if (lastTotal >= 0 && total >= lastTotal && mobileNow >= lastMobile) {
            mobile += mobileNow - lastMobile;
            // All non-mobile traffic counts as Wi-Fi. For example, if the total grows from 1,000
            // to 1,600 while mobile grows from 200 to 300, mobile gains 100 and Wi-Fi gains 500.
            wifi += Math.max(0, (total - lastTotal) - (mobileNow - lastMobile));
        }
        lastTotal = total;
        lastMobile = mobileNow;
        todayData.edit().putString("DATE", today).putLong("WIFI_DATA", wifi).putLong("MOBILE_DATA", mobile).apply();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
