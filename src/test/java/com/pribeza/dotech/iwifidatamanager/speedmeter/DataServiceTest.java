/*
 * Tests DataService's byte counting and day rollover by reading the "todaydata" and "monthdata"
 * preferences it writes. ShadowTrafficStats counters are set before the service starts and changed
 * afterwards; each test destroys the service at the end.
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {

    SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    @Test
    public void countsWifiAndMobileBytesIntoToday() {
        ShadowTrafficStats.setTotalRxBytes(10000);
        ShadowTrafficStats.setMobileRxBytes(1000);
        // The service is started after the counters are set, so those counters are the baseline
        // for the deltas.
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
        ShadowTrafficStats.setTotalRxBytes(15000);
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setMobileRxBytes(3000);
        // Advancing the main looper by one second runs the service's posted work against the new
        // counter values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The total delta is 5000 received plus 1000 sent, 6000 in all. Mobile grew by 2000, so
        // Wi-Fi is 6000 - 2000 = 4000.
        assertEquals(4000, prefs("todaydata").getLong("WIFI_DATA", -1));
        assertEquals(2000, prefs("todaydata").getLong("MOBILE_DATA", -1));
        service.destroy();
    }

    @Test
    public void dayChangeMovesTodayIntoMonthDataAndResetsToday() throws Exception {
        // Dates are kept in this pattern, both as the DATE value and as the monthdata key.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        Calendar day = Calendar.getInstance();
        String today = format.format(day.getTime());
        day.add(Calendar.DATE, -1);
        String yesterday = format.format(day.getTime());
        // Seeds today's record with yesterday's date. Starting the service must then move the
        // totals into monthdata under that date.
        prefs("todaydata").edit().putString("DATE", yesterday).putLong("WIFI_DATA", 7000).putLong("MOBILE_DATA", 3000).commit();
        ServiceController<DataService> service = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
        JSONObject moved = new JSONObject(prefs("monthdata").getString(yesterday, "{}"));
        // The moved values are stored as JSON strings, not numbers.
        assertEquals("7000", moved.getString("WIFI_DATA"));
        assertEquals("3000", moved.getString("MOBILE_DATA"));
        assertEquals(0, prefs("todaydata").getLong("WIFI_DATA", -1));
        assertEquals(0, prefs("todaydata").getLong("MOBILE_DATA", -1));
        assertEquals(today, prefs("todaydata").getString("DATE", null));
        service.destroy();
    }
}
