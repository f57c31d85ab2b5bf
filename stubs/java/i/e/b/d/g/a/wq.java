// Stand-in for Google Mobile Ads' video-options parcel.
package i.e.b.d.g.a;

import i.e.b.d.a.s;

public class wq {
    public final s a;

    public wq(s options) {
        a = options;
    }
}
