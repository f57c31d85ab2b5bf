/*
 * Checks the first-run flow. The splash screen routes to DisclosurActivity until the
 * "IS_TERMS_ACCEPT" flag in the "userPref" preferences is true, and to MainActivity once it is.
 * Agreeing on the disclosure screen sets that flag. Each test gets a fresh application, so
 * preferences start empty unless the test writes them.
 */
package com.pribeza.dotech.iwifidatamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Runs the splash for one second of main-looper time, checks that it finished itself, and
     * returns the intent it started.
     */
    private Intent splashTarget() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashOpensDisclosureOnFreshInstall() {
        assertEquals(DisclosurActivity.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void splashOpensMainOnceTermsAccepted() {
        // commit() writes synchronously, so the flag is stored before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("userPref", Context.MODE_PRIVATE)
                .edit().putBoolean("IS_TERMS_ACCEPT", true).commit();
        assertEquals(MainActivity.class.getName(), splashTarget().getComponent().getClassName());
    }

    @Test
    public void agreeAndContinueStoresFlagAndOpensMain() {
        DisclosurActivity screen = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        screen.findViewById(R.id.agreeAndContinue).performClick();
        assertTrue(screen.getSharedPreferences("userPref", Context.MODE_PRIVATE).getBoolean("IS_TERMS_ACCEPT", false));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linksOpenBrowserAndAgreementShowsDialog() {
        DisclosurActivity screen = Robolectric.buildActivity(DisclosurActivity.class).setup().get();
        screen.findViewById(R.id.privacyPolicy).performClick();
        // The privacy and terms links start ACTION_VIEW intents with these URLs; they are read in
        // click order because getNextStartedActivity takes the oldest queued intent first.
        assertEquals("https://privacy.example/p/p.html", shadowOf(screen).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.termsOfService).performClick();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("https://terms.example/termsofservices/", terms.getDataString());
        screen.findViewById(R.id.userAgreement).performClick();
        // The user agreement shows an AlertDialog instead of opening a page.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("We would like to inform you"));
    }
}
