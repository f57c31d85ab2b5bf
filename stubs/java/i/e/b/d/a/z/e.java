// Stand-in for Google Mobile Ads' NativeAdView: a frame that holds the native ad's asset views.
package i.e.b.d.a.z;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class e extends FrameLayout {
    private View headline, body, callToAction, icon, price, starRating, store, advertiser;

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This and setNativeAd do nothing here; NativeAdView registers the media view and binds the ad
     * to its asset views for clicks and impressions.
     */
    public void setMediaView(b mediaView) {
    }

    public void setNativeAd(c nativeAd) {
    }

    public View getHeadlineView() { return headline; }
    public void setHeadlineView(View v) { headline = v; }
    public View getBodyView() { return body; }
    public void setBodyView(View v) { body = v; }
    public View getCallToActionView() { return callToAction; }
    public void setCallToActionView(View v) { callToAction = v; }
    public View getIconView() { return icon; }
    public void setIconView(View v) { icon = v; }
    public View getPriceView() { return price; }
    public void setPriceView(View v) { price = v; }
    public View getStarRatingView() { return starRating; }
    public void setStarRatingView(View v) { starRating = v; }
    public View getStoreView() { return store; }
    public void setStoreView(View v) { store = v; }
    public View getAdvertiserView() { return advertiser; }
    public void setAdvertiserView(View v) { advertiser = v; }
}
