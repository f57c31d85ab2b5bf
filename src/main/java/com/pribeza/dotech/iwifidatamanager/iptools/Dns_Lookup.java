/*
 * Runs DNS record lookups for a host name the user types and lists each returned record as a text
 * line. Tapping the button checks connectivity, adds the host to a comma-separated history in
 * preferences, checks it against Patterns.WEB_URL and starts a DnsQueryTask. The task shows the
 * progress bar, calls queryRecords on its worker thread, then hides the bar. queryRecords picks a
 * record class from the spinner's current choice, resolves the name with minidns, fills the shared
 * results list and hands it to showResults, which swaps in a new RecyclerView adapter on the UI
 * thread. The back button and toolbar arrow may show an interstitial ad first, depending on a
 * counter that onCreate raises.
 */
package com.pribeza.dotech.iwifidatamanager.iptools;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.init.AdManager;
import ads.init.SharedState;

import com.pribeza.dotech.iwifidatamanager.ConnectivityReceiver;
import com.pribeza.dotech.iwifidatamanager.R;

import androidx.appcompat.app.AppCompatActivity;

import iptools.adapter.DnsLookupAdapter;

import de.measite.minidns.hla.DnssecResolverApi;
import de.measite.minidns.hla.ResolverApi;
import de.measite.minidns.hla.ResolverResult;
import de.measite.minidns.record.A;
import de.measite.minidns.record.AAAA;
import de.measite.minidns.record.CNAME;
import de.measite.minidns.record.DLV;
import de.measite.minidns.record.DNSKEY;
import de.measite.minidns.record.DS;
import de.measite.minidns.record.Data;
import de.measite.minidns.record.InternetAddressRR;
import de.measite.minidns.record.MX;
import de.measite.minidns.record.NS;
import de.measite.minidns.record.NSEC3;
import de.measite.minidns.record.NSEC3PARAM;
import de.measite.minidns.record.NSEC;
import de.measite.minidns.record.OPENPGPKEY;
import de.measite.minidns.record.OPT;
import de.measite.minidns.record.PTR;
import de.measite.minidns.record.RRSIG;
import de.measite.minidns.record.SOA;
import de.measite.minidns.record.SRV;
import de.measite.minidns.record.TLSA;
import de.measite.minidns.record.TXT;
import de.measite.minidns.record.UNKNOWN;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import util.PrefsHelper;

/**
 * An activity that is also its spinner's selection listener. Its fields are shared across two
 * threads: the click handler writes hostname on the UI thread and the task reads it, while results
 * is written on the worker thread and read by the UI-thread runnable in showResults. These
 * hand-offs rely on the AsyncTask order (onPreExecute, then doInBackground, then onPostExecute)
 * and on the click handler not changing hostname while a task is running.
 */
public class Dns_Lookup extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Assigned 0 in the static initializer at the end of the class. It is not read anywhere in
     * this class.
     */
    public static final int DEFAULT_VALUE;
    public ImageView btn;
    public Context context;
    /**
     * Set from the input box each time the button is tapped, first in the click handler and again
     * just before the task starts. DnsQueryTask reads it once, at the start of doInBackground.
     */
    public String hostname;
    public AutoCompleteTextView hostnameInput;
    /**
     * Stays null when PrefsHelper.getHistory returns null in onCreate. The click handler builds it
     * later once a host has been stored. Because it wraps an ArrayList copy rather than the array
     * itself, add() can grow it at run time.
     */
    public ArrayAdapter<String> hostnameAdapter;
    public Spinner recordTypeSpinner;
    /**
     * Holds the spinner's current label and is written only by onItemSelected. queryRecords
     * compares it with case-sensitive equals, so each label in recordTypes must match a branch
     * literal exactly, and a null value makes the first comparison throw.
     */
    public String recordType;
    /**
     * Replaced with a new instance on every showResults call rather than updated in place, so it
     * always wraps the results list that existed when the UI runnable ran.
     */
    public DnsLookupAdapter resultAdapter;
    public RecyclerView resultList;
    public TextView resultText;
    /**
     * Replaced with a new list rather than cleared: onCreate and onPreExecute set an empty list,
     * and each query branch assigns fresh lists. showResults reads this field, so the last
     * assignment before the UI runnable runs decides what is shown.
     */
    public ArrayList<String> results;
    public ProgressBar progressBar;
    public TextView titleText;
    public Toolbar toolbar;
    /**
     * The spinner's labels, in display order. Position 0 is "A", so that is the type selected
     * before the user picks another one.
     */
    public String[] recordTypes;

    public Dns_Lookup() {
        // All 22 labels have a matching branch in queryRecords that runs a query. "DATA" is
        // matched by the branch that resolves Data.class, so renaming a label here means changing
        // its literal there as well.
        this.recordTypes = new String[]{"A", "NS", "CNAME", "SOA", "PTR", "MX", "TXT", "AAAA", "DLV", "DNSKEY", "DS", "DATA", "InternetAddressRR", "NSEC", "NSEC3", "NSEC3PARAM", "OPENPGPKEY", "OPT", "RRSIG", "SRV", "TLSA", "UNKNOWN"};
    }

    /**
     * Picks the branch whose literal equals recordType and runs its Runnable, which sets the title,
     * queries str for that record class and shows the results. It is called from
     * DnsQueryTask.doInBackground, so the query runs on the task's thread, and only the title and
     * the list are posted to the UI thread. If recordType is still null, equals() throws and the
     * outer catch only prints the trace.
     */
    public void queryRecords(String str) {
        // The chain tests the labels one by one with equals. A value that matches no literal runs
        // no branch, so neither the title nor the list changes and the progress bar is still
        // hidden in onPostExecute.
        try {
            if (this.recordType.equals("NS")) {
                try {
                    // The Runnable is built and then called straight away with run(), so its body
                    // runs at once on the caller's thread (the task's worker). It is not posted or
                    // queued, and the same pattern is used in every querying branch below.
                    new Runnable() {
                        @Override
                        public void run() {
                            // Only the title change goes through runOnUiThread, because views may
                            // be touched only on the UI thread. That post returns at once, so the
                            // query below starts without waiting for the title to appear.
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: NS"));
                            try {
                                // DnssecResolverApi.INSTANCE is the library's single shared
                                // resolver. Every branch uses this same object and does not
                                // configure it.
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                // resolve sends the query and blocks until a response or an
                                // exception arrives. That blocking is why queryRecords has to run
                                // on the task's worker thread and not on the UI thread. The name
                                // is sent exactly as typed, including its case.
                                ResolverResult result = resolver.resolve(str, NS.class);
                                Set<NS> set = result.getAnswers();
                                // With no NS answers, results becomes a one-item list holding the
                                // placeholder text. The retry below may replace it later.
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                // A non-empty answer set replaces results with one string per
                                // record, made by the record's toString. The placeholder list from
                                // the check above is never built in this case, because the two
                                // size tests exclude each other.
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (NS record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www.".toLowerCase())) {
                                    // Retry the lookup without the "www." prefix
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), NS.class);
                                    Set<NS> retrySet = retryResult.getAnswers();
                                    // If the retry also comes back empty, a new placeholder list
                                    // replaces the earlier one, so the user sees a single "Sorry
                                    // no record found!" line and not two.
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        // Retry answers replace the placeholder list entirely, so
                                        // only records for the shortened name are shown. Nothing
                                        // marks that the www prefix was dropped.
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (NS record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                    if (Dns_Lookup.this.results.size() == 0) {
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    }
                                }
                                // Called on every path that did not throw, whether records were
                                // found or not. results is never null at this point, so the "Type
                                // Not Found" path in showResults is not taken from here.
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                // An exception from resolve or getAnswers ends up here, and
                                // showResults is skipped. The RecyclerView then keeps its previous
                                // adapter and rows, even though onPreExecute has already reset
                                // results, and resultText stays blank because the click handler
                                // cleared it.
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e) {
                    // The Runnable body catches its own exceptions, so this handler only sees a
                    // failure thrown while building or calling the Runnable itself.
                    e.printStackTrace();
                }
            } else if (this.recordType.equals("A")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            // The title is posted before the query starts, so it shows the type
                            // even if the lookup later fails and the list is not refreshed.
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: A"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                // A name that has only a CNAME to another host may or may not
                                // return A answers here, depending on how the resolver follows the
                                // alias. This code simply shows whatever getAnswers returns.
                                ResolverResult result = resolver.resolve(str, A.class);
                                Set<A> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (A record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), A.class);
                                    Set<A> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (A record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                // Both the first-answer path and the retry path end here. The list
                                // shown is whatever results holds last.
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("CNAME")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: CNAME"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, CNAME.class);
                                Set<CNAME> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (CNAME record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), CNAME.class);
                                    Set<CNAME> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (CNAME record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("SOA")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: SOA"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                // An SOA query made on a host name below the zone's top may return
                                // an empty answer set, and then the www retry is the only second
                                // attempt this code makes.
                                ResolverResult result = resolver.resolve(str, SOA.class);
                                Set<SOA> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (SOA record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), SOA.class);
                                    Set<SOA> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (SOA record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("PTR")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: PTR"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, PTR.class);
                                Set<PTR> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (PTR record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), PTR.class);
                                    Set<PTR> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (PTR record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("MX")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: MX"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, MX.class);
                                Set<MX> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (MX record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), MX.class);
                                    Set<MX> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (MX record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("TXT")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: TXT"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, TXT.class);
                                Set<TXT> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (TXT record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), TXT.class);
                                    Set<TXT> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (TXT record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("AAAA")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: AAAA"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, AAAA.class);
                                Set<AAAA> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (AAAA record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), AAAA.class);
                                    Set<AAAA> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (AAAA record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DLV")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: DLV"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, DLV.class);
                                Set<DLV> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (DLV record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), DLV.class);
                                    Set<DLV> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (DLV record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DNAME")) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.titleText.setText("Type: DNAME");
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DNSKEY")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: DNSKEY"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, DNSKEY.class);
                                Set<DNSKEY> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (DNSKEY record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), DNSKEY.class);
                                    Set<DNSKEY> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (DNSKEY record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DS")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: DS"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, DS.class);
                                Set<DS> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (DS record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), DS.class);
                                    Set<DS> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (DS record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DATA")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: DATA"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                // Data.class is passed as the record type just like the concrete
                                // record classes in the other branches. Each answer is still
                                // turned into text with toString.
                                ResolverResult result = resolver.resolve(str, Data.class);
                                Set<Data> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (Data record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), Data.class);
                                    Set<Data> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (Data record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("DelegatingDnssecRR")) {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.titleText.setText("Type: DelegatingDnssecRR");
                        }
                    });
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("InternetAddressRR")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: InternetAddressRR"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, InternetAddressRR.class);
                                Set<InternetAddressRR> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (InternetAddressRR record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), InternetAddressRR.class);
                                    Set<InternetAddressRR> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (InternetAddressRR record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("NSEC")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: NSEC"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, NSEC.class);
                                Set<NSEC> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (NSEC record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), NSEC.class);
                                    Set<NSEC> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (NSEC record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("NSEC3")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: NSEC3"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, NSEC3.class);
                                Set<NSEC3> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (NSEC3 record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), NSEC3.class);
                                    Set<NSEC3> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (NSEC3 record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("NSEC3PARAM")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: NSEC3PARAM"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, NSEC3PARAM.class);
                                Set<NSEC3PARAM> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (NSEC3PARAM record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), NSEC3PARAM.class);
                                    Set<NSEC3PARAM> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (NSEC3PARAM record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("OPENPGPKEY")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: OPENPGPKEY"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, OPENPGPKEY.class);
                                Set<OPENPGPKEY> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (OPENPGPKEY record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), OPENPGPKEY.class);
                                    Set<OPENPGPKEY> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (OPENPGPKEY record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("OPT")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: OPT"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, OPT.class);
                                Set<OPT> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (OPT record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), OPT.class);
                                    Set<OPT> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (OPT record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("RRSIG")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: RRSIG"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, RRSIG.class);
                                Set<RRSIG> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (RRSIG record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), RRSIG.class);
                                    Set<RRSIG> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (RRSIG record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("SRV")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: SRV"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, SRV.class);
                                Set<SRV> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (SRV record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), SRV.class);
                                    Set<SRV> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (SRV record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("TLSA")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: TLSA"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, TLSA.class);
                                Set<TLSA> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (TLSA record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), TLSA.class);
                                    Set<TLSA> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (TLSA record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (this.recordType.equals("UNKNOWN")) {
                try {
                    new Runnable() {
                        @Override
                        public void run() {
                            Dns_Lookup.this.runOnUiThread(() -> Dns_Lookup.this.titleText.setText("Type: UNKNOWN"));
                            try {
                                ResolverApi resolver = DnssecResolverApi.INSTANCE;
                                ResolverResult result = resolver.resolve(str, UNKNOWN.class);
                                Set<UNKNOWN> set = result.getAnswers();
                                if (set.size() == 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    Dns_Lookup.this.results.add("Sorry no record found!");
                                }
                                if (set.size() != 0) {
                                    Dns_Lookup.this.results = new ArrayList<>();
                                    for (UNKNOWN record : set) {
                                        Dns_Lookup.this.results.add(record.toString());
                                    }
                                } else if (str.toLowerCase().contains("www".toLowerCase())) {
                                    ResolverResult retryResult = resolver.resolve(str.toLowerCase().replace("www.", ""), UNKNOWN.class);
                                    Set<UNKNOWN> retrySet = retryResult.getAnswers();
                                    if (retrySet.size() == 0) {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        Dns_Lookup.this.results.add("Sorry no record found!");
                                    } else {
                                        Dns_Lookup.this.results = new ArrayList<>();
                                        for (UNKNOWN record : retrySet) {
                                            Dns_Lookup.this.results.add(record.toString());
                                        }
                                    }
                                }
                                Dns_Lookup.this.showResults(Dns_Lookup.this.results);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.run();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Reached when recordType is null, since the first equals call throws before any
            // branch runs. The query branches catch their own exceptions, so those do not reach
            // this handler.
            e.printStackTrace();
        }
    }

    /**
     * A null argument only writes "Type Not Found" to resultText and leaves the list alone.
     * Otherwise a new DnsLookupAdapter is built from the results field, not from arrayList. Every
     * caller here passes that same field, so the two are the same list. The call replaces the
     * RecyclerView's adapter, so it posts that work to the UI thread itself.
     */
    public void showResults(ArrayList<String> arrayList) {
        // Called from the lookup task's thread, so the views are changed on the UI thread.
        runOnUiThread(() -> {
            // The null test uses the argument, but the adapter below is built from the field. With
            // a non-null argument, the list shown is whatever this.results holds when this
            // runnable runs on the UI thread.
            if (arrayList == null) {
                this.resultText.setText("Type Not Found");
                return;
            }
            // A new adapter is made on each call instead of updating the old one. If an earlier
            // task's UI post runs after a later task has replaced results, it shows the later
            // list.
            this.resultAdapter = new DnsLookupAdapter(this.context, this.results);
            // Setting a new adapter makes the RecyclerView drop its old rows. It uses the vertical
            // LinearLayoutManager set up in onCreate.
            this.resultList.setAdapter(this.resultAdapter);
            // Called on an adapter that was only just attached. Because it is a fresh adapter,
            // setAdapter alone already causes a full rebind, so this call adds no new data.
            this.resultAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void onBackPressed() {
        // The ad path depends on a counter that onCreate raises by one each time this screen is
        // created. Example: if status is 2 before onCreate, it becomes 3, and a later back press
        // goes through showInterstitialAd instead of leaving at once.
        if (SharedState.status >= 3) {
            // Leaving is deferred to the callback, so the screen stays open until onDone is
            // called. If the callback never fires, back does nothing.
            AdManager.AdLoader.showInterstitialAd(this, new SharedState.Callback() {
                @Override
                public void onDone() {
                    // Calls the dispatcher rather than this method. With no back callbacks
                    // registered, the dispatcher falls back to the base activity behaviour and
                    // finishes the screen, so it does not loop back into this ad check.
                    getOnBackPressedDispatcher().onBackPressed();
                }
            });
        } else {
            // Below the threshold, back goes straight to the dispatcher, just as the ad callback
            // does once it is done.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // setContentView runs outside the try, so a layout inflation failure is not caught here.
        // Everything after it is inside a single try: if one lookup or cast fails, the later views
        // and listeners are never wired, and the failure is only printed.
        super.onCreate(bundle);
        setContentView(R.layout.activity_dns_lookup);
        try {
            // context is the activity itself, which is why the click handler can later cast it to
            // Activity.
            this.context = this;
            this.progressBar = (ProgressBar) findViewById(R.id.progressbar);
            RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.startAppBanner);
            // The banner is added to the RelativeLayout found in this layout; if that view is
            // missing, relativeLayout is null and the call receives null.
            AdManager.AdLoader.addStartAppBanner(this, relativeLayout);
            // results starts as an empty list, so the field is not null before the first task's
            // onPreExecute replaces it.
            this.results = new ArrayList<>();
            this.toolbar = (Toolbar) findViewById(R.id.toolbar);
            TextView textView = (TextView) findViewById(R.id.toolbarText);
            this.toolbar.setNavigationIcon(R.drawable.ic_back);
            AdManager.AdLoader.showBannerAd(this);
            // Raised once per creation of this activity, including re-creations such as a
            // rotation. onBackPressed compares it with 3 to decide whether an ad is shown first.
            SharedState.status++;
            setSupportActionBar(this.toolbar);
            // getSupportActionBar returns the toolbar just installed by setSupportActionBar, so it
            // is not null here. The empty title leaves room for the separate toolbarText view.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("");
            // The toolbar arrow goes through the overridden onBackPressed, so the same ad check
            // applies to it as to the system back button.
            this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Dns_Lookup.this.onBackPressed();
                }
            });
            this.hostnameInput = (AutoCompleteTextView) findViewById(R.id.hostTxt);
            // getHistory may return null, for example before any host is stored. In that case no
            // suggestion adapter is attached until the click handler makes one.
            String[] history = PrefsHelper.getHistory(this);
            if (history != null) {
                // The array is copied into an ArrayList because an ArrayAdapter backed by the
                // fixed-size list from Arrays.asList throws UnsupportedOperationException on add,
                // which the click handler calls.
                this.hostnameAdapter = new ArrayAdapter<>(this.context, R.layout.spinner_item, new ArrayList<>(Arrays.asList(history)));
                this.hostnameInput.setAdapter(this.hostnameAdapter);
            }
            this.recordTypeSpinner = (Spinner) findViewById(R.id.spinner);
            // The color filter tints only the spinner's background drawable. getColor(int) on
            // Resources is the older, theme-less form of the call.
            this.recordTypeSpinner.getBackground().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
            this.btn = (ImageView) findViewById(R.id.btn);
            this.resultText = (TextView) findViewById(R.id.tvResult);
            this.titleText = (TextView) findViewById(R.id.tvTitle);
            this.resultList = (RecyclerView) findViewById(R.id.listView);
            // The RecyclerView needs a layout manager before any adapter can show rows;
            // showResults depends on this one having been set.
            this.resultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            // The spinner's items are the recordTypes strings, so getItemAtPosition in
            // onItemSelected gives back one of those exact labels.
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, this.recordTypes);
            arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
            this.recordTypeSpinner.setAdapter(arrayAdapter);
            // The activity itself receives selection events, and those events are the only way
            // recordType gets set.
            this.recordTypeSpinner.setOnItemSelectedListener(this);
            this.btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When there is no connection, the handler falls through to the toast at the
                    // end and does not touch history, the result text or the task.
                    if (ConnectivityReceiver.isConnected()) {
                        ((InputMethodManager) Dns_Lookup.this.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(Dns_Lookup.this.hostnameInput.getWindowToken(), 0);
                        // Clears any earlier "Type Not Found" text before a new lookup. The list
                        // rows are not cleared here; they change only when showResults runs.
                        Dns_Lookup.this.resultText.setText("");
                        // The raw text is used as typed, with no trimming, so surrounding spaces
                        // end up both in the stored history and in the WEB_URL test.
                        Dns_Lookup.this.hostname = Dns_Lookup.this.hostnameInput.getText().toString();
                        Activity activity = (Activity) Dns_Lookup.this.context;
                        String host = Dns_Lookup.this.hostname;
                        // Append the host to the comma-separated lookup history if it is not stored yet
                        String savedHosts = PrefsHelper.getValue(activity, null, "dns");
                        // True only when the host was written to preferences just now; it controls
                        // whether the suggestion list is updated below.
                        boolean added = false;
                        // The "already stored" test compares whole entries, so "a.com" is still
                        // added once "ba.com" is stored. A new host is joined with a comma: stored
                        // "x.com" plus "y.org" becomes "x.com,y.org".
                        // This happens before the WEB_URL check below, so a name later rejected as
                        // invalid is still stored.
                        if (savedHosts == null || savedHosts.isEmpty() || !Arrays.asList(savedHosts.split(",")).contains(host)) {
                            // With nothing stored yet (null), the host is saved alone. Otherwise
                            // it is appended after a comma: stored "a.com,b.net" plus "c.org"
                            // becomes "a.com,b.net,c.org".
                            PrefsHelper.putValue(activity, savedHosts != null ? savedHosts + "," + host : host, "dns");
                            added = true;
                        }
                        // The suggestion list is updated only for a host that was newly stored, so
                        // a host already in history is not added to the adapter twice.
                        if (added) {
                            String newHost = Dns_Lookup.this.hostname;
                            if (newHost != null) {
                                ArrayAdapter<String> adapter = Dns_Lookup.this.hostnameAdapter;
                                if (adapter != null) {
                                    // add works because the adapter wraps an ArrayList copy made
                                    // in onCreate or below; the notify call then refreshes the
                                    // drop-down suggestions.
                                    adapter.add(newHost);
                                    Dns_Lookup.this.hostnameAdapter.notifyDataSetChanged();
                                } else {
                                    // With no adapter yet, it is built from the stored history
                                    // instead of from newHost, so the suggestions match what
                                    // preferences return.
                                    String[] entries = PrefsHelper.getHistory((Activity) Dns_Lookup.this.context);
                                    if (entries != null) {
                                        // Copied into an ArrayList for the same reason as in
                                        // onCreate, so that later add calls on this adapter work.
                                        Dns_Lookup.this.hostnameAdapter = new ArrayAdapter<>(Dns_Lookup.this.context, R.layout.spinner_item, new ArrayList<>(Arrays.asList(entries)));
                                        Dns_Lookup.this.hostnameInput.setAdapter(Dns_Lookup.this.hostnameAdapter);
                                    }
                                }
                            }
                        }
                        // Click handlers already run on the UI thread, and runOnUiThread runs its
                        // Runnable at once when called from that thread, so this body runs right
                        // away rather than later.
                        Dns_Lookup.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The hostname is read again from the box; with no change since
                                // the earlier read it holds the same text.
                                Dns_Lookup.this.hostname = Dns_Lookup.this.hostnameInput.getText().toString();
                                // WEB_URL accepts plain domain names such as "example.com" but
                                // rejects text with spaces, such as "my host", which then gets the
                                // toast below. Only hostname is checked; the chosen record type is
                                // not.
                                if (Patterns.WEB_URL.matcher(Dns_Lookup.this.hostname).matches()) {
                                    // On SERIAL_EXECUTOR, several taps run their tasks one after
                                    // another. They all write the same results field, and the
                                    // last task decides what is shown.
                                    new DnsQueryTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
                                } else {
                                    // Rejected input still leaves the host in history, because it
                                    // was stored above before this check.
                                    Toast.makeText(Dns_Lookup.this.context, "Invalid URL or Domain", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        // Returning here keeps the connected path from also showing the "No
                        // Internet Connection" toast.
                        return;
                    }
                    // Shown only when ConnectivityReceiver reports no connection.
                    Toast.makeText(Dns_Lookup.this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // The spinner passes the position of the chosen item, and its text becomes the record
            // type used by the next lookup. Android spinners normally report their first item once
            // after layout, which is how "A" is usually set before the first tap.
            this.recordType = adapterView.getItemAtPosition(i).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is done, so recordType keeps its last value when the selection is cleared.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * An inner (non-static) class so it can reach the activity's fields. It takes no parameters
     * and returns nothing; the host and type are read from the activity's fields. onPreExecute and
     * onPostExecute run on the UI thread, and doInBackground runs on a worker thread between them.
     */
    public class DnsQueryTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... voids) {
            try {
                // queryRecords returns once the query has run and its results are posted, so
                // onPostExecute hides the progress bar after the results appear.
                Dns_Lookup.this.queryRecords(Dns_Lookup.this.hostname);
            } catch (Exception e) {
                // queryRecords catches its own exceptions, so this handler only matters if
                // something escapes it. Either way the task goes on to onPostExecute.
                e.printStackTrace();
            }
            // The Void result is always null; onPostExecute uses it only to run its own steps, not
            // to receive data.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The superclass call does nothing visible here; only the visibility change below
            // matters.
            super.onPostExecute(result);
            try {
                // The bar is hidden on every path, including failed or unmatched lookups, because
                // doInBackground always returns normally.
                Dns_Lookup.this.progressBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            // Runs on the UI thread inside executeOnExecutor, before the task is queued, so
            // results is reset even if an earlier task is still running on the serial executor.
            super.onPreExecute();
            try {
                // The new empty list is what showResults would show if a query branch never
                // assigned results. Swapping the field also lets the previous adapter keep its old
                // list until it is replaced.
                Dns_Lookup.this.results = new ArrayList<>();
                // Shown before the worker starts and hidden in onPostExecute. Several taps queue
                // several tasks, and the first one to finish hides the bar while later ones may
                // still be waiting.
                Dns_Lookup.this.progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    static {
        // The only assignment to DEFAULT_VALUE, made once when the class is loaded.
        DEFAULT_VALUE = 0;
    }
}
