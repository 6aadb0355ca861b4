/*
 * On an instance-ID token refresh, marks the stored GCM token as not yet sent to the server and
 * starts GcmHelper's service to register it again.
 */
package com.calrera.model.notification;

import com.google.android.gms.iid.InstanceIDListenerService;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.usecase.GcmHelper;

public class GcmTokenRefreshListenerService extends InstanceIDListenerService {

    public GcmTokenRefreshListenerService() {
    }

    @Override
    public void onTokenRefresh() {
        CalreraPreferencesManager.setGcmTokenUpdated(false);
        GcmHelper.startGcmService(this);
    }


}
