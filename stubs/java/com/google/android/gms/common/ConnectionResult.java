// Stand-in for Google Play services' ConnectionResult, not the real library.
package com.google.android.gms.common;

/**
 * Outcome of a connection to Google Play services. The stand-in device always has Play services,
 * so the only code it reports is SUCCESS and no failed ConnectionResult is ever made.
 */
public final class ConnectionResult {

    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
