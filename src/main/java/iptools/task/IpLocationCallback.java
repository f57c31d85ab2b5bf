/*
 * On Android, Retrofit calls onResponse and onFailure on the main thread, so the activity's
 * TextViews are set directly. An answer without a body, such as an HTTP error, is handled as a
 * failure. A body whose status is not success still fills every field, and then a toast shows the
 * service's message.
 */
package iptools.task;

import android.widget.Toast;

import com.pribeza.dotech.iwifidatamanager.iptools.IP_Location;

import app.wifi.WifiInfoResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills IP_Location's fields with the ip-api.com answer for the address that was asked about.
 */
public class IpLocationCallback implements Callback<WifiInfoResponse> {
    private final IP_Location activity;
    private final String ip;

    public IpLocationCallback(IP_Location activity, String ip) {
        this.activity = activity;
        this.ip = ip;
    }

    @Override
    public void onResponse(Call<WifiInfoResponse> call, Response<WifiInfoResponse> response) {
        WifiInfoResponse info = response.body();
        if (info == null) {
            // The created exception only routes the answer to the failure toast; its text is never
            // shown.
            onFailure(call, new IllegalStateException("HTTP " + response.code()));
            return;
        }
        activity.tvStatus.setText(info.status);
        activity.tvCountry.setText(info.country);
        activity.tvCountryCode.setText(info.countryCode);
        activity.tvRegion.setText(info.region);
        activity.tvRegionName.setText(info.regionName);
        activity.tvArea.setText(info.city);
        // The coordinates are turned into text with String.valueOf before display.
        activity.tvLatitude.setText(String.valueOf(info.lat));
        activity.tvLongitude.setText(String.valueOf(info.lon));
        activity.tvTimezone.setText(info.timezone);
        activity.tvISP.setText(info.isp);
        activity.tvAS.setText(info.as);
        activity.tvQuery.setText(info.query);
        if (!"success".equals(info.status)) {
            Toast.makeText(activity, "No location for " + ip + ": " + info.message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<WifiInfoResponse> call, Throwable t) {
        Toast.makeText(activity, "Unable to get the location of " + ip, Toast.LENGTH_SHORT).show();
    }
}
