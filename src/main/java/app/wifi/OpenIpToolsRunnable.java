/*
 * Starts the Ip_Tools activity from the stored main activity when run. Any exception from
 * startActivity is caught and its stack trace printed rather than passed to the caller.
 */
package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Tools;

/**
 * Runnable to open the IpTools activity
 */
public class OpenIpToolsRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenIpToolsRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            activity.startActivity(new Intent(activity, Ip_Tools.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
