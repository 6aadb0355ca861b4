package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * A bucket list artifact with the point it is shown at on the map. lat is null for an artifact
 * without a position.
 */
public class GsonBucketGeolocVO {

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lon")
    private Double lon;

    @SerializedName("artifact")
    private FullCalreraArtifactVO artifact;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public FullCalreraArtifactVO getArtifact() {
        return artifact;
    }
}
