/*
 * Robolectric tests of the IP tool screens: the hub, DNS lookup with its host history, the subnet
 * calculator, the Wi-Fi explorer and the host converter. setUp points MiniDNS at the local server
 * through LocalDns.use and turns on real spinner selection; tearDown clears that property only if
 * setUp found it unset. The helpers drive a screen and read it back. lookup and convert type a
 * host, click and await the result. select moves one spinner and returns its partner's choice.
 * rows lays out a RecyclerView so its children exist to be read. settle advances the main looper
 * by 100 ms, and await alternates sleeping with settle, because answers come from other threads.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The IP tools (needs the DNS server of stubs/dns/start.sh). */
@RunWith(RobolectricTestRunner.class)
public class IpToolsTest {
    private static final String REAL_SPINNERS = "robolectric.useRealSpinnerSelection";
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds the property's previous value, which is null when it was unset.
     */
    private String realSpinners;

    @Before
    public void setUp() {
        LocalDns.use();
        // Spinners fire their listener on a real change only, as on a device.
        realSpinners = System.setProperty(REAL_SPINNERS, "true");
    }

    @After
    public void tearDown() {
        if (realSpinners == null) {
            System.clearProperty(REAL_SPINNERS);
        }
    }

    @Test
    public void hubOpensEachTool() {
        Ip_Tools hub = Robolectric.buildActivity(Ip_Tools.class).setup().get();
        // rows and tools are parallel arrays: clicking the i-th row must start the i-th class.
        int[] rows = {R.id.dns_lookup, R.id.ip_location, R.id.ip_calculator, R.id.ip_host_converter, R.id.ip_information, R.id.wifi_explorer};
        Class<?>[] tools = {Dns_Lookup.class, IP_Location.class, Ip_Calculator.class, Ip_Host_Converter.class, Ip_Information.class, WifiExplorer.class};
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent.
            assertEquals(tools[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dnsLookupShowsTheZoneRecords() {
        Dns_Lookup screen = Robolectric.buildActivity(Dns_Lookup.class).setup().get();
        String[][] cases = {
                {"A", "wifi.test", "10.0.0.1"}, {"AAAA", "wifi.test", "fd00:0:0:0:0:0:0:1"},
                {"CNAME", "www.wifi.test", "wifi.test."}, {"MX", "wifi.test", "10 mail.wifi.test."},
                {"NS", "wifi.test", "ns1.wifi.test."}, {"SOA", "wifi.test", "ns1.wifi.test. admin.wifi.test. 2024010101 3600 600 86400 300"},
                {"PTR", "1.0.0.10.in-addr.arpa", "wifi.test."}, {"SRV", "voip.wifi.test", "10 5 5060 sip.wifi.test."},
                {"TXT", "wifi.test", "\"v=spf1 mx -all\""},
                {"MX", "ns1.wifi.test", "Sorry no record found!"},
                {"A", "www.wifi.test", "10.0.0.1"}};
        for (String[] c : cases) {
            // Arrays.asList(c[2]) is a one-element list, so every lookup must give exactly one
            // row.
            assertEquals(Arrays.asList(c[2]), lookup(screen, c[0], c[1]));
        }
    }

    @Test
    public void hostHistoryRoundTrip() {
        // This first lookup stores wifi.test in the history; the fresh activity on the next line
        // must load it.
        lookup(Robolectric.buildActivity(Dns_Lookup.class).setup().get(), "A", "wifi.test");
        Dns_Lookup again = Robolectric.buildActivity(Dns_Lookup.class).setup().get();
        assertEquals(Arrays.asList("wifi.test"), items(again.hostnameAdapter));
        // Set without the filtering a keystroke starts, which copies the suggestions to a list of its own.
        again.hostnameInput.setText("ns1.wifi.test", false);
        again.btn.performClick();
        // The click adds the new host to the suggestions before the lookup finishes. The await
        // below lets the lookup finish before a third activity reads the saved history.
        assertEquals(Arrays.asList("wifi.test", "ns1.wifi.test"), items(again.hostnameAdapter));
        await(() -> again.progressBar.getVisibility() == View.GONE);
        assertEquals(Arrays.asList("wifi.test", "ns1.wifi.test"),
                items(Robolectric.buildActivity(Dns_Lookup.class).setup().get().hostnameAdapter));
        // After DNS lookups only, a new Ip_Host_Converter still has a null hostAdapter.
        assertNull(Robolectric.buildActivity(Ip_Host_Converter.class).setup().get().hostAdapter);
    }

    @Test
    public void calculatorFiguresAndBadInput() {
        // Set before the activity starts, so the notifications checked after the /32 case are
        // posted.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notification", true).commit();
        Ip_Calculator calc = Robolectric.buildActivity(Ip_Calculator.class).setup().get();
        calc.ipInput.setText("192.168.1.10");
        assertEquals("255.255.255.0", select(calc, R.id.bitlength, 23, R.id.subnetmask));
        calc.findViewById(R.id.calculate).performClick();
        assertEquals(Arrays.asList("192.168.1.0 - 192.168.1.255", "254", "0.0.0.255", "11000000.10101000.00000001.", "00001010",
                "11111111.11111111.11111111.00000000"), results(calc));
        // Mask position 19 selects /20 in the other spinner, the same position-plus-one rule in
        // reverse.
        assertEquals("/20", select(calc, R.id.subnetmask, 19, R.id.bitlength));
        assertEquals(Arrays.asList("192.168.0.0 - 192.168.15.255", "4094", "0.0.15.255", "11000000.10101000.0000", "0001.00001010",
                "11111111.11111111.11110000.00000000"), results(calc));
        select(calc, R.id.bitlength, 31, R.id.subnetmask);
        // For /32 the range is the address itself, there are 0 usable hosts and the wildcard is
        // 0.0.0.0.
        assertEquals(Arrays.asList("192.168.1.10 - 192.168.1.10", "0", "0.0.0.0"), results(calc).subList(0, 3));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().size() > 0);

        ((Spinner) calc.findViewById(R.id.bitlength)).setAdapter(new ArrayAdapter<>(calc, R.layout.spinner_item_ipcal, new String[0]));
        calc.findViewById(R.id.calculate).performClick();
        assertEquals(calc.getString(R.string.err_bad_ip), text(calc, R.id.address_range));
    }

    @Test
    public void explorerScansOnceGrantedAndListsEachNetworkOrSaysNone() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ScanResult home = new ScanResult();
        home.SSID = "Home";
        home.BSSID = "00:11:22:33:44:55";
        home.level = -60;
        home.frequency = 2412;
        home.centerFreq0 = 2422;
        home.capabilities = "[WPA2-PSK]";
        // cafe copies every field of home and differs only in SSID.
        ScanResult cafe = new ScanResult(home);
        cafe.SSID = "Cafe";
        shadowOf(wifi).setScanResults(Arrays.asList(home, cafe));
        WifiExplorer explorer = Robolectric.buildActivity(WifiExplorer.class).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // The permission is granted first, then its result is delivered by hand with request code
        // 1; the scan results are listed after this.
        explorer.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs the work the permission result posted, so the rows exist before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> rows = rows(explorer.recyclerView);
        assertEquals(2, rows.size());
        assertEquals("SSID: Home\n BSSID: 00:11:22:33:44:55\n Signal: -60dBm\n Frequency: 2412\n CenterFreq #0: 2422 CenterFreq #1: 0\n"
                + " Capabilities: [WPA2-PSK]", rows.get(0));
        assertTrue(rows.get(1).startsWith("SSID: Cafe\n"));

        shadowOf(wifi).setScanResults(Collections.emptyList());
        // The broadcast makes the explorer reread the now empty results, which shows the toast.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Wifi Found", ShadowToast.getTextOfLatestToast());
        // The shown rows follow the empty scan, so no later scroll binds a row the list no longer has.
        settle();
        assertEquals(0, explorer.recyclerView.getChildCount());
    }

    @Test
    public void hostConverterResolvesBothWays() {
        Ip_Host_Converter converter = Robolectric.buildActivity(Ip_Host_Converter.class).setup().get();
        // Both directions give the address line, then the name line.
        assertEquals("127.0.0.1\nlocalhost", convert(converter, "localhost"));
        assertEquals("127.0.0.1\nlocalhost", convert(converter, "127.0.0.1"));
        // The name does not resolve, so the toast is the only result.
        convert(converter, "no-such-host.wifi.test");
        assertEquals("Invalid URL or Domain", ShadowToast.getTextOfLatestToast());
        Ip_Host_Converter next = Robolectric.buildActivity(Ip_Host_Converter.class).setup().get();
        // Set without the filtering a keystroke starts, which copies the suggestions to a list of its own.
        next.hostInput.setText("127.0.0.2", false);
        next.lookupButton.performClick();
        await(() -> next.resultView.length() > 0);

        // With no active network, the click toasts at once, so no await is needed.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        converter.hostInput.setText("offline.test");
        converter.lookupButton.performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // History keeps the order entered and includes the failed name, but not offline.test,
        // which was tried while offline.
        assertEquals(Arrays.asList("localhost", "127.0.0.1", "no-such-host.wifi.test", "127.0.0.2"),
                items(Robolectric.buildActivity(Ip_Host_Converter.class).setup().get().hostAdapter));
    }

    private static List<String> lookup(Dns_Lookup screen, String type, String host) {
        // Selects the spinner position of the type's index in recordTypes.
        screen.recordTypeSpinner.setSelection(Arrays.asList(screen.recordTypes).indexOf(type));
        // Lets the spinner's listener run before the click reads the chosen type.
        settle();
        // Clearing the title means the await can only match the title this lookup writes, even
        // when the previous lookup used the same type.
        screen.titleText.setText("");
        screen.hostnameInput.setText(host);
        screen.btn.performClick();
        await(() -> screen.titleText.getText().toString().equals("Type: " + type) && screen.progressBar.getVisibility() == View.GONE);
        return rows(screen.resultList);
    }

    private static String convert(Ip_Host_Converter converter, String host) {
        // Clearing the result and the toasts lets await see only this call's outcome. On a toast,
        // the returned text is empty.
        converter.resultView.setText("");
        ShadowToast.reset();
        converter.hostInput.setText(host);
        converter.lookupButton.performClick();
        await(() -> converter.resultView.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return converter.resultView.getText().toString();
    }

    private static String select(Activity screen, int spinner, int position, int other) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        settle();
        return (String) ((Spinner) screen.findViewById(other)).getSelectedItem();
    }

    private static List<String> results(Activity calc) {
        List<String> texts = new ArrayList<>();
        for (int id : new int[]{R.id.address_range, R.id.maximum_addresses, R.id.wildcard, R.id.ip_binary_network, R.id.ip_binary_host, R.id.ip_binary_netmask}) {
            texts.add(text(calc, id));
        }
        return texts;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static List<String> items(ArrayAdapter<String> adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    private static List<String> rows(RecyclerView list) {
        // A fixed width of 1080 and a height of up to 4000 make the list lay out its rows; only
        // laid-out children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row is either a TextView itself or a group whose first child holds the text.
            rows.add(((TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0))).getText().toString());
        }
        return rows;
    }

    private static void settle() {
        // idleFor also advances the clock, so runnables posted with a delay of up to 100 ms run as
        // well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void await(BooleanSupplier done) {
        // Each round is a 50 ms sleep and a settle, up to 200 rounds. An interrupt is rethrown
        // unchecked, so callers need no throws clause.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            settle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
