/*
 * Click handler for a host row's button that flips whether the host's MAC is stored as known and
 * restyles that row's button to match.
 */
package app.hostlist;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.View;

import com.pribeza.dotech.iwifidatamanager.R;

import i.g.a.a.vendor.MacVendor;
import i.g.a.a.wifi.WifiUtils;

public class KnownToggleClickListener implements View.OnClickListener {

    public final HostListAdapter adapter;
    public final MacVendor host;
    public final HostListAdapter.HostViewHolder holder;


    public KnownToggleClickListener(HostListAdapter adapter, MacVendor host, HostListAdapter.HostViewHolder holder) {
        this.adapter = adapter;
        this.host = host;
        this.holder = holder;
    }


    @Override
    public void onClick(View v) {
        // The gateway is read fresh on each tap, so the router and this device are recognised by
        // their current IPs.
        WifiManager wifiManager = (WifiManager) this.adapter.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The router and this device cannot be toggled
        if (this.host.ip.equals(Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway))) {
            return;
        }

        if (this.host.ip.equals(WifiUtils.getLocalIpAddress())) {
            return;
        }

        // The store decides the direction. A stored MAC is deleted and the button shows Stranger;
        // otherwise the MAC is inserted and the button shows Known, so two taps return to the
        // starting state.
        if (this.adapter.deviceStore.hasDeviceId(this.host.mac)) {
            this.adapter.deviceStore.deleteDeviceId(this.host.mac);
            this.holder.toggleButton.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.button_background));
            this.holder.toggleButton.setText("Stranger");

        } else {
            this.adapter.deviceStore.insertDeviceId(this.host.mac);
            this.holder.toggleButton.setBackground(this.adapter.context.getResources().getDrawable(R.drawable.known_button_background));
            this.holder.toggleButton.setText("Known");

        }
    }
}
