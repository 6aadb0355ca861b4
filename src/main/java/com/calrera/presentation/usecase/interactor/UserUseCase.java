/*
 * Wraps user-related service calls from UserRepository as RxJava Observables. Each method fetches
 * the service from the repository, builds the request, and ends with RxUtil.applySchedulers, so
 * every caller gets the same threading setup. The two profile-picture methods first turn an image
 * into a file, wrap it as a multipart TypedFile, then upload it.
 */
package com.calrera.presentation.usecase.interactor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.calrera.model.entitie.calrera.UserPhoto;
import com.calrera.model.file.ImageHelper;
import com.calrera.model.repository.UserRepository;
import com.calrera.transport.GsonUserVO;
import com.calrera.utils.RxUtil;

import javax.inject.Inject;

import retrofit.mime.TypedFile;

import rx.Observable;

public class UserUseCase {

    private UserRepository mUserRepository;

    @Inject
    public UserUseCase(UserRepository userRepository) {
        mUserRepository = userRepository;
    }

    public Observable<GsonUserVO> getUserInformation(String id) {
        // Looks up the user with the given id; the no-argument overload below uses the service's
        // current-user call instead.
        return mUserRepository.getService()
                .getUserInfo(id)
                .compose(RxUtil.<GsonUserVO>applySchedulers());
    }

    public Observable<GsonUserVO> getUserInformation() {
        return mUserRepository.getService()
                .getCurrentUserInfo()
                .compose(RxUtil.<GsonUserVO>applySchedulers());
    }

    public Observable<String> updateUserInformation(GsonUserVO gsonUserVO) {
        // The id is read from the value object itself, so it must already hold the id of the user
        // being updated; the same object is sent as the body.
        return mUserRepository.getService().put(gsonUserVO.getId(), gsonUserVO)
                .compose(RxUtil.<String>applySchedulers());

    }

    public Observable<UserPhoto> uploadProfilePicture(Context context, Uri uri) {
        // The image work runs inside flatMap, so nothing happens until someone subscribes, and an
        // error from shrinking, wrapping or uploading ends the stream.
        return Observable.just(uri)
                .flatMap(imageUri -> ImageHelper.reduceImageSizeObserveble(context, imageUri))
                .map(file ->  new TypedFile("multipart/form-data", file) )
                .flatMap(typedFile -> mUserRepository.getService().uploadProfilePicture(typedFile))
                .compose(RxUtil.applySchedulers());
    }

    public Observable<UserPhoto> uploadProfilePicture(Bitmap bitmap) {
        // Same upload path as the Uri overload, but the file comes from writing the given bitmap
        // through ImageHelper.
        return ImageHelper.createFileFromBitmap( bitmap )
                .map(file ->  new TypedFile("multipart/form-data", file) )
                .flatMap(typedFile -> mUserRepository.getService().uploadProfilePicture(typedFile))
                .compose(RxUtil.applySchedulers());
    }
}
