// Stand-in for Google Mobile Ads' AdListener (d: failed to load, e: opened, f: loaded).
package i.e.b.d.a;

public abstract class d {
    public void d(m_2 error) {
    }

    public void e() {
    }

    public void f() {
    }
}
