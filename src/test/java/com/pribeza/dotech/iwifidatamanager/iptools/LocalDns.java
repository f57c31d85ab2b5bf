package com.pribeza.dotech.iwifidatamanager.iptools;

import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import de.measite.minidns.DNSClient;
import de.measite.minidns.DNSMessage;
import de.measite.minidns.dnsserverlookup.AbstractDNSServerLookupMechanism;
import de.measite.minidns.dnsserverlookup.AndroidUsingExec;
import de.measite.minidns.dnsserverlookup.AndroidUsingReflection;
import de.measite.minidns.dnsserverlookup.DNSServerLookupMechanism;
import de.measite.minidns.dnsserverlookup.UnixUsingEtcResolvConf;
import de.measite.minidns.dnssec.DNSSECClient;
import de.measite.minidns.hla.DnssecResolverApi;
import de.measite.minidns.iterative.ReliableDNSClient;
import de.measite.minidns.source.NetworkDataSource;

import java.io.IOException;
import java.net.InetAddress;

/**
 * For runs and tests: gives MiniDNS 127.0.0.1 (stubs/dns) as the device's DNS server and keeps it
 * off its built-in public servers and its iterative fallback. Like the device, it refuses a query
 * made on the main thread. Call use() inside the Robolectric test before the app resolves a name.
 */
public class LocalDns {
    private static final DNSServerLookupMechanism LOCAL = new AbstractDNSServerLookupMechanism("127.0.0.1", 1) {
        public boolean isAvailable() {
            // Always available, so MiniDNS never skips this mechanism.
            return true;
        }

        public String[] getDnsServerAddresses() {
            return new String[]{"127.0.0.1"};
        }
    };

    public static void use() {
        DNSClient.removeDNSServerLookupMechanism(AndroidUsingExec.INSTANCE);
        DNSClient.removeDNSServerLookupMechanism(AndroidUsingReflection.INSTANCE);
        DNSClient.removeDNSServerLookupMechanism(UnixUsingEtcResolvConf.INSTANCE);
        // Removing LOCAL before adding it keeps it registered once, even though every test's setUp
        // calls use().
        DNSClient.removeDNSServerLookupMechanism(LOCAL);
        DNSClient.addDnsServerLookupMechanism(LOCAL);
        DNSSECClient client = DnssecResolverApi.INSTANCE.getDnssecClient();
        // recursiveOnly keeps the client from falling back to iterative resolution.
        client.setMode(ReliableDNSClient.Mode.recursiveOnly);
        client.setDataSource(new NetworkDataSource() {
            public DNSMessage query(DNSMessage message, InetAddress address, int port) throws IOException {
                if (Looper.getMainLooper().isCurrentThread()) {
                    throw new NetworkOnMainThreadException();
                }
                // Any server address other than loopback fails with an IOException, so no query
                // leaves the machine.
                if (!address.isLoopbackAddress()) {
                    throw new IOException("DNS queries stay on this machine: " + address);
                }
                return super.query(message, address, port);
            }
        });
    }
}
