// Stand-in for Play services' SignInOptions (a: the default).
package i.e.b.d.k;

public class a {
    public static final a a = new a();
}
