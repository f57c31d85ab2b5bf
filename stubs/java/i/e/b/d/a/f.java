// Stand-in for Google Mobile Ads' AdLoader and its builder (f.a): native loads report "no fill".
package i.e.b.d.a;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import i.e.b.d.g.a.st;
import i.e.b.d.g.a.x40;

public class f {
    private final d listener;

    f(d listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        if (listener != null) {
            AdRequest.noFill(() -> listener.d(new m_2()));
        }
    }

    public static class a {
        public final Options b = new Options();
        private d listener;

        /**
         * Both arguments are ignored here; AdLoader.Builder rejects a null context.
         */
        public a(Context context, String adUnitId) {
        }

        public a b(d listener) {
            this.listener = listener;
            return this;
        }

        public f a() {
            return new f(listener);
        }

        /** The builder's settings: the native-ad listener (l3) and the native-ad options (w3). */
        public static class Options {
            public x40 listener;
            public st options;

            public void l3(x40 listener) throws android.os.RemoteException {
                this.listener = listener;
            }

            public void w3(st options) throws android.os.RemoteException {
                this.options = options;
            }
        }
    }
}
