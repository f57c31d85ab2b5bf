// Stand-in for Google Mobile Ads' VideoOptions and its builder (a.a: start muted).
package i.e.b.d.a;

public class s {
    public final boolean a;

    public s(a builder) {
        this.a = builder.a;
    }

    public static class a {
        public boolean a;
    }
}
