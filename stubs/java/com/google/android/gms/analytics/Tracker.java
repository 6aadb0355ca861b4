// Stand-in for Google Play services' Tracker, not the real library.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends hits to Google Analytics. Like the real tracker it merges its own parameters (the screen
 * name, "&cd") into every hit it sends; the stand-in keeps each sent hit instead of uploading it.
 */
public class Tracker {

    private final Map<String, String> mParams = new HashMap<>();
    private final List<Map<String, String>> mSentHits = new ArrayList<>();

    Tracker() {
    }

    public synchronized void setScreenName(String screenName) {
        mParams.put("&cd", screenName);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        hit.putAll(params);
        mSentHits.add(Collections.unmodifiableMap(hit));
    }

    /** Stand-in only: the hits sent so far, oldest first. */
    public synchronized List<Map<String, String>> getSentHits() {
        return new ArrayList<>(mSentHits);
    }
}
