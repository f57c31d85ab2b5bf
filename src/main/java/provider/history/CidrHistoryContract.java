/*
 * It resolves only where a content provider declares the same authority.
 */
package provider.history;

import android.net.Uri;

/**
 * The content URI of the IP calculator's history.
 */
public class CidrHistoryContract {
    public static final Uri CONTENT_URI = Uri.parse("content://com.pribeza.dotech.iwifidatamanager.history/cidr");
}
