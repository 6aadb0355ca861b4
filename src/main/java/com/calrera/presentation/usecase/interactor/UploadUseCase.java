/*
 * Publishes a calrera and its media in two stages. postCalrera builds a calrera from the preview
 * and the logged-in user, posts it, tracks the creation and stores the returned id on the preview.
 * uploadArtifact then sends one media file and posts an artifact record that carries the storage
 * reference: videos go under an S3 key, and images go as a temporary file. The preview and each
 * media container are shared mutable state, so postCalrera must finish first because artifacts are
 * built from the preview's real id. Failures in either stage become UploadException values that
 * carry the preview and a recoverable flag.
 */
package com.calrera.presentation.usecase.interactor;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.tapjoy.TapjoyConnect;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.model.file.ImageHelper;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.model.repository.UploadRepository;
import com.calrera.presentation.usecase.upload.UploadException;
import com.calrera.transport.ArtifactState;
import com.calrera.transport.ArtifactType;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import java.io.File;

import javax.inject.Inject;

import retrofit.RetrofitError;
import retrofit.mime.TypedFile;

import rx.Observable;

public class UploadUseCase {
    /**
     * MIME type given to every TypedFile that the image and video uploads send.
     */
    public static final String FILE_TYPE = "multipart/form-data";
    private CalreraRepository mCalreraRepository;
    private UploadRepository mUploadRepository;
    private CalreraApplication mApplication;
    protected MixpanelService mMixpanelService;

    @Inject
    public UploadUseCase(UploadRepository uploadRepository, CalreraRepository calreraRepository, CalreraApplication application, MixpanelService mixPanelService) {
        mUploadRepository = uploadRepository;
        mCalreraRepository = calreraRepository;
        mApplication = application;
        mMixpanelService = mixPanelService;
    }

    /**
     * Builds the upload key as "calreraId/fileName", for example "42/photo.jpg".
     */
    public String createS3Input(String calreraId, String fileName) {
        return calreraId + "/" + fileName;
    }

    /**
     * The chain runs the file upload and then the artifact post. An error at any step, including
     * temporary file creation, goes through handleUploadError with the preview attached, so
     * subscribers only see UploadException.
     */
    public Observable<FullCalreraArtifactVO> uploadArtifact(CalreraPreview calreraPreview, MediaSimpleContainer mediaSimpleContainer) {
        // The artifact is tied to the preview's real id, so postCalrera must have set that id
        // before artifacts are uploaded.
        FullCalreraArtifactVO artifactVO = createBaseArtifactModel(calreraPreview.getIdReal(), mediaSimpleContainer);

        // The cover flag is set before the upload branch, so it reaches the artifact record for
        // both media types.
        artifactVO.setCover(mediaSimpleContainer.isCover());

        // setUploaded runs in doOnCompleted, so the container is flagged only when the artifact
        // post finishes without error; a failed upload or post leaves it unflagged.
        return uploadFile(mediaSimpleContainer, artifactVO)
                .flatMap(containerPair -> postArtifact(containerPair.second).doOnCompleted(() -> containerPair.first.setUploaded(true)))
                .onErrorResumeNext(throwable -> Observable.error(handleUploadError(throwable, calreraPreview)));
    }

    private Observable<Pair<MediaSimpleContainer, FullCalreraArtifactVO>> uploadFile(MediaSimpleContainer simpleContainer, FullCalreraArtifactVO artifactVO) {
        // Only VIDEO takes the S3 path; any other type, including a null type, is uploaded as an
        // image.
        return simpleContainer.getType() == SimpleMediaType.VIDEO ? uploadVideo(
                simpleContainer, artifactVO) : uploadImage(simpleContainer, artifactVO);
    }

    @DebugLog
    private Observable<Pair<MediaSimpleContainer, FullCalreraArtifactVO>> uploadImage(
            MediaSimpleContainer msc, FullCalreraArtifactVO  artifactObj) {
        // fromCallable delays creating the temporary file until subscription, so an exception from
        // it becomes a stream error instead of escaping this call.
        return Observable.fromCallable(() -> ImageHelper.createImageTemporaryFile(msc.getMediaUrl()))
                .map(file -> new TypedFile(FILE_TYPE, file))
                .flatMap(mUploadRepository.getService()::uploadPhoto).map(imagePublicId -> {
                    artifactObj.setType(ArtifactType.PHOTO);
                    // Images are referenced by the public id from the upload response; unlike
                    // videos, no artifact state is set here.
                    artifactObj.setCloudinaryId(imagePublicId.getPublicId());
                    return new Pair<>(msc, artifactObj);
                });
    }

    private Observable<Pair<MediaSimpleContainer, FullCalreraArtifactVO>> uploadVideo(MediaSimpleContainer msc, FullCalreraArtifactVO artifactObj) {
        // The media URL is used directly as a local file path, while images pass it through
        // ImageHelper first.
        File file = new File(msc.getMediaUrl());
        // The S3 key is the calrera id and the bare file name, for example "abc/clip.mp4"; two
        // files with the same name in one calrera give the same key.
        String s3Input = createS3Input(artifactObj.getCalreraId(), file.getName());

        TypedFile typedFile = new TypedFile(FILE_TYPE, file);

        return mUploadRepository
                .getService()
                .uploadVideo(typedFile, s3Input, file.length())
                .map(gsonVideoUploadOutput -> {
                    // The artifact stores the path returned in the response, not the s3Input key
                    // that was sent, and starts in state NEW.
                    artifactObj.setS3Input(gsonVideoUploadOutput.getFilepath());
                    artifactObj.setState(ArtifactState.NEW);
                    artifactObj.setType(ArtifactType.VIDEO);

                    return new Pair<>(msc, artifactObj);
                });
    }

    private Observable<FullCalreraArtifactVO> postArtifact(FullCalreraArtifactVO artifactVO) {
        return mCalreraRepository.getService().postArtifactObservable(artifactVO);
    }

    /**
     * Errors from building or posting the calrera are wrapped before the tracking and preview
     * updates, so those steps run only on success. The real id and uploaded flag are written back
     * to the preview last.
     */
    public Observable<FullCalreraVO> postCalrera(CalreraPreview calreraPreview){
        // The just and map pair delays building the model, so an exception thrown while building
        // it is raised inside the stream and is then wrapped as not recoverable by
        // handleUploadError.
        return Observable.just(calreraPreview).map(preview ->
                createBaseCalreraModel(calreraPreview)).flatMap(calreraVO ->
                mCalreraRepository.getService().postCalrera(calreraVO)
        ).onErrorResumeNext(throwable -> Observable.error(handleUploadError(throwable, calreraPreview)))
                .doOnNext(fullCalreraVO -> {
                    trackTapJotFullCalreraCreated();
                    mMixpanelService.trackFinishCreate(fullCalreraVO);
                })
                .doOnNext(fullCalreraVO -> calreraPreview.setIdReal(fullCalreraVO.getId()))
                .doOnNext(fullCalreraVO -> calreraPreview.setIsUploaded(true));
    }

    private void trackTapJotFullCalreraCreated() {
        // Tracking is skipped when no Tapjoy instance exists, and the post still succeeds.
        if(TapjoyConnect.getTapjoyConnectInstance() != null)
            TapjoyConnect.getTapjoyConnectInstance().actionComplete(mApplication.getString(R.string.tapjoy_ppe_create_calrera));
    }

    @NonNull
    final FullCalreraVO createBaseCalreraModel(CalreraPreview calreraPreview) {
        AuthUserVO user = mApplication.getLoggedUser();

        FullCalreraVO calrera = new FullCalreraVO();
        // First and last name are joined with one space; for example "A" and "B" give "A B".
        calrera.setOwnerName(user.getFirstName() + " " + user.getLastName());
        calrera.setName(calreraPreview.getName());
        // Every calrera built here is marked published at once.
        calrera.setPublished(true);
        calrera.setDescription(calreraPreview.getDescription());

        return calrera;
    }

    @NonNull
    private FullCalreraArtifactVO createBaseArtifactModel(String tripketid, MediaSimpleContainer msc) {
        FullCalreraArtifactVO artifactObj = new FullCalreraArtifactVO();
        artifactObj.setCalreraId(tripketid);

        // A latitude of exactly 0 counts as no location, so the longitude is skipped as well, even
        // when it is nonzero.
        if(msc.getLatitude() != 0){
            artifactObj.setLatitude(msc.getLatitude());
            artifactObj.setLongitude(msc.getLongitude());
        }

        // Place id and description are copied as given, whether or not coordinates were set.
        artifactObj.setGoogleLocationId(msc.getPlaceId());
        artifactObj.setDescription(msc.getDescription());

        return artifactObj;
    }


    // HTTP errors without a response or with a 409 conflict cannot be retried; everything else can.
    private UploadException handleUploadError(Throwable throwable, CalreraPreview calreraPreview) {
        // A throwable that is not a RetrofitError, such as a failure to create the file, is
        // classed as not recoverable. Among Retrofit errors only the HTTP kind is checked, so
        // network and conversion failures count as recoverable.
        if (throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // Example: an HTTP 409, or an HTTP error with no response, gives
            // CONDITION_ERROR_NOT_RECOVERABLE, while an HTTP 500 gives
            // CONDITION_ERROR_RECOVERABLE.
            if (retrofitError.getKind() == RetrofitError.Kind.HTTP && (retrofitError.getResponse() == null || retrofitError.getResponse().getStatus() == 409)) {
                return new UploadException(UploadException.CONDITION_ERROR_NOT_RECOVERABLE, retrofitError, calreraPreview);
            } else {
                return new UploadException(UploadException.CONDITION_ERROR_RECOVERABLE, retrofitError, calreraPreview);
            }
        } else {
            return new UploadException(UploadException.CONDITION_ERROR_NOT_RECOVERABLE, throwable, calreraPreview);
        }
    }
}
