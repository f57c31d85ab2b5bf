/*
 * Robolectric tests of the IP_Location screen against the local location service, plus two static
 * helpers that IpInformationTest also uses: retrofitOnMainLooper and waitFor. find() builds the
 * activity, types the input and clicks the find button; each test then polls with waitFor until a
 * field is filled or a toast has shown.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import retrofit2.Retrofit;

/** Needs stubs/web/start.sh (the ip-api stand-in) running; stubs/hosts points ip-api.com at it. */
@RunWith(RobolectricTestRunner.class)
public class IpLocationTest {
    /**
     * Retrofit picks its Android platform by the VM name, which Robolectric does not set: with it,
     * answers are posted to the main looper as on a device.
     */
    @Before
    public void androidRetrofit() {
        retrofitOnMainLooper();
    }

    static void retrofitOnMainLooper() {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        // Creating a Builder while the property reads Dalvik makes Retrofit choose its platform
        // now. The property is restored right after for all other code.
        new Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
    }

    /** Runs the main looper until done holds; network answers arrive on other threads. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after at most 200 rounds of about 50 ms each, roughly ten seconds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // IpLookupTask.onPostExecute interrupts the thread it runs on, the main (test) thread.
            Thread.interrupted();
            Thread.sleep(50);
        }
        // Checks once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.getAsBoolean());
    }

    private IP_Location find(String input) {
        IP_Location screen = Robolectric.buildActivity(IP_Location.class).setup().get();
        screen.ipInput.setText(input);
        screen.findButton.performClick();
        return screen;
    }

    @Test
    public void lookupFillsTheFieldsFromTheLocationService() throws InterruptedException {
        IP_Location screen = find("8.8.8.8");
        // A filled query field marks that the answer has arrived and been shown.
        waitFor(() -> screen.tvQuery.getText().length() > 0);
        assertEquals("success", screen.tvStatus.getText().toString());
        assertEquals("8.8.8.8", screen.tvQuery.getText().toString());
        assertEquals("United States", screen.tvCountry.getText().toString());
        assertEquals("US", screen.tvCountryCode.getText().toString());
    }

    @Test
    public void unresolvableNameIsReportedAsInvalid() throws InterruptedException {
        find("no-such-host.invalid");
        waitFor(() -> ShadowToast.showedToast("Invalid URL or Domain"));
    }
}
