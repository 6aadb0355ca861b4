// Stand-in for Google Play services' ResultCallback, not the real library.
package com.google.android.gms.common.api;

/** Receives the result of a PendingResult on the main thread. */
public interface ResultCallback<R> {

    void onResult(R result);
}
