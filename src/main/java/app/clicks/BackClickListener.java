/*
 * Click handler that makes a tap act like the Back key on the host detail screen.
 */
package app.clicks;

import android.view.View;

import com.pribeza.dotech.iwifidatamanager.whousewifiact.LanHostActivity;

public class BackClickListener implements View.OnClickListener {

    public final LanHostActivity activity;

    public BackClickListener(LanHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
