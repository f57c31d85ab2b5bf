package app.wifi;

/**
 * Response type for WifiApiService.fetchInfo: the ip-api.com answer, read by Gson.
 */
public class WifiInfoResponse {
    public String status;
    public String message;
    public String country;
    public String countryCode;
    public String region;
    public String regionName;
    public String city;
    public double lat;
    public double lon;
    public String timezone;
    public String isp;
    public String org;
    public String as;
    public String query;
}
