/*
 * Wraps one UI change in a Runnable so it can be posted to a Handler or passed to runOnUiThread.
 * It holds the activity strongly until the runnable itself is dropped.
 */
package app.wifi;

import android.view.View;

import com.pribeza.dotech.iwifidatamanager.MainActivity;

/**
 * Runnable that makes the main activity's home layout visible
 */
public class ShowHomeRunnable implements Runnable
{
    public final MainActivity activity;

    public ShowHomeRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            // Touches a view, so it has to run on the UI thread; any failure is only logged.
            activity.homeLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
