/*
 * Relays video ad events from the ad SDK to the mediation listener, which is cast to v20. Every
 * callback does nothing unless both listener and adapter are set. g is the only callback that
 * stores the ad, in adapter.g. h reports an SDK error.
 */
package i.h.adcolony;

import android.util.Log;

import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.jirbo.adcolony.AdColonyAdapter;

import i.a.a.j_2;
import i.a.a.k_2;
import i.a.a.t;
import i.e.b.d.a.a;
import i.e.b.d.g.a.v20;

public class AdColonyVideoListener extends k_2 {

    public i.e.b.d.a.y.k_2 listener;

    public AdColonyAdapter adapter;

    public AdColonyVideoListener(
            AdColonyAdapter adapter, i.e.b.d.a.y.k_2 listener) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void c(j_2 ad) {
        // The ad argument is not used here; the listener receives only the adapter.
        if (listener != null && adapter != null) {
            ((v20) listener).a(adapter);
        }
    }

    @Override
    public void d(j_2 ad) {
        if (listener != null && adapter != null) {
            ((v20) listener).c(adapter);
        }
    }

    @Override
    public void e(j_2 ad) {
        if (listener != null && adapter != null) {
            ((v20) listener).j(adapter);
        }
    }

    @Override
    public void f(j_2 ad) {
        if (listener != null && adapter != null) {
            ((v20) listener).n(adapter);
        }
    }

    @Override
    public void g(j_2 ad) {
        if (listener != null && adapter != null) {
            // The ad is stored before the listener is called, so adapter.g is already set when the
            // listener runs.
            adapter.g = ad;
            ((v20) listener).l(adapter);
        }
    }

    @Override
    public void h(t zone) {
        if (listener == null || adapter == null) {
            return;
        }
        // The error comes from createSdkError; its text, error.b, is logged at warn level before
        // the error is passed to the listener.
        a error = AdColonyMediationAdapter.createSdkError();
        Log.w(AdColonyMediationAdapter.TAG, error.b);
        ((v20) listener).f(adapter, error);
    }
}
