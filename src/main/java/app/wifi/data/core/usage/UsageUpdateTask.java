/*
 * Runs on the activity's updateThread and only posts the refresh to the activity's handler. The
 * list and totals are therefore touched on that handler's thread, while this thread just sleeps
 * between posts.
 */
package app.wifi.data.core.usage;

import com.pribeza.dotech.iwifidatamanager.speedmeter.DataUsageActivity;

/** Refreshes today's row and the totals about once a second until the activity renames its thread "stopped". */
public class UsageUpdateTask implements Runnable {

    public final DataUsageActivity activity;

    public UsageUpdateTask(DataUsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The name is checked once per pass, so a stop takes effect within about a second and at
        // most one more refresh is posted.
        while (!activity.updateThread.getName().equals("stopped")) {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.records.set(0, activity.loadTodayData());
                        activity.adapter.notifyItemChanged(0);
                        activity.updateTotals();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop; only the rename does.
                e.printStackTrace();
            }
        }
    }
}
