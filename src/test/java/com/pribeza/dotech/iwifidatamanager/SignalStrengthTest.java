/*
 * Tests how WifiSignalStrengthActivity shows the current connection, all taken from the
 * WifiManager's connection info: signal percentage and bar, RSSI, link speed, IP, BSSID,
 * frequency, channel and SSID. connect() installs a fresh WifiInfo. The screen then updates in one
 * of three ways: on its own timer, when SignalUpdateTask is run directly, or on a connectivity
 * broadcast. The last test checks that pausing and resuming leaves no animator running after
 * destroy.
 */
package com.pribeza.dotech.iwifidatamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.wifi.SignalUpdateTask;

import java.net.InetAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class SignalStrengthTest {

    private static void connect(int rssi, int frequency) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = shadowOf(info);
        shadow.setSSID("HomeNet");
        shadow.setBSSID("aa:bb:cc:dd:ee:ff");
        shadow.setRssi(rssi);
        shadow.setLinkSpeed(72);
        shadow.setFrequency(frequency);
        shadow.setInetAddress(InetAddress.getByName("192.168.1.23"));
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    private static String text(WifiSignalStrengthActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheConnectionAndItsSignalPercentage() throws Exception {
        connect(-45, 2437);
        ActivityController<WifiSignalStrengthActivity> controller =
                Robolectric.buildActivity(WifiSignalStrengthActivity.class).setup();
        WifiSignalStrengthActivity activity = controller.get();
        // The timer's first run is posted from its own thread.
        for (int i = 0; i < 500 && text(activity, R.id.tv_progress).isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // -45 dBm maps to 97%, shown both as text and as the bar's progress.
        assertEquals("97%", text(activity, R.id.tv_progress));
        assertEquals(97, ((ProgressBar) activity.findViewById(R.id.bar1)).getProgress());
        assertEquals("-45dbm", text(activity, R.id.textStatus));
        // These values carry a leading space, and the BSSID is shown in upper case.
        assertEquals(" 72 Mbps", text(activity, R.id.textSpeed));
        assertEquals(" 192.168.1.23", text(activity, R.id.textip));
        assertEquals("AA:BB:CC:DD:EE:FF", text(activity, R.id.textmac));
        assertEquals(" 2437 MHz", text(activity, R.id.textfre));
        // 2437 MHz is 2.4 GHz channel 6: (2437 − 2412) / 5 + 1.
        assertEquals("6", text(activity, R.id.textchannel));
        assertEquals("HomeNet", text(activity, R.id.tv_wifi_ssid));

        // Each pair is an RSSI and its expected percentage, falling to 0 at −95 dBm.
        int[][] rssiToLevel = {{-60, 85}, {-70, 60}, {-85, 10}, {-95, 0}};
        for (int[] pair : rssiToLevel) {
            connect(pair[0], 2437);
            // The task runs on the test thread, so the text has changed before the next line reads
            // it.
            new SignalUpdateTask(activity).run();
            assertEquals(pair[1] + "%", text(activity, R.id.tv_progress));
        }
        connect(-30, 2437);
        new SignalUpdateTask(activity).run();
        String strongest = text(activity, R.id.tv_progress);
        // Either 99% or 100% is accepted for −30 dBm.
        assertTrue(strongest.equals("99%") || strongest.equals("100%"));
        controller.pause().stop().destroy();
    }

    @Test
    public void connectivityBroadcastShowsNaThenTheNewConnection() throws Exception {
        connect(-45, 2437);
        ActivityController<WifiSignalStrengthActivity> controller =
                Robolectric.buildActivity(WifiSignalStrengthActivity.class).setup();
        WifiSignalStrengthActivity activity = controller.get();

        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.textStatus, R.id.textSpeed, R.id.textip, R.id.textmac, R.id.textfre, R.id.textchannel}) {
            assertEquals("N/A", text(activity, id));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.tv_wifi_ssid).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image4).getVisibility());

        connect(-50, 5670);
        // A plain connectivity broadcast refreshes from the new info: 5670 MHz is 5 GHz channel
        // (5670 − 5000) / 5 = 134.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(" 5670 MHz", text(activity, R.id.textfre));
        assertEquals("134", text(activity, R.id.textchannel));
        assertEquals("-50dbm", text(activity, R.id.textStatus));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_wifi_ssid).getVisibility());
        assertEquals("HomeNet", text(activity, R.id.tv_wifi_ssid));
        controller.pause().stop().destroy();
    }

    @Test
    public void closingAfterSeveralResumesLeavesNoAnimatorRunning() throws Exception {
        connect(-45, 2437);
        // The count taken before the activity starts is the baseline, since other animators may
        // already be registered.
        int running = AnimationHandler.getAnimationCount();
        ActivityController<WifiSignalStrengthActivity> controller =
                Robolectric.buildActivity(WifiSignalStrengthActivity.class).setup();
        // No resume may leave an animator behind, so after destroy the count must be back at the
        // baseline.
        controller.pause().resume().pause().resume();
        controller.pause().stop().destroy();
        assertEquals(running, AnimationHandler.getAnimationCount());
    }
}
