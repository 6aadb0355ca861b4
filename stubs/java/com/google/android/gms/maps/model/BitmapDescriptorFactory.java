// Stand-in for Google Play services' maps.model.BitmapDescriptorFactory, not the real library.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** Makes BitmapDescriptors; each one records what it was made from. */
public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor("resource:" + resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor("bitmap:" + image.getWidth() + "x" + image.getHeight());
    }

    public static BitmapDescriptor fromPath(String absolutePath) {
        return new BitmapDescriptor("path:" + absolutePath);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor("defaultMarker");
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor("defaultMarker:" + hue);
    }
}
