/*
 * Runnable that cancels a traceroute scan task and reports a timeout to its scanner, but only when
 * the held task is still the traceroute's current one.
 */
package app.traceroute;

public class CancelTaskRunnable implements Runnable {

    public final TracerouteTask.ScanTaskHolder task;

    public CancelTaskRunnable(TracerouteTask.ScanTaskHolder task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A holder that has no async task yet does nothing.
        if (task.asyncTask != null) {
            // Cancel only if this task is still the current one
            if (task.id == task.traceroute.currentId) {
                TracerouteTask.ScanAsyncTask asyncTask = task.asyncTask;
                asyncTask.traceroute.cancelled = true;
                asyncTask.cancel(true);
                task.traceroute.scanner.onTimeout();
            }
        }
    }
}
