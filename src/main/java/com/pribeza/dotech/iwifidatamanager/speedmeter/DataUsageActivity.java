/*
 * Shows per-day Wi-Fi and mobile usage for the last 30 days in a RecyclerView, with Wi-Fi, mobile
 * and grand totals above it. Past days come from JSON entries in the "monthdata" preferences,
 * keyed by "MMM dd, yyyy" dates. Today's row comes from byte counters in "todaydata".
 * loadMonthlyData resets totalWifi and totalMobile and rebuilds them day by day. loadTodayData
 * adds only the change since its previous call, so calling it again on its own keeps the totals in
 * step with today's counters. onCreate builds the list, shows the totals, prunes old month entries
 * and starts a UsageUpdateTask thread, whose name onPause and onResume switch between "stopped"
 * and "started".
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.MyApplication;
import com.pribeza.dotech.iwifidatamanager.R;

import ads.init.AdManager;
import ads.init.SharedState;
import app.wifi.data.core.usage.UsageAdapter;
import app.wifi.data.core.usage.UsageRecord;
import app.wifi.data.core.usage.UsageUpdateTask;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class DataUsageActivity extends AppCompatActivity {

    public static final int REQUEST_NONE = 0;
    public UsageAdapter adapter;
    /**
     * Its pattern is also the key format of the "monthdata" entries, so changing it makes stored
     * days unreadable by the lookups below.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    /**
     * Shows at most two decimals and drops trailing zeros, e.g. 12.5 gives "12.5" and 3.456 gives
     * "3.46".
     */
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");
    //data for the last 30 days
    public List<UsageRecord> records = loadMonthlyData(30);
    public Toolbar toolbar;
    public TextView wifiView;
    public TextView mobileView;
    public TextView totalView;
    /**
     * Running sums in MB over the rows shown, including today's share, which loadTodayData adjusts
     * by difference.
     */
    public double totalWifi, totalMobile;
    public String todayDate = null;
    /**
     * Today's MB values last added to the totals; loadTodayData takes them back out before adding
     * a new reading.
     */
    public double lastMobileToday = 0.0d, lastWifiToday = 0.0d;
    public RecyclerView cardList;
    /**
     * Bound to the looper of the constructing thread, which for an activity is the main thread.
     */
    public Handler handler = new Handler();

    /**
     * Runs UsageUpdateTask; its name is set to "started" or "stopped" from the lifecycle methods
     * below.
     */
    public Thread updateThread;

    @Override
    public boolean onSupportNavigateUp() {
        // Routes the toolbar's up arrow through onBackPressed, so it gets the same ad handling as
        // the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    //load data for a month
    public List<UsageRecord> loadMonthlyData(int days) {
        // Row 0 is today, from loadTodayData; each later row steps back one day, e.g. with days
        // 30, i = 2 is yesterday and i = 30 is 29 days ago. Missing dates and unreadable entries
        // become "0 MB" rows and leave the totals unchanged.
        List<UsageRecord> rows = new ArrayList<>();
        // Reset before the loop because each stored day found adds to these sums; today's share is
        // added inside loadTodayData.
        totalWifi = 0.0d;
        totalMobile = 0.0d;
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("monthdata", Context.MODE_PRIVATE);
        for (int i = 1; i <= days; i++) {
            if (i == 1) {
                rows.add(loadTodayData());
            } else {
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.DATE, 1 - i);
                String dateKey = this.dateFormat.format(instance.getTime());
                List<String> formattedData = new ArrayList<>();
                if (sharedPreferences.contains(dateKey)) {
                    try {
                        // Each stored value is a JSON object whose "WIFI_DATA" and "MOBILE_DATA"
                        // hold byte counts as decimal strings; a missing key or non-numeric text
                        // throws into the catch.
                        String json = sharedPreferences.getString(dateKey, null);
                        JSONObject jSONObject = new JSONObject(json);
                        String wifiBytesText = jSONObject.getString("WIFI_DATA");
                        String mobileBytesText = jSONObject.getString("MOBILE_DATA");
                        double wifiBytes = (double) Long.parseLong(wifiBytesText);
                        // 1048576 = 1024 × 1024 bytes per MB, so 52428800 bytes become 50 MB.
                        double wifiMb = wifiBytes / 1048576.0d; //MB
                        double mobileBytes = (double) Long.parseLong(mobileBytesText);
                        double mobileMb = mobileBytes / 1048576.0d; //MB
                        double totalMb = wifiMb + mobileMb; //MB
                        formattedData = formatUsage(wifiMb, mobileMb, totalMb);
                        this.totalWifi += wifiMb;
                        this.totalMobile += mobileMb;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed entry is shown as a 0 MB row, added here once for the day.
                        formattedData = formatUsage(0.0d, 0.0d, 0.0d);
                        UsageRecord record = new UsageRecord();
                        record.date = dateKey;
                        record.wifi = formattedData.get(0);
                        record.mobile = formattedData.get(1);
                        record.total = formattedData.get(2);
                        rows.add(record);
                        // Skips the shared row-building below, which would otherwise add a second
                        // row for this date.
                        continue;
                    }
                } else {
                    formattedData = formatUsage(0.0d, 0.0d, 0.0d);
                }
                UsageRecord record = new UsageRecord();
                record.date = dateKey;
                record.wifi = formattedData.get(0);
                record.mobile = formattedData.get(1);
                record.total = formattedData.get(2);
                rows.add(record);
            }
        }
        return rows;
    }

    /**
     * Returns exactly three labels in the order wifi, mobile, total, which callers read by index
     * 0, 1 and 2. A value below 1024 MB stays in MB; otherwise it is divided by 1024 and shown in
     * GB, e.g. 1536 gives "1.5 GB" and 0 gives "0 MB".
     */
    public List<String> formatUsage(double wifiMb, double mobileMb, double totalMb) {
        List<String> labels = new ArrayList<>();
        if (wifiMb < 1024.0d) {
            labels.add(this.amountFormat.format(wifiMb) + " MB");
        } else {
            labels.add(this.amountFormat.format(wifiMb / 1024.0d) + " GB");
        }
        if (mobileMb < 1024.0d) {
            labels.add(this.amountFormat.format(mobileMb) + " MB");
        } else {
            labels.add(this.amountFormat.format(mobileMb / 1024.0d) + " GB");
        }
        if (totalMb < 1024.0d) {
            labels.add(this.amountFormat.format(totalMb) + " MB");
        } else {
            labels.add(this.amountFormat.format(totalMb / 1024.0d) + " GB");
        }
        return labels;
    }

    public UsageRecord loadTodayData() {
        // Stores today's date string in todayDate, while the row itself is labelled "Today".
        this.todayDate = this.dateFormat.format(Calendar.getInstance().getTime());
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("todaydata", Context.MODE_PRIVATE);
            // Counters here are longs in bytes, unlike the JSON strings in "monthdata"; a missing
            // key reads as 0.
            double wifiBytes = (double) sharedPreferences.getLong("WIFI_DATA", 0);
            double wifiMb = wifiBytes / 1048576.0d;
            double mobileBytes;
            // getLong throws ClassCastException when the key holds another type; this reading then
            // counts mobile usage as 0.
            try {
                mobileBytes = (double) sharedPreferences.getLong("MOBILE_DATA", 0);
            } catch (Exception e2) {
                e2.printStackTrace();
                List<String> labels = formatUsage(wifiMb, 0.0d, wifiMb);
                // If the last reading was 5 MB and this one is 7 MB, totalWifi grows by 2, so
                // today is counted once however often this runs.
                this.totalWifi += wifiMb - this.lastWifiToday;
                // Removes the mobile share added before, since this reading treats mobile as 0.
                this.totalMobile -= this.lastMobileToday;
                this.lastWifiToday = wifiMb;
                this.lastMobileToday = 0.0d;
                UsageRecord today = new UsageRecord();
                today.date = "Today";
                today.wifi = labels.get(0);
                today.mobile = labels.get(1);
                today.total = labels.get(2);
                return today;
            }
            double mobileMb = mobileBytes / 1048576.0d;
            List<String> labels = formatUsage(wifiMb, mobileMb, wifiMb + mobileMb);
            this.totalWifi += wifiMb - this.lastWifiToday;
            this.totalMobile += mobileMb - this.lastMobileToday;
            this.lastWifiToday = wifiMb;
            this.lastMobileToday = mobileMb;
            UsageRecord today = new UsageRecord();
            today.date = "Today";
            today.wifi = labels.get(0);
            today.mobile = labels.get(1);
            today.total = labels.get(2);
            return today;
        } catch (Exception e3) {
            e3.printStackTrace();
            List<String> labels = formatUsage(0.0d, 0.0d, 0.0d);
            // On any outer failure, both of today's earlier shares are taken back out and today
            // shows as zero.
            this.totalWifi -= this.lastWifiToday;
            this.totalMobile -= this.lastMobileToday;
            this.lastWifiToday = 0.0d;
            this.lastMobileToday = 0.0d;
            UsageRecord today = new UsageRecord();
            today.date = "Today";
            today.wifi = labels.get(0);
            today.mobile = labels.get(1);
            today.total = labels.get(2);
            return today;
        }
    }

    public void updateTotals() {
        // Needs the TextViews bound in onCreate, and setText must run on the main thread.
        List<String> labels = formatUsage(this.totalWifi, this.totalMobile, this.totalWifi + this.totalMobile);
        this.wifiView.setText(labels.get(0));
        this.mobileView.setText(labels.get(1));
        this.totalView.setText(labels.get(2));
    }


    @Override
    public void onBackPressed() {
        // SharedState.status is raised in onCreate here. From 3 on, leaving shows an interstitial
        // first, and the back press is dispatched only when the ad closes.
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.AdCallback() {
                @Override
                public void onAdClosed() {
                    DataUsageActivity.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            // Without an ad, the activity finishes at once and the press is also passed to the
            // dispatcher.
            finish();
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.data_usage_activity);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle("");
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdManager.AdLoader.showBannerAd(this);
        // Counts this screen's creation toward the threshold that onBackPressed checks.
        SharedState.status ++;

        this.wifiView = (TextView) findViewById(R.id.id_wifi);
        this.mobileView = (TextView) findViewById(R.id.id_mobile);
        this.totalView = (TextView) findViewById(R.id.id_total);

        cardList = findViewById(R.id.cardList);
        cardList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.appContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardList.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator itemAnimator = cardList.getItemAnimator();
        // With zero change duration, rows refreshed in place update without a change animation.
        itemAnimator.setChangeDuration(0L);

        // Runs again although the field initializer already built the list, resetting the totals
        // before updateTotals shows them.
        records = loadMonthlyData(30);
        adapter = new UsageAdapter(this.records);
        cardList.setAdapter(adapter);

        updateTotals();

        //Clear months data...keep only about 40 days
        SharedPreferences sharedPreferences = getSharedPreferences("monthdata", Context.MODE_PRIVATE);
        // Removes keys for 39 to 999 days back (i = 40 gives an offset of -39). The 30 rows shown
        // use offsets 0 to -29, so their entries are kept.
        long MAX_DAYS = 40;
        long TIMELINE = 1000;
        String dateKey;

        // One editor collects all removals, and apply writes them together without blocking this
        // thread.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = (int) MAX_DAYS; i <= TIMELINE; i++) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DATE, 1 - i);
            dateKey = this.dateFormat.format(instance.getTime());
            if (sharedPreferences.contains(dateKey)) {
                editor.remove(dateKey);
            }
        }
        editor.apply();


        //start monitoring for new data usage while this activity is shown
        updateThread = new Thread(new UsageUpdateTask(DataUsageActivity.this));
        updateThread.setName("started");
        updateThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only renames the thread; nothing here interrupts or joins it.
        updateThread.setName("stopped");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks the app as visible for DataService on every resume.
        DataService.appVisible = true;
        updateThread.setName("started");
        // A thread that has ended is replaced by a new one running a fresh UsageUpdateTask; a live
        // thread is only renamed back to "started".
        if (!updateThread.isAlive()) {
            updateThread = new Thread(new UsageUpdateTask(DataUsageActivity.this));
            updateThread.setName("started");
            updateThread.start();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
