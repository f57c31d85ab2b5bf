package app.wifi;

/**
 * Response type for WifiApiService.fetchInfo, declaring no fields.
 */
public class WifiInfoResponse {
}
