// Stand-in for Google Play services' FusedLocationProviderApi (the Play services app is not on
// Robolectric's phone): the last known location.
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Has only getLastLocation of the library's methods.
 */
public interface FusedLocationProviderApi {
    /** The newest last-known location, or null; the client must be connected. */
    Location getLastLocation(GoogleApiClient client);
}
