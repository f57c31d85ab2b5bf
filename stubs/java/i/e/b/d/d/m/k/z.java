// Stand-in for Play services' GoogleApiClient implementation (i: the sign-in mode of its clients).
package i.e.b.d.d.m.k;

import android.content.Context;
import android.os.Looper;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import i.e.b.d.d.m.a;
import i.e.b.d.d.n.d;

public class z extends i.e.b.d.d.m.e {
    public z(Context context, Lock lock, Looper looper, d settings, i.e.b.d.d.e availability,
             a.a_2 signInBuilder, Map apiOptional, List callbacks, List failedListeners, Map clients,
             int autoManageId, int signInMode, List participants) {
        // Keeps only the context; every other argument is dropped.
        super(context);
    }

    public static int i(Collection clients, boolean useMultiSignIn) {
        return 3;
    }
}
