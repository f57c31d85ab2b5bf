/*
 * A pool of THREADS workers probes every host address and marks the live ones in a shared array.
 * Once the pool ends, a single pass reads /proc/net/arp and reports each live address that has a
 * MAC there. Progress and found hosts go to the listener from background threads, and the final
 * boolean goes through onPostExecute. Any exception ends the scan with onError and false.
 */
package com.lanscan.wifi.core.scan;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import i.g.a.a.vendor.MacVendor;

/**
 * Scans the subnet of an IPv4 address: execute(ip, prefixLength, timeoutMs), ip as a big-endian
 * int. Every host address is probed within the timeout, and each live one that the neighbour table
 * holds a MAC for is reported with its host name.
 */
public class ScanTask extends AsyncTask<Integer, Void, Boolean> {

    private static final int THREADS = 32;
    private static final String NO_MAC = "00:00:00:00:00:00";

    private final ScanListener listener;

    public ScanTask(ScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Integer... params) {
        final int timeout = params[2];
        int hostBits = 32 - params[1];
        // Java keeps only the low five bits of a shift distance, so -1 << 32 would stay -1; a
        // hostBits of 32 therefore gets an all-zero mask. With prefix 24, hostBits is 8 and the
        // mask clears the low 8 bits.
        int network = params[0] & (hostBits == 32 ? 0 : -1 << hostBits);
        // Leaves out the network and broadcast addresses: prefix 24 gives 254 hosts and prefix 30
        // gives 2. Prefixes 31 and 32 give 0 or -1; Math.max keeps the array size legal, and both
        // loops then run zero times.
        int count = (1 << hostBits) - 2;
        final boolean[] live = new boolean[Math.max(count, 0)];
        ExecutorService pool = Executors.newFixedThreadPool(THREADS);
        try {
            for (int i = 0; i < count; i++) {
                final int index = i;
                // Host i is network + i + 1, so index 0 is the first address after the network
                // address.
                final InetAddress address = toAddress(network + i + 1);
                pool.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each worker writes only its own index. The array is read only after
                            // the pool has ended or been stopped, and any slot that was never
                            // probed stays false.
                            live[index] = address.isReachable(timeout);
                        } catch (Exception ignored) {
                        }
                        listener.onProgress(1);
                    }
                });
            }
            pool.shutdown();
            // Each probe ends within its timeout, so the whole sweep is bounded.
            if (!pool.awaitTermination((long) timeout * (count / THREADS + 2), TimeUnit.MILLISECONDS)) {
                pool.shutdownNow();
            }
            Map<String, String> arp = readArpTable();
            for (int i = 0; i < count; i++) {
                // Once the task is cancelled, the rest of this pass reports nothing.
                if (!live[i] || isCancelled()) {
                    continue;
                }
                InetAddress address = toAddress(network + i + 1);
                String mac = arp.get(address.getHostAddress());
                // A live address without a neighbour-table entry is never reported.
                if (mac != null) {
                    MacVendor host = new MacVendor(address.getHostAddress(), mac);
                    host.hostName = address.getCanonicalHostName();
                    listener.onHostFound(host);
                }
            }
            return true;
        } catch (Exception e) {
            pool.shutdownNow();
            listener.onError(e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        listener.onScanFinished(result);
    }

    private static InetAddress toAddress(int ip) throws java.net.UnknownHostException {
        return InetAddress.getByAddress(new byte[]{(byte) (ip >>> 24), (byte) (ip >>> 16), (byte) (ip >>> 8), (byte) ip});
    }

    /** IP to MAC of each complete entry in /proc/net/arp. */
    private static Map<String, String> readArpTable() throws java.io.IOException {
        Map<String, String> arp = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line = reader.readLine();
            // The first readLine above skipped the header row. In each row, field 0 is the address
            // and field 3 is the MAC, and rows whose MAC equals NO_MAC are dropped.
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                if (fields.length >= 4 && !NO_MAC.equals(fields[3])) {
                    arp.put(fields[0], fields[3]);
                }
            }
        }
        return arp;
    }
}
