// Stand-in for Google Play services' maps.model.Polyline, not the real library.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A polyline on a GoogleMap; it draws nothing and keeps its visibility. */
public final class Polyline {

    private final Collection<Polyline> mPolylinesOfMap;
    private boolean mVisible;

    /** Made by GoogleMap.addPolyline, which passes the collection of its polylines. */
    public Polyline(Collection<Polyline> polylinesOfMap, PolylineOptions options) {
        mPolylinesOfMap = polylinesOfMap;
        mVisible = options.isVisible();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mPolylinesOfMap.remove(this);
    }
}
