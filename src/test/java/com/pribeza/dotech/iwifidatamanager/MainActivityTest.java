/*
 * Exercises MainActivity under Robolectric: scan results becoming list rows and connection
 * dialogs, the Wi-Fi and mobile toggles, the hotspot, drawer items, rating, location prompts,
 * traffic speeds, back handling and teardown. HotspotWifiManager replaces the platform Wi-Fi
 * shadow to add hotspot state, call counters and a Wi-Fi-off mode. Its static fields outlive a
 * test, so reset() restores them, along with MainActivity's static hotspotOn and connectedSsid,
 * before each one. Helpers start the activity, drain the started-activity queue, lay out the
 * network list and click drawer items. Some tests poll because MainActivity connects and measures
 * speed on other threads.
 */
package com.pribeza.dotech.iwifidatamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Information;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Tools;
import com.pribeza.dotech.iwifidatamanager.speedmeter.DataUsageActivity;
import com.pribeza.dotech.iwifidatamanager.speedmeter.SettingsActivity;
import com.pribeza.dotech.iwifidatamanager.whousewifiact.Wifi_Using_User_List_Activity;

import app.wifi.ForgetWifiDialog;
import app.wifi.NetworkStatus;
import app.wifi.WifiNetwork;
import app.wifi.tools.main.speed.SpeedMonitor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.HotspotWifiManager.class)
public class MainActivityTest {

    /** The device's hotspot state, which ShadowWifiManager does not keep. */
    @Implements(WifiManager.class)
    public static class HotspotWifiManager extends ShadowWifiManager {
        /**
         * getWifiApState returns this as it stands; reset() sets 11, and one test sets 13, which
         * MainActivity reads at launch as the hotspot being on.
         */
        static int apState;
        /**
         * Counts startLocalOnlyHotspot calls; the callback is never invoked, so a start never
         * reports back.
         */
        static int localHotspotStarts;
        /**
         * Never reset; its only reader compares two readings taken within the same test.
         */
        static int scans;
        static boolean wifiOff;

        @Implementation
        protected int getWifiApState() {
            return apState;
        }

        @Implementation
        protected void startLocalOnlyHotspot(WifiManager.LocalOnlyHotspotCallback callback, Handler handler) {
            localHotspotStarts++;
        }

        @Implementation
        protected boolean startScan() {
            scans++;
            // Counts the request and reports success without changing any results; tests supply
            // results through setScanResults and a SCAN_RESULTS_AVAILABLE_ACTION broadcast.
            return true;
        }

        /** The saved networks can't be read while Wi-Fi is off. */
        @Implementation
        protected List<WifiConfiguration> getConfiguredNetworks() {
            // Returns null rather than an empty list, so any reader of the saved networks must
            // cope with null; dataUsageAskedForAtLaunchOpensWithWifiOff switches this on.
            return wifiOff ? null : super.getConfiguredNetworks();
        }
    }

    MainActivity activity;

    @Before
    public void reset() {
        HotspotWifiManager.apState = 11;
        HotspotWifiManager.localHotspotStarts = 0;
        HotspotWifiManager.wifiOff = false;
        MainActivity.hotspotOn = false;
        MainActivity.connectedSsid = "";
        // Location permissions are granted up front so that launch isn't held by a permission
        // request; locationRefusedForGoodLeadsToTheAppSettings feeds a denial in directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void stopSpeedThread() {
        // Renames the activity's refreshThread to "stopped" after any test that built an activity;
        // activity stays null in tests that never start one.
        if (activity != null && activity.refreshThread != null) activity.refreshThread.setName("stopped");
    }

    WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Draining the intents started during launch means each test's later last() sees only what
        // its own actions opened.
        last();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    Intent last() {
        // Pops every queued started-activity intent and returns the newest, or null when there is
        // none; calling it therefore also empties the queue.
        Intent intent, latest = null;
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) latest = intent;
        return latest;
    }

    /**
     * All fake results share one BSSID and the 2412 MHz frequency, so networks differ only by
     * SSID, level and capabilities.
     */
    static ScanResult scan(String ssid, int level, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = "02:00:00:00:00:01";
        result.capabilities = capabilities;
        result.level = level;
        result.frequency = 2412;
        return result;
    }

    /** The first scan finds nothing; connected to the secured "Home", the next finds "Cafe" (open, saved) and "Lab". */
    void startAmongNetworks() {
        WifiConfiguration saved = new WifiConfiguration();
        // The saved configuration holds the SSID in quotes, while the scan reports it bare.
        saved.SSID = "\"Cafe\"";
        wifi().addNetwork(saved);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi()).setConnectionInfo(info);
        start();
        // The header assertions in scanResultsBecomeRowsWithoutDuplicatesStrongestFirst depend on
        // this broadcast of a connected Wi-Fi state after launch.
        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        activity.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_NETWORK_INFO, connected));
        // Traced: Home at -50, Lab at -60, Cafe at -40 and a second Home at -75. Dropping the
        // weaker Home and sorting by level gives Cafe -40, Home -50, Lab -60, which is the order
        // the tests index rows by.
        shadowOf(wifi()).setScanResults(Arrays.asList(scan("Home", -50, "[WPA2-PSK-CCMP]"),
                scan("Lab", -60, "[WPA2-PSK-CCMP]"), scan("Cafe", -40, "[ESS]"), scan("Home", -75, "[WPA2-PSK-CCMP]")));
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Idling the main looper lets the work the broadcasts posted there finish before any
        // assertion.
        idle();
    }

    View row(int position) {
        RecyclerView list = activity.findViewById(R.id.protectedrecyclerview);
        // RecyclerView binds view holders only during layout, so the list is measured and laid out
        // at a fixed 1000 by 2000 before a row is looked up. An unbound position returns null, and
        // the next call fails with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    int visibility(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    void choose(int position) {
        ListView drawer = activity.drawerList;
        // The click passes a row view from the drawer's own adapter, so the listener receives the
        // kind of view a real tap would give it.
        drawer.performItemClick(activity.drawerAdapter.getView(position, null, drawer), position, position);
        // The toggle is then told that the drawer has settled idle, as it would after a real
        // close, before the test checks the outcome.
        activity.drawerToggle.onDrawerStateChanged(DrawerLayout.STATE_IDLE);
    }

    WifiConfiguration enabledNetwork() throws InterruptedException {
        // Polls up to 100 times at 50 ms, five seconds in all, for the connecting thread to enable
        // a network. If none is enabled by then, reading .first throws a NullPointerException and
        // the test fails.
        for (int i = 0; i < 100 && shadowOf(wifi()).getLastEnabledNetwork() == null; i++) Thread.sleep(50);
        Thread.sleep(100); // lets the connecting thread finish its last calls
        int id = shadowOf(wifi()).getLastEnabledNetwork().first;
        // Matches the enabled networkId against the saved list to return the full configuration,
        // or null if the id isn't found.
        for (WifiConfiguration config : wifi().getConfiguredNetworks()) if (config.networkId == id) return config;
        return null;
    }

    @Test
    public void scanResultsBecomeRowsWithoutDuplicatesStrongestFirst() {
        startAmongNetworks();

        List<String> ssids = new ArrayList<>();
        for (WifiNetwork network : MainActivity.wifiList) ssids.add(network.ssid);
        // Four results collapse to three names, strongest first, as traced in startAmongNetworks.
        assertEquals(Arrays.asList("Cafe", "Home", "Lab"), ssids);
        assertEquals("Connected to ", text(activity.getWindow().getDecorView(), R.id.txtNameLabel));
        // The header shows the connected SSID in quotes, while the rows show names bare.
        assertEquals("\"Home\"", text(activity.getWindow().getDecorView(), R.id.txtName));
        assertEquals("Cafe", text(row(0), R.id.tv));
        // Row 0 is Cafe, the saved network; row 1 is Home, the connected one; row 2 is Lab,
        // secured but neither saved nor connected.
        assertEquals(View.VISIBLE, visibility(row(0), R.id.imgmatch));
        assertEquals(View.VISIBLE, visibility(row(1), R.id.img));
        assertEquals(View.VISIBLE, visibility(row(2), R.id.imglock));
        assertEquals(View.GONE, visibility(row(2), R.id.img));
    }

    @Test
    public void connectedRowOffersDisconnectAndForget() {
        startAmongNetworks();
        row(1).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        // Tapping the connected row opens a details dialog whose connect button reads
        // "Disconnect".
        assertEquals("Disconnect", text(details.getWindow().getDecorView(), R.id.btnConnect));

        details.findViewById(R.id.btnForget).performClick();
        Dialog forget = ShadowDialog.getLatestDialog();
        assertTrue(forget instanceof ForgetWifiDialog);
        forget.findViewById(R.id.btn_yes).performClick();
        // Confirming the forget dialog opens the system Wi-Fi settings and closes that dialog.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, last().getAction());
        assertFalse(forget.isShowing());
    }

    @Test
    public void securedRowTakesAPasswordOfAtLeast8CharactersThenConnects() throws Exception {
        startAmongNetworks();
        row(2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Lab", text(dialog.getWindow().getDecorView(), R.id.textSSID1));
        dialog.findViewById(R.id.show_pass).performClick();
        // show_pass and hide_pass swap visibility when the password is revealed.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hide_pass).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.show_pass).getVisibility());

        EditText password = dialog.findViewById(R.id.textPassword);
        // This value has nine characters with its spaces and seven without, and it is refused, so
        // surrounding spaces can't make up the eight-character minimum; the dialog stays open.
        password.setText(" 1234567 ");
        dialog.findViewById(R.id.okButton).performClick();
        assertEquals("Invalid Password", password.getError().toString());
        assertTrue(dialog.isShowing());

        password.setText("12345678");
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        // The connection is made on another thread, so enabledNetwork() waits for it; both the
        // SSID and the key are stored in quotes.
        WifiConfiguration config = enabledNetwork();
        assertEquals("\"Lab\"", config.SSID);
        assertEquals("\"12345678\"", config.preSharedKey);
    }

    @Test
    public void savedRowConnects() throws Exception {
        startAmongNetworks();
        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Cafe", text(dialog.getWindow().getDecorView(), R.id.txtwifiName));
        // A saved network connects straight from its dialog, with no password asked.
        dialog.findViewById(R.id.btnConnect).performClick();
        assertEquals("\"Cafe\"", enabledNetwork().SSID);
    }

    @Test
    public void wifiToggleSwitchesWifiAndMobileToggleOpensSettings() {
        start();
        activity.findViewById(R.id.tgbwifi).performClick();
        // Each tap on tgbwifi flips Wi-Fi, so two taps restore it; the mobile toggle only opens
        // the data roaming settings.
        assertFalse(wifi().isWifiEnabled());
        activity.findViewById(R.id.tgbwifi).performClick();
        assertTrue(wifi().isWifiEnabled());

        activity.findViewById(R.id.tgbmobile).performClick();
        assertEquals("android.settings.DATA_ROAMING_SETTINGS", last().getAction());
    }

    @Test
    public void hotspotStartsFromTheDrawerAndClosesFromItsPanel() {
        start();
        choose(2);
        // The start is checked only after four seconds of looper time, so any posted or delayed
        // start has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(HotspotWifiManager.localHotspotStarts > 0);
        assertTrue(MainActivity.hotspotOn);
        // Drawer position 2 switches between opening and closing, and its title follows hotspotOn.
        assertEquals("Close Wi-Fi Hotspot", activity.menuTitles.get(2));
        assertEquals(View.VISIBLE, activity.hotspotLayout.getVisibility());

        activity.findViewById(R.id.imageView_close).performClick();
        assertFalse(MainActivity.hotspotOn);
        assertEquals("Open Wi-Fi Hotspot", activity.menuTitles.get(2));
        assertEquals(View.GONE, activity.hotspotLayout.getVisibility());
        // Closing the hotspot from its panel leaves Wi-Fi enabled.
        assertTrue(wifi().isWifiEnabled());
    }

    @Test
    public void hotspotOnAtLaunchIsClosedByTheDrawerItem() {
        // 13 is the AP state that makes MainActivity treat the hotspot as already on at launch;
        // reset() uses 11 for off.
        HotspotWifiManager.apState = 13;
        start();
        assertTrue(MainActivity.hotspotOn);
        assertEquals("Close Wi-Fi Hotspot", activity.menuTitles.get(2));

        choose(2);
        assertFalse(MainActivity.hotspotOn);
        assertEquals("Open Wi-Fi Hotspot", activity.menuTitles.get(2));
        // Closing a hotspot that was found on at launch never starts a local-only hotspot.
        assertEquals(0, HotspotWifiManager.localHotspotStarts);
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        start();
        // There are 13 items: positions 1 and 3 to 7 open these activities, 9 a terms URL, 10 an
        // email, 11 rating, 12 a share chooser and 2 the hotspot; 0 and 8 aren't checked.
        assertEquals(13, activity.drawerAdapter.getCount());
        Object[][] screens = {{1, Ip_Information.class}, {3, WifiSignalStrengthActivity.class}, {4, Ip_Tools.class},
                {5, Wifi_Using_User_List_Activity.class}, {6, DataUsageActivity.class}, {7, SettingsActivity.class}};
        for (Object[] screen : screens) {
            choose((Integer) screen[0]);
            assertEquals(((Class<?>) screen[1]).getName(), last().getComponent().getClassName());
        }
        choose(9);
        assertEquals("https://policies.example/termsofservices/", last().getDataString());
        choose(10);
        assertEquals("mailto:support@mail.example", last().getDataString());
        choose(12);
        Intent chooser = last();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a text/plain intent in EXTRA_INTENT.
        assertEquals("text/plain", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void rateAppShowsTheRatingDialogUntilTheUserHasRated() {
        start();
        choose(11);
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Setting five stars on the bar view records "shownever" as true in the "MyProject"
        // preferences, and that flag turns the next pick into an "Already Submitted" toast.
        dialog.getRatingBarView().setRating(5);
        assertTrue(activity.getSharedPreferences("MyProject", Context.MODE_PRIVATE).getBoolean("shownever", false));

        choose(11);
        assertEquals("Already Submitted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locationRefusedForGoodLeadsToTheAppSettings() {
        start();
        // A denied fine-location result for request code 3 brings up an AlertDialog whose positive
        // button leads to this app's details page.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets anything the button posted run before the started intents are read.
        idle();
        Intent settings = last();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void locationCheckOpensTheSettingsOnlyWhenGpsIsOff() {
        start();
        ShadowActivity shadow = shadowOf(activity);
        while (shadow.getNextStartedActivityForResult() != null) ;
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.checkLocationSettings();
        assertNull(shadow.getNextStartedActivityForResult());

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        activity.checkLocationSettings();
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, request.intent.getAction());
        // With GPS off it asks for the location settings using request code 1; with GPS on it asks
        // for nothing.
        assertEquals(1, request.requestCode);
    }

    @Test
    public void speedsFromTheTrafficCountersShowOnceASecond() throws Exception {
        // The counters start at zero and SpeedMonitor.started is cleared, so the monitor begins
        // fresh for this activity.
        ShadowTrafficStats.setTotalRxBytes(0);
        ShadowTrafficStats.setTotalTxBytes(0);
        SpeedMonitor.started = false;
        start();
        ShadowTrafficStats.setTotalRxBytes(1536);
        // After one second the deltas are 1536 bytes down, 1.5 KB at 1024 bytes per KB, and
        // 1572864 bytes up, 1.5 MB at 1048576. The loop then waits up to 60 × 50 ms for the worker
        // thread's update to reach the views.
        ShadowTrafficStats.setTotalTxBytes(1572864);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 60 && !text(screen, R.id.txtupload).equals("1.5 MB/s"); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("1.5 KB/s", text(screen, R.id.txtdownload));
        assertEquals("1.5 MB/s", text(screen, R.id.txtupload));
    }

    @Test
    public void freeWifiButtonOpensTheSearch() {
        start();
        activity.findViewById(R.id.imgbtnfreewifi).performClick();
        assertEquals(SearchingAcitivity.class.getName(), last().getComponent().getClassName());
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        start();
        activity.onBackPressed();
        // 2100 ms is past the two-second window, so the second press counts as a first press again
        // and only the third, made right after it, finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void macBytesAreZeroPadded() {
        // Each byte becomes two lowercase hex digits: 0x0A gives "0a", 0x00 gives "00", and the
        // negative byte 0xFF gives "ff" rather than a sign-extended value.
        assertEquals("02:0a:ff:00:1b:c4",
                MainActivity.formatMac(new byte[]{0x02, 0x0A, (byte) 0xFF, 0x00, 0x1B, (byte) 0xC4}));
    }

    @Test
    public void scanningEndsWithTheScreen() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        activity = screen.get();
        screen.pause().stop().destroy();
        // The scan count taken after destroy must not grow over 30 s of looper time, so periodic
        // scanning ends with the activity.
        int scans = HotspotWifiManager.scans;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(scans, HotspotWifiManager.scans);
    }

    @Test
    public void dataUsageAskedForAtLaunchOpensWithWifiOff() {
        HotspotWifiManager.wifiOff = true;
        // Even with the saved networks unreadable, a launch intent whose "pos" extra is
        // "DataUsageActivity" opens DataUsageActivity; implicit intents are skipped while
        // collecting.
        activity = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MainActivity.class).putExtra("pos", "DataUsageActivity")).setup().get();
        List<String> opened = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
            if (intent.getComponent() != null) opened.add(intent.getComponent().getClassName());
        assertTrue(opened.contains(DataUsageActivity.class.getName()));
    }

    @Test
    public void onlyAConnectedWifiOrMobileNetworkCounts() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A Wi-Fi network that is still connecting doesn't count, while a connected mobile one
        // does.
        assertFalse(NetworkStatus.isConnected(app));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkStatus.isConnected(app));
    }
}
