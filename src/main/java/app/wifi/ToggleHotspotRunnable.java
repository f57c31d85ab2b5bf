/*
 * Lets the activity's toggleHotspot be posted or scheduled as a Runnable. The activity is fixed at
 * construction and held for as long as the runnable lives.
 */
package app.wifi;

import com.pribeza.dotech.iwifidatamanager.MainActivity;

/**
 * Runnable that triggers the main activity's hotspot toggle
 */
public class ToggleHotspotRunnable implements Runnable
{
    public final MainActivity activity;
    public ToggleHotspotRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        try {
            // Delegates to toggleHotspot; any exception it throws is logged and swallowed.
            activity.toggleHotspot();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
