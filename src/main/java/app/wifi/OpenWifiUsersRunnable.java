/*
 * Starts Wifi_Using_User_List_Activity through an explicit intent from the held main activity
 * whenever run executes. Exceptions thrown by startActivity are caught and printed, so they never
 * reach the caller.
 */
package app.wifi;

import android.content.Intent;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.whousewifiact.Wifi_Using_User_List_Activity;

/**
 * Runnable to open the WiFiUsers activity
 */
public class OpenWifiUsersRunnable implements Runnable
{
    public final MainActivity activity;
    public OpenWifiUsersRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            activity.startActivity(new Intent(activity, Wifi_Using_User_List_Activity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
