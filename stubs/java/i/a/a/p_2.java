// Stand-in for AdColony's AdColonyInterstitial (h_3: its zone id).
package i.a.a;

public class p_2 {
    public String h_3;
}
