// Stand-in for Play services' sign-in client.
package i.e.b.d.k.b;

public class a extends i.e.b.d.d.m.a.e {
}
