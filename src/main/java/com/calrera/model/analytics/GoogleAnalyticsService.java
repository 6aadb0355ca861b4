/*
 * Wraps one Google Analytics tracker, configured from the app_tracker XML resource and created
 * once in the constructor. trackEvent sends a single event hit built from its four fields.
 * startSession records a screen name on the tracker and then sends an app-view hit.
 */
package com.calrera.model.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.calrera.app.R;

import java.util.Map;

public class GoogleAnalyticsService {

    Tracker mTracker;

    public GoogleAnalyticsService(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        mTracker = analytics.newTracker(R.xml.app_tracker);
    }

    public void trackEvent (String category, String action, String label, long value) {

        Map<String, String> mapParams = new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build();

        mTracker.send(mapParams);
    }

    public void startSession (String screenName) {

        // The screen name has to be set before the send so the app-view hit carries it. The
        // tracker keeps the name, so later event hits from trackEvent are tagged with the same
        // screen.
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.AppViewBuilder().build());
    }
}
