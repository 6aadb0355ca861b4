// Stand-in for Google Play services' maps.model.TileProvider, not the real library.
package com.google.android.gms.maps.model;

/** Supplies the tiles of a tile overlay. */
public interface TileProvider {

    /** Returned when there is no tile at a place. */
    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
