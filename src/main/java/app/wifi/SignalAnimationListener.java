/*
 * Update listener that reads each animated value and discards it, changing nothing; its
 * constructor ignores its argument.
 */
package app.wifi;

import android.animation.ValueAnimator;

import com.pribeza.dotech.iwifidatamanager.WifiSignalStrengthActivity;

public class SignalAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public SignalAnimationListener(WifiSignalStrengthActivity wifiSignalStrengthActivity) {
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        valueAnimator.getAnimatedValue();
    }
}
