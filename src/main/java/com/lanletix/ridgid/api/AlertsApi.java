/*
 * Retrofit service that fetches alerts for one coordinate pair, with the API key and both
 * coordinates placed in the URL path.
 */
package com.lanletix.ridgid.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface AlertsApi {
    @GET("api/{apikey}/alerts/q/{lat},{lng}.json")
    Call<AlertsResponse> getAlerts(@Path("apikey") String apiKey,
                                   @Path("lat") double lat,
                                   @Path("lng") double lng);
}
