/*
 * Runs the app's main screen: it scans nearby Wi-Fi networks and lists them strongest first, shows
 * the connection state and live download and upload speeds, switches Wi-Fi and a hotspot, and
 * hosts a navigation drawer. onCreate wires the views, builds apiClient, asks for location
 * permission and settings where needed, registers WifiStateReceiver, and starts the repeating scan
 * and the one-second speed refresh thread. Scan broadcasts reach WifiStateReceiver, which refills
 * the shared static wifiList and notifies wifiListAdapter. Hotspot state is spread over hotspotOn,
 * hotspotPending and the title at index 2 of menuTitles, which toggleHotspot, startHotspot,
 * closeHotspot, updateHotspotState and the access-point broadcast all update; hotspotPending marks
 * a change the app made itself. Drawer taps park a Runnable in DrawerToggle, and it runs once the
 * drawer settles.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.pribeza.dotech.iwifidatamanager.speedmeter.DataService;
import com.pribeza.dotech.iwifidatamanager.speedmeter.DataUsageActivity;

import i.e.b.d.d.m.e;
import i.e.b.d.d.m.h_2;
import i.e.b.d.d.m.i_2;
import i.e.b.d.d.m.k.j1;
import i.e.b.d.d.m.k.z;
import i.e.b.d.d.n.q;
import i.e.b.d.g.e.t;
import i.e.b.d.k.c;

import app.wifi.DrawerAdapter;
import app.wifi.HotspotCallback;
import app.wifi.HotspotManager;
import app.wifi.MainPreferencesListener;
import app.wifi.OpenDataUsageRunnable;
import app.wifi.OpenIpToolsRunnable;
import app.wifi.OpenNetworkInfoRunnable;
import app.wifi.OpenSettingsRunnable;
import app.wifi.OpenSignalStrengthRunnable;
import app.wifi.OpenWifiUsersRunnable;
import app.wifi.tools.main.PermissionDismissListener;
import app.wifi.ToggleHotspotRunnable;
import app.wifi.ShowHomeRunnable;
import app.wifi.WifiApState;
import app.wifi.WifiListAdapter;
import app.wifi.WifiNetwork;
import app.wifi.WifiSecurity;
import ads.init.AdManager;
import ads.init.SharedState;
import app.wifi.tools.main.speed.SpeedMonitor;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MainActivity extends AppCompatActivity {
    /**
     * Thirteen drawer icons in the same order as the titles onCreate adds to menuTitles.
     * DrawerAdapter gets both lists, so an entry added to one needs a match at the same index in
     * the other. The click switch in onCreate uses the same positions.
     */
    public static int[] menuIcons = {
            R.drawable.ic_home,
            R.drawable.ic_network_info,
            R.drawable.ic_hostpost,
            R.drawable.ic_wifi_singal_strength,
            R.drawable.ic_ip_tool,
            R.drawable.ic_who_use,
            R.drawable.ic_data_usages,
            R.drawable.ic_setting,
            R.drawable.ic_privacy_policy,
            R.drawable.ic_termsofservice,
            R.drawable.ic_email_us,
            R.drawable.ic_rating,
            R.drawable.ic_share};
    /**
     * Created in onCreate over wifiList. WifiStateReceiver is registered before this is assigned,
     * which is why the receiver checks it for null before calling notifyDataSetChanged.
     */
    public static WifiListAdapter wifiListAdapter;
    /**
     * Set to this activity at the start of onCreate, so it holds the most recently created
     * instance.
     */
    public static Context appContext;
    /**
     * Whether the app treats the hotspot as running. toggleHotspot reads it to choose between
     * closeHotspot and startHotspot. startHotspot's timer ticks and updateHotspotState set it, and
     * closeHotspot and updateHotspotState clear it.
     */
    public static boolean hotspotOn = false;
    /**
     * Networks from the last processed scan, strongest first. WifiStateReceiver clears this same
     * list, refills it and sorts it in place before notifying wifiListAdapter, which was built
     * over it.
     */
    public static ArrayList<WifiNetwork> wifiList;
    /**
     * Null until buildApiClient runs. checkLocationSettings reads it without a null check, and
     * onRequestPermissionsResult builds it first if it is still null.
     */
    public static e apiClient = null;
    /**
     * Forces WifiStateReceiver to process the next scan result even when fewer than 8 seconds have
     * passed since the last one. It starts true. It is set again after the Wi-Fi switch turns
     * Wi-Fi on and whenever a processed scan gives an empty list, and it is cleared when a scan is
     * processed.
     */
    public boolean needsRefresh = true;
    /**
     * Raw results of the last processed scan, replaced through getScanResults in
     * WifiStateReceiver.
     */
    public List<ScanResult> scanResults;
    /**
     * True for two seconds after a back press with the drawer closed; a second press in that
     * window finishes the activity.
     */
    public boolean backPressed = false;
    /**
     * Scratch slot for the network object being built inside WifiStateReceiver's loop.
     */
    public WifiNetwork currentNetwork;
    /**
     * Holds isSsidConfigured's result between calls. When configuredNetworks is null or empty the
     * loop does not run, so the value from the previous call is returned.
     */
    public int matchFlag;
    /**
     * Drawer titles filled in onCreate. The hotspot methods replace index 2 with Open Wi-Fi
     * Hotspot or Close Wi-Fi Hotspot, so the hotspot item must stay at position 2.
     */
    public ArrayList<String> menuTitles;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    /**
     * Receives drawer state changes and runs the action the click listener leaves in it. It is
     * created in onCreate after the listener is attached, which works because taps can only arrive
     * after onCreate returns.
     */
    public DrawerToggle drawerToggle;
    public DrawerAdapter drawerAdapter;
    public RelativeLayout drawerContainer;

    /**
     * Created while the activity is constructed on the main thread, so its posts run there; the
     * speed refresh thread uses it to update the text views.
     */
    public Handler handler = new Handler();
    /**
     * WifiManager used by the Wi-Fi switch and closeHotspot; the switch listener reassigns it from
     * the application context before each use.
     */
    public WifiManager hotspotWifiManager;
    /**
     * Background thread that refreshes the speed texts. Its name acts as the stop flag: the loop
     * keeps going while the name is not stopped, onPause sets that name, and onResume sets started
     * again.
     */
    public Thread refreshThread;
    /**
     * Store page handed to the rating dialog as its playstoreUrl.
     */
    public String storeUrl = "https://play.google.com/store/apps/details?id=com.pribeza.dotech.iwifidatamanager";
    /**
     * When WifiStateReceiver last processed a scan. Scan broadcasts that arrive within 8 seconds
     * of it are skipped unless needsRefresh is set.
     */
    public Date lastScanTime = new Date(System.currentTimeMillis());
    /**
     * Posted by locationReceiver when a provider change leaves GPS off, so the location settings
     * request is made again.
     */
    public Runnable locationSettingsCheck = new Runnable() {
        @Override
        public void run() {
            checkLocationSettings();
        }
    };
    public LinearLayout hotspotLayout;
    public TableLayout hotspotTable;
    /**
     * Static Wi-Fi switch. WifiStateReceiver and closeHotspot's timer swap its background between
     * the on and off images.
     */
    public static ToggleButton toggleWifi;
    public static ToggleButton toggleMobile;
    /**
     * Shown while Wi-Fi is disabled and hidden once it is enabled, with dataLayout the other way
     * round; WifiStateReceiver switches both.
     */
    public static RelativeLayout dataContainer = null;
    /**
     * The hotspot methods show and hide dialogLayout together with hotspotLayout. onCreate gives
     * inLayout an empty click listener.
     */
    public static LinearLayout dataLayout, inLayout, dialogLayout;
    public ImageView closeButton, imgBtnFreeWifi;
    public RelativeLayout homeLayout;
    /**
     * Shown when a scan starts on Android M and later, and hidden when a processed scan yields at
     * least one network.
     */
    public ProgressBar progressBar;
    /**
     * Arrival time of the latest scan broadcast, compared with lastScanTime to throttle
     * processing.
     */
    public Date scanTime = new Date(System.currentTimeMillis());
    /**
     * Used as the rating dialog's title.
     */
    public String ratingMessage = "If you like to using IP Network Tool - WiFi Analyzer, would you mind taking a " +
            "moment to rate it? It won’t take only a minute.";
    /**
     * These static views are found in onCreate. WifiStateReceiver, updateConnectionState, the
     * speed runnable and the hotspot methods write to them.
     */
    public static TextView nameText;
    public static TextView nameLabelText;
    public static TextView accessNameTxt;
    public static TextView accessPasswordTxt;
    public static TextView txtMacAddress;
    public static TextView downloadText;
    public static TextView uploadText;
    /**
     * Marks a hotspot change the app started itself. It makes startHotspot and closeHotspot call
     * setHotspotEnabled, and it stops WifiStateReceiver from calling them again for the
     * access-point broadcast that change causes. That broadcast then clears it.
     */
    public boolean hotspotPending = false;
    public RecyclerView wifiRecyclerView;
    /**
     * Dialog shown when location permission was denied and can no longer be requested.
     */
    public AlertDialog permissionDialog;
    public Toolbar toolbar;
    /**
     * SSIDs of saved networks with the surrounding quotes removed, so a saved "Home" in quotes
     * becomes Home and can be compared with scan result SSIDs.
     */
    public ArrayList<String> configuredSsids;
    /**
     * Saved configurations from getConfiguredNetworks. isSsidConfigured loops up to this list's
     * size while reading configuredSsids, so the two are filled together, entry for entry.
     */
    public ArrayList configuredNetworks;
    /**
     * Shared by startHotspot and closeHotspot. Each creates a new dialog here, and its timer
     * dismisses whatever the field holds after 3.5 seconds.
     */
    public ProgressDialog progressDialog;
    /**
     * Registered in onResume and unregistered in onPause for provider changes. From KitKat on it
     * returns when GPS is enabled; otherwise, and on older versions in every case, it schedules
     * the location settings check 10 ms later.
     */
    public BroadcastReceiver locationReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (action.matches(LocationManager.PROVIDERS_CHANGED_ACTION)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                    LocationManager locationManager = (LocationManager) context
                            .getSystemService(Context.LOCATION_SERVICE);
                    boolean isGPSEnabled = locationManager
                            .isProviderEnabled(LocationManager.GPS_PROVIDER);
                    if (isGPSEnabled) {
                        return;
                    }
                }
                // GPS is off: ask for the location settings again
                new Handler().postDelayed(locationSettingsCheck, 10);
            }
        }
    };

    /**
     * Turns the hotspot off if it is on; otherwise asks for the write-settings
     * permission where needed and turns it on.
     */
    public void toggleHotspot() {
        // hotspotPending is set first so that the hotspot methods call setHotspotEnabled and the
        // access-point broadcast this causes is not handled a second time. From Android M, when
        // the app may not write system settings, the settings screen opens with request code 101,
        // which onActivityResult has no branch for. startHotspot then runs straight away without
        // waiting for the user.
        try {

            hotspotPending = true;
            if (hotspotOn) {
                closeHotspot();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    if (!Settings.System.canWrite(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, 101);
                    }
                startHotspot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes a label for the Wi-Fi connection state into nameLabelText and keeps connectedSsid in
     * step. Only CONNECTED stores a non-empty connectedSsid, and every other listed state clears
     * it. A state not listed leaves connectedSsid unchanged and stateString null, so the label is
     * set to null.
     */
    public void updateConnectionState(DetailedState state) {
        try {
            String stateString = null;

            if (state == DetailedState.SCANNING) {
                stateString = "SCANNING";
                connectedSsid = "";
            } else if (state == DetailedState.CONNECTING) {
                stateString = "CONNECTING";
                connectedSsid = "";
            } else if (state == DetailedState.OBTAINING_IPADDR) {
                stateString = "OBTAINING_IPADDR";
                connectedSsid = "";
            } else if (state == DetailedState.CONNECTED) {
                stateString = "CONNECTED";
                configuredNetworks = (ArrayList) wifiManager
                        .getConfiguredNetworks();

                connectedSsid = wifiManager.getConnectionInfo().getSSID();

                if (connectedSsid != null && connectedSsid.length() > 0) {
                    // getSSID returns the name in double quotes, so the first and last characters
                    // are cut: a reported "Cafe" with quotes becomes Cafe. A name without quotes
                    // also loses its outer characters, so <unknown ssid> becomes unknown ssid.
                    connectedSsid = connectedSsid.substring(1, connectedSsid.length() - 1);
                }
                // nameText gets the raw SSID with its quotes, while connectedSsid holds the
                // stripped form.
                nameText.setText(wifiManager.getConnectionInfo().getSSID());
            } else if (state == DetailedState.DISCONNECTING) {
                nameText.setText(wifiManager.getConnectionInfo().getSSID());
                stateString = "DISCONNECTING";
                connectedSsid = "";
            } else if (state == DetailedState.DISCONNECTED) {
                connectedSsid = "";
                stateString = "DISCONNECTED";
            } else if (state == DetailedState.AUTHENTICATING) {
                nameText.setText(wifiManager.getConnectionInfo().getSSID());
                stateString = "AUTHENTICATING";
                connectedSsid = "";
            } else if (state == DetailedState.IDLE) {
                stateString = "IDLE";
                connectedSsid = "";
            } else if (state == DetailedState.FAILED) {
                stateString = "FAILED";
                connectedSsid = "";
            }
            nameLabelText.setText(stateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the real access-point state through the reflected getWifiApState method. It then
     * brings hotspotOn, the title at menuTitles index 2, the access texts and the hotspot layouts
     * into line with that state. onCreate calls it once so the screen matches a hotspot that is
     * already running at launch.
     */
    public void updateHotspotState() {
        HotspotManager manager = hotspotManager;
        WifiApState apState;
        try {
            int apStateValue = (Integer) manager.wifiManager.getClass().getMethod("getWifiApState")
                    .invoke(manager.wifiManager);
            // Some devices report the AP states offset by 10
            if (apStateValue >= 10) {
                // Example: 13 becomes 3, which is then used as an index into WifiApState's
                // constants.
                apStateValue = apStateValue - 10;
            }
            // The value picks an enum constant by position, so WifiApState's declaration order
            // must follow the reported values. A value past the end throws and lands in the catch
            // below.
            apState = WifiApState.class.getEnumConstants()[apStateValue];
        } catch (Exception e) {
            // Any reflection failure, missing method or out-of-range value ends up here, and the
            // hotspot is then shown as off.
            apState = WifiApState.WIFI_AP_STATE_FAILED;
        }
        boolean apEnabled = (apState == WifiApState.WIFI_AP_STATE_ENABLED);
        Log.i("ContentValues", "checkHotspotStatus: " + apEnabled);
        if (apEnabled) {
            menuTitles.remove(2);
            menuTitles.add(2, "Close Wi-Fi Hotspot");
            hotspotOn = true;
            accessNameTxt.setText(": " + manager.preferences.getString("ssid", "Free WiFi Hotspot"));
            accessPasswordTxt.setText(": " + manager.preferences.getString("password", manager.defaultPassword));
            dialogLayout.setVisibility(View.VISIBLE);
            hotspotLayout.setVisibility(View.VISIBLE);
            // From Android O the hotspot is started through startLocalOnlyHotspot. That call
            // receives none of the stored name or password, so the table that shows them is
            // hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                hotspotTable.setVisibility(View.GONE);
            } else {
                hotspotTable.setVisibility(View.VISIBLE);
            }
        } else {
            menuTitles.remove(2);
            menuTitles.add(2, "Open Wi-Fi Hotspot");
            hotspotOn = false;
            hotspotLayout.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
        }
    }

    public int savedFlag;

    /**
     * Returns 1 when an entry of configuredSsids equals the scanned SSID and 0 otherwise; the
     * break keeps a match from being reset by later entries. Example: with Home and Office saved,
     * looking up Office sets 0 at index 0, then 1 at index 1, and stops.
     */
    public int isSsidConfigured(String scanResultSsid) {
        if (configuredNetworks != null) {
            for (int netRef = 0; netRef < configuredNetworks.size(); netRef++) {
                if (configuredSsids.get(netRef).equals(scanResultSsid)) {
                    matchFlag = 1;
                    break;

                } else {
                    matchFlag = 0;
                }
            }
        }
        return matchFlag;
    }

    /**
     * Turns the hotspot on or off by one of two routes chosen by API level. From Android O it
     * starts a local-only hotspot, or on disable closes the stored reservation and calls
     * stopTethering. Below O it builds a WifiConfiguration from the saved preferences and calls
     * the reflected setWifiApEnabled. Most errors are caught and printed, so callers don't learn
     * whether it worked.
     */
    public void setHotspotEnabled(boolean enabled) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            HotspotManager manager = hotspotManager;
            try {
                WifiManager localWifiManager = (WifiManager) manager.context.getApplicationContext()
                        .getSystemService(WIFI_SERVICE);
                if (enabled) {
                    // The callback is built with the manager. Disabling later closes whatever
                    // reservation HotspotManager.hotspotReservation holds, and does nothing if it
                    // is null.
                    localWifiManager.startLocalOnlyHotspot(new HotspotCallback(manager), new Handler());
                } else {
                    WifiManager.LocalOnlyHotspotReservation reservation = HotspotManager.hotspotReservation;
                    if (reservation != null) {
                        reservation.close();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
            // On disable, tethering is also stopped after the reservation is closed, whether or
            // not closing it threw.
            if (!enabled) {
                // Stop tethering through the hidden ConnectivityManager API
                ConnectivityManager connectivityManager = getApplicationContext()
                        .getSystemService(ConnectivityManager.class);
                try {
                    Method stopTethering = connectivityManager.getClass()
                            .getDeclaredMethod("stopTethering", int.class);
                    if (stopTethering != null) {
                        stopTethering.invoke(connectivityManager, 0);
                    }
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            // The Android O path ends here; nothing below runs on O or later.
            return;
        }

        HotspotManager manager = hotspotManager;
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // The SSID falls back to Free WiFi Hotspot, the same name closeHotspot searches for when
        // it removes saved configurations. The stored security type and password also overwrite
        // the manager's own fields, so later readers of manager.securityType and
        // manager.defaultPassword see the saved values.
        wifiConfig.SSID = manager.preferences.getString("ssid", "Free WiFi Hotspot");
        manager.securityType = manager.preferences.getString("security", manager.securityType);
        manager.defaultPassword = manager.preferences.getString("password", manager.defaultPassword);
        // Open uses open authentication and no key. WPA and WPA2 each set a key-management bit
        // plus the password, and any other security string sets only the password.
        if (manager.securityType.equals("Open")) {
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
        } else {
            if (manager.securityType.equals("WPA")) {
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            } else if (manager.securityType.equals("WPA2")) {
                wifiConfig.allowedKeyManagement.set(2);
            }
            wifiConfig.preSharedKey = manager.defaultPassword;
        }
        // This runs before the try for both enabling and disabling, so Wi-Fi also goes off when
        // the hotspot is turned off; closeHotspot switches it back on afterwards.
        manager.wifiManager.setWifiEnabled(false);
        try {
            boolean newVersion;
            try {
                // Some builds keep the access-point name in a nested mWifiApProfile object. When
                // WifiConfiguration declares that field, the SSID is copied into it as well.
                // getDeclaredField throws rather than returning null, so the catch is what sets
                // the flag to false.
                newVersion = WifiConfiguration.class.getDeclaredField("mWifiApProfile") != null;
            } catch (NoSuchFieldException nsfe) {
                newVersion = false;
            }
            if (newVersion) {
                try {
                    // Make mWifiApProfile accessible
                    Field mWifiApProfileField = WifiConfiguration.class.getDeclaredField("mWifiApProfile");
                    mWifiApProfileField.setAccessible(true);
                    Object mWifiApProfileInstance = mWifiApProfileField
                            .get(wifiConfig);
                    mWifiApProfileField.setAccessible(false);

                    // Apply name to mWifiApProfile
                    if (mWifiApProfileInstance != null) {
                        Field ssidField = mWifiApProfileInstance.getClass().getDeclaredField("SSID");
                        ssidField.setAccessible(true);
                        ssidField.set(mWifiApProfileInstance, wifiConfig.SSID);
                        ssidField.setAccessible(false);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            // setWifiApEnabled is looked up by name on the WifiManager's runtime class. If it is
            // missing, the exception skips the preference write below.
            Method setWifiApEnabled = manager.wifiManager.getClass().getMethod(
                    "setWifiApEnabled", WifiConfiguration.class, boolean.class);
            setWifiApEnabled.invoke(manager.wifiManager, wifiConfig, enabled);
            // relection_status is stored as true only after the reflective call returned without
            // throwing.
            manager.preferences.edit().putBoolean("relection_status", true).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Reads mobile-data state through the reflected getDataEnabled method of TelephonyManager. Any
     * failure shows a toast with the exception message, and the method then returns false.
     * onCreate uses the result only to pick the mobile switch's image.
     */
    public boolean isMobileDataEnabled() {
        boolean mobileDataEnabled = false; // Assume disabled
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
            if (method != null) {
                mobileDataEnabled = (Boolean) method.invoke(telephonyManager);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Exception: " + e.getMessage(), Toast.LENGTH_SHORT).show();

        }
        return mobileDataEnabled;
    }

    /**
     * Initiates the Wi-Fi scanning.
     */
    public final void startWifiScan() {

        // Below Android M a scan starts at once. From M a scan needs ACCESS_COARSE_LOCATION;
        // without it the permission is requested with code 1, which onRequestPermissionsResult
        // does not branch on, and the first scan waits for the repeating runnable. The progress
        // bar is shown only when a scan actually started on the M path.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                wifiManager.startScan();
            } else {

                int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
                } else {
                    wifiManager.startScan();
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Runs on the main looper: the first scan after 5 s, then one every 10 s, whether or
            // not permission was granted. onDestroy removes the callback.
            scanHandler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    wifiManager.startScan();
                    scanHandler.postDelayed(this, 10000);
                }
            };
            // initial delay
            scanHandler.postDelayed(
                    runnable, 5 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client stored in the static apiClient. checkLocationSettings depends on it, so
     * this must run first. apis holds exactly one entry, so the loop body runs once.
     */
    public final void buildApiClient() {

        // Both scope sets start empty and receive the same empty list below, so they stay equal;
        // the check after the loop relies on that.
        Set scopes = new HashSet<>();
        Set impliedScopes = new HashSet<>();
        ArrayMap clientOptions = new ArrayMap<>();
        Map apis = new ArrayMap<>();
        // apiAvailability, signInClientBuilder and the empty callback and listener lists are
        // passed unchanged to the z constructor at the end.
        i.e.b.d.d.e apiAvailability = i.e.b.d.d.e.d;
        i.e.b.d.d.m.a.a_2<i.e.b.d.k.b.a, i.e.b.d.k.a> signInClientBuilder = c.c;
        ArrayList callbacks = new ArrayList<>();
        ArrayList failedListeners = new ArrayList<>();
        // The main looper goes both to the client builder in the loop and to the z constructor.
        // The package and class names go into the settings object.
        Looper mainLooper = getMainLooper();
        String packageName = getPackageName();
        String className = getClass().getName();

        i.e.b.d.d.m.a api = i.e.b.d.h.a.c;
        q.i(api, "Api must not be null");
        i.e.b.d.d.m.a apiInDialog = null;
        // The api is the only key, and its value is null; the loop passes that null on as
        // apiOptions.
        apis.put(api, null);

        List impliedGrantedScopes = Collections.emptyList();
        impliedScopes.addAll(impliedGrantedScopes);
        scopes.addAll(impliedGrantedScopes);

        q.b(!apis.isEmpty(), "must call addApi() to add at least one API");
        i.e.b.d.k.a signInOptions = i.e.b.d.k.a.a;
        i.e.b.d.d.m.a<i.e.b.d.k.a> signInApi = c.e;

        // signInOptions keeps its default unless c.e is itself a key of apis.
        if (apis.containsKey(signInApi)) {
            signInOptions = (i.e.b.d.k.a) apis.get(signInApi);
        }

        i.e.b.d.d.n.d clientSettings =
                new i.e.b.d.d.n.d(
                        null, scopes, clientOptions, 0,
                        null, packageName,
                        className, signInOptions, false);

        // An api counts as optional when the settings object's d map has an entry for it. That
        // flag goes into clientOptionsMap and into the j1 wrapper.
        Map optionalApiSettings = clientSettings.d;
        ArrayMap clientOptionsMap = new ArrayMap<>();
        ArrayMap availableClientMap = new ArrayMap<>();
        ArrayList lifecycleParticipantList = new ArrayList<>();

        for (Object apiKey : apis.keySet()) {
            i.e.b.d.d.m.a api2 = (i.e.b.d.d.m.a) apiKey;
            Object apiOptions = apis.get(api2);
            boolean isOptional = optionalApiSettings.get(api2) != null;
            clientOptionsMap.put(api2, isOptional);
            // The same j1 wrapper is passed as both of the last two builder arguments and is also
            // kept in lifecycleParticipantList for the z constructor.
            j1 j1Api = new j1(api2, isOptional);
            lifecycleParticipantList.add(j1Api);
            boolean hasClientBuilder = api2.a != null;
            q.k(hasClientBuilder, "This API was constructed with a SimpleClientBuilder. Use getSimpleClientBuilder");
            i.e.b.d.d.m.a.e client = api2.a.a(this, mainLooper, clientSettings, apiOptions, j1Api, j1Api);
            availableClientMap.put(api2.a(), client);

            if (client.g()) {
                // Only one such API may be added.
                if (apiInDialog != null) {
                    throw new IllegalStateException(api2.c + " cannot be used with " + apiInDialog.c);
                }
                apiInDialog = api2;
            }

        }

        // When a client reported g() as true, the two scope sets must be equal, or an
        // IllegalStateException is thrown. Here both were filled from the same empty list.
        if (apiInDialog != null) {
            boolean scopesMatch = scopes.equals(impliedScopes);
            Object[] apiNames = {apiInDialog.c};
            if (!scopesMatch) {
                throw new IllegalStateException(String.format(
                        "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                        apiNames));
            }
        }

        // The mode is computed from every client built in the loop. It is then passed to the z
        // constructor together with the lock and the maps above.
        int signInMode = z.i(availableClientMap.values(), true);
        ReentrantLock reentrantLock = new ReentrantLock();
        e apiClientImpl = new z(this, reentrantLock, mainLooper, clientSettings,
                apiAvailability, signInClientBuilder, clientOptionsMap, callbacks, failedListeners, availableClientMap,
                -1, signInMode, lifecycleParticipantList);

        synchronized (e.a) {
            // mark client instantiated
            e.a.add(apiClientImpl);
        }

        // apiClient is assigned before d() is called on the instance, so the field already points
        // to it during that call.
        apiClient = apiClientImpl;
        apiClientImpl.d();

    }

    /**
     * Starts a thread that, once a second, posts a runnable to the main thread. That runnable
     * formats SpeedMonitor's download and upload values into the two speed texts.
     */
    public void startSpeedUpdates() {

        try {
            refreshThread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The name is read on every pass, so after onPause renames the thread to
                    // stopped the loop ends once its current one-second sleep is over. If onResume
                    // renames it back first, the same thread keeps running.
                    while (!refreshThread.getName().equals("stopped")) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Values under 1024 print as whole bytes, values below 1024 ×
                                    // 1024 as KB, and larger ones as MB. Example: 512 gives 512
                                    // B/s, 2048 gives 2 KB/s, and 3500000 gives 3.34 MB/s.
                                    long down = SpeedMonitor.downloadSpeed;
                                    long up = SpeedMonitor.uploadSpeed;

                                    String downSpeed = "";
                                    if (down < 1024) {

                                        downSpeed = down + " B/s";
                                    } else if (down < (1024 * 1024)) {

                                        // Both branches divide as doubles: 1536 B/s shows as
                                        // "1.5 KB/s", 1572864 B/s as "1.5 MB/s".
                                        downSpeed = speedFormat.format(down / 1024.0) + " KB/s";
                                    } else {

                                        downSpeed = speedFormat.format(down * 1.0 / (1024 * 1024)) + " MB/s";
                                    }
                                    String upSpeed = "";
                                    if (up < 1024) {

                                        upSpeed = up + " B/s";
                                    } else if (up < (1024 * 1024)) {
                                        upSpeed = speedFormat.format(up / 1024.0) + " KB/s";
                                    } else {

                                        upSpeed = speedFormat.format(up * 1.0 / (1024 * 1024)) + " MB/s";
                                    }
                                    downloadText.setText(downSpeed);
                                    uploadText.setText(upSpeed);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        try {
                            // An interrupt is printed and the loop continues; only the name stops
                            // it.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            });
            // The name is set before start so the loop condition holds on its first check.
            refreshThread.setName("started");
            refreshThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints at most two decimals with no trailing zeros: 2.0 prints as 2 and 3.3378 as 3.34.
     */
    public DecimalFormat speedFormat = new DecimalFormat("#.##");

    /**
     * Returns the wlan0 hardware address as colon-separated hex (see formatMac). Returns "" when
     * the interface has no hardware address. Returns null when there is no wlan0 or an exception
     * occurs.
     */
    public String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0, compared ignoring case, is read, and the loop
                // returns on the first one found.
                if (!intf.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                return formatMac(mac);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Colon-separated hex with each byte zero-padded: {0x02, 0x0A} gives "02:0a".
     */
    public static String formatMac(byte[] mac) {
        StringBuilder buf = new StringBuilder();
        // Each byte is first masked into the range 0 to 255, so a byte holding -85 prints as ab. A
        // colon follows each byte.
        for (byte aMac : mac) buf.append(String.format("%02x:", aMac & 0xFF));
        // Drops the last colon; an empty array gives an empty string.
        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);

        return buf.toString();
    }

    /**
     * Releases the hotspot service and changes the status of hotspot switch.
     */
    public void closeHotspot() {

        // The drawer title, hotspotOn and both hotspot layouts switch to the closed state at once,
        // before the hotspot is actually turned off.
        progressDialog = new ProgressDialog(this);
        menuTitles.remove(2);
        menuTitles.add(2, "Open Wi-Fi Hotspot");
        hotspotOn = false;
        hotspotLayout.setVisibility(View.GONE);
        dialogLayout.setVisibility(View.GONE);

        // The hotspot is turned off here only for a change the app started, marked by
        // hotspotPending. A call made for an access-point broadcast only updates the screen and
        // the saved configurations.
        if (hotspotPending)
            setHotspotEnabled(false);
        List<WifiConfiguration> wifiConfigurationList = hotspotWifiManager
                .getConfiguredNetworks();
        if (wifiConfigurationList != null) {
            // Removes every saved configuration whose SSID contains Free WiFi Hotspot, the default
            // name setHotspotEnabled uses, and then saves the list.
            for (WifiConfiguration wifiConfiguration : wifiConfigurationList) {
                String SSID = wifiConfiguration.SSID;
                if (SSID.contains("Free WiFi Hotspot")) {
                    hotspotWifiManager.disableNetwork(wifiConfiguration.networkId);
                    hotspotWifiManager.removeNetwork(wifiConfiguration.networkId);

                }
            }
        }
        hotspotWifiManager.saveConfiguration();
        // Wi-Fi is turned back on here because setHotspotEnabled switches it off below Android O.
        hotspotManager.wifiManager.setWifiEnabled(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // The timer only adds a delay: the ticks do nothing. After 3.5 seconds the Wi-Fi switch
        // shows on, the hotspot layouts are hidden again and the dialog is dismissed.
        new CountDownTimer(3500, 500) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                toggleWifi.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_toggle_on));
                hotspotLayout.setVisibility(View.GONE);
                dialogLayout.setVisibility(View.GONE);
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Starts hotspot by enabling the service.
     */
    public void startHotspot() {
        // The texts come from the same preferences and defaults that setHotspotEnabled reads.
        menuTitles.remove(2);
        menuTitles.add(2, "Close Wi-Fi Hotspot");
        accessNameTxt.setText(": " + hotspotManager.preferences.getString("ssid", "Free WiFi Hotspot"));
        accessPasswordTxt.setText(": " + hotspotManager.preferences.getString("password", hotspotManager.defaultPassword));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        // onTick runs every half second for 3.5 seconds. While hotspotPending is true, each tick
        // asks setHotspotEnabled to start the hotspot again. The first access-point broadcast
        // clears the flag, so later ticks skip that call. Every tick also sets hotspotOn and
        // switches client Wi-Fi off.
        new CountDownTimer(3500, 500) {
            public void onTick(long millisUntilFinished) {
                if (hotspotPending) {
                    setHotspotEnabled(true);
                }
                hotspotOn = true;
                wifiManager.setWifiEnabled(false);
            }

            // After the countdown the hotspot layouts are shown. From Android O on, the table with
            // the stored name and password stays hidden, as in updateHotspotState.
            public void onFinish() {
                hotspotLayout.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    hotspotTable.setVisibility(View.GONE);
                } else {
                    hotspotTable.setVisibility(View.VISIBLE);
                }
                dialogLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
            }
        }.start();
    }

    /**
     * Shares the app through the system share chooser.
     */
    public void shareApp() {

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            // The share text ends with a store link built from this package's name.
            String shareBody = "\n Free WiFi Internet - Data Usage Monitor\nScan and search free wifi around you, " +
                    "connect wifi hotspot easily with only one click.Free internet WiFi Hotspot search free WiFi & " +
                    "Data Usage over Mobile and Wifi.\n" +
                    "\n" +
                    "https://play.google.com/store/apps/details?id=" + getPackageName();

            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            startActivity(Intent.createChooser(shareIntent, "Share via"));

        } catch (Exception e) {
            // Failures are only logged, with an empty tag.
            Log.d("", e.toString());
        }
    }

    /**
     * Asks, through apiClient, whether the device's location settings meet a high-accuracy request
     * with a 30-second interval and a 5-second fastest interval; apiClient must already exist.
     * When the result needs the user to act, the resolution starts with request code 1 and its
     * answer comes back to onActivityResult. A success or any other status code does nothing
     * further.
     */
    public void checkLocationSettings() {
        try {
            LocationRequest request = new LocationRequest();
            request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            request.setInterval(30000);
            request.setFastestInterval(5000);

            ArrayList<LocationRequest> requests = new ArrayList<>();
            requests.add(request);
            e client = apiClient;
            i.e.b.d.h.b settingsRequest = new i.e.b.d.h.b(requests, true, false, null);
            // Check the location settings and ask the user to fix them if possible
            client.e(new t(client, settingsRequest)).e(new i_2() {

                @Override
                public void a(h_2 result) {
                    // The result is cast to i.e.b.d.h.c and the status is read from its a_4 field;
                    // a result of another type makes the cast throw inside the callback.
                    Status status = ((i.e.b.d.h.c) result).a_4;
                    int statusCode = status.getStatusCode();
                    switch (statusCode) {
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // Show the dialog by calling startResolutionForResult(), and check the result
                                // in onActivityResult().
                                if (status.hasResolution()) {
                                    status.startResolutionForResult(MainActivity.this, 1);
                                }
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                            break;
                        case LocationSettingsStatusCodes.SUCCESS:

                            break;
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the URL in any app that handles it, in a new task. If none is found, a fixed developer
     * page is opened instead, and an exception from that second start is not caught here but
     * reaches the caller.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
        }
    }

    /**
     * Only request code 1, the location-settings resolution, is handled. A cancel calls
     * checkLocationSettings again, so the user is asked until they accept. Codes 0 and 101 from
     * the settings screens opened elsewhere fall through.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onActivityResult", "called");
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        break;
                    case Activity.RESULT_CANCELED:
                        // location is not enabled: ask again
                        checkLocationSettings();
                        break;
                }
                break;
        }
    }

    /**
     * Closes an open drawer first. Otherwise the first press arms backPressed and shows a hint. A
     * second press clears AdManager's stored interstitial, calling e on it first when one was
     * loaded, and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            // A second press within 2 s shows the loaded interstitial, if any, and leaves the app.
            if (backPressed) {
                // Show the loaded interstitial ad once, then drop it
                if (!AdManager.interstitialLoaded) {
                    AdManager.interstitialLoaded = false;
                    AdManager.interstitialAd = null;
                } else {
                    AdManager.interstitialLoaded = false;
                    i.e.b.d.a.x.a interstitialAd = AdManager.interstitialAd;
                    interstitialAd.e(this);
                    AdManager.interstitialAd = null;
                }
                finish();
            } else {
                backPressed = true;

                Toast.makeText(this, R.string.back_again, Toast.LENGTH_SHORT).show();
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        backPressed = false;
                    }
                }, 2 * 1000);

            }
        }
    }

    /**
     * Builds the whole screen in one pass, so the order of steps matters. hotspotManager must
     * exist before updateHotspotState, apiClient before checkLocationSettings, and the speed texts
     * before startSpeedUpdates posts to them. Each block only prints its exceptions, so a failing
     * step skips the rest of its block and leaves the later fields null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_main);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            appContext = this;
            // SpeedMonitor is initialised and DataService started only when their static flags
            // show they are not already running, so recreating the activity does not repeat either
            // step.
            if (!SpeedMonitor.started) {
                SpeedMonitor.initialize();
            }
            if (!DataService.isRunning) {
                Intent startServiceIntent = new Intent(this, DataService.class);
                startService(startServiceIntent);
            }
            hotspotManager = new HotspotManager(this);
            // Must run before any checkLocationSettings call below, because that call uses
            // apiClient.
            buildApiClient();
            // Before Android M, location permission comes with installation, so the settings check
            // runs at once. From M, a missing ACCESS_FINE_LOCATION is requested with code 3 in
            // both rationale branches, and onRequestPermissionsResult then runs the settings
            // check. When the permission is already granted, the check runs here.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                checkLocationSettings();
            } else {
                int permissionCheck =
                        ContextCompat.
                                checkSelfPermission(
                                        this,
                                        Manifest.permission.
                                                ACCESS_FINE_LOCATION);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.ACCESS_FINE_LOCATION);
                    if (!showRationale) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                3);
                    } else {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                3);
                    }
                } else {
                    checkLocationSettings();
                }
            }
            // Sends a broadcast whose action is the package name, with no extras.
            Intent intent = new Intent();
            intent.setAction("com.pribeza.dotech.iwifidatamanager");
            this.sendBroadcast(intent);
            // The interstitial loaded here is the one onBackPressed uses on the second press.
            AdManager.AdLoader.loadInterstitialAd(this);
            AdManager.AdLoader.showBannerAd(MainActivity.this);
            hotspotWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            menuTitles = new ArrayList<String>();

            menuTitles.add("Home");/*0*/
            menuTitles.add("Network Info");/*1*/
            menuTitles.add("Open Wi-Fi Hotspot");/*2*/
            menuTitles.add("WiFi Signal Strength");/*3*/
            menuTitles.add("IP Tools");/*4*/
            menuTitles.add("Who Use My WiFi");/*5*/
            menuTitles.add("Data Usage");/*6*/
            menuTitles.add("Settings");/*7*/
            menuTitles.add("Privacy Policy");/*8*/
            menuTitles.add("Terms of Service");/*9*/
            menuTitles.add("Contact Us");/*10*/
            menuTitles.add("Rate App");/*11*/
            menuTitles.add("Share");/*12*/

            drawerList = (ListView) findViewById(R.id.lv_drawer);
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.startAppBanner);
            AdManager.AdLoader.addStartAppBanner(MainActivity.this, layout);
            // Positions 0 to 6 store a Runnable in drawerToggle.pendingDrawerAction and close the
            // drawer, so the screen changes only after the drawer has settled. Position 7 stores
            // one and relies on the closeDrawer call after the switch. Positions 8 to 12 act at
            // once, and afterwards the drawer is closed unless a share failure returned early.
            drawerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

                    view.setSelected(true);
                    switch (position) {
                        case 0:
                            drawerToggle.pendingDrawerAction = new ShowHomeRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;
                        case 1:
                            drawerToggle.pendingDrawerAction = new OpenNetworkInfoRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 2:
                            drawerToggle.pendingDrawerAction = new ToggleHotspotRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 3:
                            drawerToggle.pendingDrawerAction = new OpenSignalStrengthRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 4:
                            drawerToggle.pendingDrawerAction = new OpenIpToolsRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 5:
                            drawerToggle.pendingDrawerAction = new OpenWifiUsersRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 6:
                            drawerToggle.pendingDrawerAction = new OpenDataUsageRunnable(MainActivity.this);
                            drawerLayout.closeDrawers();
                            break;

                        case 7:
                            drawerToggle.pendingDrawerAction = new OpenSettingsRunnable(MainActivity.this);
                            break;

                        case 8:

                            openUrl("https://policies.example/p/p.html");
                            break;

                        case 9:

                            openUrl("https://policies.example/termsofservices/");
                            break;

                        case 10:

                            try {
                                Intent emailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@mail.example"));
                                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Suggestion - Free WiFi Internet - Data Usage Monitor");
                                emailIntent.putExtra(Intent.EXTRA_TEXT, "Kindly give us your precious feedback. \n If you have any query then let us know.\n" +
                                        "To : Free WiFi Internet - Data Usage Monitor" +
                                        "\n");
                                startActivity(emailIntent);
                            } catch (Exception e) {
                                Log.d("", e.toString());

                            }
                            break;

                        case 11:

                            // The MyProject preferences are shared with MainPreferencesListener.
                            // Once shownever is true there, a toast replaces the dialog.
                            SharedPreferences prefs = getApplicationContext().getSharedPreferences("MyProject",
                                    Context.MODE_PRIVATE);

                            // Rating dialog setup
                            RatingDialog.Builder builder = new RatingDialog.Builder(MainActivity.this);
                            builder.session(1);
                            builder.threshold(4);
                            builder.title(ratingMessage);
                            builder.icon(getResources().getDrawable(R.drawable.ic_app_logo));
                            builder.titleTextColor(R.color.black);
                            builder.negativeButtonText("Never");
                            builder.positiveButtonTextColor(R.color.colorPrimary);
                            builder.negativeButtonTextColor(R.color.colorPrimary);
                            builder.ratingBarBackgroundColor(R.color.colorPrimary);
                            builder.formTitle("Submit Feedback");
                            builder.formHint("Tell us where we can improve");
                            builder.formSubmitText("Submit");
                            builder.formCancelText("Cancel");
                            builder.ratingBarColor(R.color.colorAccent);
                            builder.playstoreUrl(storeUrl);
                            builder.onRatingChanged(new MainPreferencesListener(MainActivity.this, prefs));

                            RatingDialog ratingDialog = new RatingDialog(MainActivity.this, builder);
                            // Check if the user has opted to never view the rating dialog box.
                            if (prefs.getBoolean("shownever", false)) {
                                Toast.makeText(
                                        MainActivity.this,
                                        "Already Submitted",
                                        Toast.LENGTH_SHORT).show();

                                break;
                            }
                            ratingDialog.show();

                            break;
                        case 12:
                            try {
                                shareApp();
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }

                            break;
                    }
                    // This local variable looks up the same drawer_layout view as the field and
                    // closes the start drawer again after the per-item closeDrawers calls.
                    DrawerLayout drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            });

            progressBar = (ProgressBar) findViewById(R.id.progress);
            homeLayout = (RelativeLayout) findViewById(R.id.homeInclude);

            /*setting toolbar as actionBar*/
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            // The toolbar becomes the action bar with a blank title, and its navigation icon opens
            // the drawer through drawerToggle.
            toolbar.setNavigationIcon(R.drawable.ic_menu);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle("");/*set blank*/
            //====================Drawer List item adding=========================//
            drawerAdapter = new DrawerAdapter(MainActivity.this, menuTitles, menuIcons);
            drawerList.setAdapter(drawerAdapter);

            /*drawer layout*/
            drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

            drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

            inLayout = (LinearLayout) findViewById(R.id.in);
            // An empty listener makes this layout consume taps, so they don't reach the views
            // underneath.
            inLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            accessNameTxt = (TextView) findViewById(R.id.txtAccessName);
            accessPasswordTxt = (TextView) findViewById(R.id.txtAccessPwd);
            txtMacAddress = (TextView) findViewById(R.id.txtMacAddress);
            // Shows null or an empty string when getWifiMacAddress finds no wlan0 or no hardware
            // address.
            txtMacAddress.setText(getWifiMacAddress());

            //----DrawerToggle----
            drawerToggle = new DrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            drawerLayout.addDrawerListener(drawerToggle);
            drawerContainer = (RelativeLayout) findViewById(R.id.drawer_layout_of_drawer);
            // The drawer panel is set to half the screen width: a display 1080 pixels wide gives
            // 540.
            Display display = this.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int screenWidth = size.x;
            drawerContainer.getLayoutParams().width = screenWidth / 2;
            //============Hotspot================//
            hotspotLayout = (LinearLayout) findViewById(R.id.layout_hostspot);
            hotspotTable = (TableLayout) hotspotLayout.findViewById(R.id.hotspotConfiguartionLayout);
            dialogLayout = (LinearLayout) findViewById(R.id.lnDialog);
            //------wifi on/off-----//
            toggleWifi = (ToggleButton) findViewById(R.id.tgbwifi);
            toggleMobile = (ToggleButton) findViewById(R.id.tgbmobile);
            try {
                // Any change of the mobile switch opens the data roaming settings screen with
                // request code 0. The switch's image is set only once, below, from
                // isMobileDataEnabled.
                toggleMobile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                        try {
                            startActivityForResult(new Intent("android.settings.DATA_ROAMING_SETTINGS"), 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            toggleWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                    try {
                        // Counts every change of the Wi-Fi switch in the shared
                        // SharedState.status.
                        SharedState.status++;
                        boolean wifiEnabled = hotspotWifiManager.isWifiEnabled();
                        // Only the current Wi-Fi state decides; isChecked never changes the
                        // outcome. If Wi-Fi is off, the hotspot is stopped and Wi-Fi is turned on.
                        // If Wi-Fi is on, it is turned off.
                        if (!wifiEnabled) {
                            Log.d("Called", "wifiEnabled");
                            hotspotWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                            // From Android N, without write-settings permission, the settings
                            // screen opens and Wi-Fi is enabled at once. The steps after this run
                            // either way: they disable the hotspot, enable Wi-Fi and set
                            // needsRefresh so the next scan result is processed straight away.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                                if (!Settings.System.canWrite(getApplicationContext())) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivityForResult(intent, 101);

                                    hotspotWifiManager.setWifiEnabled(true);
                                    needsRefresh = true;
                                }
                            setHotspotEnabled(false);
                            hotspotWifiManager.setWifiEnabled(true);
                            needsRefresh = true;

                        } else {

                            // Turning Wi-Fi off leads to a WIFI_STATE_CHANGED broadcast, and
                            // WifiStateReceiver uses it to swap the list for dataContainer.
                            hotspotWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                            hotspotWifiManager.setWifiEnabled(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            try {
                if (isMobileDataEnabled()) {
                    toggleMobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_mobile_data_on));
                } else {
                    toggleMobile.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_mobile_data_off));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            closeButton = (ImageView) findViewById(R.id.imageView_close);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Setting hotspotPending makes closeHotspot really turn the hotspot off,
                        // and keeps the resulting access-point broadcast from calling closeHotspot
                        // again.
                        hotspotPending = true;
                        closeHotspot();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // These lists are created before the receiver is registered, because WifiStateReceiver
            // clears and fills them.
            scanResults = new ArrayList<>();
            wifiList = new ArrayList<WifiNetwork>();
            configuredSsids = new ArrayList<String>();
            wifiStateReceiver = new WifiStateReceiver();
            final IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
            intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);

            // The receiver stays registered until onDestroy, not only while the activity is
            // visible. It runs on the main thread, so it cannot fire before onCreate returns, even
            // though some of the views it uses are found further down.
            registerReceiver(wifiStateReceiver, intentFilter);
            /*
             * If the WiFi is already on start scanning. Otherwise turn on the WiFi first.
             */
            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            // Wi-Fi is switched on if needed so that the scan below can return results.
            if (!wifiManager.isWifiEnabled()) {
                Toast.makeText(getApplicationContext(),
                        "Turning WiFi ON...", Toast.LENGTH_LONG).show();
                wifiManager.setWifiEnabled(true);
            }

            try {
                startWifiScan();

                dataContainer = (RelativeLayout) findViewById(R.id.rvData);
                dataLayout = (LinearLayout) findViewById(R.id.lvData);
                nameText = (TextView) findViewById(R.id.txtName);
                wifiRecyclerView = (RecyclerView) findViewById(R.id.protectedrecyclerview);
                downloadText = (TextView) findViewById(R.id.txtdownload);
                uploadText = (TextView) findViewById(R.id.txtupload);
                nameLabelText = (TextView) findViewById(R.id.txtNameLabel);
                imgBtnFreeWifi = (ImageView) findViewById(R.id.imgbtnfreewifi);

                imgBtnFreeWifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(MainActivity.this, SearchingAcitivity.class);
                            startActivity(intent);
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Called after the hotspot views and menuTitles exist, so the screen reflects a
                // hotspot that is already running.
                updateHotspotState();
                // Creates refreshThread, which onResume and onPause then rename. If this line is
                // never reached, their uses of refreshThread throw and the exceptions are
                // swallowed.
                startSpeedUpdates();

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                wifiRecyclerView.setLayoutManager(linearLayoutManager);
                wifiListAdapter = new WifiListAdapter(this, wifiList);
                wifiRecyclerView.setAdapter(wifiListAdapter);
                wifiListAdapter.notifyDataSetChanged();

                configuredNetworks = (ArrayList) wifiManager
                        .getConfiguredNetworks();

                // getConfiguredNetworks returns null while Wi-Fi is off, and then no SSID is added.
                for (int netRef = 0; configuredNetworks != null && netRef < configuredNetworks.size(); netRef++) {
                    String SSID = ((WifiConfiguration) configuredNetworks.get(netRef)).SSID;
                    // Quotes are cut from each saved SSID, as in WifiStateReceiver, so
                    // configuredSsids and configuredNetworks line up by index.
                    configuredSsids.add(SSID.substring(1, SSID.length() - 1));
                }

                // An intent extra pos equal to DataUsageActivity opens that screen on top right
                // after start.
                if (getIntent().getStringExtra("pos") != null && getIntent().getStringExtra("pos").equals("DataUsageActivity")) {
                    Intent dataUsageIntent = new Intent(MainActivity.this, DataUsageActivity.class);
                    startActivity(dataUsageIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the repeating scan by removing every callback on scanHandler, and unregisters
     * WifiStateReceiver. locationReceiver is handled in onPause.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanHandler != null) scanHandler.removeCallbacksAndMessages(null);
        unregisterReceiver(wifiStateReceiver);
    }

    /**
     * Unregisters locationReceiver, which onResume registered, and renames refreshThread so that
     * its loop ends. An exception from the unregister call is printed and also skips the rename.
     */
    @Override
    public void onPause() {

        super.onPause();
        try {
            if (locationReceiver != null) {
                unregisterReceiver(locationReceiver);
            }
            refreshThread.setName("stopped");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles only request code 3, the fine-location request from onCreate. On a denial, a
     * permission that can no longer be asked for gets a dialog that can't be cancelled, whose OK
     * button goes to PermissionDismissListener. A permission that may still be asked for leads to
     * a toast and a repeat request after the loop. Whatever the outcome, the settings check then
     * runs, building apiClient first if it is null.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 3: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length <= 0
                            || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        boolean atLeastOneExplanation = false;
                        // Empty arrays from a cancelled request make this loop do nothing. The
                        // break leaves after the first permission that gets the dialog, so later
                        // denied entries are not checked.
                        for (int i = 0; i < permissions.length; i++) {
                            if (grantResults[i] != PackageManager.PERMISSION_DENIED)
                                continue;
                            String permission = permissions[i];
                            boolean showRationale = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                showRationale = shouldShowRequestPermissionRationale(permission);
                            }
                            // Permission can no longer be asked for: send the user to the settings
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !showRationale) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                builder.setMessage("This application requires permission. Please ensure that this is enabled in " +
                                        "settings, then press the back button to continue ");
                                builder.setCancelable(false);

                                builder.setPositiveButton("OK", new PermissionDismissListener(this));
                                permissionDialog = builder.show();
                                break;
                            } else {
                                // permission refused but still can be asked
                                atLeastOneExplanation = true;

                            }

                        }

                        if (atLeastOneExplanation) {
                            Toast.makeText(this, "Location Permission denied.",
                                    Toast.LENGTH_SHORT).show();

                            ActivityCompat.requestPermissions(this,
                                    permissions,
                                    3);
                        }

                    }
                    if (apiClient == null) {
                        buildApiClient();
                        checkLocationSettings();
                    } else {
                        checkLocationSettings();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * Registers locationReceiver for provider changes and sets DataService.appVisible. Renaming
     * refreshThread to started stops a thread that is still in its sleep from ending. Only a
     * thread that has already ended is replaced through startSpeedUpdates, and exceptions here are
     * dropped silently.
     */
    @Override
    public void onResume() {

        super.onResume();
        try {
            registerReceiver(locationReceiver, new IntentFilter(
                    LocationManager.PROVIDERS_CHANGED_ACTION));
            DataService.appVisible = true;
            refreshThread.setName("started");
            if (!refreshThread.isAlive()) {
                startSpeedUpdates();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Assigned from the application context in onCreate and used for scans, scan results, saved
     * configurations and the connection state.
     */
    public WifiManager wifiManager;
    /**
     * Main-thread handler that carries the repeating scan runnable. It is null until startWifiScan
     * runs, hence the null check in onDestroy.
     */
    public Handler scanHandler;
    public WifiStateReceiver wifiStateReceiver;
    /**
     * Created in onCreate before anything reads its preferences, its wifiManager or its default
     * password.
     */
    public HotspotManager hotspotManager;
    /**
     * The stripped SSID of the current connection, or empty. WifiStateReceiver shows Connected to
     * only when it is not empty.
     */
    public static String connectedSsid = "";

    /**
     * Only calls the superclass; the speed thread and the receivers are handled in onPause and
     * onDestroy.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles four of the five actions registered in onCreate. Scan results rebuild wifiList,
     * Wi-Fi state swaps the list and placeholder views, network state goes to
     * updateConnectionState, and access-point state drives startHotspot and closeHotspot. The
     * supplicant connection action matches no branch.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                    scanTime = new Date(System.currentTimeMillis());
                    long diffInSecs = TimeUnit.MILLISECONDS
                            .toSeconds(scanTime.getTime()
                                    - lastScanTime.getTime());
                    // Example: a broadcast 5 seconds after lastScanTime gives 5 and is skipped
                    // unless needsRefresh is set, while one 9 seconds after is processed. Skipped
                    // broadcasts do not move lastScanTime.
                    if (diffInSecs >= 8 || needsRefresh) {

                        wifiList.clear();
                        configuredSsids.clear();
                        try {

                            // needsRefresh is cleared before parsing and set again below if the
                            // list comes out empty.
                            needsRefresh = false;
                            scanResults = wifiManager.getScanResults();
                            configuredNetworks = (ArrayList) wifiManager
                                    .getConfiguredNetworks();
                            // With Wi-Fi off, configuredNetworks is null and the size call throws
                            // into the catch below. Both lists then stay empty and lastScanTime is
                            // not updated.
                            for (int netRef = 0; netRef < configuredNetworks
                                    .size(); netRef++) {
                                String SSID = ((WifiConfiguration) configuredNetworks
                                        .get(netRef)).SSID;
                                configuredSsids.add(SSID.substring(1,
                                        SSID.length() - 1));
                            }
                            /*
                             * display the connected wifi to user, if it is already connected.
                             */

                            if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && !"".equals(connectedSsid)) {
                                nameLabelText.setText("Connected to ");
                                nameText.setText(wifiManager.getConnectionInfo().getSSID());
                            }
                            for (int netRef = 0; netRef < scanResults.size(); netRef++) {
                                try {
                                    int level = scanResults.get(netRef).level;
                                    // Secured networks always get savedFlag 1. Open networks get 1
                                    // only when their SSID matches a saved configuration.
                                    // configuredFlag holds the saved match for every network.
                                    boolean isOpen = WifiSecurity.getSecurityType(scanResults.get(netRef)).equalsIgnoreCase("Open");
                                    int configuredFlag = isSsidConfigured(scanResults
                                            .get(netRef).SSID);

                                    if (!isOpen)
                                        savedFlag = 1;
                                    else
                                        savedFlag = isSsidConfigured(scanResults.get(netRef).SSID);

                                    currentNetwork = new WifiNetwork(
                                            scanResults.get(netRef).SSID,
                                            scanResults.get(netRef).BSSID,
                                            scanResults.get(netRef).capabilities,
                                            scanResults.get(netRef).frequency,
                                            level,
                                            0,
                                            configuredFlag,
                                            savedFlag);

                                    // Whether a network counts as already listed depends on
                                    // WifiNetwork.equals.
                                    if (!wifiList.contains(currentNetwork)) {

                                        wifiList.add(currentNetwork);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Stronger signals come first: a level of -40 sorts before -70.
                            Collections.sort(wifiList, new Comparator<WifiNetwork>() {
                                @Override
                                public int compare(WifiNetwork w1, WifiNetwork w2) {
                                    return (w1.level > w2.level ? -1 : (w1.level == w2.level ? 0 : 1));  //Descending
                                }
                            });

                            // An empty result keeps the spinner showing and forces the next scan
                            // broadcast to be processed.
                            if (wifiList.size() == 0)
                                needsRefresh = true;
                            else
                                progressBar.setVisibility(View.GONE);

                            if (wifiListAdapter != null)
                                wifiListAdapter.notifyDataSetChanged();
                            lastScanTime = new Date(System.currentTimeMillis());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN);
                    // The enabled and disabled states swap dataContainer, dataLayout and the
                    // switch image. Enabling, disabling and unknown states change nothing.
                    switch (wifiState) {

                        case WifiManager.WIFI_STATE_ENABLED:
                            dataContainer.setVisibility(View.GONE);
                            dataLayout.setVisibility(View.VISIBLE);
                            toggleWifi.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_toggle_on));
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            dataContainer.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                            toggleWifi.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_toggle_off));
                            break;
                    }

                } else if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    final NetworkInfo networkInfo = intent
                            .getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    // The network info extra is read without a null check, so a missing extra
                    // throws into the outer catch.
                    DetailedState state = networkInfo.getDetailedState();

                    /*
                     * update the connection state in progress
                     */
                    updateConnectionState(state);

                }
                // The access-point state comes from the wifi_state extra, which defaults to 0.
                // Values 12 and 10 call startHotspot and closeHotspot, but only for changes the
                // app did not start. hotspotPending is cleared either way, so only the first
                // broadcast after a change the app started is skipped.
                if (action.equals("android.net.wifi.WIFI_AP_STATE_CHANGED")) {
                    int wifiApState = intent.getIntExtra("wifi_state", 0);
                    if (!hotspotPending) {
                        if (wifiApState == 12) {
                            startHotspot();
                        }
                        if (wifiApState == 10) {
                            closeHotspot();
                        }
                    }
                    hotspotPending = false;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A drawer toggle that also carries one pending action. The click listener sets that action,
     * and it runs when the drawer next reaches the idle state.
     */
    public class DrawerToggle extends ActionBarDrawerToggle {

        /**
         * Set by the drawer click listener; run and cleared in onDrawerStateChanged.
         */
        public Runnable pendingDrawerAction;

        public DrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
            super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        }

        /**
         * Called when a drawer has settled in a completely closed state.
         */
        @Override
        public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
            invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu
        }

        /**
         * Called when a drawer has settled in a completely open state.
         */
        @Override
        public void onDrawerOpened(View drawerView) {
            super.onDrawerOpened(drawerView);
            invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu
            // Refreshes the list on every open, so a changed title at index 2 shows up.
            drawerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onDrawerStateChanged(int newState) {
            // Run the action chosen in the drawer once it has settled
            if (pendingDrawerAction != null && newState == DrawerLayout.STATE_IDLE) {
                pendingDrawerAction.run();
                // Cleared after running, so the idle state reached after the next opening doesn't
                // run it again.
                pendingDrawerAction = null;
            }
            super.onDrawerStateChanged(newState);
        }
    }
}
