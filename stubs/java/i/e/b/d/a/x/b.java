// Stand-in for Google Mobile Ads' interstitial load callback (a failed, b loaded).
package i.e.b.d.a.x;

import i.e.b.d.a.m_2;

public abstract class b {
    public void a(m_2 error) {
    }

    public void b(Object ad) {
    }
}
