/*
 * Resolves a host name or address typed by the user into an IP address plus the name found for
 * that address, shows both in one text view, and keeps a comma-joined history of entries for
 * autocomplete. onCreate binds the views, loads the history into an adapter and sets the button
 * handler. On a tap, the handler checks connectivity, hides the keyboard, records the entry and
 * starts HostLookupTask. The task resolves off the main thread, and its callbacks toggle the
 * progress bar and show either the result or an error toast. SharedState.status is raised on each
 * onCreate and read on back press to choose between an interstitial ad and a plain back.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.pribeza.dotech.iwifidatamanager.ConnectivityReceiver;
import com.pribeza.dotech.iwifidatamanager.R;

import androidx.appcompat.app.AppCompatActivity;

import ads.init.AdManager;
import ads.init.SharedState;
import util.PrefsHelper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;

public class Ip_Host_Converter extends AppCompatActivity {
    public ImageView lookupButton;
    public AutoCompleteTextView hostInput;
    public Toolbar toolbar;
    public TextView resultView;
    public ProgressBar progressBar;
    public ArrayAdapter<String> hostAdapter;
    public Context context;
    public static final int IDLE_STATE = 0;


    /**
     * When SharedState.status is 3 or more, back navigation is handed to showInterstitialAd and
     * only continues once its onDone callback fires; below 3 it goes straight to the dispatcher.
     */
    public void onBackPressed() {
        if (SharedState.status >= 3) {
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                public void onDone() {
                    Ip_Host_Converter.this.getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ip_host_converter);
        context = this;
        AdManager.AdLoader.showBannerAd(this);
        AdManager.AdLoader.addStartAppBanner(this, (RelativeLayout) findViewById(R.id.startAppBanner));
        // Counts this screen's creation in the shared counter that onBackPressed compares with 3.
        SharedState.status++;
        this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
        try {
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView toolbarText = (TextView) findViewById(R.id.toolbarText);
            this.toolbar.setNavigationIcon(R.drawable.ic_back);
            setSupportActionBar(this.toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            // The toolbar's back icon goes through onBackPressed, so the interstitial check
            // applies to it as well.
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Ip_Host_Converter.this.onBackPressed();
                }
            });
            this.resultView = (TextView) findViewById(R.id.Calender);
            this.lookupButton = (ImageView) findViewById(R.id.btn);
            this.hostInput = (AutoCompleteTextView) findViewById(R.id.hostedt);
            // The adapter is only created when a history exists; otherwise hostAdapter stays null
            // until the click handler builds it.
            String[] history = PrefsHelper.getHistory((Activity) this.context);
            if (history != null) {
                // Copying into a new ArrayList gives the adapter a growable list, since
                // ArrayAdapter.add on the fixed-size list from Arrays.asList would throw
                // UnsupportedOperationException.
                this.hostAdapter = new ArrayAdapter<>(this.context, R.layout.spinner_item, new ArrayList<>(Arrays.asList(history)));
                this.hostInput.setAdapter(this.hostAdapter);
            }
            this.lookupButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    boolean isNew;
                    // Without a connection nothing is stored or looked up, and only the toast at
                    // the end is shown.
                    if (ConnectivityReceiver.isConnected()) {
                        String host = Ip_Host_Converter.this.hostInput.getText().toString();
                        ((InputMethodManager) Ip_Host_Converter.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Ip_Host_Converter.this.hostInput.getWindowToken(), 0);
                        Activity activity = (Activity) Ip_Host_Converter.this.context;
                        // The history is one comma-joined string. For saved "a.com,b.com",
                        // entering "b.com" matches an entry and leaves it unchanged, while "c.com"
                        // turns it into "a.com,b.com,c.com".
                        String saved = PrefsHelper.getValue(activity, null, "ipconverter");
                        // Remember the entered host unless it is already stored
                        if (saved != null && !saved.isEmpty() && Arrays.asList(saved.split(",")).contains(host)) {
                            isNew = false;
                        } else if (saved != null) {
                            PrefsHelper.putValue(activity, saved + "," + host, "ipconverter");
                            isNew = true;
                        } else {
                            PrefsHelper.putValue(activity, host, "ipconverter");
                            isNew = true;
                        }
                        // A new entry is added to the live adapter so it appears in the dropdown
                        // at once; with no adapter yet, one is built from PrefsHelper.getHistory,
                        // as in onCreate.
                        if (isNew && host != null) {
                            if (Ip_Host_Converter.this.hostAdapter != null) {
                                Ip_Host_Converter.this.hostAdapter.add(host);
                                Ip_Host_Converter.this.hostAdapter.notifyDataSetChanged();
                            } else {
                                try {
                                    String[] history = PrefsHelper.getHistory((Activity) Ip_Host_Converter.this.context);
                                    if (history != null) {
                                        Ip_Host_Converter.this.hostAdapter = new ArrayAdapter<>(Ip_Host_Converter.this.context, R.layout.spinner_item, new ArrayList<>(Arrays.asList(history)));
                                        Ip_Host_Converter.this.hostInput.setAdapter(Ip_Host_Converter.this.hostAdapter);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The lookup runs whether or not the entry was already in the history; the
                        // task reads only the first array element.
                        new HostLookupTask().execute(new String[]{host});
                        return;
                    }
                    Toast.makeText(Ip_Host_Converter.this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onStop() {
        super.onStop();
    }

    /**
     * Does the DNS work off the main thread, because InetAddress lookups block and Android forbids
     * network access on the main thread.
     */
    public class HostLookupTask extends AsyncTask<String, Void, Object> {
        HostLookupTask() {
        }

        public Object doInBackground(String... hosts) {
            String result = null;
            try {
                // A forward lookup comes first, then a reverse lookup of the resulting address. A
                // literal address comes back unchanged from the first step, and if no name is
                // found, getHostName returns the address text, so both lines can be equal.
                String hostAddress = InetAddress.getByName(hosts[0]).getHostAddress();
                result = hostAddress + "\n" + InetAddress.getByName(hostAddress).getHostName();
            } catch (Exception e) {
                // Unresolvable input leaves the result null
            }
            return result;
        }

        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // The bar is hidden on success and on failure alike.
            Ip_Host_Converter.this.progressBar.setVisibility(View.GONE);
            // A null result, from any lookup exception, is reported as a toast and leaves the
            // previous text in resultView.
            String text = (String) result;
            if (text != null) {
                Ip_Host_Converter.this.resultView.setText(text);
            } else {
                Toast.makeText(Ip_Host_Converter.this.context, "Invalid URL or Domain", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs on the main thread before doInBackground starts; onPostExecute hides the bar again.
         */
        public void onPreExecute() {
            super.onPreExecute();
            Ip_Host_Converter.this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
