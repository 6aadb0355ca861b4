// Stand-in for Google Play services' iid.InstanceIDListenerService, not the real library.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Told by Play services when the app's tokens must be fetched again. Play services start it with an
 * intent of action "com.google.android.gms.iid.InstanceID" (the manifest's intent filter); each
 * start calls onTokenRefresh().
 */
public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
