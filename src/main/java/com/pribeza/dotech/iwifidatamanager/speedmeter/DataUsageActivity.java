package com.pribeza.dotech.iwifidatamanager.speedmeter;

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
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
    public final DecimalFormat amountFormat = new DecimalFormat("#.##");
    //data for the last 30 days
    public List<UsageRecord> records = loadMonthlyData(30);
    public Toolbar toolbar;
    public TextView wifiView;
    public TextView mobileView;
    public TextView totalView;
    public double totalWifi, totalMobile;
    public String todayDate = null;
    public double lastMobileToday = 0.0d, lastWifiToday = 0.0d;
    public RecyclerView cardList;
    public Handler handler = new Handler();

    public Thread updateThread;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    //load data for a month
    public List<UsageRecord> loadMonthlyData(int days) {
        ArrayList arrayList = new ArrayList();
        // Totals are reset before the loop because the i == 1 call to loadTodayData adds today's
        // share to them.
        totalWifi = 0.0d;
        totalMobile = 0.0d;
        SharedPreferences sharedPreferences = MyApplication.getInstance().getSharedPreferences("monthdata", 0);
        for (int i = 1; i <= days; i++) {
            if (i == 1) {
                arrayList.add(loadTodayData());
            } else {
                Calendar instance = Calendar.getInstance();
                // An offset of 1 - i maps i = 2 to yesterday and i = 30 to 29 days ago, so the
                // list covers today plus 29 earlier days, newest first.
                instance.add(Calendar.DATE, 1 - i);
                // The key must match the "MMM dd, yyyy" format used for the monthdata entries and
                // the cleanup loop. SimpleDateFormat uses the device's default locale for the
                // month name.
                String format = this.dateFormat.format(instance.getTime());
                List<String> formattedData = new ArrayList<>();
                if (sharedPreferences.contains(format)) {
                    try {
                        String string = sharedPreferences.getString(format, null);
                        string.getClass();
                        JSONObject jSONObject = new JSONObject((String) string);
                        String string2 = jSONObject.getString("WIFI_DATA");
                        String string3 = jSONObject.getString("MOBILE_DATA");
                        double parseLong = (double) Long.parseLong(string2);
                        Double.isNaN(parseLong);
                        // Bytes are stored as a decimal string. Dividing by 1048576 (2^20) gives
                        // MB, so "5242880" becomes 5.0 MB.
                        double d = parseLong / 1048576.0d; //MB
                        double parseLong2 = (double) Long.parseLong(string3);
                        Double.isNaN(parseLong2);
                        double d2 = parseLong2 / 1048576.0d; //MB
                        double d3 = d + d2; //MB
                        formattedData = formatUsage(d, d2, d3);
                        this.totalWifi += d;
                        this.totalMobile += d2;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A malformed entry is shown as a 0 MB row, added here once for the day.
                        formattedData = formatUsage(0.0d, 0.0d, 0.0d);
                        UsageRecord dataUsage = new UsageRecord();
                        dataUsage.date = format;
                        dataUsage.wifi = formattedData.get(0);
                        dataUsage.mobile = formattedData.get(1);
                        dataUsage.total = formattedData.get(2);
                        arrayList.add(dataUsage);
                        continue;
                    }
                } else {
                    // A day with no entry still gets a 0 MB row, so the list keeps one row per
                    // day.
                    formattedData = formatUsage(0.0d, 0.0d, 0.0d);
                }
                UsageRecord dataUsage2 = new UsageRecord();
                dataUsage2.date = format;
                dataUsage2.wifi = formattedData.get(0);
                dataUsage2.mobile = formattedData.get(1);
                dataUsage2.total = formattedData.get(2);
                arrayList.add(dataUsage2);
            }
        }
        return arrayList;
    }

    public List<String> formatUsage(double d, double d2, double d3) {
        ArrayList arrayList = new ArrayList();
        // Values from 1024 MB up are shown in GB. With "#.##", 1536 MB shows as "1.5 GB" and 0.004
        // MB as "0 MB". The list is always wifi, mobile, total, and callers read indexes 0, 1 and
        // 2.
        if (d < 1024.0d) {
            arrayList.add(this.amountFormat.format(d) + " MB");
        } else {
            arrayList.add(this.amountFormat.format(d / 1024.0d) + " GB");
        }
        if (d2 < 1024.0d) {
            arrayList.add(this.amountFormat.format(d2) + " MB");
        } else {
            arrayList.add(this.amountFormat.format(d2 / 1024.0d) + " GB");
        }
        if (d3 < 1024.0d) {
            arrayList.add(this.amountFormat.format(d3) + " MB");
        } else {
            arrayList.add(this.amountFormat.format(d3 / 1024.0d) + " GB");
        }
        return arrayList;
    }

    public UsageRecord loadTodayData() {
        ArrayList arrayList = new ArrayList();
        this.todayDate = this.dateFormat.format(Calendar.getInstance().getTime());
        try {
            // The todaydata entries are longs in bytes, while the monthdata entries are JSON
            // strings.
            SharedPreferences sharedPreferences = getSharedPreferences("todaydata", 0);
            double d = (double) sharedPreferences.getLong("WIFI_DATA", 0);
            Double.isNaN(d);
            double d2 = d / 1048576.0d;
            double d3;
            try {
                d3 = (double) sharedPreferences.getLong("MOBILE_DATA", 0);
                Double.isNaN(d3);
            } catch (Exception e2) {
                e2.printStackTrace();
                List<String> formatUsage2 = formatUsage(d2, 0.0d, d2 + 0.0d);
                // Today's totals are adjusted by the change since the last read, not by the full
                // amount, so repeated calls do not count today twice. For example, if
                // lastWifiToday is 10 MB and now 12 MB, 2 MB is added.
                this.totalWifi += d2 - this.lastWifiToday;
                this.totalMobile += 0.0d - this.lastMobileToday;
                this.lastWifiToday = d2;
                this.lastMobileToday = 0.0d;
                UsageRecord dataUsage2 = new UsageRecord();
                dataUsage2.date = "Today";
                dataUsage2.wifi = formatUsage2.get(0);
                dataUsage2.mobile = formatUsage2.get(1);
                dataUsage2.total = formatUsage2.get(2);
                arrayList.add(dataUsage2);
                return dataUsage2;
            }
            double d4 = d3 / 1048576.0d;
            List<String> formatUsage = formatUsage(d2, d4, d2 + d4);
            this.totalWifi += d2 - this.lastWifiToday;
            this.totalMobile += d4 - this.lastMobileToday;
            this.lastWifiToday = d2;
            this.lastMobileToday = d4;
            UsageRecord dataUsage = new UsageRecord();
            dataUsage.date = "Today";
            dataUsage.wifi = formatUsage.get(0);
            dataUsage.mobile = formatUsage.get(1);
            dataUsage.total = formatUsage.get(2);
            arrayList.add(dataUsage);
            return dataUsage;
        } catch (Exception e3) {
            e3.printStackTrace();
            List<String> formatUsage3 = formatUsage(0.0d, 0.0d, 0.0d);
            // If the read fails, today's share is taken back out of the totals and the last values
            // are reset to zero.
            this.totalWifi += 0.0d - this.lastWifiToday;
            this.totalMobile += 0.0d - this.lastMobileToday;
            this.lastWifiToday = 0.0d;
            this.lastMobileToday = 0.0d;
            UsageRecord dataUsage3 = new UsageRecord();
            dataUsage3.date = "Today";
            dataUsage3.wifi = formatUsage3.get(0);
            dataUsage3.mobile = formatUsage3.get(1);
            dataUsage3.total = formatUsage3.get(2);
            arrayList.add(dataUsage3);
            return dataUsage3;
        }
    }

    public void updateTotals() {
        // Totals already include today's amount through the delta updates in loadTodayData.
        List<String> formatUsage = formatUsage(this.totalWifi, this.totalMobile, this.totalWifi + this.totalMobile);
        this.wifiView.setText(formatUsage.get(0));
        this.mobileView.setText(formatUsage.get(1));
        this.totalView.setText(formatUsage.get(2));
    }


    @Override
    public void onBackPressed() {
        int n = SharedState.status;

        // Below 3, the screen closes directly with no ad.
        if (n >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.AdCallback() {
                @Override
                public void onAdClosed() {
                    DataUsageActivity.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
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
        // The count rises on each creation, and onBackPressed shows an interstitial only once it
        // reaches 3.
        SharedState.status ++;

        this.wifiView = (TextView) findViewById(R.id.id_wifi);
        this.mobileView = (TextView) findViewById(R.id.id_mobile);
        this.totalView = (TextView) findViewById(R.id.id_total);

        cardList = findViewById(R.id.cardList);
        cardList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MainActivity.appContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        cardList.setLayoutManager(linearLayoutManager);

        RecyclerView.ItemAnimator layoutAnimation = cardList.getItemAnimator();
        layoutAnimation.getClass();
        layoutAnimation.setChangeDuration(0L);

        records = loadMonthlyData(30);
        adapter = new UsageAdapter(this.records);
        cardList.setAdapter(adapter);

        updateTotals();

        //Clear months data...keep only about 40 days
        SharedPreferences sharedPreferences = getSharedPreferences("monthdata", 0);
        long MAX_DAYS = 40;
        long TIMELINE = 1000;
        String str;

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // With i from 40 to 1000, this removes keys dated 39 to 999 days ago. That keeps the 39
        // most recent dates, which covers the 29 past days that loadMonthlyData reads.
        for (int i = (int) MAX_DAYS; i <= TIMELINE; i++) {
            Calendar instance = Calendar.getInstance();
            instance.add(Calendar.DATE, 1 - i);
            str = this.dateFormat.format(instance.getTime());
            if (sharedPreferences.contains(str)) {
                editor.remove(str);
            }
        }
        // apply() writes asynchronously, so the removals are not on disk yet when the updater
        // thread starts.
        editor.apply();


        //start monitoring for new data usage while this activity is shown
        updateThread = new Thread(new UsageUpdateTask(DataUsageActivity.this));
        // onPause and onResume switch this name between "stopped" and "started". The thread itself
        // is never interrupted here.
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
        updateThread.setName("stopped");
    }

    @Override
    public void onResume() {
        super.onResume();
        DataService.appVisible = true;
        updateThread.setName("started");
        // A finished Thread cannot be restarted, so a new one is created only when the previous
        // one has ended.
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
