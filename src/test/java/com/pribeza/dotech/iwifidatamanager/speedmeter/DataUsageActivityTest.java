/*
 * Tests DataUsageActivity's list of 30 day rows and its totals. showScreen seeds today with 512 MB
 * Wi-Fi and 3 MB mobile, and yesterday with 1 GB and 509 MB stored as a JSON string keyed by the
 * date, then opens the activity. stop pauses it after every test.
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class DataUsageActivityTest {
    /**
     * One MB is 2^20 bytes; the screen moves to GB in steps of 1024, so 1024 * MB shows as "1 GB".
     */
    static final long MB = 1048576L;
    ActivityController<DataUsageActivity> controller;
    DataUsageActivity activity;
    String yesterday;

    @Before
    public void showScreen() {
        Context ctx = RuntimeEnvironment.getApplication();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -1);
        yesterday = new SimpleDateFormat("MMM dd, yyyy").format(day.getTime());
        ctx.getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 512 * MB).putLong("MOBILE_DATA", 3 * MB).commit();
        ctx.getSharedPreferences("monthdata", 0).edit().putString(yesterday,
                "{\"WIFI_DATA\":\"" + 1024 * MB + "\",\"MOBILE_DATA\":\"" + 509 * MB + "\"}").commit();
        controller = Robolectric.buildActivity(DataUsageActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stop() {
        controller.pause();
    }

    @Test
    public void showsRowsAndTotalsInMbAndGb() {
        RecyclerView list = activity.findViewById(R.id.cardList);
        // There are always 30 rows; days without an entry show 0 MB.
        assertEquals(30, list.getAdapter().getItemCount());
        assertRow(list, 0, "Today", "512 MB", "3 MB", "515 MB");
        // 1 GB + 509 MB = 1533 MB, about 1.497 GB, which is shown as "1.5 GB".
        assertRow(list, 1, yesterday, "1 GB", "509 MB", "1.5 GB");
        assertEquals("0 MB", text(list.findViewHolderForAdapterPosition(2).itemView, R.id.usage_total));
        // Wi-Fi totals 512 MB + 1 GB = 1.5 GB, mobile totals 3 + 509 = 512 MB, and together 2048
        // MB = 2 GB.
        assertTotals("1.5 GB", "512 MB", "2 GB");
    }

    @Test
    public void refreshesTodayAndTotalsWhileShown() throws InterruptedException {
        RuntimeEnvironment.getApplication().getSharedPreferences("todaydata", 0).edit().putLong("WIFI_DATA", 1024 * MB).commit();
        RecyclerView list = activity.findViewById(R.id.cardList);
        // Polls for up to about three seconds until the screen has reread the changed preference.
        for (int i = 0; i < 30 && !text(activity.getWindow().getDecorView(), R.id.id_wifi).equals("2 GB"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Today is 1024 + 3 = 1027 MB, about 1.003 GB, which shows as "1 GB". The new totals are 2
        // GB Wi-Fi and 2560 MB = 2.5 GB overall.
        assertRow(list, 0, "Today", "1 GB", "3 MB", "1 GB");
        assertTotals("2 GB", "512 MB", "2.5 GB");
    }

    @Test
    public void aDayEntryLackingAKeyShowsOnceAsZero() {
        // The entry lacks MOBILE_DATA, so the whole day counts as zero, its Wi-Fi included, and
        // the totals hold only today: 512 MB, 3 MB and 515 MB.
        RuntimeEnvironment.getApplication().getSharedPreferences("monthdata", 0).edit()
                .putString(yesterday, "{\"WIFI_DATA\":\"" + 1024 * MB + "\"}").commit();
        // Pauses the activity from showScreen before a new one is built from the changed data.
        controller.pause();
        controller = Robolectric.buildActivity(DataUsageActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.cardList);
        assertEquals(30, list.getAdapter().getItemCount());
        assertRow(list, 1, yesterday, "0 MB", "0 MB", "0 MB");
        assertTotals("512 MB", "3 MB", "515 MB");
    }

    void assertTotals(String wifi, String mobile, String total) {
        View root = activity.getWindow().getDecorView();
        assertEquals(wifi, text(root, R.id.id_wifi));
        assertEquals(mobile, text(root, R.id.id_mobile));
        assertEquals(total, text(root, R.id.id_total));
    }

    static void assertRow(RecyclerView list, int position, String date, String wifi, String mobile, String total) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the positions
        // checked must be on screen.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(date, text(row, R.id.usage_date));
        assertEquals(wifi, text(row, R.id.usage_wifi));
        assertEquals(mobile, text(row, R.id.usage_mobile));
        assertEquals(total, text(row, R.id.usage_total));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
