/*
 * Robolectric tests for Back on a screen whose count has reached 3. The user must still leave, and
 * any dialog must close, when no ad fills, when offline, and when an ad fails to show.
 */
package ads.init;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Host_Converter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    private Activity screen;

    @Before
    public void openThirdScreen() {
        // Set before the activity is built, and reset before every test because the field is
        // static.
        SharedState.status = 3;
        screen = Robolectric.buildActivity(Ip_Host_Converter.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backLeavesWhenNoInterstitialFills() {
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());

        // Runs the queued main-thread work; afterwards the dialog must be gone and the screen
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backLeavesOffline() {
        // With no active network, Back must finish the screen without any looper idling.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAdThatFailsToShowStillGoesOn() {
        i.i.a.e spinner = new i.i.a.e(screen).f();
        boolean[] done = {false};
        // Calls b directly with a failure object; the test expects the dialog closed and the
        // callback run.
        new DialogAdListener(spinner, () -> done[0] = true).b(new i.e.b.d.a.a(0, "Ad failed to show."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(done[0]);
    }
}
