/*
 * Shows a searching screen with two repeating ripple animations centered on the signal image, a
 * delayed SearchAnimationRunnable and a native ad. Each creation raises the shared
 * SharedState.status counter, which back and up navigation later compare with 3 to decide whether
 * an interstitial plays before leaving. The pulse first runs through rootLayout's queue at once
 * and the wave 500 ms later. After that, each re-posts itself through the handler field, the pulse
 * every 500 ms and the wave every 1000 ms. onDestroy removes both runnables from both queues and
 * releases the native ad held in AdManager.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import i.e.b.d.g.a.w40;

import app.wifi.RippleView;
import app.wifi.SearchAnimationRunnable;
import ads.init.AdManager;
import ads.init.SharedState;

public class SearchingAcitivity extends AppCompatActivity {

    public TextView defaultText;
    public Toolbar toolbar;
    public Handler handler = new Handler();
    public LinearLayout signalEnhanceInfoLayout;
    public TextView signalEnhancePercentageText;
    public ImageView signalBusyImage;

    public static final int ZERO = 0;

    public RelativeLayout rootLayout;
    public FrameLayout adPlaceholder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_free_wifi);
        signalBusyImage = findViewById(R.id.signal_busy);
        // The counter is static and shared: WifiSignalStrengthActivity raises it too, so the third
        // counted screen creation of either kind turns on the ad gate.
        SharedState.status++;
        signalEnhanceInfoLayout = findViewById(R.id.signalEnhanceInfoLayout);
        signalEnhancePercentageText = findViewById(R.id.signalEnhancePercentage);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        rootLayout = findViewById(R.id.rlayout);
        defaultText = findViewById(R.id.defaultText);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rootLayout.post(pulseRunnable);

        rootLayout.postDelayed(waveRunnable, 500);

        // Runs once, 3000 ms after creation, given this activity. It is posted on a new Handler
        // rather than the handler field.
        new Handler().postDelayed(new SearchAnimationRunnable(this), 3000);
        // The native ad is inflated from R.layout.ad_unified into adPlaceholder.
        AdManager.AdLoader.loadNativeAd(this, R.layout.ad_unified, adPlaceholder, true);
    }


    @Override
    public void onDestroy() {
        // Each runnable re-posts itself through this handler after its first run, which was posted
        // on rootLayout, so removing both from each here ends the loops.
        handler.removeCallbacks(pulseRunnable);
        handler.removeCallbacks(waveRunnable);
        rootLayout.removeCallbacks(pulseRunnable);
        rootLayout.removeCallbacks(waveRunnable);
        // nativeAd is a static field of AdManager, so this releases whatever ad was loaded last.
        // The cast assumes it is a w40.
        if (AdManager.nativeAd != null) {
            // Release the loaded native ad
            w40 nativeAdImpl = (w40) AdManager.nativeAd;
            try {
                nativeAdImpl.a_4.h0();
            } catch (RemoteException e) {
                i.e.b.d.c.a.K2("", e);
            }
        }
        super.onDestroy();

    }

    /**
     * A single instance is kept so the same reference is both re-posted and passed to
     * removeCallbacks.
     */
    public WaveRunnable waveRunnable = new WaveRunnable();

    public class WaveRunnable implements Runnable {
        @Override
        public void run() {

            // Each run adds one more RippleView to rootLayout at full parent size. Nothing here
            // removes it, so ripples accumulate while the screen is open.
            RippleView rippleView = new RippleView(getApplicationContext());

            // Midpoint of the image's bounds in its parent's coordinates. For example, left 100
            // and right 300 gives 200.
            int centerX = (signalBusyImage.getLeft() + signalBusyImage.getRight()) / 2;
            int centerY = (signalBusyImage.getTop() + signalBusyImage.getBottom()) / 2;
            rippleView.setCenter(centerX, centerY);

            rootLayout.addView(rippleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            // Sizes below are given in dp and scaled to pixels. On density 3.0, the 74 and 180
            // here become 222 and 540.
            float density = getResources().getDisplayMetrics().density;

            rippleView.animateCircle((int) (74 * density), (int) (180 * density), (int) (2 * density), (int) (2 * density), 77, 0, 2000);
            // Re-posts itself through the handler field, so the wave repeats every 1000 ms until
            // onDestroy removes it.
            handler.postDelayed(waveRunnable, 1000);

        }
    }

    public PulseRunnable pulseRunnable = new PulseRunnable();


    public class PulseRunnable implements Runnable {
        @Override
        public void run() {

            RippleView rippleView = new RippleView(getApplicationContext());

            int centerX = (signalBusyImage.getLeft() + signalBusyImage.getRight()) / 2;
            int centerY = (signalBusyImage.getTop() + signalBusyImage.getBottom()) / 2;
            rippleView.setCenter(centerX, centerY);

            rootLayout.addView(rippleView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

            float density = getResources().getDisplayMetrics().density;

            // The fifth argument is 255 × 0.8 = 204, against 77 for the wave. On density 2.0, 15
            // and 74 dp become 30 and 148 px.
            rippleView.animateCircle((int) (15 * density), (int) (74 * density), (int) (3 * density), (int) (6 * density), (int) (255 * 0.8f), 0, 1000);
            // The pulse repeats every 500 ms, twice as often as the wave.
            handler.postDelayed(pulseRunnable, 500);

        }
    }

    @Override
    public void onBackPressed() {
        // From the third counted screen creation on, leaving goes through an interstitial. Leaving
        // runs in onDone, so it only happens after the ad.
        if (SharedState.status >= 3) {
            // onDone does the actual leaving, so the screen stays until the ad flow reports it is
            // done.
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                @Override
                public void onDone() {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
            // Return so leaving does not also happen before the ad finishes.
            return;
        }
        // Below 3, the default back action runs at once.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes up navigation through onBackPressed so the same interstitial rule applies.
        onBackPressed();
        // By now onBackPressed has already left or started the ad. The super result is returned as
        // is.
        return super.onSupportNavigateUp();

    }

}
