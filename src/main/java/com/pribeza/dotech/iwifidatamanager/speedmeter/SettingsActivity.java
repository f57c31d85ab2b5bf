/*
 * Settings screen: hosts a preference fragment built from R.xml.preferences below the toolbar and
 * shows two banner ads. Both the back key and the toolbar's up arrow go through onBackPressed,
 * which always shows an interstitial and performs the real back press only after the ad closes.
 */
package com.pribeza.dotech.iwifidatamanager.speedmeter;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceFragment;

import com.pribeza.dotech.iwifidatamanager.R;

import ads.init.AdManager;
import ads.init.SharedState;

public class SettingsActivity extends AppCompatActivity {

    public static final int DEFAULT_ID = 0;
    public Toolbar toolbar;


    @Override
    public void onBackPressed() {
        // Unlike DataUsageActivity, there is no status check here, so every back press waits for
        // the ad callback before leaving.
        AdManager.AdLoader.showInterstitialAd(SettingsActivity.this, new SharedState.AdCallback() {
            @Override
            public void onAdClosed() {
                SettingsActivity.this.getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Any exception during setup is printed and swallowed, so the screen can open partly built
        // instead of crashing.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_settings);

            this.toolbar = findViewById(R.id.toolbar);
            RelativeLayout startAppBanner = findViewById(R.id.startAppBanner);
            AdManager.AdLoader.addStartAppBanner(this, startAppBanner);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The saved bundle is not checked, so each onCreate replaces whatever fragment the
            // frame already holds.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_frame, new SettingsFragment())
                    .commit();

            AdManager.AdLoader.showBannerAd(SettingsActivity.this);

        }catch (Exception e1){
            e1.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Only the home (up) item is handled here; returning true marks it consumed, and other
        // items get the default handling.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle bundle) {
            try {
                // Errors from super.onCreate are printed and swallowed.
                super.onCreate(bundle);
            }catch (Exception e1){
                e1.printStackTrace();
            }
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            // rootKey picks the preference subtree to show; null shows the whole screen.
            setPreferencesFromResource(R.xml.preferences, rootKey);
        }
    }
}
