/*
 * Parcelable and Comparable class with no state: every instance compares equal, writes nothing and
 * comes back empty from a parcel. The real work is in getSecurityType.
 */
package app.wifi;

import android.net.wifi.ScanResult;
import android.os.Parcel;
import android.os.Parcelable;

public class WifiSecurity  implements Comparable, Parcelable {

    public static final Parcelable.Creator<WifiSecurity> CREATOR = new Parcelable.Creator() {
        public Object createFromParcel(Parcel in) {
            return new WifiSecurity();
        }
        public Object[] newArray(int size) {
            return new WifiSecurity[size];}
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    /**
     * Return the security type from a ScanResult.
     *
     * @param result ScanResult.
     * @return Security type.
     */
    public static String getSecurityType(ScanResult result) {
        String capabilities = result.capabilities;
        String[] types = { "WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X" };
        // Checks from the end of the array, so capabilities like [WPA2-PSK-CCMP][ESS] match WPA2
        // before WPA, which they also contain; no match returns Open.
        for (int i = types.length - 1; i >= 0; i--) {
            if (capabilities.contains(types[i])) {
                return types[i];
            }
        }
        return "Open";
    }

}
