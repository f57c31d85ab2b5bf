package ads.init;

/** State shared by the screens and the ad layer. */
public class SharedState {
    /** Screens created so far; from 3 on, Back goes through an interstitial. */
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
