// Stand-in for Google Play services' PendingResult, not the real library.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/**
 * The result of a Play services call. The stand-in computes the result when the call is made and
 * hands it to the callback on the main thread, as the real one does once the answer is in.
 */
public class PendingResult<R> {

    private final R mResult;

    public PendingResult(R result) {
        mResult = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(mResult));
    }
}
