// Stand-in for Google Mobile Ads' FullScreenContentCallback (a dismissed, b failed to show, c impression, d shown).
package i.e.b.d.a;

public abstract class l_2 {
    public void a() {
    }

    public void b(a error) {
    }

    public void c() {
    }

    public void d() {
    }
}
