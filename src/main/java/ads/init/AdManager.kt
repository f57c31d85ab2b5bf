/*
 * Keeps the app's ad objects in one singleton and offers static entry points that build AdRequest
 * objects with AdColony and AppLovin extras for the banner, interstitial and native paths.
 * loadInterstitialAd, showBannerAd, loadNativeAd and showInterstitialAd test isNetworkAvailable
 * first and load nothing when it is false. Load callbacks write results back into the shared
 * fields. showBannerAd must create bannerView before loadBannerAd runs, because loadBannerAd
 * dereferences it with !!. showBannerAd, showInterstitialAd and getAdaptiveBannerSize cast their
 * Context to Activity.
 */
package ads.init

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.RemoteException
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.applovin.mediation.AppLovinExtras
import com.applovin.mediation.ApplovinAdapter
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.pribeza.dotech.iwifidatamanager.R
import com.jirbo.adcolony.AdColonyAdapter
import com.startapp.sdk.ads.banner.banner3d.Banner3D

import i.e.b.d.a.s
import i.e.b.d.g.a.st
import i.e.b.d.g.a.wq
import i.e.b.d.g.a.x40
import i.e.b.e.AppHelpers

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

object AdManager {
    /**
     * Starts false; the failure callback in loadInterstitialAd clears it and the success callback
     * sets it.
     */
    @JvmField var interstitialLoaded = false

    /**
     * Replaced by each showBannerAd call; loadBannerAd uses it with !!, so calling loadBannerAd
     * while it is null throws, and the exception is printed there.
     */
    var bannerView: i.e.b.d.a.i_2? = null
    /**
     * Set only by the success callback in loadInterstitialAd and read right after the load call
     * there.
     */
    @JvmField var interstitialAd: i.e.b.d.a.x.a? = null
    var nativeLoader: i.e.b.d.a.f? = null
    /**
     * Written by NativeAdPopulator.a, which passes the earlier ad through h0() first; the f()
     * callback in loadNativeAd reads it to pick the container's visibility.
     */
    @JvmField var nativeAd: i.e.b.d.a.z.c? = null
    var nativeLoaderBuilder: i.e.b.d.a.f.a? = null

    /**
     * The three requests are kept from the latest showInterstitialAd, loadInterstitialAd and
     * loadNativeAd calls respectively; interstitialRequest must be set before its !! use in
     * showInterstitialAd.
     */
    var interstitialRequest: AdRequest? = null
    var preloadRequest: AdRequest? = null

    var nativeRequest: AdRequest? = null


    object AdLoader {

        @JvmStatic
        fun loadInterstitialAd(context: Context) {
            if (isNetworkAvailable(context)) {
                try {
                    AdColonyMediationAdapter.getAppOptions().g("", true)
                    AdColonyMediationAdapter.getAppOptions()
                        .f("", "1")

                    // Configure the AdRequest.
                    val builder: AdRequest.a = AdRequest.a()
                    builder.a(AdColonyAdapter::class.java, AppHelpers.adColonyExtras())
                    val adRequest = AdRequest(builder)
                    preloadRequest = adRequest

                    // The callback's a() records failure and b() casts the received object and
                    // publishes it through interstitialAd and interstitialLoaded.
                    i.e.b.d.a.x.a.b(context, "", adRequest, object : i.e.b.d.a.x.b() {
                        override fun a(loadAdError: i.e.b.d.a.m_2) {
                            interstitialLoaded = false
                        }

                        override fun b(interstitialAd: Any) {
                            val ad = interstitialAd as i.e.b.d.a.x.a
                            interstitialLoaded = true
                            AdManager.interstitialAd = ad
                        }

                    })
                    // Acts on whatever interstitialAd holds when this line runs; the safe call
                    // skips it while no ad has been stored.
                    interstitialAd?.c(EmptyAdListener())
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        }

        /**
         * All three overrides are empty, so attaching it turns those callbacks into no-ops.
         */
        class EmptyAdListener : i.e.b.d.a.l_2() {

            override fun b(adError: i.e.b.d.a.a) {
            }

            override fun a() {
            }

            override fun d() {
            }

        }

        /**
         * Sizes bannerView from adView and loads a request with AdColony extras plus AppLovin
         * extras that mute audio. It does not check connectivity; showBannerAd does that before
         * calling it.
         */
        fun loadBannerAd(context: Context, adView: View) {
            try {
                MobileAds.initialize(context, NoOpInitListener)
                AdColonyMediationAdapter.getAppOptions().g("", true)
                AdColonyMediationAdapter.getAppOptions().f("", "1")
                val extras = AppLovinExtras.Builder().setMuteAudio(true).build()

                // The size is set before bannerView receives the request; a null bannerView throws
                // here and lands in the catch.
                bannerView!!.setAdSize(getAdaptiveBannerSize(context, adView))
                // Define the ad request.
                val builder: AdRequest.a = AdRequest.a()
                builder.a(AdColonyAdapter::class.java, AppHelpers.adColonyExtras())
                builder.a(ApplovinAdapter::class.java, extras)
                val adRequest: AdRequest = AdRequest(builder)


                // Start loading the ad in the background.
                bannerView!!.a(adRequest)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        /**
         * Adds a new Banner3D to adView on every call, with no connectivity check and no removal
         * of earlier banners.
         */
        @JvmStatic
        fun addStartAppBanner(context: Context, adView: RelativeLayout) {
            val banner = Banner3D(context)
            adView.addView(banner)
        }

        /**
         * The width in dp is the ad's measured width; the height comes from width bands, capped by
         * the screen and floored at 50dp.
         */
        fun getAdaptiveBannerSize(context: Context, adView: View): i.e.b.d.a.g_2 {
            // Determine the screen width (less decorations) to use for the ad width.
            // If the ad hasn't been laid out, default to the full screen width.
            val display: Display = (context as Activity).getWindowManager().getDefaultDisplay()
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            var adWidthPixels = adView.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Pixels to dp, truncated: 1080 px at density 3.0 gives 360.
            val adWidth = (adWidthPixels / density).toInt()

            // Screen height in dp, or -1 if the resources can't be read.
            val resources: Resources? = (context.applicationContext ?: context).resources
            // Stays -1 if resources or their display metrics are null; configuration is only
            // null-checked, never read.
            var screenSizeDp = -1
            if (resources != null) {
                val displayMetrics: DisplayMetrics? = resources.displayMetrics
                if (displayMetrics != null) {
                    val configuration: Configuration? = resources.configuration
                    if (configuration != null) {
                        screenSizeDp = (displayMetrics.heightPixels / displayMetrics.density).roundToInt()
                    }
                }
            }

            // With no screen height the static g_2.q is used instead of a computed size.
            val adSize: i.e.b.d.a.g_2 = if (screenSizeDp == -1) {
                i.e.b.d.a.g_2.q
            } else {
                // The banner height is limited to 15% of the screen height and never above 90dp.
                val maxHeightDp = min(90, (screenSizeDp * 0.15f).roundToInt())

                // Pick a height that fits the ad width.
                val sizeDp: Int
                // Bands: above 655 scales 728x90 by width, 633 to 655 uses 81, 527 to 632 scales
                // 468x60, 433 to 526 uses 68, and the rest scales 320x50. Width 360 on an 800dp
                // screen: sizeDp = round(56.25) = 56, cap min(90, 120) = 90, height 56. Width 700
                // on a 400dp screen: sizeDp = 87, cap 60, height 60.
                if (adWidth > 655) {
                    sizeDp = (adWidth / 728.0f * 90.0f).roundToInt()
                } else if (adWidth > 632) {
                    sizeDp = 81
                } else if (adWidth > 526) {
                    sizeDp = (adWidth / 468.0f * 60.0f).roundToInt()
                } else if (adWidth > 432) {
                    sizeDp = 68
                } else {
                    sizeDp = (adWidth / 320.0f * 50.0f).roundToInt()
                }
                // Capped at the maximum height, but never below 50dp.
                i.e.b.d.a.g_2(adWidth, max(min(sizeDp, maxHeightDp), 50))
            }

            adSize.d = true
            return adSize
        }

        /**
         * Needs an Activity whose layout holds R.id.adView. When online it shows that container,
         * adds a new bannerView, configures progressDialog and calls its f(), attaches the
         * listener and then calls loadBannerAd; offline nothing changes.
         */
        @JvmStatic
        fun showBannerAd(context: Context) {
            try {
                val activity = context as Activity
                val adView = activity.findViewById<RelativeLayout>(R.id.adView)
                if (isNetworkAvailable(context)) {
                    adView.visibility = View.VISIBLE
                    bannerView = i.e.b.d.a.i_2(context)
                    val progressDialog = i.i.a.e(context)
                    progressDialog.e(i.i.a.e.b.SPIN_INDETERMINATE)
                    progressDialog.d("Wait a moment")
                    progressDialog.b(true)
                    progressDialog.f = 2
                    progressDialog.c(0.5f)
                    progressDialog.f()
                    bannerView!!.setAdUnitId("")
                    adView.addView(bannerView)

                    // d() and f() both call progressDialog.a(); e() does nothing.
                    bannerView!!.setAdListener(object : i.e.b.d.a.d() {
                        override fun e() {
                        }

                        override fun d(loadAdError: i.e.b.d.a.m_2) {
                            progressDialog.a()
                        }

                        override fun f() {
                            progressDialog.a()
                        }

                    })
                    // adView, not bannerView, is passed, so the size follows the container's
                    // width, or the screen width before layout.
                    loadBannerAd(context, adView)
                }
            } catch (exception: Exception) {
                // A non-Activity context or a missing adView also ends up here and is only
                // printed.
                exception.printStackTrace()
            }

        }

        /**
         * Builds a loader whose NativeAdPopulator, wrapped in x40, inflates layoutId into
         * container, adds options and a listener, then loads with AdColony extras only. The
         * listener's d() and f() call progressDialog.a(), and f() also sets container's
         * visibility.
         */
        @JvmStatic
        fun loadNativeAd(
            context: Context,
            layoutId: Int,
            container: FrameLayout,
            extendedLayout: Boolean
        ) {

            if (isNetworkAvailable(context)) {
                try {
                    val progressDialog = i.i.a.e(context)
                    progressDialog.e(i.i.a.e.b.SPIN_INDETERMINATE)
                    progressDialog.d("Wait a moment")
                    progressDialog.b(true)
                    progressDialog.f = 2
                    progressDialog.c(0.5f)
                    progressDialog.f()
                    MobileAds.initialize(context, NoOpInitListener)
                    AdColonyMediationAdapter.getAppOptions().g("", true)
                    AdColonyMediationAdapter.getAppOptions()
                        .f("", "1")
                    val builder = i.e.b.d.a.f.a(context, "").also { nativeLoaderBuilder = it }
                    val nativeAdListener = NativeAdPopulator(
                            context,
                            layoutId,
                            extendedLayout,
                            container
                        )
                    // Here and in the options step below, a RemoteException goes to i.e.b.d.c.a.U2
                    // with a message and setup continues.
                    try {
                        builder.b.l3(x40(nativeAdListener))
                    } catch (exception: RemoteException) {
                        i.e.b.d.c.a.U2("Failed to add google native ad listener", exception)
                    }

                    // Set options for the ad loader.
                    val videoOptionsBuilder = s.a()
                    videoOptionsBuilder.a = true
                    val videoOptions = s(videoOptionsBuilder)
                    try {
                        builder.b.w3(st(4, false, -1, false, 1, wq(videoOptions), false, 0))
                    } catch (exception: RemoteException) {
                        i.e.b.d.c.a.U2("Failed to specify native ad options", exception)
                    }

                    builder.b(object : i.e.b.d.a.d() {
                        override fun e() {
                        }

                        override fun d(loadAdError: i.e.b.d.a.m_2) {
                            progressDialog.a()
                        }

                        override fun f() {
                            progressDialog.a()
                            // nativeAd is the shared field, so an ad kept from an earlier call
                            // also leaves container visible.
                            if (nativeAd != null) {
                                container.visibility = View.VISIBLE
                            } else {
                                container.visibility = View.GONE
                            }
                        }

                    })

                    nativeLoader = builder.a()
                    val requestBuilder = AdRequest.a()
                    requestBuilder.a(AdColonyAdapter::class.java, AppHelpers.adColonyExtras())


                    nativeRequest = AdRequest(requestBuilder)
                    nativeLoader!!.a(nativeRequest)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

            }
        }

        /**
         * A network that is connected or still connecting counts as available; no active network
         * gives false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val conMgr: ConnectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return (conMgr.activeNetworkInfo != null && conMgr.activeNetworkInfo!!
                .isConnectedOrConnecting)
        }

        /**
         * callback.onDone() runs at once when offline and from the failure callback; on success
         * DialogAdListener is attached, which calls onDone from its own a() and b(), and the ad
         * receives the activity through e(). There is no try/catch here, so setup exceptions reach
         * the caller.
         */
        @JvmStatic
        fun showInterstitialAd(
            context: Context,
            callback: SharedState.Callback
        ) {
            if (isNetworkAvailable(context)) {
                MobileAds.initialize(context, NoOpInitListener)
                val progressDialog = i.i.a.e(context)
                progressDialog.e(i.i.a.e.b.SPIN_INDETERMINATE)
                progressDialog.d("Wait a moment")
                progressDialog.b(true)
                progressDialog.f = 2
                progressDialog.c(0.5f)
                progressDialog.f()

                AdColonyMediationAdapter.getAppOptions().g("", true)
                AdColonyMediationAdapter.getAppOptions()
                    .f("", "1")
                val extras = AppLovinExtras.Builder().setMuteAudio(true).build()
                // Configure the AdRequest.
                val builder = AdRequest.a()
                builder.a(AdColonyAdapter::class.java, AppHelpers.adColonyExtras())
                builder.a(ApplovinAdapter::class.java, extras)


                interstitialRequest = AdRequest(builder)

                i.e.b.d.a.x.a.b(context, "", interstitialRequest!!,
                    object : i.e.b.d.a.x.b() {
                        override fun a(loadAdError: i.e.b.d.a.m_2) {
                            progressDialog.a()
                            callback.onDone()
                        }

                        override fun b(interstitialAd: Any) {
                            progressDialog.a()
                            val ad = interstitialAd as i.e.b.d.a.x.a

                            ad.c(DialogAdListener(progressDialog, callback))

                            // context must be an Activity; otherwise this cast throws
                            // ClassCastException inside the callback.
                            ad.e(context as Activity)
                        }
                    })
            } else {
                callback.onDone()
            }
        }

    }



}
