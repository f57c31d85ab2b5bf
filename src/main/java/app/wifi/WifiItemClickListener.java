/*
 * Handles a tap on one row of the Wi-Fi list by comparing the row's SSID with the connected one.
 * For the connected network it shows a details dialog whose buttons disconnect or forget it; for a
 * saved inactive network it hands off to the adapter's password dialog; for another active network
 * it shows a second details dialog whose connect button joins it as an open network on a worker
 * thread. Row icons change through the view holder, and every failure is only logged.
 */
package app.wifi;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribeza.dotech.iwifidatamanager.R;

public class WifiItemClickListener implements View.OnClickListener {

    public final WifiListAdapter.WifiViewHolder holder;
    public final WifiListAdapter owner;
    /**
     * position indexes owner.wifiList when the tap happens, so the list must still hold that index
     * then.
     */
    public final int position;

    public WifiItemClickListener(WifiListAdapter owner, int position, WifiListAdapter.WifiViewHolder holder){
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        try {
            String connectedSsid = owner.wifiManager.getConnectionInfo().getSSID();
            // Fair is the label left in place when no signal band below matches.
            String signal = "Fair";
            // getSSID wraps a readable name in double quotes, so the first and last characters are
            // cut before comparing, turning a quoted Home into Home; with no connection Android
            // reports <unknown ssid>, which trims to a name no row is expected to have.
            if (connectedSsid.substring(1, connectedSsid.length() - 1).equals(owner.wifiList.get(position).ssid)) {
                // Bands in dBm: above -50 Excellent, -60 to -50 Good, -70 to -61 Fair, below -70
                // Normal; -60 lands in Good because that branch is tested first.
                if (owner.wifiList.get(position).level > -50) {
                    signal = "Excellent";
                } else if (owner.wifiList.get(position).level >= -60 && owner.wifiList.get(position).level <= -50) {
                    signal = "Good";
                } else if (owner.wifiList.get(position).level >= -70 && owner.wifiList.get(position).level <= -60) {
                    signal = "Fair";
                } else if (owner.wifiList.get(position).level < -70) {
                    signal = "Normal";
                }
                // The dialog is transparent and not dimmed, and setCancelable(false) blocks back
                // and outside touches, so the cancel icon is the plain way to close it.
                final Dialog dialog = new Dialog(owner.activity);
                dialog.setContentView(R.layout.wifi_dialogue);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setDimAmount(0.0f);
                dialog.setTitle("");
                dialog.setCancelable(false);
                Button connect = (Button) dialog.findViewById(R.id.btnConnect);
                Button forget = (Button) dialog.findViewById(R.id.btnForget);
                ImageView cancel = (ImageView) dialog.findViewById(R.id.btnCancel);
                TextView signalText = (TextView) dialog.findViewById(R.id.txtsignal);
                TextView securityText = (TextView) dialog.findViewById(R.id.txtsecurity);
                TextView ssidText = (TextView) dialog.findViewById(R.id.txtwifiName);
                ssidText.setText(owner.wifiList.get(position).ssid);
                signalText.setText(signal);
                securityText.setText(owner.wifiList.get(position).security);
                dialog.show();
                // The connect button is relabelled because this network is already connected; its
                // handler only disconnects.
                connect.setText("Disconnect");
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                forget.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            owner.wifiManager.disconnect();
                            // From Android M on, apps can't remove networks they didn't create, so
                            // on newer versions the user is sent to system settings through
                            // ForgetWifiDialog instead of removeNetwork.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                WifiManager wifiManager = (WifiManager) owner.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                int id = wifiManager.getConnectionInfo().getNetworkId();
                                wifiManager.removeNetwork(id);
                                wifiManager.saveConfiguration();
                            } else {
                                Dialog dialog = new ForgetWifiDialog(owner.activity);
                                dialog.show();
                            }
                            // This dialog is the outer details dialog; the ForgetWifiDialog local
                            // only shadows the name inside the else block.
                            dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                connect.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            owner.wifiManager.disconnect();
                            // The row is switched to the plain connect state right after
                            // disconnecting; this listener runs on the UI thread, so views can be
                            // set directly.
                            holder.connectedIcon.setVisibility(View.GONE);
                            holder.matchIcon.setVisibility(View.GONE);
                            holder.connectIcon.setVisibility(View.VISIBLE);
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (owner.wifiList.get(position).saved == 1 && owner.wifiList.get(position).active == 0) {
                // A saved but inactive network goes to the adapter's password dialog; other flag
                // combinations do nothing in this block.
                WifiListAdapter.showPasswordDialog(owner, owner.wifiList.get(position).ssid, holder,  owner.activity,  position);
            }
            try {
                // Runs after the block above on every tap, but excludes the connected row, and
                // saved inactive rows have active 0, so at most one dialog path fires per tap.
                if (!connectedSsid.substring(1, connectedSsid.length() - 1).equals(owner.wifiList.get(position).ssid) && owner.wifiList.get(position).active == 1) {
                    connectedSsid = owner.wifiManager.getConnectionInfo().getSSID();
                    if (connectedSsid != null) {
                        connectedSsid.substring(1, connectedSsid.length() - 1);
                    }
                    // This chain has no -70 to -61 band, so those levels keep the Fair set at the
                    // start; -50 again counts as Good.
                    if (owner.wifiList.get(position).level > -50) {
                        signal = "Excellent";
                    } else if (owner.wifiList.get(position).level >= -60 && owner.wifiList.get(position).level <= -50) {
                        signal = "Good";
                    } else if (owner.wifiList.get(position).level < -70) {
                        signal = "Normal";
                    }
                    final Dialog dialog2 = new Dialog(owner.activity);
                    dialog2.setContentView(R.layout.wifi_dialogue);
                    dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog2.getWindow().setDimAmount(0.0f);
                    dialog2.setTitle("");
                    dialog2.setCancelable(false);
                    Button connect2 = (Button) dialog2.findViewById(R.id.btnConnect);
                    Button forget2 = (Button) dialog2.findViewById(R.id.btnForget);
                    ImageView cancel2 = (ImageView) dialog2.findViewById(R.id.btnCancel);
                    TextView signalText2 = (TextView) dialog2.findViewById(R.id.txtsignal);
                    TextView securityText2 = (TextView) dialog2.findViewById(R.id.txtsecurity);
                    TextView ssidText2 = (TextView) dialog2.findViewById(R.id.txtwifiName);
                    ssidText2.setText(owner.wifiList.get(position).ssid);
                    signalText2.setText(signal);
                    securityText2.setText(owner.wifiList.get(position).security);
                    cancel2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog2.dismiss();
                        }
                    });
                    forget2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // Below M it builds an open config for this SSID, adds it and
                                // removes the id addNetwork returned, then saves; from M on it
                                // shows ForgetWifiDialog as above.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    WifiConfiguration config = new WifiConfiguration();
                                    config.wepTxKeyIndex = 0;
                                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                                    config.allowedGroupCiphers.set(0);
                                    // WifiConfiguration takes a plain-text SSID wrapped in double
                                    // quotes, so Cafe becomes "Cafe".
                                    config.SSID = String.format("\"%s\"", owner.wifiList.get(position).ssid);
                                    int id = owner.wifiManager.addNetwork(config);
                                    WifiManager wifiManager = (WifiManager) owner.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                                    wifiManager.getConnectionInfo().getNetworkId();
                                    wifiManager.removeNetwork(id);
                                    wifiManager.saveConfiguration();
                                } else {
                                    Dialog dialog = new ForgetWifiDialog(owner.activity);
                                    dialog.show();
                                }
                                dialog2.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    connect2.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            try {
                                // The SSID is read on the UI thread and kept in a final local that
                                // the worker thread captures.
                                final String ssid = owner.wifiList.get(position).ssid;
                                // Wi-Fi calls run on a new thread, and the icon change goes back
                                // through runOnUiThread, queued before the network is added.
                                new Thread() {
                                    public void run() {
                                        owner.activity.runOnUiThread(new ShowResultRunnable(owner, holder));
                                        WifiConfiguration conf = new WifiConfiguration();
                                        // Describes an open network: an empty quoted WEP key in
                                        // slot 0, no key management and group cipher bit 0.
                                        conf.wepKeys[0] = "\"\"";
                                        conf.wepTxKeyIndex = 0;
                                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                                        conf.allowedGroupCiphers.set(0);
                                        conf.SSID = String.format("\"%s\"", ssid);
                                        int netId = owner.wifiManager.addNetwork(conf);
                                        owner.wifiManager.disconnect();
                                        // With true, enableNetwork disables the other configured
                                        // networks so this one is attempted, and reconnect then
                                        // starts the attempt.
                                        owner.wifiManager.enableNetwork(netId, true);
                                        owner.wifiManager.reconnect();
                                        // A second config is then added whose SSID carries two
                                        // pairs of quotes, so Cafe becomes ""Cafe"", with an empty
                                        // quoted pre-shared key.
                                        WifiConfiguration conf2 = new WifiConfiguration();
                                        conf2.SSID = "\"" + "\"" + ssid + "\"" + "\"";
                                        conf2.preSharedKey = "\"\"";
                                        owner.wifiManager.addNetwork(conf2);
                                    }
                                }.start();
                                // The dialog closes at once, while the worker thread may still be
                                // running.
                                dialog2.dismiss();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Listeners are attached before the dialog is shown, and the isShowing check
                    // keeps it from being shown twice.
                    if (!dialog2.isShowing()) {
                        dialog2.show();
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }
}
