// Stand-in for Google Mobile Ads' NativeAd (a advertiser, b body, c call to action, d headline, f price, g stars, h store; c_2 its loaded listener).
package i.e.b.d.a.z;

public abstract class c {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public interface c_2 {
        void a(c nativeAd);
    }
}
