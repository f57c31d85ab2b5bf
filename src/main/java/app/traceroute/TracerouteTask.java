/*
 * Each hop runs one ping with the given TTL on an AsyncTask background thread, times it, and turns
 * the first address after a "from" in the output into a TracerouteResult. The shared
 * TracerouteTask carries the cancelled flag that every hop checks once its ping ends. It also
 * holds the scanner that a timeout of the current hop reports to.
 */
package app.traceroute;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One traceroute: each hop is a ScanAsyncTask, whose holder's id is compared with currentId when
 * CancelTaskRunnable times it out.
 */
public class TracerouteTask {

    public interface Scanner {
        void onTimeout();
    }

    public int currentId;
    public boolean cancelled;
    public Scanner scanner;

    public static class ScanTaskHolder {
        public ScanAsyncTask asyncTask;
        public int id;
        public TracerouteTask traceroute;
    }

    /** execute(host, ttl): pings host once with that TTL; the hop is whoever answers. */
    public static class ScanAsyncTask extends AsyncTask<String, Void, TracerouteResult> {

        public TracerouteTask traceroute;

        @Override
        protected TracerouteResult doInBackground(String... params) {
            try {
                long start = System.nanoTime();
                // Here -c 1 sends one probe, -W 1 waits one second for a reply and -t sets the
                // TTL; stderr is merged into stdout so error text is parsed too.
                Process ping = new ProcessBuilder("ping", "-c", "1", "-W", "1", "-t", params[1], params[0])
                        .redirectErrorStream(true).start();
                StringBuilder output = new StringBuilder();
                BufferedReader reader = new BufferedReader(new InputStreamReader(ping.getInputStream()));
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                }
                // The time runs from process start to the end of the output, so it includes the
                // process's own startup.
                float milliseconds = (System.nanoTime() - start) / 1e6f;
                if (traceroute.cancelled) {
                    return null;
                }
                Matcher from = Pattern.compile("[Ff]rom ([0-9a-fA-F.:]+)").matcher(output);
                if (!from.find()) {
                    return new TracerouteResult("*", "*", milliseconds, false);
                }
                // The pattern also accepts colons, so an address followed by a colon in a reply
                // line would keep that colon; it is stripped here.
                String ip = from.group(1).replaceAll(":$", "");
                // The hop counts as reached only when its address equals the target's resolved
                // address. getCanonicalHostName gives back the address text when no name is found.
                boolean reached = ip.equals(InetAddress.getByName(params[0]).getHostAddress());
                return new TracerouteResult(InetAddress.getByName(ip).getCanonicalHostName(), ip, milliseconds, reached);
            } catch (Exception e) {
                return null;
            }
        }
    }
}
