/*
 * Intent service that fetches the GCM token for the app's sender id, sends it with a platform tag
 * through the injected social use case, and records success in preferences. Injection happens in
 * onCreate, before any intent is handled, so mSocialUseCase is set when the chain runs.
 */
package com.calrera.model.notification;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.iid.InstanceID;
import com.squareup.leakcanary.RefWatcher;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import java.util.Hashtable;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

public class GcmTokenRegisterService extends IntentService {
    private static final String TAG = "RegIntentService";

    @Inject
    protected SocialUseCase mSocialUseCase;

    public GcmTokenRegisterService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // toBlocking makes the token fetch and upload run synchronously on the service's worker
        // thread, so both finish before the intent is done; only a successful response sets the
        // updated flag.
        tokenObservable()
                .map(this::createParams)
                .flatMap(map -> mSocialUseCase.updateGCMId(map))
                .toBlocking().subscribe(response -> CalreraPreferencesManager.setGcmTokenUpdated(true),
                        throwable -> {
                            // errors are ignored; the token stays marked as not updated
                        });
    }

    @Override
    public void onCreate() {
        CalreraApplication.getInstance().getApplicationComponent().inject(this);
        super.onCreate();
    }

    private Map<String, String> createParams(String token) {
        Map<String, String> map = new Hashtable<>();
        map.put("token", token);
        map.put("platform", "GCM");
        return map;
    }

    private Observable<String> tokenObservable() {
        return Observable.fromCallable(() -> {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks and may throw; fromCallable turns a failure into an error signal,
            // which the subscriber's error handler drops.
            return instanceID.getToken(getString(R.string.gcm_sender_id), "GCM", null);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = CalreraApplication.getRefWatcher(this);
        refWatcher.watch(this);
    }
}
