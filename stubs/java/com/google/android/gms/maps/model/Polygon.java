// Stand-in for Google Play services' maps.model.Polygon, not the real library.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A polygon on a GoogleMap; it draws nothing and keeps its visibility. */
public final class Polygon {

    private final Collection<Polygon> mPolygonsOfMap;
    private boolean mVisible;

    /** Made by GoogleMap.addPolygon, which passes the collection of its polygons. */
    public Polygon(Collection<Polygon> polygonsOfMap, PolygonOptions options) {
        mPolygonsOfMap = polygonsOfMap;
        mVisible = options.isVisible();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mPolygonsOfMap.remove(this);
    }
}
