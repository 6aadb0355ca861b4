/*
 * Starts media uploads as background work: the two static helpers build an explicit intent
 * carrying one of two actions and start this IntentService. onStart injects the dependencies
 * before handing the intent to the IntentService machinery. That machinery later calls
 * onHandleIntent on a worker thread, where the action decides which UploadManager method runs.
 * Intents are handled one at a time, in the order they were queued.
 */
package com.calrera.presentation.usecase.upload;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.calrera.CalreraApplication;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public class UploadMediaService extends IntentService {
    /**
     * Extra key used both when the preview is written in startActionUploadMedia and when it is
     * read back in onHandleIntent, so both sides must keep using this constant.
     */
    public static final String KEY_CALRERA_PREVIEW = "calrera preview";
    private static final String ACTION_UPLOAD_MEDIA = "com.calrera.service.action.UPLOAD_MEDIA";
    private static final String ACTION_UPLOAD_PREVIEWS = "com.calrera.service.action.UPLOAD_PREVIEWS";
    @Inject
    protected UploadManager uploadManager;
    @Inject
    protected CalreraUseCase mCalreraUseCase;

    @DebugLog
    public UploadMediaService() {
        // The string names the worker thread that IntentService creates for onHandleIntent.
        super("UploadMediaService");
    }

    @DebugLog
    public static void startActionUploadMedia(Context context, CalreraPreview preview) {
        Intent intent = new Intent(context, UploadMediaService.class);
        intent.setAction(ACTION_UPLOAD_MEDIA);
        intent.putExtra(KEY_CALRERA_PREVIEW, preview);

        context.startService(intent);
    }

    @DebugLog
    public static void startUploadFromCache(Context context) {
        Intent intent = new Intent(context, UploadMediaService.class);
        intent.setAction(ACTION_UPLOAD_PREVIEWS);
        context.startService(intent);
    }

    @DebugLog
    @Override
    public void onStart(Intent intent, int startId) {
        // Injection has to happen before super.onStart, because super queues the intent for
        // onHandleIntent, which reads uploadManager. It runs on every start, so the injected
        // fields are reassigned each time.
        CalreraApplication.getInstance().getApplicationComponent().inject(this);
        super.onStart(intent, startId);

    }

    @DebugLog
    @Override
    protected void onHandleIntent(Intent intent) {
        // A null intent is skipped, and an action matching neither constant does nothing.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_UPLOAD_MEDIA.equals(action)) {
                final CalreraPreview calreraPreview =
                        intent.getParcelableExtra(KEY_CALRERA_PREVIEW);
                uploadManager.handleActionUploadMedia(calreraPreview);
            } else if (ACTION_UPLOAD_PREVIEWS.equals(action)) {
                uploadManager.handleUploadPreviews();
            }
        }
    }


}
