// Stand-in for Google Mobile Ads' wrapper of a native-ad loaded listener.
package i.e.b.d.g.a;

import i.e.b.d.a.z.c;

public class x40 {
    public final c.c_2 a;

    public x40(c.c_2 listener) {
        a = listener;
    }
}
