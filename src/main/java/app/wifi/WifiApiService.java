package app.wifi;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Declares one call that fetches a WifiInfoResponse from the given URL (relative to the base URL).
 */
public interface WifiApiService {
    @GET
    Call<WifiInfoResponse> fetchInfo(@Url String url);
}
