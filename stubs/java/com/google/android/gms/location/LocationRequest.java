// Stand-in for Google Play services' LocationRequest, not the real library.
package com.google.android.gms.location;

/** Quality of service of a location update request: intervals in milliseconds and a priority. */
public final class LocationRequest {

    public static final int PRIORITY_LOW_POWER = 104;

    private long mInterval = 3600000;
    private long mFastestInterval = 600000;
    private int mPriority = 102; // balanced power and accuracy, the real default

    public LocationRequest() {
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public long getFastestInterval() {
        return mFastestInterval;
    }

    public int getPriority() {
        return mPriority;
    }
}
