/*
 * ScanTask always passes 1 to onProgress, so each call stands for one more probed address.
 */
package com.lanscan.wifi.core.scan;

import i.g.a.a.vendor.MacVendor;

/**
 * Receives a ScanTask's progress, found hosts, errors and end. All but onScanFinished are called
 * from the scan's background threads.
 */
public interface ScanListener {

    void onProgress(int progress);

    void onHostFound(MacVendor host);

    <T extends Throwable> void onError(T throwable);

    void onScanFinished(boolean result);
}
