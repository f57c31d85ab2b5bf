// Stand-in for Google Mobile Ads' mediation rewarded-video listener.
package i.e.b.d.a.y;

public interface k_2 {
}
