// Stand-in for Google Play services' maps.Projection, not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Relation between the map view and the world at one camera position, worked out with the Web
 * Mercator projection the real maps use: at zoom z the world is 256 * 2^z dp wide.
 */
public final class Projection {

    static final double TILE_SIZE_DP = 256;
    static final float MIN_ZOOM = 2.0f;
    static final float MAX_ZOOM = 21.0f;

    private static final double MAX_LATITUDE = 85.05112878;

    private final VisibleRegion mVisibleRegion;

    Projection(CameraPosition camera, int width, int height, float density) {
        double worldSize = TILE_SIZE_DP * density * Math.pow(2, camera.zoom);
        double centerX = x(camera.target.longitude) * worldSize;
        double centerY = y(camera.target.latitude) * worldSize;
        double north = latitude(Math.max(0, centerY - height / 2.0) / worldSize);
        double south = latitude(Math.min(worldSize, centerY + height / 2.0) / worldSize);
        LatLngBounds bounds;
        if (width >= worldSize) {
            bounds = new LatLngBounds(new LatLng(south, -180), new LatLng(north, Math.nextDown(180.0)));
        } else {
            bounds = new LatLngBounds(
                    new LatLng(south, longitude((centerX - width / 2.0) / worldSize)),
                    new LatLng(north, longitude((centerX + width / 2.0) / worldSize)));
        }
        mVisibleRegion = new VisibleRegion(bounds);
    }

    public VisibleRegion getVisibleRegion() {
        return mVisibleRegion;
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** Longitude to a fraction of the world's width, 0 at -180 degrees. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a fraction of the world's height, 0 at the top (north). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360 - 180;
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
