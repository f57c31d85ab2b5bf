// Stand-in for Play services' SignIn (c: its client builder, e: its API).
package i.e.b.d.k;

import android.content.Context;
import android.os.Looper;

import i.e.b.d.d.m.k.j1;
import i.e.b.d.d.n.d;

public class c {
    public static final i.e.b.d.d.m.a.a_2<i.e.b.d.k.b.a, a> c = new i.e.b.d.d.m.a.a_2<i.e.b.d.k.b.a, a>() {
        @Override
        public i.e.b.d.k.b.a a(Context context, Looper looper, d settings, a options, j1 callbacks, j1 failedListener) {
            // A bare client that connects to nothing, unlike the library's sign-in client.
            return new i.e.b.d.k.b.a();
        }
    };
    public static final i.e.b.d.d.m.a<a> e = new i.e.b.d.d.m.a<>("SignIn.API", c);
}
