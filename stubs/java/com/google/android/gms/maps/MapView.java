// Stand-in for Google Play services' maps.MapView, not the real library.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A view showing a GoogleMap. The stand-in is a plain, empty view: it draws no map, but tells its
 * GoogleMap the size it was laid out at (the map counts as loaded from then on).
 */
public class MapView extends FrameLayout {

    private final GoogleMap mMap;

    public MapView(Context context) {
        this(context, new GoogleMap());
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new GoogleMap();
    }

    MapView(Context context, GoogleMap map) {
        super(context);
        mMap = map;
    }

    public final GoogleMap getMap() {
        return mMap;
    }

    // The host forwards its lifecycle as the real MapView requires; the stand-in has nothing to
    // start, stop or save.

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    /** Takes all the room it is offered, as the real one's map surface does (also in wrap_content). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        mMap.setViewSize(width, height, getResources().getDisplayMetrics().density);
    }
}
