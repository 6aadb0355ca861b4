// Stand-in for Google Play services' LocationServices, not the real library.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/** Entry point of the location APIs: the API to build a client with and the fused provider. */
public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
