/*
 * When the search animation ends, shows the result layout and writes how many entries in
 * MainActivity's shared Wi-Fi list are both active and saved; start, cancel and repeat are
 * ignored.
 */
package app.wifi;

import android.animation.Animator;
import android.view.View;

import com.pribeza.dotech.iwifidatamanager.MainActivity;
import com.pribeza.dotech.iwifidatamanager.SearchingAcitivity;

public class SearchEndListener implements Animator.AnimatorListener {
    public final SearchingAcitivity activity;

    public SearchEndListener(SearchingAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.signalEnhanceInfoLayout.setVisibility(View.VISIBLE);

        try {
            // Only flags exactly equal to 1 count; for entries with active and saved flags 1,1
            // then 1,0 then 0,1 the count is 1, and a null list or other failure shows 0 instead.
            int wifiCount = 0;
            for (int i = 0; i < MainActivity.wifiList.size(); i++) {
                if(MainActivity.wifiList.get(i).active==1 && MainActivity.wifiList.get(i).saved==1)
                {
                    wifiCount++;
                }
            }
                activity.signalEnhancePercentageText.setText("Total Active WiFi Saved Found : " + wifiCount);

        }catch (Exception e){
            activity.signalEnhancePercentageText.setText("Total Active WiFi Saved Found : " + 0);

            e.printStackTrace();
        }
        // Runs after both the normal and the failure path, so the text is enabled either way.
        activity.signalEnhancePercentageText.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
