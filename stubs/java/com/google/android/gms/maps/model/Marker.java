// Stand-in for Google Play services' maps.model.Marker, not the real library.
package com.google.android.gms.maps.model;

import java.util.Collection;

/**
 * A marker on a GoogleMap. The stand-in draws nothing; the marker keeps its position, texts, icon
 * and visibility, and remove() takes it off the map it was added to.
 */
public final class Marker {

    private final Collection<Marker> mMarkersOfMap;
    private LatLng mPosition;
    private String mTitle;
    private String mSnippet;
    private BitmapDescriptor mIcon;
    private boolean mVisible;

    /** Made by GoogleMap.addMarker, which passes the collection of its markers. */
    public Marker(Collection<Marker> markersOfMap, MarkerOptions options) {
        mMarkersOfMap = markersOfMap;
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
        mVisible = options.isVisible();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public void setSnippet(String snippet) {
        mSnippet = snippet;
    }

    /** Stand-in only: the icon the marker shows (null: the default marker). */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }

    public void setIcon(BitmapDescriptor icon) {
        mIcon = icon;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public void remove() {
        mMarkersOfMap.remove(this);
    }
}
