// Stand-in for Play services' GoogleApiClient (a: every client built; d() connects; e(call) runs a call).
package i.e.b.d.d.m;

import android.content.Context;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class e {
    public static final Set<e> a = Collections.newSetFromMap(new WeakHashMap<>());
    public final Context b;

    protected e(Context context) {
        b = context;
    }

    /**
     * Connects nothing and fires no callback, unlike GoogleApiClient.connect.
     */
    public void d() {
    }

    public <T> T e(T call) {
        return call;
    }
}
