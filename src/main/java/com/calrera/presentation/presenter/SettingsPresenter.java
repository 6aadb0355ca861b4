/*
 * Loads the signed-in user's profile, shows it, and keeps the email-notification switch and
 * profile picture in step with it. initialize requests the profile; when it arrives it is kept in
 * mGsonUserVO, the email observable is subscribed, and the view is filled. Each email emission
 * flips the flag on that stored object and sends the whole object back through UserUseCase, while
 * a picture upload writes the returned URL into the same object. The email subscription follows
 * onResume and onPause, and the profile and upload requests are cancelled in detachView.
 */
package com.calrera.presentation.presenter;

import android.net.Uri;

import com.calrera.model.entitie.calrera.UserPhoto;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.GsonUserVO;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

@PerActivity
public class SettingsPresenter extends MvpPresenter<SettingsPresenter.SettingsView> {

    public interface SettingsView extends MvpView {
        void updateInformation(GsonUserVO gsonUserVO);
        void showGetProfileErrorMessage(Throwable throwable);

        void loadProfilePicture(Uri uri);
        Observable<Boolean> getEmailObservable();
        void showUploadPictureErrorMessage();
        void setUploadProfileEnable(boolean value);
    }

    /**
     * Null until the profile request succeeds; changeEmailStatus and updateUserPicture change this
     * one object in place, so it must be loaded before either runs.
     */
    private GsonUserVO mGsonUserVO;

    UserUseCase mUserUseCase;
    private Subscription mUploadSubscription;
    private Subscription mRequestSubscription;
    /**
     * Live only between onResume and onPause, and replaced each time createEmailObservable runs.
     */
    private Subscription mEmailSubscription;

    @Inject
    public SettingsPresenter(UserUseCase userUseCase) {
        mUserUseCase = userUseCase;
    }

    public void initialize() {

        mRequestSubscription = mUserUseCase.getUserInformation()
                .doOnSubscribe(() -> {
                    // The upload control is disabled as soon as the profile request is subscribed.
                    getView().setUploadProfileEnable(false);
                }).subscribe(gsonUserVO -> {
                    updateInformation(gsonUserVO);
                }, throwable -> {
                    getView().showGetProfileErrorMessage(throwable);
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        createEmailObservable();
    }

    private void createEmailObservable() {
        // Also called from updateInformation. A resume before the profile arrives subscribes once,
        // then the load subscribes again, so the earlier subscription is dropped first.
        if (mEmailSubscription != null) {
            mEmailSubscription.unsubscribe();
        }
        mEmailSubscription = getView().getEmailObservable()
            .subscribe(aBoolean -> changeEmailStatus(aBoolean));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Email changes are ignored while paused; onResume subscribes again.
        if (mEmailSubscription != null) {
            mEmailSubscription.unsubscribe();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Only the network requests are cancelled here, because the email subscription is already
        // handled by onPause.
        super.detachView(retainInstance);
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
        }

        if (mRequestSubscription != null) {
            mRequestSubscription.unsubscribe();
        }
    }

    public void changeEmailStatus(boolean isEnable) {
        // The whole stored profile is sent, not only the flag; the response is ignored and a
        // failure is only printed.
        mGsonUserVO.setEmailNotification(isEnable);
        mUserUseCase.updateUserInformation(mGsonUserVO)
                .subscribe(response -> {

                }, Throwable::printStackTrace);
    }

    public void uploadProfilePicture(Uri uri) {
        // The control stays disabled until the upload stream completes, which calls the third
        // callback.
        getView().setUploadProfileEnable(false);
        mUploadSubscription = mUserUseCase.uploadProfilePicture(getView().getContext(), uri)
                .subscribe(userPhoto -> {
                    updateUserPicture(uri, userPhoto);
                }, throwable -> {
                    getView().showUploadPictureErrorMessage();
                }, () -> {
                    getView().setUploadProfileEnable(true);
                });
    }

    private void updateInformation(GsonUserVO gsonUserVO) {
        // The profile is stored before subscribing, so the first email emission already has an
        // object to change.
        mGsonUserVO = gsonUserVO;
        createEmailObservable();
        getView().updateInformation(gsonUserVO);
    }

    private void updateUserPicture(Uri uri, UserPhoto userPhoto) {
        // Only the avatar URL is updated locally, and the view shows the local uri rather than the
        // uploaded URL.
        mGsonUserVO.setAvatar(userPhoto.getUrl());

        getView().loadProfilePicture(uri);
    }
}
