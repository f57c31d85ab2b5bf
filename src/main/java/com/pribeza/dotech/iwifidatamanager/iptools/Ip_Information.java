/*
 * Shows the device's public IP address with location details for it, alongside Wi-Fi link and DHCP
 * values, and lets the user refresh or share them as text. Once the menu is inflated,
 * onCreateOptionsMenu triggers refreshInfo, which either starts PublicIpTask or fills every view
 * with N/A when offline. PublicIpTask gets the public address from one of two plain-text services,
 * and its onPostExecute calls fetchGeoInfo. The Retrofit callback of fetchGeoInfo fills the views
 * through show and keeps the same values in string fields, which the share action later reads.
 * refreshItem gates repeat lookups while one is running.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.pribeza.dotech.iwifidatamanager.ConnectivityReceiver;
import com.pribeza.dotech.iwifidatamanager.R;
import com.pribeza.dotech.iwifidatamanager.view.Custom_ProgressBar;

import app.web.fetch.PageFetcher;
import app.wifi.WifiApiService;
import app.wifi.WifiInfoResponse;
import ads.init.AdManager;
import ads.init.SharedState;
import app.wifi.core.util.dialog.PermissionOkListener;
import i.e.b.e.AppHelpers;

import java.io.IOException;
import java.net.InetAddress;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.jsoup.Connection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Ip_Information extends AppCompatActivity {
    public TextView ipView;
    public TextView orgView;
    public TextView signalView;
    public TextView speedView;
    public TextView frequencyView;
    public TextView timeZoneView;
    public TextView coordinatesView;
    public TextView ssidView;
    public TextView hostView;
    public TextView internalIpView;
    public TextView macView;
    public TextView broadcastView;
    public TextView maskView;
    public TextView gatewayView;
    public TextView dns1View;
    public TextView dns2View;
    public TextView localhostView;
    public TextView bssidView;
    public TextView leaseView;
    public TextView serverView;
    public TextView connectionTypeView;
    public TextView typeView;
    public TextView networkIdView;
    public Custom_ProgressBar progressBar;
    public Context context;
    public AlertDialog permissionDialog;
    public WifiManager wifiManager;
    public MenuItem refreshItem;
    /**
     * Hold the last values shown, for the share text. They are null until the first geo response
     * sets them, and an offline refresh resets only the views, not these fields.
     */
    public String shareText;
    public String ip;
    public String internalIp;
    public String signalStrength;
    public String speed;
    public String macAddress;
    public String ssid;
    public String broadcastAddress;
    public String mask;
    public String gateway;
    public String dns1;
    public String type;
    public String connectionType;
    public String localhost;
    public String bssid;
    public String frequency;
    public String leaseDuration;
    public String serverAddress;
    public String dns2;
    public String networkId;
    public String country;
    public String timeZone;
    public String region;
    public String city;
    public String latitude;
    public String longitude;
    public TextView cityView;
    public TextView regionView;
    public TextView countryView;
    /**
     * Holds the most recent lookup task; each refresh replaces it with a new one.
     */
    public PublicIpTask ipTask;
    public Toolbar toolbar;
    public TextView toolbarTextView;

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ip_information_activity);
        context = this;
        AdManager.AdLoader.showBannerAd(this);
        AdManager.AdLoader.addStartAppBanner(this, (RelativeLayout) findViewById(R.id.startAppBanner));
        // Counts this screen's creation in the shared counter that onBackPressed compares with 3.
        SharedState.status++;
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTextView = (TextView) findViewById(R.id.toolbarText);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Ip_Information.this.onBackPressed();
            }
        });
        this.progressBar = (Custom_ProgressBar) findViewById(R.id.progressbbar);
        this.ipView = (TextView) findViewById(R.id.ip);
        this.orgView = (TextView) findViewById(R.id.txtOrg);
        this.signalView = (TextView) findViewById(R.id.txtSignal);
        this.speedView = (TextView) findViewById(R.id.txtSpeed);
        this.cityView = (TextView) findViewById(R.id.txtCity);
        this.regionView = (TextView) findViewById(R.id.txtRegion);
        this.countryView = (TextView) findViewById(R.id.txtCountry);
        this.timeZoneView = (TextView) findViewById(R.id.txtTimeZone);
        this.coordinatesView = (TextView) findViewById(R.id.txtCoordinates);
        this.ssidView = (TextView) findViewById(R.id.txtSSID);
        this.hostView = (TextView) findViewById(R.id.txtHost);
        this.internalIpView = (TextView) findViewById(R.id.txtInternalIp);
        this.macView = (TextView) findViewById(R.id.txtMacAd);
        this.broadcastView = (TextView) findViewById(R.id.txtBroadcast);
        this.maskView = (TextView) findViewById(R.id.txtMask);
        this.gatewayView = (TextView) findViewById(R.id.txtGateway);
        this.dns1View = (TextView) findViewById(R.id.txtDnso);
        this.dns2View = (TextView) findViewById(R.id.txtDnst);
        this.localhostView = (TextView) findViewById(R.id.txtLocalhost);
        this.frequencyView = (TextView) findViewById(R.id.txtFrequency);
        this.bssidView = (TextView) findViewById(R.id.txtBssid);
        this.leaseView = (TextView) findViewById(R.id.txtLeasae);
        this.serverView = (TextView) findViewById(R.id.txtServerAd);
        this.connectionTypeView = (TextView) findViewById(R.id.txtConnectionType);
        this.typeView = (TextView) findViewById(R.id.txttype);
        this.networkIdView = (TextView) findViewById(R.id.txtnid);
        // The application context supplies the Wi-Fi service, from which the response callback
        // later reads connection and DHCP info.
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * At a shared count of 3 or more, the back step waits for the interstitial's onDone callback;
     * below that it goes directly to the dispatcher.
     */
    public void onBackPressed() {
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                public void onDone() {
                    Ip_Information.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /**
     * The first refresh starts here rather than in onCreate because PublicIpTask.onPreExecute and
     * the callbacks use refreshItem, which exists only after the menu is inflated.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ipinfo_menu, menu);
        this.refreshItem = menu.findItem(R.id.ip_refresh);
        refreshInfo();
        return true;
    }

    public final void refreshInfo() {
        // When offline, no request is made and every field view shows N/A; the coordinates line
        // concatenates 0.0d into "Latitude: 0.0" and "Longitude: 0.0".
        boolean connected = ConnectivityReceiver.isConnected();
            if (connected) {
                if (toolbar != null) {
                    this.toolbarTextView.setText("IP Information");
                }
                this.ipTask = new PublicIpTask();
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queuing behind them on the default serial executor.
                this.ipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);
            } else {
                Toast.makeText(this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                try {
                    if (toolbar != null) {
                        this.toolbarTextView.setText("IP Information");
                    }
                    this.orgView.setText("N/A");
                    this.ipView.setText("N/A");
                    this.cityView.setText("N/A");
                    this.regionView.setText("N/A");
                    this.countryView.setText("N/A");
                    this.timeZoneView.setText("N/A");
                    this.hostView.setText("N/A");
                    this.signalView.setText("N/A");
                    this.speedView.setText("N/A");
                    this.ssidView.setText("N/A");
                    this.internalIpView.setText("N/A");
                    this.macView.setText("N/A");
                    this.broadcastView.setText("N/A");
                    this.maskView.setText("N/A");
                    this.gatewayView.setText("N/A");
                    this.dns1View.setText("N/A");
                    this.dns2View.setText("N/A");
                    this.leaseView.setText("N/A");
                    this.bssidView.setText("N/A");
                    this.serverView.setText("N/A");
                    this.typeView.setText("N/A");
                    this.localhostView.setText("N/A");
                    this.frequencyView.setText("N/A");
                    this.networkIdView.setText("N/A");
                    this.coordinatesView.setText("Latitude: " + 0.0d + "\nLongitude: " + 0.0d);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }


    /**
     * Raw AsyncTask whose doInBackground return value is not used. The public address travels to
     * onPostExecute through the address field instead.
     */
    public class PublicIpTask extends AsyncTask {
        /**
         * Keeps its initial value when the primary lookup fails and the fallback throws an
         * IOException.
         */
        public String address = "";

        PublicIpTask() {
        }

        public Object doInBackground(Object[] params) {
            try {
                // Any exception in this block, including a failed call or a null body, moves on to
                // the fallback; trim removes surrounding whitespace from the plain-text reply.
                OkHttpClient client = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://api.ipify.org/");
                address = client.newCall(requestBuilder.build()).execute().body().string().trim();
            } catch (Exception e) {
                // First service failed: fall back to a second lookup service
                try {
                    // The fallback parses the reply as a document and takes the body text;
                    // ignoreContentType lets jsoup accept a non-HTML content type.
                    Connection connection = PageFetcher.connect("http://checkip.amazonaws.com/");
                    connection.ignoreContentType(true);
                    address = connection.get().select("body").text().trim();
                } catch (IOException e2) {
                    address = "";
                    e2.printStackTrace();
                } catch (Throwable e2) {
                    e2.printStackTrace();
                    return Boolean.FALSE;
                }
            }
            // Every path returns Boolean.FALSE, and onPostExecute does not read it.
            return Boolean.FALSE;
        }

        public void onPostExecute(Object result) {
            try {
                // Runs on the main thread with whatever address was found. The progress bar hidden
                // here is hidden again by the Retrofit callbacks.
                fetchGeoInfo(address);
                progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onPreExecute() {
            try {
                // If refreshItem is null, the exception skips the rest of this try, so
                // super.onPreExecute is not called, but the bar below is still shown.
                Ip_Information.this.refreshItem.setEnabled(false);
                Ip_Information.this.refreshItem.setIcon(R.drawable.ic_clear);
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Queues an asynchronous request to "json/" under the ip-api.com base URL. address is captured
     * so the callback can store it in ip.
     */
    public void fetchGeoInfo(final String address) {
        // A new Retrofit instance and service proxy are built on every refresh; Gson maps the JSON
        // reply into WifiInfoResponse.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://ip-api.com/");
        builder.addConverterFactory(GsonConverterFactory.create());
        WifiApiService wifiApiService = builder.build().create(WifiApiService.class);
        try {
            // enqueue sends the request on a background thread, and on Android Retrofit delivers
            // both callbacks on the main thread, so they can touch views directly.
            wifiApiService.fetchInfo("json/").enqueue(new Callback<WifiInfoResponse>() {
                public void onResponse(Call<WifiInfoResponse> call, Response<WifiInfoResponse> response) {
                    refreshItem.setEnabled(true);
                    refreshItem.setIcon(R.drawable.ic_refresh);
                    progressBar.setVisibility(View.GONE);
                    // One try covers every assignment, so the first exception stops the rest. For
                    // example, with a null body info.org throws, and only ipView and hostView end
                    // up filled with address.
                    try {
                        Ip_Information.this.ip = address;
                        WifiInfoResponse info = response.body();
                        // Wi-Fi and DHCP values are read when the response arrives, not when the
                        // refresh began.
                        WifiInfo wifi = wifiManager.getConnectionInfo();
                        DhcpInfo dhcp = wifiManager.getDhcpInfo();
                        // ipView and hostView both show the public address; no separate host name
                        // is looked up.
                        show(ipView, ip);
                        show(hostView, ip);
                        show(orgView, info.org);
                        // Each show call sets the view and returns the shown string, so each field
                        // matches its view, with "N/A" where the reply lacked a value.
                        city = show(cityView, info.city);
                        region = show(regionView, info.regionName);
                        country = show(countryView, info.country);
                        timeZone = show(timeZoneView, info.timezone);
                        // The coordinates are written as text directly and do not pass through
                        // show.
                        latitude = String.valueOf(info.lat);
                        longitude = String.valueOf(info.lon);
                        coordinatesView.setText("Latitude: " + latitude + "\nLongitude: " + longitude);
                        ssid = show(ssidView, AppHelpers.currentSsid(Ip_Information.this));
                        bssid = show(bssidView, wifi.getBSSID());
                        // An RSSI of -60 gives "-60 dBm" and a link speed of 72 gives "72 Mbps";
                        // these concatenated strings are never null, so show passes them through
                        // unchanged.
                        signalStrength = show(signalView, wifi.getRssi() + " dBm");
                        speed = show(speedView, wifi.getLinkSpeed() + " Mbps");
                        frequency = show(frequencyView, wifi.getFrequency() + " MHz");
                        macAddress = show(macView, wifi.getMacAddress());
                        networkId = show(networkIdView, String.valueOf(wifi.getNetworkId()));
                        // Formatter.formatIpAddress reads the int low byte first, which is the
                        // order WifiInfo and DhcpInfo use.
                        internalIp = show(internalIpView, Formatter.formatIpAddress(wifi.getIpAddress()));
                        mask = show(maskView, Formatter.formatIpAddress(dhcp.netmask));
                        broadcastAddress = show(broadcastView, Formatter.formatIpAddress(dhcp.ipAddress & dhcp.netmask | ~dhcp.netmask));
                        gateway = show(gatewayView, Formatter.formatIpAddress(dhcp.gateway));
                        dns1 = show(dns1View, Formatter.formatIpAddress(dhcp.dns1));
                        dns2 = show(dns2View, Formatter.formatIpAddress(dhcp.dns2));
                        serverAddress = show(serverView, Formatter.formatIpAddress(dhcp.serverAddress));
                        // leaseDuration is an int of seconds, so 86400 gives "86400 s".
                        leaseDuration = show(leaseView, dhcp.leaseDuration + " s");
                        localhost = show(localhostView, InetAddress.getLoopbackAddress().getHostAddress());
                        type = show(typeView, ip.contains(":") ? "IPv6" : "IPv4");
                        // getActiveNetworkInfo returns null when no network is active; the
                        // resulting exception is caught like the others.
                        connectionType = show(connectionTypeView, ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo().getTypeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }

                // Failure callback: like an answer, it turns the refresh item back on and hides the
                // progress bar.
                public void onFailure(Call<WifiInfoResponse> call, Throwable th) {
                    refreshItem.setEnabled(true);
                    refreshItem.setIcon(R.drawable.ic_refresh);
                    progressBar.setVisibility(View.GONE);
                    // The failure is only logged, and the views keep whatever they showed before.
                    th.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows value, or "N/A" when the answer lacks it, and returns what is shown. */
    public String show(TextView view, String value) {
        String shown = value != null ? value : "N/A";
        view.setText(shown);
        return shown;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.ip_refresh:
                try {
                    // A tap is ignored while the item is disabled, that is, from the start of a
                    // lookup until a callback re-enables it.
                    if (this.refreshItem.isEnabled()) {
                        refreshInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.ip_share:
                try {
                    // The text is built from the stored fields, not the views. Before the first
                    // response they are null, and append writes them as "null"; Host repeats the
                    // ip value.
                    StringBuilder shareBuilder = new StringBuilder();
                    shareBuilder.append("IP Tools \nIP: ");
                    shareBuilder.append(this.ip);
                    shareBuilder.append("\nSpeed: ");
                    shareBuilder.append(this.speed);
                    shareBuilder.append("\nFrequency: ");
                    shareBuilder.append(this.frequency);
                    shareBuilder.append("\nConnection Type: ");
                    shareBuilder.append(this.connectionType);
                    shareBuilder.append("\nInternal IP: ");
                    shareBuilder.append(this.internalIp);
                    shareBuilder.append("\nMAC Address: ");
                    shareBuilder.append(this.macAddress);
                    shareBuilder.append("\nSignal: ");
                    shareBuilder.append(this.signalStrength);
                    shareBuilder.append("\nHost: ");
                    shareBuilder.append(this.ip);
                    shareBuilder.append("\nCountry: ");
                    shareBuilder.append(this.country);
                    shareBuilder.append("\nTimeZone: ");
                    shareBuilder.append(this.timeZone);
                    shareBuilder.append("\nRegion: ");
                    shareBuilder.append(this.region);
                    shareBuilder.append("\nCity: ");
                    shareBuilder.append(this.city);
                    shareBuilder.append("\nCoordinates: ");
                    shareBuilder.append(this.latitude + ", " + this.longitude);
                    shareBuilder.append("\nLatitude: ");
                    shareBuilder.append(this.latitude);
                    shareBuilder.append("\nLongitude: ");
                    shareBuilder.append(this.longitude);
                    shareBuilder.append("\nSSID: ");
                    shareBuilder.append(this.ssid);
                    shareBuilder.append("\nBSSID: ");
                    shareBuilder.append(this.bssid);
                    shareBuilder.append("\nLease Duration: ");
                    shareBuilder.append(this.leaseDuration);
                    shareBuilder.append("\nSerer Address: ");
                    shareBuilder.append(this.serverAddress);
                    shareBuilder.append("\nBroadcast Address: ");
                    shareBuilder.append(this.broadcastAddress);
                    shareBuilder.append("\nDNS (1) Address: ");
                    shareBuilder.append(this.dns1);
                    shareBuilder.append("\nDNS (2) Address: ");
                    shareBuilder.append(this.dns2);
                    shareBuilder.append("\nMask: ");
                    shareBuilder.append(this.mask);
                    shareBuilder.append("\nGateway: ");
                    shareBuilder.append(this.gateway);
                    shareBuilder.append("\nLocalhost: ");
                    shareBuilder.append(this.localhost);
                    shareBuilder.append("\nType: ");
                    shareBuilder.append(this.type);
                    shareBuilder.append("\nNetwork ID: ");
                    shareBuilder.append(this.networkId);
                    // The closing line ends with getPackageName, so the shared text names this
                    // app's own package.
                    shareBuilder.append("\n\n\nAwesome app IP Network Tool\nIts Helpful us for networking i think you also like this app. https://play.google.com/store/apps/details?id=");
                    shareBuilder.append(getPackageName());
                    this.shareText = shareBuilder.toString();
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, this.shareText);
                    // With a negative request code such as -1, no result is delivered back to
                    // onActivityResult.
                    startActivityForResult(Intent.createChooser(intent, "Share via"), -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Only request code 112 is handled here, the same code used for the retry below; other codes
     * go only to super.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 112) {
                int length = permissions.length;
                boolean shouldRetry = false;
                int index = 0;
                // Walks permissions and grantResults in parallel by index. The break stops at the
                // first permission that needs settings, but a retry marked by earlier entries
                // still runs: for [A, B], with A denied but still re-askable and B denied with no
                // rationale, the dialog shows and the whole array is requested again.
                while (index < length) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // Below API 23, or when no rationale should be shown, the user can only
                        // enable the permission in settings. A non-cancelable dialog says so. Other
                        // denials only mark the request for a retry.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                            builder.setCancelable(false);
                            builder.setPositiveButton("OK", new PermissionOkListener(this));
                            this.permissionDialog = builder.show();
                            break;
                        }
                        shouldRetry = true;
                    }
                    index++;
                }
                if (shouldRetry) {
                    // Requests the whole original array again, including entries that were already
                    // granted.
                    ActivityCompat.requestPermissions(this, permissions, 112);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume() {
        super.onResume();
    }
}
