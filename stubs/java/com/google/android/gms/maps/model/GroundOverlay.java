// Stand-in for Google Play services' maps.model.GroundOverlay, not the real library.
package com.google.android.gms.maps.model;

import java.util.Collection;

/** A ground overlay on a GoogleMap; it draws nothing and keeps its visibility. */
public final class GroundOverlay {

    private final Collection<GroundOverlay> mOverlaysOfMap;
    private boolean mVisible;

    /** Made by GoogleMap.addGroundOverlay, which passes the collection of its ground overlays. */
    public GroundOverlay(Collection<GroundOverlay> overlaysOfMap, GroundOverlayOptions options) {
        mOverlaysOfMap = overlaysOfMap;
        mVisible = options.isVisible();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mOverlaysOfMap.remove(this);
    }
}
