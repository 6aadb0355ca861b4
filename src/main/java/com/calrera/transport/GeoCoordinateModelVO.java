package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One point of a calrera's artifacts. Serializable because FullCalreraVO travels in bundles.
 */
public class GeoCoordinateModelVO implements Serializable {

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
