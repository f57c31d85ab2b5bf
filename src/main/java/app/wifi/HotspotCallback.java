/*
 * Local-only hotspot callback that stores the reservation granted in onStarted into
 * HotspotManager's static field, replacing any earlier one; stop and failure only reach the
 * superclass.
 */
package app.wifi;

import android.net.wifi.WifiManager;

public class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {
    public HotspotCallback(HotspotManager hotspotManager) {

    }
    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        HotspotManager.hotspotReservation = reservation;
    }
    @Override
    public void onStopped() {
        super.onStopped();
    }
    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
    }
}
