// Stand-in for Google Play services' maps.model.GroundOverlayOptions, not the real library.
package com.google.android.gms.maps.model;

/** What a ground overlay (an image laid on the map) is made with. */
public final class GroundOverlayOptions {

    private BitmapDescriptor mImage;
    private LatLngBounds mBounds;
    private float mBearing;
    private float mZIndex;
    private boolean mVisible = true;

    public GroundOverlayOptions() {
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        mImage = image;
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        mBounds = bounds;
        return this;
    }

    public GroundOverlayOptions bearing(float bearing) {
        mBearing = bearing;
        return this;
    }

    public GroundOverlayOptions zIndex(float zIndex) {
        mZIndex = zIndex;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        mVisible = visible;
        return this;
    }

    public BitmapDescriptor getImage() {
        return mImage;
    }

    public LatLngBounds getBounds() {
        return mBounds;
    }

    public float getBearing() {
        return mBearing;
    }

    public float getZIndex() {
        return mZIndex;
    }

    public boolean isVisible() {
        return mVisible;
    }
}
