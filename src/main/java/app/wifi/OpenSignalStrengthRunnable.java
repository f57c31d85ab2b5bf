/*
 * Launches WifiSignalStrengthActivity through an explicit intent from the stored main activity
 * each time run executes. An exception from startActivity is caught and its stack trace printed
 * instead of reaching the caller.
 */
package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.WifiSignalStrengthActivity;

/**
 * Runnable to open the WifiSignalStrengthActivity
 */
public class OpenSignalStrengthRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenSignalStrengthRunnable(MainActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void run()
    {
        try {
            activity.startActivity(new Intent(activity, WifiSignalStrengthActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
