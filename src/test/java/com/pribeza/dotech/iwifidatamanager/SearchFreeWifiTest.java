/*
 * Checks SearchingAcitivity's timed search animation, which reads the static MainActivity.wifiList
 * and shows a count of matching networks once the search is over. Leaving early must stop any more
 * ripple views being added. Choreographer frames are paused, and advance() steps the clock in 20
 * ms frames so that animation callbacks run in order.
 */
package com.pribeza.dotech.iwifidatamanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.wifi.WifiNetwork;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SearchFreeWifiTest {

    @After
    public void clearList() {
        // wifiList is static, so clearing it keeps one test's list away from the others.
        MainActivity.wifiList = null;
    }

    /** Steps the clock one frame at a time, so that animations run. */
    private static void advance(long millis) {
        // The clock moves in 20 ms slices, rounded up to a whole slice; 2900 gives 145 steps.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    @Test
    public void showsTheCountOfActiveSavedNetworksAfterTheSearch() {
        MainActivity.wifiList = new ArrayList<>(Arrays.asList(
                new WifiNetwork("Home", "", "WPA2", 2412, -50, 0, 1, 1),
                new WifiNetwork("Cafe", "", "OPEN", 2437, -60, 0, 1, 0),
                new WifiNetwork("Office", "", "WPA2", 5180, -70, 0, 0, 1),
                new WifiNetwork("Lab", "", "WPA2", 5200, -55, 0, 1, 1)));
        // Frames then run only as the clock is advanced, not while the ripples keep posting.
        ShadowChoreographer.setPaused(true);
        SearchingAcitivity activity = Robolectric.buildActivity(SearchingAcitivity.class).setup().get();

        // The timeline: at 2.9 s the default text is still up and the result hidden; by 3.1 s the
        // text is gone; by 4.2 s the result shows.
        advance(2900);
        assertEquals(View.GONE, activity.findViewById(R.id.signalEnhanceInfoLayout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.defaultText).getVisibility());

        advance(200);
        assertEquals(View.GONE, activity.findViewById(R.id.defaultText).getVisibility());
        advance(1100);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.signalEnhanceInfoLayout).getVisibility());
        // Of the four networks, two are counted as active and saved.
        assertEquals("Total Active WiFi Saved Found : 2",
                ((TextView) activity.findViewById(R.id.signalEnhancePercentage)).getText().toString());
    }

    @Test
    public void leavingBeforeTheFirstWaveEndsTheRipples() {
        ShadowChoreographer.setPaused(true);
        ActivityController<SearchingAcitivity> screen = Robolectric.buildActivity(SearchingAcitivity.class).setup();
        advance(100);
        int[] ripplesAdded = {0};
        // The listener is attached after 100 ms, so it counts only ripples added from then on,
        // including any that were scheduled before the destroy.
        screen.get().rootLayout.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                ripplesAdded[0]++;
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        screen.pause().stop().destroy();
        advance(2000);
        assertEquals(0, ripplesAdded[0]);
    }
}
