// Stand-in for AdColony's Google mediation adapter (e: its interstitial, g: its rewarded video).
package com.jirbo.adcolony;

import i.a.a.j_2;
import i.a.a.p_2;

public class AdColonyAdapter {
    public p_2 e;
    public j_2 g;
}
