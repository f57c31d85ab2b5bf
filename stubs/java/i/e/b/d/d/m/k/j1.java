// Stand-in for Play services' per-API connection callbacks.
package i.e.b.d.d.m.k;

import i.e.b.d.d.m.a;

public class j1 {
    public final a<?> a;
    public final boolean b;

    public j1(a<?> api, boolean optional) {
        a = api;
        b = optional;
    }
}
