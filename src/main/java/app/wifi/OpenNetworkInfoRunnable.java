package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Information;

/**
 * Runnable to open the Ip_Information activity
 */
public class OpenNetworkInfoRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenNetworkInfoRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            // Starts the Ip_Information screen from the main activity; a failed launch is logged, not
            // thrown.
            activity.startActivity(new Intent(activity, Ip_Information.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
