// Stand-in for Google Play services' maps.GoogleMap, not the real library.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A map. The stand-in draws nothing: it keeps the markers put on it, its
 * camera position and settings, and calls its listeners when the camera moves, when its view is
 * first laid out (map loaded) and when a marker is clicked (see {@link #performMarkerClick}).
 * It is used on the main thread, as the real one.
 */
public class GoogleMap {

    public static final int MAP_TYPE_SATELLITE = 2;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), Projection.MIN_ZOOM);
    private int mMapType = 1; // normal, the real default
    private boolean mMyLocationEnabled;
    private int mViewWidth;
    private int mViewHeight;
    private float mDensity = 1.0f;
    private boolean mLoaded;

    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnMapLoadedCallback mOnMapLoadedCallback;

    GoogleMap() {
    }

    /** Called by the MapView showing this map whenever it is laid out at a new size. */
    void setViewSize(int width, int height, float density) {
        mViewWidth = width;
        mViewHeight = height;
        mDensity = density;
        if (!mLoaded && width > 0 && height > 0) {
            mLoaded = true;
            OnMapLoadedCallback callback = mOnMapLoadedCallback;
            mOnMapLoadedCallback = null;
            if (callback != null) {
                callback.onMapLoaded();
            }
        }
    }

    public final UiSettings getUiSettings() {
        return mUiSettings;
    }

    public final void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    public final boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public final void setMapType(int type) {
        mMapType = type;
    }

    public final int getMapType() {
        return mMapType;
    }

    public final CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public final Projection getProjection() {
        return new Projection(mCameraPosition, mViewWidth, mViewHeight, mDensity);
    }

    public final void moveCamera(CameraUpdate update) {
        mCameraPosition = update.mMove.apply(mCameraPosition, mViewWidth, mViewHeight, mDensity);
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCameraPosition);
        }
    }

    /** The stand-in has nothing to animate: the camera lands on the new position at once. */
    public final void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(mMarkers, options);
        mMarkers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public final void clear() {
        mMarkers.clear();
    }

    /** Stand-in only: the markers on the map, in the order they were added. */
    public final List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /**
     * Stand-in only: the user taps the marker. The click listener gets it first; unless it returns
     * true (consumed), the map does its default and centres the camera on the marker.
     *
     * @return whether the listener consumed the click
     */
    public final boolean performMarkerClick(Marker marker) {
        if (mOnMarkerClickListener != null && mOnMarkerClickListener.onMarkerClick(marker)) {
            return true;
        }
        animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        return false;
    }

    public final void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    public final void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    public final void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * The callback runs once, when the map's view is first laid out, or at once if it already has
     * been (as the real map does when it has finished rendering).
     */
    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        if (callback != null && mLoaded) {
            mOnMapLoadedCallback = null;
            callback.onMapLoaded();
        } else {
            mOnMapLoadedCallback = callback;
        }
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }
}
