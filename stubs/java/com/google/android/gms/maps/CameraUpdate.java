// Stand-in for Google Play services' maps.CameraUpdate, not the real library.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move made by CameraUpdateFactory, applied by GoogleMap.moveCamera/animateCamera. */
public final class CameraUpdate {

    /** Works out the new camera position from the current one and the map view's size. */
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height, float density);
    }

    final Move mMove;

    CameraUpdate(Move move) {
        mMove = move;
    }
}
