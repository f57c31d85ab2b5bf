/*
 * One scanned network's name, security label, signal level and active and saved flags that callers
 * test against 0 and 1; equality is by SSID alone, and the constructor keeps five of its eight
 * arguments.
 */
package app.wifi;

public class WifiNetwork {

    public String ssid;
    public int active;
    public int saved;
    public int level;
    public String security;

    public WifiNetwork(String ssid, String macAddress, String security, int frequency, int level, int level2, int active, int saved) {
        this.ssid = ssid;
        this.security = security;
        this.level = level;
        this.active = active;
        this.saved = saved;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WifiNetwork && ssid.equals(((WifiNetwork) o).ssid);
    }

}
