// Stand-in for Google Play services' maps.model.BitmapDescriptor, not the real library.
package com.google.android.gms.maps.model;

/**
 * An image for a marker or overlay. The stand-in draws nothing, so it only keeps a description of
 * where the image comes from (see BitmapDescriptorFactory), shown by toString().
 */
public final class BitmapDescriptor {

    private final String mSource;

    BitmapDescriptor(String source) {
        mSource = source;
    }

    @Override
    public String toString() {
        return mSource;
    }
}
