/*
 * Map cluster item whose position is fixed at construction, with an artifact and a day id that
 * stay null until set through their setters after creation.
 */
package com.calrera.model.entitie;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.calrera.transport.FullCalreraArtifactVO;

public class CalreraMapMarker implements ClusterItem {
    private final LatLng mPosition;
    private FullCalreraArtifactVO fullCalreraArtifactVO;
    private String dayId;

    /**
     * Delegates to the LatLng constructor so both paths store the position the same way.
     */
    public CalreraMapMarker(double lat, double lng) {
        this(new LatLng(lat, lng));
    }

    /**
     * The given LatLng is stored as is; a null one makes getPosition return null.
     */
    public CalreraMapMarker(LatLng latLng) {
        mPosition = latLng;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    public FullCalreraArtifactVO getFullCalreraArtifactVO() {
        return fullCalreraArtifactVO;
    }

    public void setFullCalreraArtifactVO(FullCalreraArtifactVO fullCalreraArtifactVO) {
        this.fullCalreraArtifactVO = fullCalreraArtifactVO;
    }

    public String getDayId() {
        return dayId;
    }

    public void setDayId(String dayId) {
        this.dayId = dayId;
    }
}
