/*
 * Drives a Facebook sign-in screen: loginOnFacebook() opens the SDK login from the view's
 * fragment, onActivityResult passes the result to the callback manager, and the stream built in
 * onStart turns each login result into a backend login plus a profile request. The user is then
 * sent to the wall, or an error is shown. initialize must run before onStart and onActivityResult,
 * since both use the callback manager it creates. The stream lives from onStart to onStop, so no
 * view methods are called from it after the screen stops.
 */
package com.calrera.presentation.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.RxFacebook;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.AuthUserVO;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

@PerActivity
public class WelcomePresenter extends MvpPresenter<WelcomePresenter.WelcomeView> {

    LoginUseCase mLoginUseCase;
    private CallbackManager mCallbackManager;
    private Subscription mSubscription;

    @Inject
    public WelcomePresenter(LoginUseCase loginUseCase) {
        mLoginUseCase = loginUseCase;
    }

    public void initialize() {
        mCallbackManager = CallbackManager.Factory.create();
    }

    private Observable<AuthUserVO> loginOnFacebook(LoginResult loginResult) {
        return mLoginUseCase.loginWithFacebook(loginResult.getAccessToken().getToken(), getView().getActivity());
    }

    private Observable<Profile> saveProfile() {
        return RxFacebook.requestProfile();
    }

    @Override
    public void onStart() {
        super.onStart();
        mSubscription = RxFacebook.registerCallback(mCallbackManager)
                .doOnNext(loginResult -> getView().showProgress())
                .flatMap(loginResult-> Observable.zip(
                        loginOnFacebook(loginResult),
                        saveProfile(),
                        (authUserVO, profile) -> authUserVO))
                .doOnTerminate(() -> getView().hideProgress())
                .subscribe(authUserVO -> {
                     getView().goToWall();
                }, throwable -> {
                    getView().showErrorMessage();
                    throwable.printStackTrace();
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Still null if onStart never ran; the next onStart subscribes again.
        if (mSubscription != null)
            mSubscription.unsubscribe();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }


    public void loginOnFacebook() {
        // The login result comes back through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(getView().getFragment(), Arrays.asList("public_profile", "email", "user_friends"));
    }

    public interface WelcomeView extends MvpView {

        Activity getActivity();

        Fragment getFragment();

        void goToWall();

        void showErrorMessage();

        void hideProgress();

        void showProgress();
    }
}
