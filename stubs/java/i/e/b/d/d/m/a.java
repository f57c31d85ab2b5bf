// Stand-in for Play services' Api (a: its client builder, c: its name; a(): its client key; e: a client).
package i.e.b.d.d.m;

import android.content.Context;
import android.os.Looper;

import i.e.b.d.d.m.k.j1;
import i.e.b.d.d.n.d;

public class a<O> {
    public final a_2<?, O> a;
    public final String c;

    public a(String name, a_2<?, O> builder) {
        c = name;
        a = builder;
    }

    public Object a() {
        // Returns the Api itself; the library's Api hands out a separate client key.
        return this;
    }

    public abstract static class a_2<T extends e, O> {
        public abstract T a(Context context, Looper looper, d settings, O options, j1 callbacks, j1 failedListener);
    }

    public static class e {
        /** Whether the client needs a signed-in account. */
        public boolean g() {
            return false;
        }
    }
}
