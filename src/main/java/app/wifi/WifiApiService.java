package app.wifi;

/**
 * Declares one call that yields a WifiInfoResponse for a given SSID.
 */
public interface WifiApiService {
    @p.t.f
    p.b<WifiInfoResponse> fetchInfo(@p.t.v String ssid);
}
