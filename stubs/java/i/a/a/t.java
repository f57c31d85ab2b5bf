// Stand-in for AdColony's AdColonyZone.
package i.a.a;

public class t {
    public final String a;

    public t(String zoneId) {
        a = zoneId;
    }
}
