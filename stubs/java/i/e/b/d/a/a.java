// Stand-in for Google Mobile Ads' AdError (b: its message).
package i.e.b.d.a;

public class a {
    public final int a;
    public final String b;

    public a(int code, String message) {
        a = code;
        b = message;
    }
}
