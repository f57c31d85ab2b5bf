// Stand-in for AdColony's rewarded video ad.
package i.a.a;

public class j_2 {
}
