/*
 * Runs real ScanAsyncTask hops and CancelTaskRunnable against a live test network. The tests check
 * reply parsing and that only the hop whose id equals currentId is cut short.
 */
package app.traceroute;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Hops on the test LAN of stubs/lan/start.sh (10.213.57.0/29: the router at .1; nothing holds .0),
 * run with the machine's ping as the device runs its own.
 */
@RunWith(RobolectricTestRunner.class)
public class TracerouteTaskTest {

    /**
     * JUnit makes a fresh instance per test, so the count starts at 0; the scanner lambda
     * increments it.
     */
    private int timeouts;

    private static TracerouteTask.ScanTaskHolder hop(TracerouteTask traceroute, int id) {
        TracerouteTask.ScanTaskHolder holder = new TracerouteTask.ScanTaskHolder();
        holder.id = id;
        holder.traceroute = traceroute;
        holder.asyncTask = new TracerouteTask.ScanAsyncTask();
        // doInBackground reads the task's own traceroute field, so both links must point at the
        // same object. If left null, the flag check throws and the hop returns null.
        holder.asyncTask.traceroute = traceroute;
        return holder;
    }

    @Test
    public void aHopWithTtlOneReachesTheRouterByName() throws Exception {
        TracerouteResult result = hop(new TracerouteTask(), 0).asyncTask.execute("10.213.57.1", "1").get(10, SECONDS);

        assertEquals("10.213.57.1", result.ip);
        assertTrue(result.reachable);
        assertEquals("router.lan", result.hostname);
    }

    @Test
    public void theTimeoutCutsOnlyTheCurrentHop() throws Exception {
        TracerouteTask traceroute = new TracerouteTask();
        traceroute.scanner = () -> timeouts++;
        traceroute.currentId = 2;

        TracerouteTask.ScanTaskHolder stale = hop(traceroute, 1);
        stale.asyncTask.execute("10.213.57.0", "1");
        // The stale hop's id 1 differs from currentId 2, so the runnable must leave it running and
        // not call the scanner.
        new CancelTaskRunnable(stale).run();
        assertFalse(stale.asyncTask.isCancelled());
        assertEquals(0, timeouts);
        TracerouteResult unanswered = stale.asyncTask.get(10, SECONDS);
        assertEquals("*", unanswered.ip);
        assertFalse(unanswered.reachable);

        TracerouteTask.ScanTaskHolder current = hop(traceroute, 2);
        current.asyncTask.execute("10.213.57.0", "1");
        // The matching id makes the runnable cancel the task, set the shared cancelled flag, and
        // call the scanner once.
        new CancelTaskRunnable(current).run();
        assertTrue(current.asyncTask.isCancelled());
        assertTrue(traceroute.cancelled);
        assertEquals(1, timeouts);
    }
}
