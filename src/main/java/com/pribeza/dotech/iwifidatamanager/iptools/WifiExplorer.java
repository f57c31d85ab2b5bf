/*
 * An activity that scans for nearby Wi-Fi networks and shows one text entry per network in a
 * scrolling list. onCreate sets up the toolbar and list, registers a receiver for scan-results
 * broadcasts, turns Wi-Fi on if it is off, offers location settings when both location providers
 * are off, and then calls startWifiScan. startWifiScan either scans at once or asks for coarse
 * location permission, and onRequestPermissionsResult retries the scan when that permission is
 * granted. The receiver formats the results into networkLabels and installs an adapter over that
 * list. The receiver relies on wifiManager, recyclerView and progressBar, which onCreate sets, so
 * they are only ready after onCreate gets that far.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribeza.dotech.iwifidatamanager.R;

import ads.init.AdManager;
import ads.init.SharedState;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class WifiExplorer extends AppCompatActivity
{

    /**
     * Rebuilt on each scan-results broadcast with a count header and then one numbered SSID/BSSID
     * entry per network.
     */
    public StringBuilder scanReport;
    public WifiManager wifiManager;
    /**
     * Replaced on each broadcast with the list the WifiManager holds at that moment.
     */
    public List<ScanResult> scanResults;
    public ScanResultsReceiver scanReceiver;
    /**
     * Set to this activity in onCreate; startWifiScan casts it to Activity for the permission
     * request, so it must be the activity itself and not the application context.
     */
    public Context context;
    public static final int defaultIndex = 0;

    public Toolbar toolbar;

    public ProgressBar progressBar;

    public RecyclerView recyclerView;

    /**
     * One label per formatted scan result, in scan order. The adapter reads this field on every
     * bind and count call, so replacing it on a later broadcast changes what an existing adapter
     * reports.
     */
    public ArrayList<String> networkLabels;


    /**
     * Holds the TextView with id tv from the wifi_explorer_item row layout.
     */
    public class ResultViewHolder extends RecyclerView.ViewHolder
    {

        public TextView label;

        public ResultViewHolder(View view)
        {
            super(view);
            label = view.findViewById(R.id.tv);
        }
    }


    /**
     * When SharedState.status is 3 or more, the interstitial is shown first and back navigation
     * only continues in its onDone callback. onCreate adds one to this counter each time this
     * screen is created, so the check depends on that shared count.
     */
    @Override
    public void onBackPressed()
    {

        if(SharedState.status >= 3)
        {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback()
            {
                @Override
                public void onDone()
                {
                    // The dispatcher is used here so that back handling goes through the
                    // dispatcher rather than this override.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        }
        else
        {
            getOnBackPressedDispatcher().onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // All setup sits in one try, so an exception at any step is logged and every later step,
        // including receiver registration and the first scan, is skipped.
        try
        {

            setContentView(R.layout.wifi_explorer_activity);
            context = this;

            AdManager.AdLoader.showBannerAd(this);

            AdManager.AdLoader.addStartAppBanner(this, (RelativeLayout) findViewById(R.id.startAppBanner));

            // Raises the shared counter that onBackPressed compares against 3.
            SharedState.status++;

            toolbar = findViewById(R.id.toolbar);
            TextView toolbarText = findViewById(R.id.toolbarText);

            this.progressBar = findViewById(R.id.progressbar);
            toolbar.setNavigationIcon(R.drawable.ic_back); //set icon to button
            setSupportActionBar(toolbar);

            // setSupportActionBar has just run, so an action bar exists at this point.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");

            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Routed through onBackPressed so the toolbar arrow gets the same interstitial
                    // check as the system back action.
                    onBackPressed();
                }
            });


            this.recyclerView = findViewById(R.id.listView);

            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));


            // The receiver is registered before any scan starts, so the results broadcast is not
            // missed. It stays registered until onDestroy.
            this.scanReceiver = new ScanResultsReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            registerReceiver(scanReceiver, filter);
            // Obtained from the application context rather than from the activity.
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);


            if (!wifiManager.isWifiEnabled())
            {
                Toast.makeText(context, "Turning WiFi ON...", Toast.LENGTH_LONG).show();
                wifiManager.setWifiEnabled(true);
            }

            // Each provider check has its own try. If one check throws, its flag stays false and
            // the other provider is still checked.
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsIsEnabled = false, networkIsEnabled = false;
            try
            {
                gpsIsEnabled = lm
                        .isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            catch (Exception ex)
            {
            }
            try
            {
                networkIsEnabled = lm
                        .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            }
            catch (Exception ex)
            {
            }

            // The prompt appears only when both providers report off. For example, GPS off with
            // network location on skips the dialog.
            if (!gpsIsEnabled && !networkIsEnabled)
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(context.getResources().getString(R.string.app_name));
                builder.setMessage("GPS(for WiFi networks) is turned off.\nEnable ?");
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Opens the system location settings screen. The scan at the end of
                        // onCreate does not wait for this choice.
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });

                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    // Cancel only dismisses the dialog.
                    public void onClick(DialogInterface dialog, int whichButton)
                    {
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

            // Runs whether or not the location dialog was shown, because the dialog does not
            // block.
            startWifiScan();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * On API 23 and above a missing coarse-location grant triggers a request with code 1 instead
     * of a scan. In that case the progress bar stays hidden until the grant starts the scan.
     */
    public final void startWifiScan()
    {


        try
        {
            // Below Android 6.0 no runtime permission is needed to scan networks

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            {
                Toast.makeText(context, "scanning", Toast.LENGTH_SHORT).show();
                // Shown before the scan here, and hidden again by the receiver, onStop or
                // onDestroy.
                progressBar.setVisibility(View.VISIBLE);
                wifiManager.startScan();
            }
            else
            {
                //Perform a runtime permission before call scan
                // if result is : PackageManager.PERMISSION_GRANTED call scan
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                {
                    // The request code 1 is the value onRequestPermissionsResult checks before it
                    // retries the scan.
                    ActivityCompat.requestPermissions((Activity) context, new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 1);
                }
                else
                {
                    wifiManager.startScan();
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * The scan is retried only for request code 1 when the first grant result is granted. A
     * denial, or an empty grantResults array from an interrupted request, leaves the list
     * unscanned.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
        {
            startWifiScan();
        }
    }

    /**
     * Undoes the registration made in onCreate. If onCreate failed before registering,
     * unregisterReceiver throws IllegalArgumentException, which the catch logs.
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();

        try
        {
            progressBar.setVisibility(View.GONE);
            this.unregisterReceiver(scanReceiver);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Only hides the progress bar. The receiver stays registered until onDestroy, so results that
     * arrive after the activity stops still rebuild the list.
     */
    @Override
    public void onStop()
    {
        super.onStop();

        try
        {
            progressBar.setVisibility(View.GONE);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * An inner class, so it reads and replaces the outer activity's fields directly.
     */
    public class ScanResultsReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {

            try
            {

                // The filter only lists this action, but other intents are ignored here all the
                // same.
                if (!WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction()))
                    return;
                try
                {

                    scanReport = new StringBuilder();
                    scanResults = wifiManager.getScanResults();
                    // Writes the header before the loop. For example, three results give "Number
                    // Of Wifi connections :3".
                    scanReport.append("\n Number Of Wifi connections :" + scanResults.size() + "\n\n");

                    networkLabels = new ArrayList<>();

                    // Each entry is formatted in its own try, so a failure on one result skips
                    // only that entry. networkLabels can then be shorter than scanResults.
                    for (int i = 0; i < scanResults.size(); i++)
                    {

                        try
                        {


                            // Entries are numbered from 1, so index 0 is written as "1. ".
                            scanReport
                                    .append((Integer.valueOf(i + 1).toString() + ". "))
                                    .append("SSID: " + scanResults.get(i).SSID + "\n" +
                                            " BSSID: " + scanResults.get(i).BSSID + "\n" +
                                            " Signal: ")
                                    .append("\n\n");


                            // centerFreq0 and centerFreq1 exist on ScanResult only from API 23, so
                            // they are added to the label only on those versions.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            {
                                networkLabels.add("SSID: " + scanResults.get(i).SSID + "\n" +
                                        " BSSID: " + scanResults.get(i).BSSID + "\n" +
                                        " Signal: " + scanResults.get(i).level + "dBm" + "\n" +
                                        " Frequency: " + scanResults.get(i).frequency + "\n" +
                                        " CenterFreq #0: " + scanResults.get(i).centerFreq0 + " " +
                                        "CenterFreq #1: " + scanResults.get(i).centerFreq1 + "\n" +
                                        " Capabilities: " + scanResults.get(i).capabilities);
                            }
                            else
                            {
                                networkLabels.add("SSID: " + scanResults.get(i).SSID + "\n" +
                                        " BSSID: " + scanResults.get(i).BSSID + "\n" +
                                        " Signal: " + scanResults.get(i).level + "dBm" + "\n" +
                                        " Frequency: " + scanResults.get(i).frequency + "\n" +
                                        " Capabilities: " + scanResults.get(i).capabilities);
                            }


                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                    // On an empty result the previous adapter stays in place and is told that its
                    // list is now empty; the progress bar is hidden either way.
                    if (networkLabels.size() > 0)
                    {
                        try
                        {
                            // A new adapter is installed on each non-empty broadcast. Because it
                            // reads the networkLabels field when binding, it always shows the
                            // latest list.
                            recyclerView.setAdapter(new RecyclerView.Adapter()
                            {
                                @Override
                                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
                                {
                                    // Inflating with the parent and false gives the row its layout
                                    // params from the RecyclerView without attaching it.
                                    return new ResultViewHolder(LayoutInflater.from(getApplicationContext()).inflate(R.layout.wifi_explorer_item, parent, false));
                                }

                                @Override
                                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
                                {
                                    ((ResultViewHolder) holder).label.setText(networkLabels.get(position));
                                }

                                @Override
                                public int getItemCount()
                                {
                                    return networkLabels.size();
                                }
                            });
                            // Hidden only after the adapter is set. If setAdapter throws, the bar
                            // stays visible.
                            progressBar.setVisibility(View.GONE);

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Here context is the receiver's onReceive parameter, not the activity
                        // field.
                        Toast.makeText(context, "No Wifi Found", Toast.LENGTH_SHORT).show();
                        progressBar.setVisibility(View.GONE);
                        if (recyclerView.getAdapter() != null)
                        {
                            // networkLabels now holds the new empty list, so the old adapter's
                            // getItemCount returns 0 and the rows are cleared.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }
                    }

                }
                catch (Exception e)
                {
                    // Catches failures in fetching or formatting the results, such as a null list
                    // from getScanResults, and leaves the current list on screen.
                    e.printStackTrace();
                }


            }
            catch (Exception e)
            {
                // The outer catch covers the action check itself, so no exception from a broadcast
                // escapes onReceive.
                e.printStackTrace();

            }
        }
    }
}
