// Stand-in for Google Play services' GoogleAnalytics, not the real library.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Entry point of Google Analytics: one instance per process, handing out trackers. The stand-in
 * sends nothing anywhere; each Tracker keeps the hits it was given.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A new tracker for the tracker configuration in the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
