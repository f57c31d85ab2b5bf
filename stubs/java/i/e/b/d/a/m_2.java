// Stand-in for Google Mobile Ads' LoadAdError.
package i.e.b.d.a;

public class m_2 extends a {
    public m_2() {
        super(3, "No fill.");
    }
}
