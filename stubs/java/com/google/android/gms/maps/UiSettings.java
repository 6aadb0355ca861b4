// Stand-in for Google Play services' maps.UiSettings, not the real library.
package com.google.android.gms.maps;

/** Which of the map's own controls are shown; the stand-in draws none and keeps the settings. */
public final class UiSettings {

    private boolean mMapToolbarEnabled = true;
    private boolean mMyLocationButtonEnabled = true;

    UiSettings() {
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }
}
