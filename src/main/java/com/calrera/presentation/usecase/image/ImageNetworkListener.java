/*
 * Keeps an image size ratio that follows the connection quality reported by the bandwidth library,
 * and applies it to pixel sizes for the image loaders.
 */
package com.calrera.presentation.usecase.image;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;

import hugo.weaving.DebugLog;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ImageNetworkListener implements ConnectionClassManager.ConnectionClassStateChangeListener {

    public static final float RATIO_IMAGE_BEST = 1f;
    public static final float RATIO_IMAGE_GOOD = 0.9f;
    public static final float RATIO_IMAGE_WORST = 0.7f;

    /**
     * Full size until the first bandwidth change is reported.
     */
    private float mCurrentRatio = RATIO_IMAGE_BEST;

    @Inject
    public ImageNetworkListener() {
    }

    @DebugLog
    @Override
    public void onBandwidthStateChange(ConnectionQuality bandwidthState) {
        calculateImageSize(bandwidthState);
    }

    private void calculateImageSize(ConnectionQuality bandwidthState) {
        if (ConnectionQuality.GOOD.equals(bandwidthState)) {
            mCurrentRatio = RATIO_IMAGE_GOOD;
        } else if (ConnectionQuality.EXCELLENT.equals(bandwidthState)
                || ConnectionQuality.UNKNOWN.equals(bandwidthState)) {
            // UNKNOWN is treated like EXCELLENT, so full-size images are requested before any
            // quality has been measured.
            mCurrentRatio = RATIO_IMAGE_BEST;
        } else {
            // Any other state, including POOR and a null argument, falls back to 0.7.
            mCurrentRatio = RATIO_IMAGE_WORST;
        }
    }

    public float getCurrentRatio() {
        return mCurrentRatio;
    }

    public int applyRatioToSize(int size) {
        // Truncates toward zero, so a size of 333 at ratio 0.9 gives 299.
        return (int) (size * mCurrentRatio);
    }

}
