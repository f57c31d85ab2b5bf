/*
 * Walks the app's screens from launch the way a user would, starting at Splash_Activity and then
 * building each activity the previous one starts. Each screen first gets three seconds of
 * main-looper time so that delayed navigation can fire. show() then prints the screen's class and
 * its visible texts and renders it to a PNG. On the disclosure screen the agree button is clicked
 * so that the walk can get past it.
 */
package com.pribeza.dotech.iwifidatamanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a tap on its launcher icon does (the manifest's MyApplication, then
 * Splash_Activity) and follows each screen it opens, printing the screen and its visible texts and
 * saving it as target/screen-N.png. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        com.pribeza.dotech.iwifidatamanager.iptools.LocalDns.use();
        Activity screen = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // The loop ends when a screen starts nothing, or starts an intent without a component such
        // as a settings action; n numbers the saved images from 1.
        for (int n = 1; screen != null; n++) {
            // Three seconds of looper time lets postDelayed work, such as a splash timer, run
            // before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            show(screen, n);
            if (screen instanceof DisclosurActivity) {
                screen.findViewById(R.id.agreeAndContinue).performClick();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                System.out.println("Opens a system screen: " + next.getAction());
            }
            // Building the next activity with the started intent passes its extras to that screen.
            screen = next == null || next.getComponent() == null ? null
                    : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void show(Activity screen, int n) throws Exception {
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen " + n + ": " + screen.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // The decor view is measured and laid out at exactly 1080 by 1920 so that it fills a
        // bitmap of the same size; the class's NATIVE graphics mode is what makes drawing produce
        // real pixels.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist, as it does after a Maven build, or opening the
        // stream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Buttons and other TextView subclasses are printed too, while hidden or empty ones are
        // skipped; the tree is walked depth first.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
