// Stand-in for Google Mobile Ads' native-ad options parcel.
package i.e.b.d.g.a;

public class st {
    public final wq f;

    public st(int version, boolean returnUrlsForImages, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, wq videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        // Only the video options are kept; the other arguments are dropped.
        f = videoOptions;
    }
}
