// Stand-in for AdColony's rewarded video listener (h: request not filled).
package i.a.a;

public abstract class k_2 {
    public abstract void c(j_2 ad);
    public abstract void d(j_2 ad);
    public abstract void e(j_2 ad);
    public abstract void f(j_2 ad);
    public abstract void g(j_2 ad);
    public abstract void h(t zone);
}
