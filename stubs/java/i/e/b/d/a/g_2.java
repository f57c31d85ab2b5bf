// Stand-in for Google Mobile Ads' AdSize (q: the invalid size; d: adaptive).
package i.e.b.d.a;

public class g_2 {
    public static final g_2 q = new g_2(0, 0);
    public final int width;
    public final int height;
    public boolean d;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
