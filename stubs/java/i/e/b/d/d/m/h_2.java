// Stand-in for Play services' Result.
package i.e.b.d.d.m;

public interface h_2 {
}
