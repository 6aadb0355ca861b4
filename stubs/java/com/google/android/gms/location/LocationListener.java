// Stand-in for Google Play services' location.LocationListener, not the real library.
package com.google.android.gms.location;

import android.location.Location;

/** Receives location updates requested from the fused location provider. */
public interface LocationListener {

    void onLocationChanged(Location location);
}
