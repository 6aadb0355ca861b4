// Stand-in for Google Play services' maps.model.VisibleRegion, not the real library.
package com.google.android.gms.maps.model;

/** The part of the world the map's view shows. */
public final class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
