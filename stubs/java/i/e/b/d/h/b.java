// Stand-in for Play services' LocationSettingsRequest.
package i.e.b.d.h;

import com.google.android.gms.location.LocationRequest;

import java.util.List;

public class b {
    public final List<LocationRequest> a;
    public final boolean b;

    public b(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object configuration) {
        // needBle and the configuration are dropped here.
        a = requests;
        b = alwaysShow;
    }
}
