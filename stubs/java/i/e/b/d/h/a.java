// Stand-in for Play services' LocationServices (c: its API).
package i.e.b.d.h;

import android.content.Context;
import android.os.Looper;

import i.e.b.d.d.m.k.j1;
import i.e.b.d.d.n.d;

public class a {
    public static final i.e.b.d.d.m.a<Object> c = new i.e.b.d.d.m.a<>("LocationServices.API",
            new i.e.b.d.d.m.a.a_2<i.e.b.d.d.m.a.e, Object>() {
                @Override
                public i.e.b.d.d.m.a.e a(Context context, Looper looper, d settings, Object options, j1 callbacks, j1 failedListener) {
                    // A bare client that connects to nothing, unlike the library's.
                    return new i.e.b.d.d.m.a.e();
                }
            });
}
