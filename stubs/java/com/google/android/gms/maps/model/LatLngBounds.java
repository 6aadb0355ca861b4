// Stand-in for Google Play services' maps.model.LatLngBounds, not the real library.
package com.google.android.gms.maps.model;

/**
 * A latitude/longitude rectangle. As in the real class, a southwest longitude greater than the
 * northeast one means the rectangle crosses the 180th meridian.
 */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        return southwest.latitude <= point.latitude && point.latitude <= northeast.latitude
                && containsLongitude(southwest.longitude, northeast.longitude, point.longitude);
    }

    private static boolean containsLongitude(double west, double east, double longitude) {
        if (west <= east) {
            return west <= longitude && longitude <= east;
        }
        return west <= longitude || longitude <= east;
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /**
     * Smallest bounds holding every included point; like the real builder it grows the longitude
     * range towards whichever side (east or west, across the 180th meridian if shorter) adds less.
     */
    public static final class Builder {

        private double mSouth = Double.POSITIVE_INFINITY;
        private double mNorth = Double.NEGATIVE_INFINITY;
        private double mWest = Double.NaN;
        private double mEast = Double.NaN;

        public Builder include(LatLng point) {
            mSouth = Math.min(mSouth, point.latitude);
            mNorth = Math.max(mNorth, point.latitude);
            double longitude = point.longitude;
            if (Double.isNaN(mWest)) {
                mWest = longitude;
                mEast = longitude;
            } else if (!containsLongitude(mWest, mEast, longitude)) {
                // Degrees the range grows by when extended westwards or eastwards to the point.
                double westwards = (mWest - longitude + 360.0) % 360.0;
                double eastwards = (longitude - mEast + 360.0) % 360.0;
                if (westwards < eastwards) {
                    mWest = longitude;
                } else {
                    mEast = longitude;
                }
            }
            return this;
        }

        public LatLngBounds build() {
            return new LatLngBounds(new LatLng(mSouth, mWest), new LatLng(mNorth, mEast));
        }
    }
}
