// Stand-in for Google Play services' maps.CameraUpdateFactory, not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** Makes CameraUpdates. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on the point and keeps the zoom level. */
    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, Projection.clampZoom(zoom)));
    }

    /**
     * Centres the camera on the bounds at the greatest zoom that shows all of them inside the map
     * view, leaving the padding (pixels) free at every edge. Before the view has a size the zoom
     * stays as it is.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, width, height, density) -> {
            double west = Projection.x(bounds.southwest.longitude);
            double east = Projection.x(bounds.northeast.longitude);
            if (east < west) {
                // The bounds cross the 180th meridian.
                east += 1.0;
            }
            double north = Projection.y(bounds.northeast.latitude);
            double south = Projection.y(bounds.southwest.latitude);
            LatLng center = new LatLng(Projection.latitude((north + south) / 2),
                    Projection.longitude((west + east) / 2));
            if (width <= 0 || height <= 0) {
                return new CameraPosition(center, current.zoom);
            }
            // Pixels the whole world may span for each dimension to fit; the smaller one wins.
            double fitWidth = Math.max(1, width - 2 * padding) / (east - west);
            double fitHeight = Math.max(1, height - 2 * padding) / (south - north);
            double worldSize = Math.min(fitWidth, fitHeight);
            float zoom = (float) (Math.log(worldSize / (Projection.TILE_SIZE_DP * density)) / Math.log(2));
            return new CameraPosition(center, Projection.clampZoom(zoom));
        });
    }
}
