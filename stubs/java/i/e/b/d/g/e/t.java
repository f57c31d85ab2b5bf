// Stand-in for Play services' location-settings check: answers from LocationManager's GPS provider.
package i.e.b.d.g.e;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import i.e.b.d.d.m.e;
import i.e.b.d.d.m.i_2;
import i.e.b.d.h.b;
import i.e.b.d.h.c;

public class t {
    private final e client;

    public t(e client, b request) {
        this.client = client;
    }

    /** Delivers the result: SUCCESS when GPS is on, else RESOLUTION_REQUIRED with the location settings screen. */
    public void e(i_2 callback) {
        LocationManager manager = (LocationManager) client.b.getSystemService(Context.LOCATION_SERVICE);
        // Whatever the request asks for, only the GPS provider decides here. The library's
        // resolution opens its own dialog, not the settings screen.
        Status status = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? new Status(LocationSettingsStatusCodes.SUCCESS, null)
                : new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED,
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        callback.a(new c(status));
    }
}
