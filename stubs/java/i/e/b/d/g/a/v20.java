// Stand-in for Google Mobile Ads' mediation adapter listener (interstitial and rewarded-video events).
package i.e.b.d.g.a;

import i.e.b.d.a.a;
import i.e.b.d.a.y.k_2;
import i.e.b.d.a.y.r;

public interface v20 extends r, k_2 {
    void a(Object adapter);
    void b(Object adapter);
    void c(Object adapter);
    void d(Object adapter);
    void f(Object adapter, a error);
    void h(Object adapter, a error);
    void j(Object adapter);
    void k(Object adapter);
    void l(Object adapter);
    void m(Object adapter);
    void n(Object adapter);
    void o(Object adapter);
}
