/*
 * Signs users up and in against the backend, then records the session locally. signUp posts the
 * new user and then logs in with the same email and password. login and loginWithFacebook both
 * pass each returned AuthUserVO to handleUserData before the caller sees it. handleUserData stores
 * the session in the application, sends analytics events, registers the device account, resets the
 * GCM token flag and reports a registration action to TapjoyConnect.
 */
package com.calrera.presentation.usecase.interactor;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.tapjoy.TapjoyConnect;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.account.AccountManagerHelper;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.entitie.calrera.AccessToken;
import com.calrera.model.repository.FacebookLoginRepository;
import com.calrera.model.repository.LoginRepository;
import com.calrera.model.repository.UserRepository;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonLoginVO;
import com.calrera.transport.GsonUserVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import rx.Observable;

public class LoginUseCase {

    private FacebookLoginRepository mFacebookLoginRepository;
    private UserRepository mUserRepository;
    private LoginRepository mLoginRepository;
    private CalreraApplication mApplication;
    private MixpanelService mMixpanelService;

    @Inject
    public LoginUseCase(FacebookLoginRepository facebookLoginRepository,
                        UserRepository userRepository, LoginRepository loginRepository,
                        CalreraApplication calreraApplication, MixpanelService mixpanelService) {
        mFacebookLoginRepository = facebookLoginRepository;
        mUserRepository = userRepository;
        mLoginRepository = loginRepository;
        mApplication = calreraApplication;
        mMixpanelService = mixpanelService;
    }

    @DebugLog
    public Observable<AuthUserVO> signUp(GsonUserVO user, Activity activity) {
        return mUserRepository.getService().post(user)
                .doOnNext(gsonUserVO -> mMixpanelService.trackCalreraSignUp(gsonUserVO.getId()))
                .map(gsonUserVO -> {
                    GsonLoginVO gsonLoginVO = new GsonLoginVO();
                    // Credentials come from the submitted user, not from the response, so the
                    // password typed at sign-up is the one used to log in.
                    gsonLoginVO.setPassword(user.getPassword());
                    gsonLoginVO.setEmail(user.getEmail());
                    return gsonLoginVO;
                })
                .flatMap(gsonLoginVO -> login(gsonLoginVO, activity))
                .compose(RxUtil.applySchedulers());
    }

    @DebugLog
    public Observable<AuthUserVO> login(GsonLoginVO loginUser, Activity activity) {
        return mLoginRepository.getService().login(loginUser)
                .doOnNext(authUserVO -> handleUserData(authUserVO, activity))
                .compose(RxUtil.applySchedulers());
    }

    @DebugLog
    public Observable<AuthUserVO> loginWithFacebook(String accessToken, Activity activity) {
        AccessToken token = new AccessToken(accessToken);
        return mFacebookLoginRepository.getService().loginFacebook(token)
                .doOnNext(authUserVO -> handleUserData(authUserVO, activity))
                .compose(RxUtil.applySchedulers());
    }

    private void handleUserData(AuthUserVO authUserVO, Activity activity) {
        // The application login runs first, so the session is in place before the user is
        // identified for analytics and the account is registered.
        mApplication.login(authUserVO);
        mMixpanelService.identify(authUserVO, mApplication.getString(R.string.gcm_sender_id));

        // Only a first login whose auth source is exactly "Facebook" counts as a Facebook sign-up;
        // every login still gets trackSignIn.
        if (authUserVO.isFirstLogin() && "Facebook".equals(authUserVO.getAuthSource())) {
            mMixpanelService.trackCalreraFacebookSignUp(authUserVO.getId());
        }
        mMixpanelService.trackSignIn(authUserVO);
        AccountManagerHelper.registerAccount(authUserVO, activity);
        CalreraPreferencesManager.setGcmTokenUpdated(false);
        registerTapjoyLogin();
    }

    private void registerTapjoyLogin() {
        // Any exception here is printed, logged to Crashlytics and then dropped, so a failing
        // action report never aborts the login.
        try {
            TapjoyConnect.getTapjoyConnectInstance().actionComplete(mApplication.getString(R.string.tapjoy_ppe_register));
        } catch (Exception ex) {
            if (ex != null) {
                ex.printStackTrace();
                Crashlytics.logException(ex);
            }
        }
    }

}
