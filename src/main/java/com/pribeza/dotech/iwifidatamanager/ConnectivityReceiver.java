/*
 * Asks the application-wide ConnectivityManager for the active network, so no caller context is
 * needed. No active network counts as not connected.
 */
package com.pribeza.dotech.iwifidatamanager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device's active network is connected.
 */
public class ConnectivityReceiver {
    public static boolean isConnected() {
        NetworkInfo info = ((ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
