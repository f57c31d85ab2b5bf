/*
 * Click handler that starts a new network scan from the user list screen, unless that screen
 * reports a scan still running.
 */
package app.clicks;

import android.view.View;
import android.widget.Toast;

import com.pribeza.dotech.iwifidatamanager.whousewifiact.Wifi_Using_User_List_Activity;

public class WifiUsersClickListener implements View.OnClickListener {

    public final Wifi_Using_User_List_Activity activity;

    public WifiUsersClickListener(Wifi_Using_User_List_Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // scanDone keeps a second tap from starting a scan over one in progress; while it is false
        // the tap only shows a toast.
        if (activity.scanDone) {
            activity.scanNetwork(activity.wifiHelper.getConnectivityNetworkInfo());
        } else {
            Toast.makeText(activity, "Scanning is in progress..", Toast.LENGTH_SHORT).show();
        }
    }
}
