/*
 * A thin entry point to jsoup: nothing is sent until the caller runs the returned Connection.
 */
package app.web.fetch;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

/**
 * Opens a jsoup connection to a page.
 */
public class PageFetcher {
    public static Connection connect(String url) {
        return Jsoup.connect(url);
    }
}
