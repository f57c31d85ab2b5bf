/*
 * Robolectric tests for the Ip_Information screen. The @Before step fakes a connected Wi-Fi link
 * through the WifiManager shadow, giving it an SSID, a signal, an address and a DHCP lease, and
 * keeps the ConnectivityManager so a test can take the network away. open() builds the activity
 * and drains the main looper. The first test then polls with IpLocationTest.waitFor until the
 * public lookup has answered, checks the public and Wi-Fi fields, and reads the share text back
 * from the chooser intent. The second test clears the active network before opening the screen, to
 * reach the offline path.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import static com.pribeza.dotech.iwifidatamanager.iptools.IpLocationTest.retrofitOnMainLooper;
import static com.pribeza.dotech.iwifidatamanager.iptools.IpLocationTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.pribeza.dotech.iwifidatamanager.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

/**
 * Needs stubs/web/start.sh running. Every service answers from 127.0.0.1, so the public address
 * is 127.0.0.1, which ip-api answers with its "reserved range" failure (no location: N/A).
 */
@RunWith(RobolectricTestRunner.class)
public class IpInformationTest {
    private ConnectivityManager connectivity;

    /**
     * Packs four octets into an int with the first octet in the low byte, the order DhcpInfo
     * fields use. For example, ip(192, 168, 1, 23) = 192 | 168<<8 | 1<<16 | 23<<24.
     */
    private static int ip(int a, int b, int c, int d) {
        return a | b << 8 | c << 16 | d << 24;
    }

    @Before
    public void wifi() throws Exception {
        // Must run before the activity starts any Retrofit call, so that answers are posted to the
        // main looper that open() and waitFor drain.
        retrofitOnMainLooper();
        Context app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setRssi(-55);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = ip(192, 168, 1, 23);
        dhcp.netmask = ip(255, 255, 255, 0);
        dhcp.gateway = ip(192, 168, 1, 1);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(dhcp);
        connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private Ip_Information open() {
        Ip_Information screen = Robolectric.buildActivity(Ip_Information.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void fillsPublicAndWifiFieldsAndSharesWhatIsShown() throws InterruptedException {
        Ip_Information screen = open();
        // Both conditions must hold before asserting, so the share text read below is built from a
        // finished lookup.
        waitFor(() -> screen.ipView.getText().length() > 0 && screen.refreshItem.isEnabled());
        assertEquals("127.0.0.1", screen.ipView.getText().toString());
        assertEquals("N/A", screen.countryView.getText().toString());
        assertEquals("HomeNet", screen.ssidView.getText().toString());
        assertEquals("-55 dBm", screen.signalView.getText().toString());
        assertEquals("192.168.1.23", screen.internalIpView.getText().toString());
        assertEquals("192.168.1.255", screen.broadcastView.getText().toString());
        assertEquals("255.255.255.0", screen.maskView.getText().toString());
        assertEquals("192.168.1.1", screen.gatewayView.getText().toString());

        screen.onOptionsItemSelected(new RoboMenuItem(R.id.ip_share));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the share intent under EXTRA_INTENT, so the text is read from the
        // inner intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        for (String line : new String[]{"IP: 127.0.0.1", "Country: N/A", "City: N/A", "Coordinates: 0.0, 0.0",
                "Latitude: 0.0", "SSID: HomeNet", "Internal IP: 192.168.1.23", "Mask: 255.255.255.0"}) {
            // Wrapping each line in newlines makes it match only as a whole line that has lines
            // both before and after it, never as part of a longer line.
            assertTrue(text, text.contains("\n" + line + "\n"));
        }
    }

    @Test
    public void offlineShowsNotAvailable() {
        // A null active network is the offline case; it is set before open() so the screen sees it
        // from the start.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Ip_Information screen = open();
        assertTrue(ShadowToast.showedToast("No Internet Connection"));
        assertEquals("N/A", screen.ipView.getText().toString());
        assertEquals("N/A", screen.ssidView.getText().toString());
        assertEquals("N/A", screen.gatewayView.getText().toString());
    }
}
