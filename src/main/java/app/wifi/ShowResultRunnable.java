/*
 * UI-thread task that sets a Wi-Fi row to show only its connect icon, hiding the connected and
 * match icons.
 */
package app.wifi;

import android.view.View;

public class ShowResultRunnable implements Runnable {
    public final WifiListAdapter.WifiViewHolder holder;

    public ShowResultRunnable(WifiListAdapter owner, WifiListAdapter.WifiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.connectIcon.setVisibility(View.VISIBLE);
        holder.connectedIcon.setVisibility(View.GONE);
        holder.matchIcon.setVisibility(View.GONE);
    }
}
