/*
 * Ends the searching screen's busy phase: it requests a native ad into the activity's placeholder,
 * hides the default text, cancels the pending pulse and wave callbacks on the activity's handler
 * and switches the signal image to the searched icon. The image then grows from nothing to 120%
 * size while moving, and SearchEndListener shows the result after this one-second set ends.
 */
package app.wifi;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import ads.init.AdManager.AdLoader;

import com.pribeza.dotech.iwifidatamanager.R;
import com.pribeza.dotech.iwifidatamanager.SearchingAcitivity;

import java.util.ArrayList;

public class SearchAnimationRunnable implements Runnable {
    public final SearchingAcitivity activity;

    public SearchAnimationRunnable(SearchingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoader.loadNativeAd(activity, R.layout.ad_unified, activity.adPlaceholder, true);
        activity.defaultText.setVisibility(View.GONE);
        // Both runnables are removed from the same handler that holds them, so neither runs again
        // over the result screen.
        activity.handler.removeCallbacks(activity.pulseRunnable);
        activity.handler.removeCallbacks(activity.waveRunnable);
        activity.signalBusyImage.setImageResource(R.drawable.ic_wifi_searched);
        activity.signalBusyImage.setTranslationY(activity.signalBusyImage.getTop());
        // Only an end value is given, so the animator starts from the current translation, the
        // image top set just above, and moves to 9 pixels.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(activity.signalBusyImage, "translationY", 9f);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(activity.signalBusyImage, "scaleX", 0.0f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(activity.signalBusyImage, "scaleY", 0.0f, 1.2f);

        ArrayList<Animator> animatorList = new ArrayList<>();
        animatorList.add(translationY);
        animatorList.add(scaleX);
        animatorList.add(scaleY);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);
        animatorSet.addListener(new SearchEndListener(activity));
        animatorSet.setDuration(1000).start();


    }
}
