/*
 * Lists the devices found by a LAN scan in two RecyclerViews, one for known hosts and one for
 * unknown hosts, using DeviceIdHelper membership to decide between them. onCreate binds the views,
 * starts a native ad load and increments SharedState.status, and builds the adapters in
 * setupLists. It then calls scanNetwork, which runs a ScanTask with this activity as its
 * ScanListener. The listener callbacks onProgress, onHostFound and onError post to the main thread
 * before touching the views or lists. A BroadcastReceiver, registered from onResume to onPause,
 * updates the SSID header and device count on network state changes. Back navigation may first
 * show an interstitial ad, depending on the shared counter.
 */
package com.pribeza.dotech.iwifidatamanager.whousewifiact;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;
import com.pribeza.dotech.iwifidatamanager.iptools.Ip_Information;

import i.e.b.d.g.a.w40;
import ads.init.AdManager;
import ads.init.SharedState;
import app.clicks.WifiUsersClickListener;
import app.hostlist.HostListAdapter;
import db.helper.DeviceIdHelper;
import com.lanscan.wifi.core.scan.ScanListener;
import com.lanscan.wifi.core.scan.ScanTask;
import i.g.a.a.vendor.MacVendor;
import i.g.a.a.wifi.DividerDecoration;
import i.g.a.a.wifi.WifiUtils;

import java.net.UnknownHostException;
import java.util.ArrayList;

public class Wifi_Using_User_List_Activity extends AppCompatActivity implements
        ScanListener{
    public Handler handler = new Handler();
    public IntentFilter filter = new IntentFilter();
    /**
     * knownHosts and unknownHosts are the same list objects the adapters are built with in
     * setupLists. For that reason they are cleared and added to in place, followed by
     * notifyDataSetChanged.
     */
    public ArrayList<MacVendor> knownHosts = new ArrayList<MacVendor>();
    public DeviceIdHelper knownStore;
    public ArrayList<MacVendor> unknownHosts = new ArrayList<MacVendor>();
    public TextView hostCountView;
    public TextView knownLabel;
    public TextView strangerLabel;
    public TextView gatewayName;

    public RecyclerView unknownList;
    public HostListAdapter unknownAdapter;
    public RecyclerView knownList;
    public HostListAdapter knownAdapter;
    public WifiUtils wifiHelper;
    public ProgressBar progressBar;
    public Handler uiHandler;
    /**
     * Set false when a scan starts and set true again by onScanFinished.
     */
    public boolean scanDone = true;
    public MacVendor host;
    public Toolbar toolbar;
    /**
     * This flag is static, so LanHostActivity can raise it after changing the store; onResume then
     * redraws both lists and clears it.
     */
    public static boolean needsRefresh = false;
    public Button scanButton;



    /**
     * Only intents carrying a NetworkInfo extra are handled. Wi-Fi being off takes priority over
     * the connection state.
     */
    public BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null) {

                // A new helper replaces the field on every broadcast.
                wifiHelper = new WifiUtils(getApplicationContext());
                try {
                    // If isWifiEnabled throws, the exception is printed and the code falls through
                    // to the connection check.
                    if (!wifiHelper.isWifiEnabled()) {
                        gatewayName.setText(R.string.wifiDisabled);
                        hostCountView.setVisibility(View.GONE);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!networkInfo.isConnected()) {
                    gatewayName.setText(R.string.noWifiConnection);
                    hostCountView.setVisibility(View.GONE);
                } else {
                    try {
                        String ssid = wifiHelper.getConnectionInfo().getSSID();
                        // Quoted SSIDs lose their surrounding quotes, so "\"HomeNet\"" is shown as
                        // HomeNet. Unquoted names are shown unchanged.
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                        gatewayName.setText(ssid);
                        hostCountView.setVisibility(View.VISIBLE);

                        if (unknownHosts != null && knownHosts != null) {
                            hostCountView.setText((unknownHosts.size() + knownHosts.size()) + " Devices on this WIFI");
                        }
                    }catch (Exception e){

                    }
                }


            }
        }
    };

    /**
     * Expects a non-null networkInfo and adapters already created by setupLists. It returns with a
     * toast when Wi-Fi is off or not connected.
     */
    public void scanNetwork(NetworkInfo networkInfo) {

        try {
            if (!wifiHelper.isWifiEnabled()) {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.wifiDisabled),
                        Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!networkInfo.isConnected()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.notConnectedWifi), Toast.LENGTH_SHORT).show();
            return;
        }
        // Empties both lists and redraws them before scanning, so rows from the previous scan
        // disappear right away.
        scanDone = false;
        unknownHosts.clear();
        knownHosts.clear();
        unknownAdapter.notifyDataSetChanged();
        knownAdapter.notifyDataSetChanged();
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        int prefixLength = wifiHelper.getNetmaskPrefixLength();
        // The maximum is the count of usable host addresses, 2^(32 - prefix) - 2, which excludes
        // the network and broadcast addresses. For a /24 this is 2^8 - 2 = 254, and onProgress
        // adds to the bar as the scan advances.
        progressBar.setMax((int) (Math.pow(2, (32 - prefixLength)) - 2));
        progressBar.setProgress(0);
        try {
            // An UnknownHostException from reading the address skips the scan and shows the
            // not-connected toast.
            int ip = wifiHelper.getIpAs(Integer.class);
            prefixLength = wifiHelper.getNetmaskPrefixLength();
            ScanTask scanTask = new ScanTask(this);
            // The scan reports back through this activity's ScanListener methods. It is given the
            // device IP as an int and the netmask prefix length.
            scanTask.execute(ip, prefixLength, 150);
        } catch (UnknownHostException uhe) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.notConnectedWifi), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Rewrites the total and hides each section label while its list is empty, so an empty known
     * list hides the "known" heading.
     */
    public void updateHostCount() {
        int unknownCount = unknownHosts.size();
        int knownCount = knownHosts.size();
        int total = unknownCount + knownCount;

        hostCountView.setText(total + " Devices on this WIFI");

        // Update label visibility based on counts
        if (knownHosts.size() == 0) {
            knownLabel.setVisibility(View.GONE);
        } else {
            knownLabel.setVisibility(View.VISIBLE);
        }
        if (unknownHosts.size() == 0) {
            strangerLabel.setVisibility(View.GONE);
        } else {
            strangerLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Configures both RecyclerViews identically and wraps the shared host lists in adapters. It
     * must run before scanNetwork, which calls notifyDataSetChanged on both adapters. Any
     * exception is printed and swallowed.
     */
    public final void setupLists() {
        try {
            hostCountView.setText((unknownHosts.size() + knownHosts.size()) + " Devices on this WIFI");

            // Initialize unknownList
            unknownList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            unknownList.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(getApplicationContext(), R.drawable.item_decorator)));
            unknownList.setNestedScrollingEnabled(false);
            unknownList.setHasFixedSize(true);

            // Initialize knownList
            knownList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            knownList.addItemDecoration(new DividerDecoration(ContextCompat.getDrawable(getApplicationContext(), R.drawable.item_decorator)));
            knownList.setNestedScrollingEnabled(false);
            knownList.setHasFixedSize(true);

            // Initialize adapters
            unknownAdapter = new HostListAdapter(this, unknownHosts);
            knownAdapter = new HostListAdapter(this, knownHosts);
            unknownList.setAdapter(unknownAdapter);
            knownList.setAdapter(knownAdapter);

            updateHostCount();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }



    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        // SharedState.status is incremented in every onCreate. Once it reaches 3, back navigation
        // waits for the interstitial ad and completes inside onDone; below 3, it goes back at
        // once.
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                @Override
                public void onDone() {
                    getOnBackPressedDispatcher().onBackPressed();
                }

            });
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_wifi_using_user_list);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            adContainer = (FrameLayout) findViewById(R.id.fl_adplaceholder);

            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(R.drawable.ic_back);

            knownStore = new DeviceIdHelper(this.getApplicationContext());

            // The increment after the ad load feeds the back-navigation threshold checked in
            // onBackPressed.
            AdManager.AdLoader.loadNativeAd(this, R.layout.ad_unified, adContainer, true);
            SharedState.status++;
            unknownList = (RecyclerView) findViewById(R.id.unknown_list_recyclerview);
            knownList = (RecyclerView) findViewById(R.id.known_list_recyclerview);
            hostCountView = (TextView) findViewById(R.id.no_of_host);
            gatewayName = (TextView) findViewById(R.id.getway_name);
            strangerLabel = (TextView) findViewById(R.id.textview_stranger);
            knownLabel = (TextView) findViewById(R.id.textview_known);
            scanButton = (Button) findViewById(R.id.scanhost);

            // Setup navigation button click listener
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Routing through onBackPressed applies the same ad gating to the toolbar
                    // arrow.
                    onBackPressed(); // Handle back button click
                }
            });

            wifiHelper = new WifiUtils(this.getApplicationContext());
            uiHandler = new Handler(Looper.getMainLooper());
            // The adapters must exist before the initial scan, which notifies them.
            setupLists();
            scanButton.setOnClickListener(new WifiUsersClickListener(this));
            NetworkInfo networkInfo = wifiHelper.getConnectivityNetworkInfo();
            scanNetwork(networkInfo);
            // The receiver's action is added here, and onResume registers the receiver with this
            // filter.
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(wifiReceiver, filter);
        // Both adapters are redrawn so that hosts whose known state changed on the detail screen
        // are shown with their new state.
        if (needsRefresh) {
            if (unknownAdapter != null && knownAdapter != null) {
                unknownAdapter.notifyDataSetChanged();
                knownAdapter.notifyDataSetChanged();
            }
            needsRefresh = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver only runs while this screen is
        // in the foreground.
        unregisterReceiver(wifiReceiver);
        needsRefresh = false;
    }

    @Override
    public void onProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.incrementProgressBy(progress);
                }
            }
        });
    }

    @Override
    public void onScanFinished(boolean result) {
        scanDone = true;
    }

    @Override
    public <T extends Throwable> void onError(final T throwable) {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onHostFound(final MacVendor found) {
        try {
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (found.ip.equalsIgnoreCase(wifiHelper.getGatewayAddress())) {
                            host = new MacVendor(WifiUtils.getLocalIpAddress(), wifiHelper.getMacAddress());
                            knownHosts.add(host);
                            knownHosts.add(found);
                        } else if (knownStore.hasDeviceId(found.mac)) {
                            knownHosts.add(found);
                        } else {
                            unknownHosts.add(found);
                        }
                        // Runs after every addition, so the count and labels track the lists as
                        // hosts arrive.
                        updateHostCount();
                        unknownAdapter.notifyDataSetChanged();
                        knownAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wifi_block_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the wifiinfo item is handled here, by opening Ip_Information. Other items go to the
        // default handling.
        if (item.getItemId() == R.id.wifiinfo) {

            Intent intent = new Intent(Wifi_Using_User_List_Activity.this, Ip_Information.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onDestroy() {
        // Drops any pending messages posted to this activity's handler.
        handler.removeCallbacksAndMessages(null);

        // When AdManager holds a native ad, a call is made on it before teardown. Its
        // RemoteException is caught here so that super.onDestroy still runs.
        if (AdManager.nativeAd != null) {
            try {
                ((w40) AdManager.nativeAd).a_4.h0();
            } catch (RemoteException e) {
                i.e.b.d.c.a.K2("", e);
            }
        }

        super.onDestroy();
    }

}
