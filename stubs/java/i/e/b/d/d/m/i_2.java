// Stand-in for Play services' ResultCallback.
package i.e.b.d.d.m;

public interface i_2 {
    void a(h_2 result);
}
