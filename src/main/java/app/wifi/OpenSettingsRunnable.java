/*
 * Launches SettingsActivity through an explicit intent built from the held main activity. Any
 * exception raised by the launch is caught and printed, so run does not pass it on.
 */
package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.speedmeter.SettingsActivity;

/**
 * Runnable to open the Settings activity
 */
public class OpenSettingsRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenSettingsRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
