/*
 * Validates an email and password, sends them to LoginUseCase and turns the outcome into view
 * calls: progress while the request runs, the wall on success, and an internet or login error
 * message on failure. At most one login subscription is held, and it is cancelled on detach.
 */
package com.calrera.presentation.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonLoginVO;

import java.net.UnknownHostException;

import javax.inject.Inject;

import rx.Subscription;

@PerActivity
public class SignInPresenter extends MvpPresenter<SignInPresenter.SignInView> {

    LoginUseCase mLoginUseCase;
    private Subscription mSubscription;

    @Inject
    public SignInPresenter(LoginUseCase loginUseCase) {
        mLoginUseCase = loginUseCase;
    }

    private void showErrorMessage(Throwable throwable) {
        // Only the direct cause is checked, so an UnknownHostException thrown without a wrapper,
        // or nested deeper, gives the login message instead.
        if (throwable.getCause() != null && throwable.getCause() instanceof UnknownHostException) {
            getView().showInternetErrorMessage();
        } else {
            getView().showLoginErrorMessage();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if(mSubscription != null) {
            mSubscription.unsubscribe();
            // Cleared so the field shows that no login is running after detach.
            mSubscription = null;
        }
    }

    public void login(String userEmail, String userPassword) {
        // TextUtils.isEmpty is true for both null and "", so these are rejected without a request;
        // whitespace-only input still goes to the server.
        if(TextUtils.isEmpty(userEmail) || TextUtils.isEmpty(userPassword)) {
            getView().showLoginErrorMessage();
        } else {
            loginOnServer(userEmail, userPassword);
        }
    }

    private void loginOnServer(String userEmail, String userPassword) {
        GsonLoginVO loginVO = new GsonLoginVO();
        loginVO.setEmail(userEmail);
        loginVO.setPassword(userPassword);

        // A new login drops the previous one, so repeated taps leave one request running.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = mLoginUseCase.login(loginVO, getView().getActivity())
                .doOnSubscribe(() -> {
                    getView().showProgress();
                })
                .doOnTerminate(() -> {
                    getView().hideProgress();
                })
                .subscribe((AuthUserVO authUserVO) -> {
                    getView().goToWall();
                }, throwable -> {
                    showErrorMessage(throwable);
                });
    }

    /**
     * getActivity supplies the Activity that loginOnServer passes to LoginUseCase.
     */
    public interface SignInView extends MvpView {
        public void showProgress();
        public void hideProgress();
        public void goToWall();
        Activity getActivity();
        void showLoginErrorMessage();
        void showInternetErrorMessage();
    }
}
