// Stand-in for Play services' GoogleApiAvailability (d: the instance).
package i.e.b.d.d;

public class e {
    public static final e d = new e();
}
