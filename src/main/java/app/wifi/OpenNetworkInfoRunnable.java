package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.NetWorkInfo;

/**
 * Runnable to open the NetworkInfo view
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
            // Starts the NetWorkInfo screen from the main activity; a failed launch is logged, not
            // thrown.
            activity.startActivity(new Intent(activity, NetWorkInfo.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
