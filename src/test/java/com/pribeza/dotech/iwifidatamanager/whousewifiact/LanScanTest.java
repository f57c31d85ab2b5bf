/*
 * Robolectric tests that fake a Wi-Fi connection, open Wifi_Using_User_List_Activity, let its LAN
 * scan finish, and check three things: its known and unknown host lists, its host count, and the
 * LanHostActivity that a row opens. joinTestLan runs before every test and gives the WifiInfo,
 * DhcpInfo and ConnectivityManager shadows one consistent address, gateway and netmask. Each test
 * starts through openScreen, which sets the activity up and waits in awaitScan for its scanDone
 * flag. A rescan from scanButton must be followed by awaitScan again. row and text then read bound
 * values back out of the RecyclerViews, finding a row by the MAC it shows.
 */
package com.pribeza.dotech.iwifidatamanager.whousewifiact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import i.g.a.a.vendor.MacVendor;
import i.g.a.a.wifi.WifiUtils;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Scans the test LAN of stubs/lan/start.sh: this device at 10.213.57.2/29 on its bridge, the router
 * (TP-Link) at .1 and a Samsung, Apple, Dell and Xiaomi host at .3 to .6.
 */
@RunWith(RobolectricTestRunner.class)
public class LanScanTest {

    /**
     * The tests look rows up by these MACs; the .5 and .6 MACs appear only inline in the first
     * test.
     */
    private static final String DEVICE_MAC = "02:1a:11:57:00:02";
    private static final String ROUTER_MAC = "00:23:cd:00:57:01";
    private static final String SAMSUNG_MAC = "00:15:99:00:57:03";
    private static final String APPLE_MAC = "00:10:fa:00:57:04";

    private static int littleEndian(String ip) throws Exception {
        byte[] b = InetAddress.getByName(ip).getAddress();
        return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
    }

    @Before
    public void joinTestLan() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The quotes match the form WifiInfo.getSSID returns for a name that decodes as UTF-8.
        shadowOf(info).setSSID("\"TestLan\"");
        shadowOf(info).setMacAddress(DEVICE_MAC);
        shadowOf(info).setInetAddress(InetAddress.getByName("10.213.57.2"));
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = littleEndian("10.213.57.2");
        dhcp.gateway = littleEndian("10.213.57.1");
        // A /29: eight addresses .0 to .7, which leaves .1 to .6 for hosts once the network and
        // broadcast addresses are set aside.
        dhcp.netmask = littleEndian("255.255.255.248");
        shadowOf(wifi).setDhcpInfo(dhcp);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports a connected network for anything that asks ConnectivityManager about TYPE_WIFI.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 200 times 50 ms, about 10 s, idling the main looper on each pass so work posted
     * there runs; if scanDone is not set by then, the test fails. The last idle runs anything
     * still queued after the flag turned true, before the caller reads views.
     */
    private static void awaitScan(Wifi_Using_User_List_Activity screen) throws Exception {
        for (int i = 0; i < 200 && !screen.scanDone; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("scan finished", screen.scanDone);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<Wifi_Using_User_List_Activity> openScreen() throws Exception {
        // setup() runs create, start, resume and visible; the controller is returned only once the
        // first scan is done.
        ActivityController<Wifi_Using_User_List_Activity> controller =
                Robolectric.buildActivity(Wifi_Using_User_List_Activity.class).setup();
        awaitScan(controller.get());
        return controller;
    }

    /**
     * A TreeSet makes the comparison ignore order, but it also folds a MAC that is listed twice
     * into one entry.
     */
    private static TreeSet<String> macs(List<MacVendor> hosts) {
        TreeSet<String> macs = new TreeSet<>();
        for (MacVendor host : hosts) {
            macs.add(host.mac);
        }
        return macs;
    }

    private static View row(RecyclerView list, String mac) {
        // RecyclerView only adds child views during layout, so the list is measured at a fixed
        // 1080 px width and unbounded height, then laid out at that height. This makes the bound
        // items children before the search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows match on the displayed text, which carries the "MAC : " prefix; if no row
            // matches, the test fails with the MAC in the message.
            if (text(row, R.id.hostMac).equals("MAC : " + mac)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + mac);
    }

    private static String text(View view, int id) {
        // This also reads the toggle, since Button extends TextView; an id missing from the row
        // gives a null view and a NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void scanListsTheLanHostsWithMacAndVendor() throws Exception {
        Wifi_Using_User_List_Activity screen = openScreen().get();

        // Only .3 to .6 count as unknown; the router and this device belong in knownHosts, as the
        // next test checks.
        assertEquals(new TreeSet<>(Arrays.asList(SAMSUNG_MAC, APPLE_MAC, "00:11:43:00:57:05", "04:c8:07:00:57:06")),
                macs(screen.unknownHosts));
        View samsung = row(screen.unknownList, SAMSUNG_MAC);
        assertEquals("IP : 10.213.57.3", text(samsung, R.id.hostIp));
        assertEquals("Samsung Electronics Co.,Ltd", text(samsung, R.id.hostMacVendor));
        assertEquals("Unknown", text(samsung, R.id.button_id));
        View apple = row(screen.unknownList, APPLE_MAC);
        assertEquals("Apple, Inc.", text(apple, R.id.hostMacVendor));
        assertEquals(R.drawable.ic_apple,
                shadowOf(((ImageView) apple.findViewById(R.id.device_icon)).getDrawable()).getCreatedFromResId());
        // 6 is the two known hosts plus the four unknown ones, which is every host address a /29
        // leaves.
        assertEquals("6 Devices on this WIFI", ((TextView) screen.findViewById(R.id.no_of_host)).getText().toString());
    }

    @Test
    public void theRouterAndThisDeviceAreAlwaysKnown() throws Exception {
        Wifi_Using_User_List_Activity screen = openScreen().get();

        assertEquals(new TreeSet<>(Arrays.asList(DEVICE_MAC, ROUTER_MAC)), macs(screen.knownHosts));
        View router = row(screen.knownList, ROUTER_MAC);
        assertEquals("Router", text(router, R.id.hostMacVendor));
        View device = row(screen.knownList, DEVICE_MAC);
        // The device row is compared with the address WifiUtils reports, not with a fixed IP.
        assertEquals("IP : " + WifiUtils.getLocalIpAddress(), text(device, R.id.hostIp));
        assertEquals("Your device", text(device, R.id.hostMacVendor));
        // The array repeats both rows, so each is clicked twice, and after every click the label
        // must still read Known. Toggling never turns these two unknown, and the rescan must keep
        // them in knownHosts.
        for (View row : new View[]{router, device, router, device}) {
            row.findViewById(R.id.button_id).performClick();
            assertEquals("Known", text(row, R.id.button_id));
        }
        screen.scanButton.performClick();
        awaitScan(screen);
        assertEquals(new TreeSet<>(Arrays.asList(DEVICE_MAC, ROUTER_MAC)), macs(screen.knownHosts));
    }

    @Test
    public void aDeviceMarkedKnownMovesToTheKnownListAndStaysAfterARestart() throws Exception {
        ActivityController<Wifi_Using_User_List_Activity> controller = openScreen();
        Wifi_Using_User_List_Activity screen = controller.get();
        // The toggle of the .3 host is clicked in the unknown list and must relabel at once,
        // before any rescan.
        Button toggle = row(screen.unknownList, SAMSUNG_MAC).findViewById(R.id.button_id);
        toggle.performClick();
        assertEquals("Known", toggle.getText().toString());

        // The lists are checked only after a rescan, by which point the host must have moved from
        // unknownHosts to knownHosts.
        screen.scanButton.performClick();
        awaitScan(screen);
        assertTrue(macs(screen.knownHosts).contains(SAMSUNG_MAC));
        assertFalse(macs(screen.unknownHosts).contains(SAMSUNG_MAC));

        // Destroying this activity and building a new one shows that the known mark outlives the
        // activity instance and its lists.
        controller.pause().stop().destroy();
        screen = openScreen().get();
        assertTrue(macs(screen.knownHosts).contains(SAMSUNG_MAC));
        assertFalse(macs(screen.unknownHosts).contains(SAMSUNG_MAC));
        assertEquals("Known", text(row(screen.knownList, SAMSUNG_MAC), R.id.button_id));
    }

    @Test
    public void theDetailScreenShowsIpMacVendorAndHostName() throws Exception {
        Wifi_Using_User_List_Activity screen = openScreen().get();
        row(screen.unknownList, SAMSUNG_MAC).performClick();
        // The Intent that the row click started is captured without launching anything, and a
        // fresh LanHostActivity is built from it.
        Intent intent = shadowOf(screen).getNextStartedActivity();

        LanHostActivity detail = Robolectric.buildActivity(LanHostActivity.class, intent).setup().get();
        assertEquals("10.213.57.3", detail.ipView.getText().toString());
        assertEquals(SAMSUNG_MAC, detail.macView.getText().toString());
        assertEquals("Samsung Electronics Co.,Ltd", detail.brandView.getText().toString());
        // Unlike the IP and MAC, the host name is set nowhere in this class.
        assertEquals("galaxy.lan", detail.hostNameView.getText().toString());
    }
}
