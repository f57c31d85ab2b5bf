// Stand-in for AppLovin's Google mediation adapter (named only as the key of its extras).
package com.applovin.mediation;

public class ApplovinAdapter {
}
