/*
 * Relays interstitial ad events from the ad SDK to the mediation listener, which is cast to v20.
 * It records the latest ad in adapter.e before forwarding. Most callbacks do nothing unless both
 * adapter and listener are set. c and d only need the adapter: c also hands ad.h_3 and this
 * listener to b.j, and d only records the ad. h clears adapter.e and reports an SDK error.
 */
package i.h.adcolony;

import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

import i.a.a.b;
import i.a.a.p_2;
import i.a.a.q;
import i.a.a.t;
import i.e.b.d.a.a;
import i.e.b.d.a.y.r;
import i.e.b.d.g.a.v20;

public class AdColonyInterstitialListener extends q {

    public r listener;

    public AdColonyAdapter adapter;

    public AdColonyInterstitialListener(AdColonyAdapter adapter, r listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void a(p_2 ad) {
        // Without both references there is nowhere to forward the event, so it is dropped.
        if (adapter != null && listener != null) {
            adapter.e = ad;
            ((v20) listener).b(adapter);
        }
    }

    @Override
    public void b(p_2 ad) {
        if (adapter != null && listener != null) {
            adapter.e = ad;
            ((v20) listener).d(adapter);
        }
    }

    @Override
    public void c(p_2 ad) {
        if (adapter != null) {
            adapter.e = ad;
            b.j(ad.h_3, this);
        }
    }

    @Override
    public void d(p_2 ad, String zoneId, int reason) {
        // The zone id and reason are ignored; the listener is not notified.
        if (adapter != null) {
            adapter.e = ad;
        }
    }

    @Override
    public void e(p_2 ad) {
        if (adapter != null && listener != null) {
            adapter.e = ad;
            ((v20) listener).k(adapter);
        }
    }

    @Override
    public void f(p_2 ad) {
        if (adapter != null && listener != null) {
            adapter.e = ad;
            ((v20) listener).o(adapter);
        }
    }

    @Override
    public void g(p_2 ad) {
        if (adapter != null && listener != null) {
            adapter.e = ad;
            ((v20) listener).m(adapter);
        }
    }

    @Override
    public void h(t zone) {
        if (adapter == null || listener == null) {
            return;
        }

        // No ad is available, so the stale reference is cleared before the error created by
        // createSdkError is logged at warn level with its text from error.b and passed to the
        // listener.
        adapter.e = null;
        a error = AdColonyMediationAdapter.createSdkError();
        Log.w(AdColonyMediationAdapter.TAG, error.b);
        ((v20) listener).h(adapter, error);
    }

}
