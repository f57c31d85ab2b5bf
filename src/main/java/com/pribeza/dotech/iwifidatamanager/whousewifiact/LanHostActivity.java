/*
 * Shows one scanned network host, passed in the launching intent's "HOST" extra, and lets the user
 * mark its MAC address as known or unknown. onCreate inflates the layout, sets up the toolbar,
 * creates the DeviceIdHelper store, binds the views, and then calls updateView. updateView fills
 * the fields from host, then overrides the brand and button for the gateway and for this device,
 * and installs the click listeners. Toggling the known state writes to the store and raises the
 * static Wifi_Using_User_List_Activity.needsRefresh flag, so the list screen redraws its adapters
 * when it resumes. Any exception during onCreate is printed and swallowed.
 */
package com.pribeza.dotech.iwifidatamanager.whousewifiact;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.R;
import com.pribeza.dotech.iwifidatamanager.iptools.Router_Page;
import app.clicks.BackClickListener;
import db.helper.DeviceIdHelper;
import i.g.a.a.vendor.MacVendor;
import i.g.a.a.wifi.WifiUtils;

import java.io.IOException;

public class LanHostActivity extends AppCompatActivity {

    public ImageView deviceIcon;
    public TextView deviceNameView;
    public TextView brandView;
    public TextView ipView;
    public TextView macView;
    public TextView hostNameView;
    public WifiUtils wifiHelper;
    /**
     * host.mac is shown in the MAC field and is the DeviceIdHelper key. host.ip is shown in
     * the IP field and is compared with the gateway and local addresses.
     */
    public MacVendor host;
    public Button blockWifiButton;
    public DeviceIdHelper knownStore;
    public String vendorName = null;
    public Button actionButton;


    /**
     * Looks up the views by id, so it must run after setContentView and before updateView, which
     * dereferences these fields. The header view is only held in a local variable.
     */
    public final void bindViews() {
        deviceIcon = (ImageView) findViewById(R.id.device_icon);
        TextView headerView = (TextView) findViewById(R.id.header);
        deviceNameView = (TextView) findViewById(R.id.deviceName);
        brandView = (TextView) findViewById(R.id.brand);
        ipView = (TextView) findViewById(R.id.ipAddress);
        macView = (TextView) findViewById(R.id.macAddress);
        actionButton = (Button) findViewById(R.id.button_id);
        blockWifiButton =(Button)findViewById(R.id.block_wifi_button);
    }

    /**
     * Order matters here: the vendor brand and the Known/Unknown button are set from the store
     * first, and the gateway and local-address checks below then overwrite them. For example, when
     * host.ip equals the gateway text, the brand becomes the router string and the button reads
     * "Known" whatever the store holds.
     */
    public final void updateView() throws IOException {
        vendorName = MacVendor.getVendorName(host.mac,LanHostActivity.this);
        brandView.setText(vendorName);
        macView.setText(host.mac);
        ipView.setText(host.ip);
        hostNameView.setText(host.hostName);
        deviceNameView.setText(host.hostName);
        deviceIcon.setImageResource(MacVendor.getDeviceIconRes(host.mac,LanHostActivity.this));

        // The button's starting state is simply whether host.mac is already a stored device id.
        if (knownStore.hasDeviceId(host.mac)) {
            actionButton.setBackground(getResources().getDrawable(R.drawable.known_button_background));
            actionButton.setText("Known");
        } else {
            actionButton.setBackground(getResources().getDrawable(R.drawable.button_background));
            actionButton.setText("Unknown");
        }

        blockWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Router_Page.class));

            }
        });

        // DhcpInfo.gateway is an int, so Formatter.formatIpAddress turns it into dotted-decimal
        // text that can be compared with the string host.ip.
        String gatewayIp = Formatter.formatIpAddress(((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getDhcpInfo().gateway);
        if (host.ip.equals(gatewayIp)) {
            brandView.setText(getString(R.string.router));
            deviceIcon.setImageResource(R.drawable.ic_router);
            actionButton.setBackground(getResources().getDrawable(R.drawable.known_button_background));
            actionButton.setText("Known");
        } else {
            try {
                // If getLocalIpAddress throws, the catch below only prints it, and the brand keeps
                // the vendor name set earlier.
                if (host.ip.equals(WifiUtils.getLocalIpAddress())) {
                    brandView.setText(getString(R.string.your_device));
                    actionButton.setBackground(getResources().getDrawable(R.drawable.known_button_background));
                    actionButton.setText("Known");
                } else {
                    brandView.setText(MacVendor.getVendorName(host.mac, this));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        // Toggling is ignored for the gateway and for this device, which are always shown as
        // Known. Here the gateway is taken from wifiHelper, which is only created when the intent
        // carried extras.
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host.ip.equals(wifiHelper.getGatewayAddress())) {
                    // Do nothing
                } else if (host.ip.equals(WifiUtils.getLocalIpAddress())) {
                    // Do nothing
                } else {
                    // Raised before the store changes. The list activity clears the flag in
                    // onPause, so the true value set here survives until its next onResume.
                    Wifi_Using_User_List_Activity.needsRefresh = true;
                    // Flips membership: a stored MAC is deleted and shown as Unknown, and a
                    // missing one is inserted and shown as Known, keeping the button text in step
                    // with the store.
                    if (knownStore.hasDeviceId(host.mac)) {
                        knownStore.deleteDeviceId(host.mac);
                        actionButton.setBackground(getResources().getDrawable(R.drawable.button_background));
                        actionButton.setText("Unknown");
                    } else {
                        knownStore.insertDeviceId(host.mac);
                        actionButton.setBackground(getResources().getDrawable(R.drawable.known_button_background));
                        actionButton.setText("Known");
                    }
                }
            }
        });

        blockWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Router_Page.class));

            }
        });
    }

    @Override
    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_wifiblock_select);

            // Without extras, host stays null. The NullPointerException from host.mac below
            // lands in the outer catch and the screen keeps its empty layout.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The action button listener relies on this helper being set up alongside host.
                wifiHelper = new WifiUtils(this.getApplicationContext());
                host = (MacVendor) extras.get("HOST");
            }

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar); 
            toolbar.setTitle("");
            toolbar.setNavigationIcon(R.drawable.ic_back);
            getDelegate().setSupportActionBar(toolbar);

            // Bound here rather than in bindViews, and it must be set before updateView writes the
            // host name into it.
            hostNameView = (TextView) findViewById(R.id.host_name);
            toolbar.setNavigationOnClickListener(new BackClickListener(this));
            // Created before updateView, which queries it on its first line that touches the
            // button.
            knownStore = new DeviceIdHelper(this);
            bindViews();

            // getVendorName catches its own failures and returns "", so this toast never shows.
            // updateView looks the name up again.
            try {
                vendorName = MacVendor.getVendorName(host.mac,LanHostActivity.this);
            } catch (SQLiteException sqlex) {
                sqlex.printStackTrace();
                Toast.makeText(this, sqlex.toString(), Toast.LENGTH_SHORT).show();
            }
            updateView();
        }catch (Exception e){
            e.printStackTrace();

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
