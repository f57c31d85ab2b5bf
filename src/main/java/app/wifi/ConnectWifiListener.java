/*
 * Handles the OK button of the password dialog. It reads the trimmed password and puts an error on
 * the field if it has fewer than eight characters. Otherwise it starts a background thread that
 * updates the row and registers and connects a WPA pre-shared-key configuration through
 * WifiManager. The dialog is dismissed on the UI thread right after the thread starts, without
 * waiting for the connection.
 */
package app.wifi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Listener that connects to a WiFi network with the entered password
 */
public class ConnectWifiListener implements View.OnClickListener
{
    public final EditText passwordField;
    public final String ssid;
    public final Activity activity;
    public final Dialog dialog;
    public final WifiListAdapter adapter;
    public final WifiListAdapter.WifiViewHolder holder;


    public ConnectWifiListener(WifiListAdapter adapter, EditText passwordField, String ssid, Activity activity, WifiListAdapter.WifiViewHolder holder, Dialog dialog)
    {
        this.adapter = adapter;
        this.passwordField = passwordField;
        this.ssid = ssid;
        this.activity = activity;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        String password = passwordField.getText().toString().trim();

        // The password is trimmed before the length test, so padding does not count: "  abc  "
        // becomes 3 characters and is rejected.
        if (!TextUtils.isEmpty(password) && password.length() >= 8) {

            if (password.isEmpty()) {
                passwordField.setError("Enter Password");
            } else {
                Thread t = new Thread()
                {
                    public void run()
                    {
                        // Queues LogShowResultRunnable on the UI thread with the adapter and the
                        // row holder before the network calls begin; it runs independently of
                        // them.
                        activity.runOnUiThread(new LogShowResultRunnable(adapter,holder));

                        WifiConfiguration wc = new WifiConfiguration();
                        // SSID and key are both wrapped in double quotes, the form
                        // WifiConfiguration uses for a plain-text SSID and passphrase: MyNet
                        // becomes "MyNet".
                        wc.SSID = String.format("\"%s\"", ssid);
                        wc.preSharedKey = String.format("\"%s\"", password);


                        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        // Add the configuration once and remove it again before connecting
                        int netId = wifiManager.addNetwork(wc);
                        adapter.wifiManager.removeNetwork(netId);
                        adapter.wifiManager.saveConfiguration();

                        // adapter.wifiManager is assigned in onBindViewHolder, so it is set only
                        // after at least one row has been bound.
                        int netId1 = adapter.wifiManager.addNetwork(wc);
                        // Drops the current association; enableNetwork with true then disables the
                        // other configured networks, so reconnect joins this one.
                        adapter.wifiManager.disconnect();
                        adapter.wifiManager.enableNetwork(netId1, true);
                        adapter.wifiManager.reconnect();


                    }
                };

                t.start();

            }

            dialog.dismiss();
        } else {
            passwordField.setError("Invalid Password");
        }
    }
}
