/*
 * Click handler that opens the host detail screen for one scanned host, passing the host object in
 * the launching intent under the key HOST.
 */
package app.hostlist;

import android.content.Intent;
import android.view.View;

import com.pribeza.dotech.iwifidatamanager.whousewifiact.LanHostActivity;

import i.g.a.a.vendor.MacVendor;

public class HostDetailClickListener implements View.OnClickListener {

    public final HostListAdapter adapter;
    public final MacVendor host;

    public HostDetailClickListener(HostListAdapter adapter, MacVendor host) {
        this.adapter = adapter;
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, so this listener needs no screen reference of
        // its own.
        Intent intent = new Intent(this.adapter.context, LanHostActivity.class);
        intent.putExtra("HOST", this.host);
        this.adapter.context.startActivity(intent);
    }
}
