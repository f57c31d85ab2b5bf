/*
 * Holds app-wide static state and the completion interfaces that tell a caller when a step, such
 * as closing an ad, is over.
 */
package ads.init;

/** State shared by the screens and the ad layer. */
public class SharedState {
    /**
     * Screens opened (and Wi-Fi toggles) since the last interstitial was shown; from 3 on, Back on
     * most screens shows an interstitial first.
     */
    public static int status;

    public interface Callback {
        void onDone();
    }

    /** The same role as {@link Callback}, named after the ad being closed. */
    public interface AdCallback extends Callback {
        void onAdClosed();

        @Override
        default void onDone() {
            onAdClosed();
        }
    }
}
