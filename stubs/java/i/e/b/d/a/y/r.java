// Stand-in for Google Mobile Ads' mediation interstitial listener.
package i.e.b.d.a.y;

public interface r {
}
