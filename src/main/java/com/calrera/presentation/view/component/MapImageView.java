/*
 * ImageView that builds a static map URL with one marker per coordinate, then loads it with Glide
 * once the view has a size. Calls must go reset, then addGeoCoord for each point, then
 * finishEditing. reset seeds markers with the base URL, and finishEditing copies the result into
 * baseUrl. That template keeps two %s slots for width and height, which loadMapImage fills. Both
 * finishEditing and onSizeChanged call loadMapImage, so whichever comes last with a size and a
 * template starts the load.
 */
package com.calrera.presentation.view.component;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calrera.app.R;
import com.calrera.model.repository.base.Endpoint;
import com.calrera.transport.GeoCoordinateModelVO;

import java.util.Locale;

public class MapImageView extends ImageView {
    /**
     * The doubled percent sign before 7C turns into a single one when loadMapImage formats the
     * size in.
     */
    private static final String MAP_STATIC_URL_BASE = Endpoint.of("https://maps.googleapis.com/maps/api/staticmap?size=%sx%s&visual_refresh=true&maptype=roadmap&markers=icon:http://assets.example/img/icons/pin-card-small.png%%7Cshadow:true");
    /**
     * Appended without formatting, so it stays doubled in the template and becomes %7C after the
     * size format.
     */
    private static final String MARKER_STR_P1 = "%%7C";
    private static final String MARKER_STR_P2 = "%g,%g";
    /**
     * Template of the last load, which isNotTheSameRequest compares against.
     */
    String lastBaseUrl;
    String baseUrl;
    /**
     * Only reset puts the base URL at the start of this builder, so reset must come before any
     * addGeoCoord.
     */
    StringBuilder markers = new StringBuilder();
    /**
     * Size of the last load; 0 until the first load.
     */
    private int mLastWidth = 0;
    private int mLastHeight = 0;
    private Activity mActivity;

    public MapImageView(Context context) {
        super(context);
        init();
    }

    public MapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public MapImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(21)
    public MapImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public void init() {

    }

    public void addGeoCoord(GeoCoordinateModelVO geoCoord) {
        markers.append(MARKER_STR_P1);
        // Locale.US keeps a dot as the decimal mark, and %g writes six significant digits, e.g.
        // 40.5 as 40.5000.
        markers.append(String.format(Locale.US, MARKER_STR_P2, geoCoord.getLatitude(), geoCoord.getLongitude()));
    }

    public void reset() {
        markers = new StringBuilder();
        markers.append(MAP_STATIC_URL_BASE);
    }

    public void finishEditing(Activity activity) {
        // baseUrl stays fixed until the next finishEditing, so later addGeoCoord calls don't
        // change what is loaded.
        baseUrl = markers.toString();
        this.mActivity = activity;

        // Before the first layout the width and height are 0, so this does nothing and the load
        // waits for onSizeChanged.
        loadMapImage(getWidth(), getHeight());
    }
    private void loadMapImage(int width, int height) {
        // Skips zero sizes, a size given before finishEditing, and requests identical to the last
        // one, so a layout pass with an unchanged size does not reload.
        if (width != 0 && height != 0 && baseUrl != null && isNotTheSameRequest(width, height)) {
            // The two %s take width then height, e.g. size=320x160, and each %%7C becomes %7C.
            String url = String.format(baseUrl, width, height);
            // Uses the activity passed to finishEditing.
            Glide.with(mActivity).load(url).placeholder(R.color.bg_artifact_placeholder).into(this);

            mLastWidth = width;
            mLastHeight = height;
            lastBaseUrl = baseUrl;
        }
    }

    /**
     * True when the size or the template differs from the last load, or when no load has happened
     * yet.
     */
    private boolean isNotTheSameRequest(int width, int height) {
        return width != mLastWidth
                || height != mLastHeight
                || lastBaseUrl == null
                || !lastBaseUrl.equals(baseUrl);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloads on a size change, provided finishEditing has already set baseUrl.
        loadMapImage(getMeasuredWidth(),getMeasuredHeight());
    }
}
