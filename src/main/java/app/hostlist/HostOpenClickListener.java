/*
 * Click handler that opens the host detail screen for one scanned host, putting the host object in
 * the intent under the key HOST.
 */
package app.hostlist;

import android.content.Intent;
import android.view.View;

import com.pribeza.dotech.iwifidatamanager.whousewifiact.LanHostActivity;

import i.g.a.a.vendor.MacVendor;

public class HostOpenClickListener implements View.OnClickListener {

    public final HostListAdapter adapter;
    public final MacVendor host;

    public HostOpenClickListener(HostListAdapter adapter, MacVendor host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context launches the screen, so the listener keeps only the adapter and
        // the host.
        Intent intent = new Intent(this.adapter.context, LanHostActivity.class);
        intent.putExtra("HOST", this.host);
        this.adapter.context.startActivity(intent);
    }
}
