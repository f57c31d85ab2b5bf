/*
 * RecyclerView adapter that shows scanned LAN hosts as rows of IP, MAC, vendor name and icon, with
 * a button marking each host as known or not. Known state lives in a DeviceIdHelper store keyed by
 * MAC. The adapter owns that store, and the toggle listener reads and writes it through the
 * adapter. Each bind compares the host's IP with the Wi-Fi gateway and the local IP to treat the
 * router and this device specially, then wires the row to open the detail screen.
 */
package app.hostlist;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import java.util.ArrayList;

import db.helper.DeviceIdHelper;
import i.g.a.a.vendor.MacVendor;
import i.g.a.a.wifi.WifiUtils;

public class HostListAdapter extends RecyclerView.Adapter {

    /**
     * The click listeners use this context to start activities and load drawables.
     */
    public Context context;
    /**
     * The list is read directly by getItemCount and binding, so the adapter must be notified
     * before changes to it show.
     */
    public ArrayList<MacVendor> hosts;
    public DeviceIdHelper deviceStore;


    public HostListAdapter(Context context, ArrayList<MacVendor> hosts) {
        this.hosts = hosts;
        this.context = context;
        deviceStore = new DeviceIdHelper(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        return new HostViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wifi_using_user_list_item, parent, false));
    }

    @Override
    public int getItemCount() {
        return this.hosts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HostViewHolder hostView = (HostViewHolder) holder;
        try {
            // Holders are reused, so anything an earlier host left on the row has to be
            // overwritten during this bind.
            MacVendor host = this.hosts.get(position);
            hostView.ipText.setText("IP : " + host.ip);
            hostView.macText.setText("MAC : " + host.mac);

            // The router branch skips the vendor lookup and the device icon.
            // The gateway int is formatted to dotted text so that it can be compared with
            // host.ip.
            if (host.ip.equals(Formatter.formatIpAddress(((WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway))) {
                hostView.vendorText.setText(this.context.getString(R.string.router));
                hostView.icon.setImageResource(R.drawable.ic_router);
                hostView.toggleButton.setBackground(this.context.getResources().getDrawable(R.drawable.known_button_background));
                hostView.toggleButton.setText("Known");
            } else {
                // If the icon lookup fails, the error is logged and the row gets the default icon
                // instead of keeping the previous host's. The vendor lookup returns "" on failure.
                try {
                    // A host whose IP equals the local address is this phone, so it gets the
                    // your_device string and a Known button instead of a vendor name.
                    if (!host.ip.equals(WifiUtils.getLocalIpAddress())) {
                        hostView.vendorText.setText(MacVendor.getVendorName(host.mac, this.context));

                    } else {
                        hostView.vendorText.setText(this.context.getString(R.string.your_device));
                        hostView.toggleButton.setBackground(this.context.getResources().getDrawable(R.drawable.known_button_background));
                        hostView.toggleButton.setText("Known");
                    }
                    hostView.icon.setImageResource(MacVendor.getDeviceIconRes(host.mac, this.context));

                } catch (Exception e) {
                    e.printStackTrace();
                    hostView.icon.setImageResource(R.drawable.ic_user);
                }
            }


            if (!this.deviceStore.hasDeviceId(host.mac)) {
                hostView.toggleButton.setBackground(this.context.getResources().getDrawable(R.drawable.button_background));
                hostView.toggleButton.setText("Unknown");
            }
            // Every row leaves these lines with a Known button, and only the check below can set
            // it back to Unknown.
            hostView.toggleButton.setBackground(this.context.getResources().getDrawable(R.drawable.known_button_background));
            hostView.toggleButton.setText("Known");

            // Only hosts other than the router and this device can be marked unknown
            if (!host.ip.equals(Formatter.formatIpAddress(((WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway))
                    && !host.ip.equals(WifiUtils.getLocalIpAddress())) {
                // Any other host whose MAC was never stored ends up Unknown here, while the router
                // and this device stay Known.
                if (!this.deviceStore.hasDeviceId(host.mac)) {
                    hostView.toggleButton.setBackground(this.context.getResources().getDrawable(R.drawable.button_background));
                    hostView.toggleButton.setText("Unknown");
                    hostView.root.setOnClickListener(new HostOpenClickListener(this, host));
                }
            }

            // This line runs last on every successful bind, so tapping a row always opens the
            // detail screen, even for the router and this device.
            hostView.root.setOnClickListener(new HostDetailClickListener(this, host));

            // The toggle listener gets this holder so it can restyle the button in place without
            // rebinding the row.
            hostView.toggleButton.setOnClickListener(new KnownToggleClickListener(this, host, hostView));

        } catch (Resources.NotFoundException exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Holds the views of one row, each found by id once, when the holder is created.
     */
    public static class HostViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView ipText;
        public TextView macText;
        public TextView vendorText;
        public RelativeLayout root;
        public Button toggleButton;


        public HostViewHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.device_icon);
            this.root = view.findViewById(R.id.root);
            this.ipText = view.findViewById(R.id.hostIp);
            this.macText = view.findViewById(R.id.hostMac);
            this.vendorText = view.findViewById(R.id.hostMacVendor);
            this.toggleButton = view.findViewById(R.id.button_id);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
