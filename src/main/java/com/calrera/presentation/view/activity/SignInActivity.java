/*
 * A sign-in screen that acts as the view for SignInPresenter. The login button reads the email and
 * password fields and passes them to the presenter's login. The presenter reports back through the
 * progress and error methods. The forgot-password link opens a web page in another app. The
 * progress dialog lives in mProgressDialog, so a show and a hide must be paired for a later show
 * to create a fresh dialog.
 */
package com.calrera.presentation.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.calrera.app.R;
import com.calrera.presentation.presenter.SignInPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import javax.inject.Inject;

/**
 * SignIn Activity.
 */
public class SignInActivity extends MvpActivity<SignInPresenter> implements SignInPresenter.SignInView {

    public static final String TAG = SignInActivity.class.getSimpleName();
    /**
     * This is the page opened by onForgotPasswordClick.
     */
    public static final String URL_FORGOT = "https://beta.service.example/#account/forgot";

    /** The username Edit text. */
    @Bind(R.id.editTextLoginUserName)
    protected EditText mEditUserEmail;

    /** The password Edit text. */
    @Bind(R.id.editTextLoginPassword)
    protected EditText mEditPassword;

    /** Progress dialog. */
    private ProgressDialog mProgressDialog = null;

    /**
     * Injected presenter.
     */
    @Inject
    protected SignInPresenter mSignInPresenter;

    /**
     * Creates an intent to start this activity.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_calrera_login;
    }

    @Override
    protected String getScreenName() {
        return "SignIn";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the login screen view through the tracking field inherited from the base
        // activity.
        mixpanel.trackScreenLogin();
    }

    /**
     * Returning true asks the base activity to show an up arrow in the app bar.
     */
    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @Override
    public SignInPresenter getPresenter() {
        return mSignInPresenter;
    }

    /**
     * Login button has been clicked.
     */
    @OnClick(R.id.login)
    public void login(View view) {
        // The text is read as typed, with no trimming or empty check here, so blank fields still
        // go to the presenter.
        String userEmail = mEditUserEmail.getText().toString();
        String userPassword = mEditPassword.getText().toString();
        getPresenter().login(userEmail, userPassword);
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordClick(View v) {
        // ACTION_VIEW with a web Uri hands the page to whatever app handles links, usually a
        // browser.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(URL_FORGOT));
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // The null check stops a second call from opening a second dialog while one is already
        // showing.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.login_message_loading));
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the reference lets the next showProgress build a new dialog, because the
            // dismissed one is not reused.
            mProgressDialog = null;
        }
    }

    @Override
    public void showLoginErrorMessage() {
        Toast.makeText(this, R.string.login_message_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showInternetErrorMessage() {
        Toast.makeText(this, R.string.login_message_error_internet, Toast.LENGTH_SHORT).show();
    }

    /**
     * The activity itself is returned for presenter code that needs an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
