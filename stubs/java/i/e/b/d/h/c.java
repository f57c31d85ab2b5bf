// Stand-in for Play services' LocationSettingsResult (a_4: its status).
package i.e.b.d.h;

import com.google.android.gms.common.api.Status;

public class c implements i.e.b.d.d.m.h_2 {
    public final Status a_4;

    public c(Status status) {
        a_4 = status;
    }
}
