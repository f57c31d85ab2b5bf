/*
 * Animation listener that moves a custom progress bar's highlighted dot forward each time the
 * animation repeats, and ignores start and end.
 */
package app.progress;

import android.view.animation.Animation;

import com.pribeza.dotech.iwifidatamanager.view.Custom_ProgressBar;

public class ProgressBarAnimationListener implements Animation.AnimationListener {

    public final Custom_ProgressBar progressBar;

    public ProgressBarAnimationListener(Custom_ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        progressBar.activeDot++;
        // activeDot runs from 1 to dotCount and wraps: with dotCount 3 it goes 1, 2, 3, then back
        // to 1.
        if (progressBar.activeDot > progressBar.dotCount) {
            progressBar.activeDot = 1;
        }
    }
}
