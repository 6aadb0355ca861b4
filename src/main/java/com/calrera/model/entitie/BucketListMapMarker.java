/*
 * Pairs a fixed map position with an artifact so the clustering library can place it and callers
 * can read the artifact back.
 */
package com.calrera.model.entitie;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.calrera.transport.FullCalreraArtifactVO;

public class BucketListMapMarker implements ClusterItem {
    private final LatLng mPosition;
    private FullCalreraArtifactVO mFullCalreraArtifactVO;

    /**
     * Both coordinates are unboxed into the LatLng, so a null lat or lng throws
     * NullPointerException.
     */
    public BucketListMapMarker(Double lat, Double lng, FullCalreraArtifactVO fullCalreraArtifactVO) {
        mPosition = new LatLng(lat, lng);
        this.mFullCalreraArtifactVO = fullCalreraArtifactVO;
    }

    public FullCalreraArtifactVO getFullCalreraArtifactVO() {
        return mFullCalreraArtifactVO;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }
}
