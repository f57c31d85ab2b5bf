package app.wifi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Declares one call that yields a WifiInfoResponse for a given SSID.
 */
public interface WifiApiService {
    @GET
    Call<WifiInfoResponse> fetchInfo(@Url String ssid);
}
