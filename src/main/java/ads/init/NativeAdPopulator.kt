/*
 * Fills a native ad layout: a(nativeAd) stores the ad in AdManager.nativeAd, inflates layoutId,
 * binds the ad's text, rating and icon into child views, and puts the result in container.
 * loadNativeAd creates it, wrapped in x40, with the caller's layout and container.
 * isExtendedLayout decides whether media, price, star rating and store views are looked up and
 * filled.
 */
package ads.init

import android.content.Context
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import com.pribeza.dotech.iwifidatamanager.R

import i.e.b.d.g.a.w40

class NativeAdPopulator(
    val context: Context,
    val layoutId: Int,
    val isExtendedLayout: Boolean,
    val container: FrameLayout
) : i.e.b.d.a.z.c.c_2 {
    override fun a(nativeAd: i.e.b.d.a.z.c) {

        // Release the previously shown ad before replacing it.
        if (AdManager.nativeAd != null) {
            // The w40 cast sits outside the RemoteException catch, so another ad type would throw
            // out of a(); a RemoteException is passed to K2 and replacement goes on.
            try {
                (AdManager.nativeAd as w40).a_4.h0()
            } catch (exception: RemoteException) {
                i.e.b.d.c.a.K2("", exception)
            }
        }
        AdManager.nativeAd = nativeAd

        // The layout root must be an i.e.b.d.a.z.e, and this cast precedes the try, so a different
        // root throws out of a(). With a null parent the root's layout_ attributes are not
        // applied.
        val view = LayoutInflater.from(context).inflate(layoutId, null) as i.e.b.d.a.z.e

        try {
            if ( isExtendedLayout ){
                val mediaView = view.findViewById(R.id.ad_media) as i.e.b.d.a.z.b

                view.setMediaView(mediaView)
            }

            // The layout needs ad_headline, ad_body, ad_call_to_action, ad_app_icon and
            // ad_advertiser; a missing one fails a cast or visibility access, jumps to the catch
            // and leaves setNativeAd uncalled.
            view.headlineView = view.findViewById(R.id.ad_headline)

            //Set Views from XML
            view.bodyView = view.findViewById(R.id.ad_body)
            view.callToActionView = view.findViewById(R.id.ad_call_to_action)
            view.iconView = view.findViewById(R.id.ad_app_icon)
            if ( isExtendedLayout ){
                view.priceView = view.findViewById(R.id.ad_price)
                view.starRatingView = view.findViewById(R.id.ad_stars)
                view.storeView = view.findViewById(R.id.ad_store)
            }

            view.advertiserView = view.findViewById(R.id.ad_advertiser)

            (view.headlineView as TextView).text = nativeAd.d()

            // Null text fields become INVISIBLE and keep their space; only the icon uses GONE.
            if (nativeAd.b() == null) {
                view.bodyView.visibility = View.INVISIBLE
            } else {
                view.bodyView.visibility = View.VISIBLE
                (view.bodyView as TextView).text = nativeAd.b()
            }

            if (nativeAd.c() == null) {
                view.callToActionView.visibility = View.INVISIBLE
            } else {
                view.callToActionView.visibility = View.VISIBLE
                (view.callToActionView as Button).text = nativeAd.c()
            }

            if ( isExtendedLayout ){
                if (nativeAd.h() == null) {
                    view.storeView.visibility = View.INVISIBLE
                } else {
                    view.storeView.visibility = View.VISIBLE
                    (view.storeView as TextView).text = nativeAd.h()
                }

                // After the null check g() is unwrapped and converted, so 4.5 becomes a 4.5f
                // rating.
                if (nativeAd.g() == null) {
                    view.starRatingView.visibility = View.INVISIBLE
                } else {
                    (view.starRatingView as RatingBar)
                        .rating = nativeAd.g()!!.toFloat()
                    view.starRatingView.visibility = View.VISIBLE
                }

                if (nativeAd.f() == null) {
                    view.priceView.visibility = View.INVISIBLE
                } else {
                    view.priceView.visibility = View.VISIBLE
                    (view.priceView as TextView).text = nativeAd.f()
                }
            }

            if ((nativeAd as w40).c == null) {
                view.iconView.visibility = View.GONE
            } else {
                (view.iconView as ImageView).setImageDrawable(nativeAd.c.b_3)
                view.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.a() == null) {
                view.advertiserView.visibility = View.INVISIBLE
            } else {
                (view.advertiserView as TextView).text = nativeAd.a()
                view.advertiserView.visibility = View.VISIBLE
            }

            view.setNativeAd(nativeAd)

        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // Runs whether or not binding threw, replacing anything already in container with the new
        // view.
        container.removeAllViews()
        container.addView(view)
    }


}
