/*
 * Shows details of the current Wi-Fi connection: signal level in dBm, link speed, IPv4 address,
 * BSSID, frequency with channel, and SSID. onCreate registers ConnectionChangeReceiver for
 * connectivity broadcasts, fills the fields through updateWifiInfo, and starts a Timer. Starting
 * at once and then every 10000 ms, the timer hands SignalUpdateTask to the UI thread. The receiver
 * refreshes and shows the fields when connectivity is present, or writes "N/A" and hides the SSID
 * and image when it is lost. onResume and onPause start and cancel a repeating ValueAnimator
 * feeding SignalAnimationListener. Back and up navigation cancel the timer and follow the same
 * status-3 interstitial rule as the searching screen.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import i.e.b.d.g.a.w40;
import i.e.b.e.AppHelpers;

import app.wifi.SignalAnimationListener;
import app.wifi.SignalUpdateTask;
import ads.init.AdManager;
import ads.init.SharedState;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class WifiSignalStrengthActivity extends AppCompatActivity {


    public TextView progressText;
    public TextView frequencyText;
    public TextView ipText;
    public TextView macText;
    public ImageView image;
    public ProgressBar progressBar;
    public Random random;
    public TextView speedText;
    public TextView statusText;
    public WifiManager wifiManager;
    /**
     * A cancelled Timer cannot schedule again. It is cancelled in both onBackPressed and
     * onDestroy, and a second cancel has no effect.
     */
    public Timer timer = new Timer();
    public TextView channelText;
    public TextView ssidText;
    public Toolbar toolbar;
    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    public ConnectionChangeReceiver connectivityReceiver;

    public FrameLayout adPlaceholder;
    /**
     * Null until the first onResume. A new animator replaces it on each resume.
     */
    public ValueAnimator signalAnimator;

    @Override
    @SuppressLint("WifiManagerLeak")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_signal_strength);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        connectivityReceiver = new ConnectionChangeReceiver();
        // onReceive runs on the main thread, which is busy in onCreate until it returns, so the
        // text views assigned below are set before any broadcast is handled.
        registerReceiver(connectivityReceiver, intentFilter);
        // Shared counter also raised by SearchingAcitivity and checked in onBackPressed.
        SharedState.status++;

        progressText = (TextView) findViewById(R.id.tv_progress);
        statusText = (TextView) findViewById(R.id.textStatus);
        speedText = (TextView) findViewById(R.id.textSpeed);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        ipText = (TextView) findViewById(R.id.textip);
        macText = (TextView) findViewById(R.id.textmac);
        frequencyText = (TextView) findViewById(R.id.textfre);
        channelText = (TextView) findViewById(R.id.textchannel);
        image = (ImageView) findViewById(R.id.image4);
        ssidText = (TextView) findViewById(R.id.tv_wifi_ssid);
        // Must come after the text views are found, since updateWifiInfo writes to them.
        updateWifiInfo();
        progressBar = (ProgressBar) findViewById(R.id.bar1);
        WifiManager wifiService = (WifiManager) getSystemService(WIFI_SERVICE);
        // The task runs on the Timer's own thread, so each tick hands SignalUpdateTask to the main
        // thread with runOnUiThread. The first tick comes at delay 0.
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new SignalUpdateTask(WifiSignalStrengthActivity.this));
                } catch (Exception exception) {
                    // Only errors from posting land here. SignalUpdateTask itself runs later on
                    // the UI thread, outside this try.
                    exception.printStackTrace();
                }
            }
        }, 0, 10000);

    // Same native ad loading as the searching screen, into this screen's adPlaceholder.
    AdManager.AdLoader.loadNativeAd(this, R.layout.ad_unified, adPlaceholder, true);
}

    public class ConnectionChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // A missing extra reads as false and is treated as connected.
                boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                if (!noConnectivity) {
                    // All views are made visible again because the lost branch hid the SSID and
                    // image. The other fields stay visible showing "N/A" until this refresh.
                    updateWifiInfo();
                    statusText.setVisibility(View.VISIBLE);
                    speedText.setVisibility(View.VISIBLE);
                    ipText.setVisibility(View.VISIBLE);
                    macText.setVisibility(View.VISIBLE);
                    frequencyText.setVisibility(View.VISIBLE);
                    channelText.setVisibility(View.VISIBLE);
                    ssidText.setVisibility(View.VISIBLE);
                    image.setVisibility(View.VISIBLE);
                    ssidText.setText(AppHelpers.currentSsid(getApplicationContext()));
                } else {
                    statusText.setText("N/A");
                    speedText.setText("N/A");
                    ipText.setText("N/A");
                    macText.setText("N/A");
                    frequencyText.setText("N/A");
                    channelText.setText("N/A");
                    ssidText.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Reads the current WifiInfo and writes each field's text. Frequency and channel are filled
     * only on API 21 and up, where getFrequency exists.
     */
    public void updateWifiInfo() {
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();

        // For example, an RSSI of -55 shows as "-55dbm".
        int rssi = wifiInfo.getRssi();
        statusText.setText(rssi + "dbm");

        WifiManager wifiMgr = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);


        String linkSpeed = " " + wifiMgr.getConnectionInfo().getLinkSpeed() + " Mbps";
        speedText.setText(linkSpeed);

        int ip = wifiInfo.getIpAddress();
        // Masking with 0xFF strips the sign bits that >> copies in for negative values. The
        // leading " " makes every '.' join as text, not as the number 46.
        ipText.setText(" " + (ip & 0xFF) + '.' + ((ip >> 8) & 0xFF) + '.' + ((ip >> 16) & 0xFF) + '.' + ((ip >> 24) & 0xFF));

        // When the BSSID is null, macText keeps its previous text, such as "N/A".
        if (wifiInfo.getBSSID() != null) {
            macText.setText(wifiInfo.getBSSID().toUpperCase());
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frequencyText.setText(" " + wifiInfo.getFrequency() + " MHz");
            // For example, 2437 MHz shows "6" and 5180 MHz shows "36". A frequency missing from
            // the table shows "-1".
            channelText.setText("" + convertFrequencyToChannel(wifiInfo.getFrequency()));
        } else {
            frequencyText.setText("N/A");
            channelText.setText("N/A");
        }


    }


    /**
     * Exact lookup of 2.4 GHz channels 1–14 and listed 5 GHz channels, with no arithmetic. Any
     * frequency not listed returns -1; for example, 5660 returns 132, but 5665 returns -1.
     */
    private int convertFrequencyToChannel(int freq) {
        switch (freq) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 5170:
                return 34;
            case 5180:
                return 36;
            case 5190:
                return 38;
            case 5200:
                return 40;
            case 5210:
                return 42;
            case 5220:
                return 44;
            case 5230:
                return 46;
            case 5240:
                return 48;
            case 5250:
                return 50;
            case 5260:
                return 52;
            case 5270:
                return 54;
            case 5280:
                return 56;
            case 5290:
                return 58;
            case 5300:
                return 60;
            case 5310:
                return 62;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5510:
                return 102;
            case 5520:
                return 104;
            case 5530:
                return 106;
            case 5540:
                return 108;
            case 5550:
                return 110;
            case 5560:
                return 112;
            case 5570:
                return 114;
            case 5580:
                return 116;
            case 5590:
                return 118;
            case 5600:
                return 120;
            case 5610:
                return 122;
            case 5620:
                return 124;
            case 5630:
                return 126;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5670:
                return 134;
            case 5680:
                return 136;
            case 5690:
                return 138;
            case 5700:
                return 140;
            case 5710:
                return 142;
            case 5720:
                return 144;
            case 5745:
                return 149;
            case 5755:
                return 151;
            case 5765:
                return 153;
            case 5775:
                return 155;
            case 5785:
                return 157;
            case 5795:
                return 159;
            case 5805:
                return 161;
            case 5825:
                return 165;
        }
        return -1;
    }

    @Override
    public void onDestroy() {
        // Steps run in order inside one try. An exception from any step skips the steps after it,
        // and super.onDestroy still runs.
        try {
            unregisterReceiver(connectivityReceiver);
            timer.cancel();
            if (AdManager.nativeAd != null) {
                // Release the loaded native ad
                w40 nativeAdImpl = (w40) AdManager.nativeAd;
                try {
                    nativeAdImpl.a_4.h0();
                } catch (RemoteException remoteException) {
                    i.e.b.d.c.a.K2("", remoteException);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // Signal updates stop before leaving or showing the ad, so they do not run while an
            // interstitial is up.
            timer.cancel();
            // Same gate as the searching screen: from status 3 on, leaving waits for the
            // interstitial's onDone.
            if (SharedState.status >= 3) {
                AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                    @Override
                    public void onDone() {
                        getOnBackPressedDispatcher().onBackPressed();
                    }
                });
                return;
            }
            getOnBackPressedDispatcher().onBackPressed();
        } catch (Exception e) {
            // On any exception, the screen leaves directly without the ad.
            getOnBackPressedDispatcher().onBackPressed();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes up navigation through onBackPressed, so the timer is cancelled and the same ad rule
        // applies.
        onBackPressed();
        return super.onSupportNavigateUp();

    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the animator is set here.
        signalAnimator.cancel();
    }

    @Override
    public void onResume() {
        // The SSID is re-read on every return to the screen, before super.onResume.
        ssidText.setText(AppHelpers.currentSsid(this));
        super.onResume();
        // Counts 0 to 100 over 4000 ms and repeats without end,
        // passing each value to SignalAnimationListener. A new animator starts on every resume and
        // is cancelled in onPause.
        signalAnimator = ValueAnimator.ofInt(0, 100);
        signalAnimator.addUpdateListener(new SignalAnimationListener(WifiSignalStrengthActivity.this));
        signalAnimator.setRepeatCount(ValueAnimator.INFINITE);
        signalAnimator.setDuration(4000);
        signalAnimator.start();
    }
}
