// Stand-in for Google Play services' maps.SupportMapFragment, not the real library.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A support-library fragment holding a map. Its view is a stand-in MapView; its GoogleMap is the
 * same object for the fragment's whole life and, as with the real fragment, getMap() returns null
 * until onCreateView has made the view.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();
    private MapView mMapView;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMapView = new MapView(inflater.getContext(), mMap);
        mMapView.onCreate(savedInstanceState);
        return mMapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mMapView = null;
    }

    public final GoogleMap getMap() {
        return mMapView != null ? mMap : null;
    }
}
