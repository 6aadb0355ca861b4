/*
 * Uploads a profile-picture bitmap through the user use case and reports progress, success and
 * failure to the attached view. uploadProfilePicture shows progress when the upload observable is
 * subscribed and hides it when it terminates, on either result. detachView cancels the stored
 * upload subscription. A view must be attached before uploading, because every callback goes
 * through getView().
 */
package com.calrera.presentation.presenter;

import android.graphics.Bitmap;

import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.presentation.view.base.MvpView;

import javax.inject.Inject;

import rx.Subscription;

@PerActivity
public class PictureEditPresenter extends MvpPresenter<PictureEditPresenter.PictureEditView>
{

    UserUseCase mUserUseCase;
    private Subscription mUploadSubscription;

    @Inject
    public PictureEditPresenter(UserUseCase userUseCase)
    {
        mUserUseCase = userUseCase;
    }

    public void initialize(){}

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // The field stays null until the first upload starts.
        if(mUploadSubscription != null){
            mUploadSubscription.unsubscribe();
        }
    }

    public void uploadProfilePicture(Bitmap bitmap){
        // Each call overwrites the field, so detachView cancels only the latest upload, not
        // earlier ones still running.
        mUploadSubscription = mUserUseCase.uploadProfilePicture(bitmap)
                .doOnSubscribe(() -> getView().showProgress())
                .doOnTerminate(() -> getView().hideProgress())
                .subscribe(userPhoto -> getView().finishUpload(),
                           throwable -> getView().showUploadPictureErrorMessage());
    }

    public interface PictureEditView extends MvpView
    {
        void finishUpload();
        void showUploadPictureErrorMessage();
        void showProgress();
        void hideProgress();
    }
}
