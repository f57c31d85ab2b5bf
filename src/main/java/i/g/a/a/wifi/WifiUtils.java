/*
 * Reads Wi-Fi and network-interface state for the device: local and gateway IPs, netmask prefix
 * length, MAC address and the Wi-Fi NetworkInfo. Instance methods fetch WifiManager and
 * ConnectivityManager from the stored context on every call, so no system-service handle is
 * cached. getIpAs turns WifiInfo's packed int address into a dotted string or a big-endian int;
 * the netmask fallback and the MAC fallback both resolve that string to the matching
 * NetworkInterface.
 */
package i.g.a.a.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.List;

@SuppressWarnings("unused")
public class WifiUtils {

    public Context appContext;

    public WifiUtils(Context context) {
        this.appContext = context;
    }


    /**
     * Returns the first non-loopback address across all interfaces, in enumeration order, which
     * may be IPv6. It returns "UNKNOWN" when no such address exists or the enumeration throws.
     */
    public static String getLocalIpAddress() {
        String ip = "UNKNOWN";
        try {
            for(Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for(Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if(!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress();
                        return ip;
                    }
                }
            }
        } catch(Exception ignored) { }

        return ip;
    }


    /**
     * Gets the gateway ip address of the current device's Wi-Fi network
     *
     * @return local gateway ip address
     */
    public String getGatewayAddress() {
        // DhcpInfo.gateway packs the octets low byte first, which is the order
        // Formatter.formatIpAddress reads them in.
        return Formatter.formatIpAddress(getWifiManager().getDhcpInfo().gateway);
    }




    /**
     * Gets the ip address of the current device with the desired container format
     *
     * @param ipAsFormat the desired container format of the IP address (either integer or a string)
     *
     * @return the ip address of the current device
     * @throws UnknownHostException
     */
    public <T> T getIpAs(Class<T> ipAsFormat) throws UnknownHostException {
        int ipAddress = getConnectionInfo().getIpAddress();

        if(ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN)) {
            ipAddress = Integer.reverseBytes(ipAddress);
        }

        // toByteArray gives four bytes for most addresses, but 0 (not connected) becomes a single
        // byte, and getByAddress then throws UnknownHostException.
        byte[] ipByteArray = BigInteger.valueOf(ipAddress).toByteArray();

        String ipAddressString = InetAddress.getByAddress(ipByteArray).getHostAddress();

        T result;
        if (ipAsFormat.isInstance("")) {
            result = ipAsFormat.cast(ipAddressString);
        } else {
            int ipInteger = new BigInteger(InetAddress.getByAddress(ipByteArray).getAddress()).intValue();
            result = ipAsFormat.cast(ipInteger);
        }

        return result;
    }


    /**
     * @return the prefix length of the netmask, i.e. 24 for "255.255.255.0"
     */
    @SuppressWarnings("deprecation")
    public int getNetmaskPrefixLength() {
        final WifiManager wifiManager = getWifiManager();
        if (wifiManager == null) {
            return 0;
        }
        final DhcpInfo dhcp = wifiManager.getDhcpInfo();
        if (dhcp == null) {
            return 0;
        }
        wifiManager.getConfiguredNetworks();
        final int dhcpMask = Integer.bitCount(dhcp.netmask);
        // For an unusable mask, the interface that holds this device's IP is found, and the prefix
        // length of its matching address is returned. If no address matches, or the lookup throws,
        // the bit count is returned anyway.
        if (dhcpMask < 4 || dhcpMask > 32) {
            try {
                final InetAddress ip = InetAddress.getByName(getIpAs(String.class));
                final NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ip);
                if (networkInterface == null) {
                    return 0;
                }
                final List<InterfaceAddress> interfaceAddresses = networkInterface.getInterfaceAddresses();
                for (InterfaceAddress address : interfaceAddresses) {
                    final InetAddress currentIp = address.getAddress();
                    if((ip != null) && (ip.equals(currentIp))) {
                        return address.getNetworkPrefixLength();
                    }
                }
            } catch (SocketException |UnknownHostException e) {
                e.printStackTrace();
                return dhcpMask;
            }
        }
        return dhcpMask;
    }

    public String getMacAddress() throws UnknownHostException, SocketException {
        String wifiMac;
        WifiInfo wifiInfo = getConnectionInfo();
        wifiMac = wifiInfo.getMacAddress();
        // Android reports this fixed value when the real Wi-Fi MAC is withheld. In that case the
        // MAC is read from the hardware address of the interface that holds the device's IP.
        if (!"02:00:00:00:00:00".equals(wifiMac)) {
            return wifiMac;
        }
        InetAddress ip = InetAddress.getByName(getIpAs(String.class));
        NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ip);

        byte[] macBytes = networkInterface.getHardwareAddress();
        StringBuilder macStringBuilder = new StringBuilder();
        for (byte b : macBytes) {
            // Each byte becomes two lowercase hex digits and a colon. The trailing colon is then
            // removed, giving e.g. "0a:1b:2c:3d:4e:5f".
            macStringBuilder.append(String.format("%02x:", b));
        }
        if (macStringBuilder.length() > 0) {
            macStringBuilder.deleteCharAt(macStringBuilder.length() - 1);
        }

        return macStringBuilder.toString();
    }

    @SuppressWarnings("deprecation")
    public NetworkInfo getConnectivityNetworkInfo() {
        // Returns null when the connectivity service is unavailable.
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mynetworkInfo = null;
        if (cm != null) {
            mynetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        }
        return mynetworkInfo;
    }

    public WifiInfo getConnectionInfo() {
        return getWifiManager().getConnectionInfo();
    }

    public boolean isWifiEnabled() {
        return getWifiManager().isWifiEnabled();
    }

    public WifiManager getWifiManager() {
        // The application context is used so the WifiManager is not tied to the lifetime of the
        // context that was passed in.
        return (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
