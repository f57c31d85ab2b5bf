/*
 * Looks up where an IP address or host name is located. The typed text is resolved to an address
 * on a background thread, then requested from ip-api.com through Retrofit, and the reply goes to
 * IpLocationCallback together with this activity. The activity owns the input box, the Find button
 * and the result TextViews, and builds a fresh IpLookupTask for each click. It also shows banner
 * and native ads, raises the shared SharedState.status counter when created, and may show an
 * interstitial before leaving.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.ConnectivityReceiver;
import com.pribeza.dotech.iwifidatamanager.R;

import app.wifi.WifiApiService;
import ads.init.AdManager;
import ads.init.SharedState;
import iptools.task.IpLocationCallback;
import util.PrefsHelper;

import i.e.b.d.a.z.c;
import i.e.b.d.g.a.w40;

import java.net.InetAddress;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IP_Location extends AppCompatActivity {

    /**
     * Offers earlier entries from PrefsHelper.getHistory as suggestions; stays null when there is
     * no history.
     */
    public ArrayAdapter<String> ipAdapter;

    public Button findButton;

    public AutoCompleteTextView ipInput;

    public Toolbar toolbar;
    public TextView tvArea;
    public TextView tvAS;
    public TextView tvCountry;
    public TextView tvCountryCode;
    public TextView tvISP;
    public TextView tvLatitude;
    public TextView tvLongitude;
    public TextView tvQuery;
    public TextView tvRegion;
    public TextView tvRegionName;
    public TextView tvStatus;
    public TextView tvTimezone;

    /**
     * Works in three steps: onPreExecute blocks the screen with a dialog on the UI thread,
     * doInBackground resolves the host off that thread, and onPostExecute starts the web request
     * and closes the dialog. An AsyncTask can run only once, so each click creates a new task.
     */
    public class IpLookupTask extends AsyncTask<String, Void, Object> {
        public ProgressDialog progressDialog;

        public IpLookupTask() {
        }

        @Override
        public Object doInBackground(String[] hosts) {
            String strIP = null;
            try {
                strIP = InetAddress.getByName(hosts[0]).getHostAddress();
            } catch (Exception e) {
                // host could not be resolved: result stays null
            }
            return strIP;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user stays on this screen until onPostExecute dismisses it.
            this.progressDialog = new ProgressDialog(IP_Location.this);
            this.progressDialog.setMessage("Please wait");
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            String ipAddress = (String) result;
            // When Wi-Fi is not connected, the toast only warns and the lookup still goes ahead.
            if (!((ConnectivityManager) IP_Location.this.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                Toast.makeText(IP_Location.this, "Please connect to WIFI Internet to Get Information", Toast.LENGTH_LONG).show();
            }
            if (ipAddress != null) {
                try {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new Retrofit service is built for each lookup; Gson turns the JSON reply into
                // whatever type WifiApiService declares for fetchInfo.
                WifiApiService service = new Retrofit.Builder()
                        .baseUrl("http://ip-api.com/")
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
                        .create(WifiApiService.class);
                try {
                    // The relative path "json/" plus the address is joined to the base URL.
                    // enqueue returns at once, so the reply reaches the callback later, after the
                    // dialog is gone.
                    service.fetchInfo("json/" + ipAddress)
                            .enqueue(new IpLocationCallback(IP_Location.this, ipAddress));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(IP_Location.this, "Invalid URL or Domain", Toast.LENGTH_SHORT).show();
            }
            // Reached on both branches, so the dialog also closes when resolution failed.
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // SharedState.status is raised by each screen's onCreate. From 3 onward
        // the interstitial is shown first and leaving happens in its onDone; below that the screen
        // is left at once.
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                @Override
                public void onDone() {
                    IP_Location.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            this.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ip_loca_act);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setTitle("");

        AdManager.AdLoader.showBannerAd(this);
        AdManager.AdLoader.addStartAppBanner(this, (RelativeLayout) findViewById(R.id.startAppBanner));
        // Incremented once each time this screen is created; onBackPressed compares it with 3.
        SharedState.status++;

        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        this.ipInput = (AutoCompleteTextView) findViewById(R.id.ed_ip);
        this.findButton = (Button) findViewById(R.id.btn_find);
        this.tvArea = (TextView) findViewById(R.id.tv_area);
        this.tvLatitude = (TextView) findViewById(R.id.tv_latitude);
        this.tvLongitude = (TextView) findViewById(R.id.tv_longitude);
        this.tvCountry = (TextView) findViewById(R.id.tv_country);
        this.tvStatus = (TextView) findViewById(R.id.tv_status);
        this.tvAS = (TextView) findViewById(R.id.tv_as);
        this.tvISP = (TextView) findViewById(R.id.tv_isp);
        this.tvCountryCode = (TextView) findViewById(R.id.tv_country_code);
        this.tvQuery = (TextView) findViewById(R.id.tv_query);
        this.tvTimezone = (TextView) findViewById(R.id.tv_timezone);
        this.tvRegion = (TextView) findViewById(R.id.tv_region);
        this.tvRegionName = (TextView) findViewById(R.id.tv_region_name);
        this.findButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks general connectivity before starting; the Wi-Fi-only check comes later in
                // onPostExecute.
                if (ConnectivityReceiver.isConnected()) {
                    new IpLookupTask().execute(IP_Location.this.ipInput.getText().toString());
                } else {
                    Toast.makeText(IP_Location.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IP_Location.this.onBackPressed();
            }
        });
        // With null history no adapter is set, so the field offers no suggestions.
        String[] history = PrefsHelper.getHistory(this);
        if (history != null) {
            this.ipAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, history);
            this.ipInput.setAdapter(this.ipAdapter);
        }
        AdManager.AdLoader.loadNativeAd(this, R.layout.ad_unified, (FrameLayout) findViewById(R.id.fl_adplaceholder), true);
    }

    @Override
    public void onDestroy() {
        // If AdManager still holds a native ad, a call is made on it before the activity is torn
        // down. A RemoteException from that call goes to K2 instead of escaping, so
        // super.onDestroy still runs.
        c nativeAd = AdManager.nativeAd;
        if (nativeAd != null) {
            w40 ad = (w40) nativeAd;
            try {
                ad.a_4.h0();
            } catch (RemoteException e) {
                i.e.b.d.c.a.K2("", e);
            }
        }
        super.onDestroy();
    }
}
