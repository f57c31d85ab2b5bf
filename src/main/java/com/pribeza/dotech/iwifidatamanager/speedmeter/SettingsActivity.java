package com.pribeza.dotech.iwifidatamanager.speedmeter;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.R;

import h.b.c.k_2;
import h.r.j_2;

import ads.init.AdManager;
import ads.init.SharedState;

public class SettingsActivity extends k_2 {

    public static final int DEFAULT_ID = 0;
    public Toolbar toolbar;


    @Override
    public void onBackPressed() {
        // Unlike DataUsageActivity, this always shows the interstitial, and leaving happens only
        // inside the close callback.
        AdManager.adLoader.showInterstitialAd(SettingsActivity.this, new SharedState.AdCallback() {
            @Override
            public void onAdClosed() {
                SettingsActivity.this.e_3.a();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A failure during setup is only logged, so the screen can stay open without its toolbar
        // or settings content.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_settings);

            this.toolbar = findViewById(R.id.toolbar);
            RelativeLayout startAppBanner = findViewById(R.id.startAppBanner);
            AdManager.adLoader.addStartAppBanner(this, startAppBanner);
            G(this.toolbar);
            A().o(true);

            // This uses the framework fragment manager, not the support one.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, new SettingsFragment())
                    .commit();

            AdManager.adLoader.showBannerAd(SettingsActivity.this);

        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        // The toolbar home button takes the same path as the back key, so it also shows the ad
        // first.
        onBackPressed();
        return true;
    }


    public static class SettingsFragment extends h.r.f {
        @Override
        public void onCreate(Bundle bundle) {
            try {
                super.onCreate(bundle);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            j_2.a(getActivity());
        }


    }
}
