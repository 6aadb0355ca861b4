/*
 * Runs a calrera upload as an Rx Observable while driving a progress notification. uploadCalrera
 * first shows the notification, sized to all media. If the preview already has a real id, it
 * uploads the media straight away; otherwise it posts the calrera first and uploads the media
 * afterwards. Media already marked uploaded count toward progress but are not sent again.
 * Completion or an error updates the notification, and the stream emits the same preview it was
 * given.
 */
package com.calrera.presentation.usecase.upload;

import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.interactor.UploadUseCase;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class UploadNotificationHandler {
    private ProgressNotification mProgressNotification;
    private UploadUseCase mUploadUseCase;

    @Inject
    public UploadNotificationHandler(ProgressNotification progressNotification, UploadUseCase uploadUseCase) {
        mProgressNotification = progressNotification;
        mUploadUseCase = uploadUseCase;
    }

    public Observable<CalreraPreview> uploadCalrera(final CalreraPreview calreraPreview) {
        setupNotification(calreraPreview);
        Observable<CalreraPreview> calreraObservable;
        // A preview with a real id skips the post step, and only its pending media are uploaded.
        if (calreraPreview.hasIdReal()) {
            calreraObservable = uploadCalreraArtifacts(calreraPreview);
        } else {
            calreraObservable = createCalrera(calreraPreview);
        }

        // These callbacks only touch the notification on the terminal event; the values passed
        // downstream are not changed.
        return calreraObservable
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        mProgressNotification.showFinished();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Requires every error reaching this point to be an UploadException, whose
                        // recoverable flag chooses how the error is shown.
                        mProgressNotification.showError(((UploadException) throwable).isConditionRecoverable());
                    }
                });

    }

    private void setupNotification(CalreraPreview calreraPreview) {
        // Runs as soon as uploadCalrera is called, not when the Observable is subscribed, so the
        // notification appears even before any upload starts.
        mProgressNotification.showNotification(calreraPreview.getName(), calreraPreview.getData().size());
        if (calreraPreview.isUpdating()) {
            // The total shown is the count of all media, uploaded or not.
            mProgressNotification.setNotificationType(ProgressNotification.NOTIFICATION_TYPE_UPDATE);
        } else {
            mProgressNotification.setNotificationType(ProgressNotification.NOTIFICATION_TYPE_CREATE);
        }
    }

    /**
     * Posts the calrera first and only then uploads its media; the posted result is dropped and
     * the original preview is emitted.
     */
    private Observable<CalreraPreview> createCalrera(final CalreraPreview calreraPreview) {
        return mUploadUseCase.postCalrera(calreraPreview)
                .flatMap(new Func1<FullCalreraVO, Observable<CalreraPreview>>() {
                    @Override
                    public Observable<CalreraPreview> call(FullCalreraVO fullCalreraVO) {
                        // Media uploads begin only after postCalrera emits; if it completes
                        // without a value, no media are uploaded and the stream completes empty.
                        return uploadCalreraArtifacts(calreraPreview);
                    }
                })
                .map(new Func1<CalreraPreview, CalreraPreview>() {
                    @Override
                    public CalreraPreview call(CalreraPreview uploadedPreview) {
                        return calreraPreview;
                    }
                });
    }

    private Observable<CalreraPreview> uploadCalreraArtifacts(final CalreraPreview calreraPreview) {
        // Walks the preview's media list in order; an empty list goes straight to the default
        // preview below.
        return Observable.from(calreraPreview.getData())
                .doOnNext(new Action1<MediaSimpleContainer>() {
                    @Override
                    public void call(MediaSimpleContainer mediaSimpleContainer) {
                        // Example: with 5 media of which 2 are already uploaded, progress moves by
                        // 2 here, and the 3 successful uploads below bring it to 5.
                        if(mediaSimpleContainer.isUploaded()) {
                            mProgressNotification.incrementProgress();
                        }
                    }
                })
                .filter(new Func1<MediaSimpleContainer, Boolean>() {
                    @Override
                    public Boolean call(MediaSimpleContainer mediaSimpleContainer) {
                        return !mediaSimpleContainer.isUploaded();
                    }
                })
                .flatMap(new Func1<MediaSimpleContainer, Observable<FullCalreraArtifactVO>>() {
                    @Override
                    public Observable<FullCalreraArtifactVO> call(MediaSimpleContainer mediaSimpleContainer) {
                        return mUploadUseCase.uploadArtifact(calreraPreview, mediaSimpleContainer);
                    }
                })
                .doOnNext(new Action1<FullCalreraArtifactVO>() {
                    @Override
                    public void call(FullCalreraArtifactVO artifactVO) {
                        mProgressNotification.incrementProgress();
                    }
                })
                .map(new Func1<FullCalreraArtifactVO, CalreraPreview>() {
                    @Override
                    public CalreraPreview call(FullCalreraArtifactVO artifactVO) {
                        return calreraPreview;
                    }
                }).lastOrDefault(calreraPreview);
    }

}
