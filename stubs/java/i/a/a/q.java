// Stand-in for AdColony's AdColonyInterstitialListener (h: request not filled).
package i.a.a;

public abstract class q {
    public abstract void a(p_2 ad);
    public abstract void b(p_2 ad);
    public abstract void c(p_2 ad);
    public abstract void d(p_2 ad, String zoneId, int reason);
    public abstract void e(p_2 ad);
    public abstract void f(p_2 ad);
    public abstract void g(p_2 ad);
    public abstract void h(t zone);
}
