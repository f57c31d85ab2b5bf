/*
 * Serializable value object for one traceroute hop, holding the hostname, the IP, a time in
 * milliseconds and whether the hop was reachable.
 */
package app.traceroute;

import java.io.Serializable;

public class TracerouteResult implements Serializable {

    public String hostname;
    public String ip;
    public float milliseconds;
    public boolean reachable;

    public TracerouteResult(String hostname, String ip, float milliseconds, boolean reachable) {
        this.hostname = hostname;
        this.ip = ip;
        this.milliseconds = milliseconds;
        this.reachable = reachable;
    }

    @Override
    public String toString() {
        // The text leaves out the reachable flag.
        return "Traceroute : \nHostname : " + hostname + "\nip : " + ip + "\nMilliseconds : " + milliseconds;
    }
}
