/*
 * One shared instance serves every initialize call, since this is a Kotlin object.
 */
package ads.init

import com.google.android.gms.ads.MobileAds

/** Listener for MobileAds.initialize, which needs nothing done when it completes. */
object NoOpInitListener : MobileAds.InitListener {
    override fun onInitialized() {
    }
}
