// Stand-in for Google Play services' maps.model.Tile, not the real library.
package com.google.android.gms.maps.model;

/** An image tile of a tile overlay: its size in pixels and its encoded image data. */
public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
