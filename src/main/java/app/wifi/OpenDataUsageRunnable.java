/*
 * Opens DataUsageActivity from the main activity when run. If it fails to start, the stack trace
 * is printed instead of the exception being thrown, so the calling thread keeps going.
 */
package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.speedmeter.DataUsageActivity;

/**
 * Runnable to open the DataUsage activity
 */
public class OpenDataUsageRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenDataUsageRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            activity.startActivity(new Intent(activity, DataUsageActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
