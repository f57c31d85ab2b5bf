/*
 * UI-thread task that logs a marker line, then resets a Wi-Fi row so only its connect icon shows
 * and the connected and match icons are gone.
 */
package app.wifi;

import android.util.Log;
import android.view.View;

public class LogShowResultRunnable implements Runnable {
    public final WifiListAdapter.WifiViewHolder holder;

    public LogShowResultRunnable(WifiListAdapter owner, WifiListAdapter.WifiViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Log.i("ContentValues", "run: PRIVATE - >");
        holder.connectIcon.setVisibility(View.VISIBLE);
        holder.connectedIcon.setVisibility(View.GONE);
        holder.matchIcon.setVisibility(View.GONE);
    }
}
