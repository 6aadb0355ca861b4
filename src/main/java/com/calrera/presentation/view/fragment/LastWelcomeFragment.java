/*
 * Acts as the view half of WelcomePresenter: the presenter is injected in onCreateView,
 * initialized in onViewCreated, and driven by the Facebook button and by forwarded activity
 * results. It calls back through goToWall, showErrorMessage, showProgress and hideProgress. The
 * sign-in and sign-up buttons bypass the presenter and just start activities. The only state kept
 * here is the progress dialog.
 */
package com.calrera.presentation.view.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.calrera.app.R;
import com.calrera.presentation.presenter.WelcomePresenter;
import com.calrera.presentation.view.activity.SignInActivity;
import com.calrera.presentation.view.activity.SignUpActivity;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.MvpFragment;

import javax.inject.Inject;

/**
 * Last page of the welcome tour: log in with Facebook through the WelcomePresenter, or go on to
 * the email sign-in or sign-up screens.
 */
public class LastWelcomeFragment extends MvpFragment<WelcomePresenter> implements WelcomePresenter.WelcomeView {

    /**
     * Null until onCreateView runs the injection, so getPresenter must not be used earlier.
     */
    @Inject
    WelcomePresenter mWelcomePresenter;

    /**
     * Null means no dialog is showing; at most one dialog exists at a time.
     */
    private ProgressDialog mProgressDialog = null;

    public static Fragment newInstance() {
        return new LastWelcomeFragment();
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_last_welcome;
    }

    @Override
    public String getFragmentTag() {
        return "LastWelcome";
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                       @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection follows the inflation by super, and must come before onViewCreated, which
        // calls getPresenter().initialize().
        getActivityComponent().inject(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Facebook callback manager has to exist before the presenter's onStart registers on
        // it.
        getPresenter().initialize();

        view.findViewById(R.id.last_welcome_facebook)
                .setOnClickListener(v -> getPresenter().loginOnFacebook());
        view.findViewById(R.id.last_welcome_sign_in)
                .setOnClickListener(v -> startActivity(SignInActivity.newIntent(getActivity())));
        view.findViewById(R.id.last_welcome_sign_up)
                .setOnClickListener(v -> startActivity(SignUpActivity.newIntent(getActivity())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login was started with this fragment, so its result arrives here.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public WelcomePresenter getPresenter() {
        return mWelcomePresenter;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Assumes the host activity is a BaseCalreraActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void goToWall() {
        ((BaseCalreraActivity) getActivity()).goToWall();
    }

    @Override
    public void showErrorMessage() {
        Toast.makeText(getActivity(), R.string.welcome_facebook_login_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // A second showProgress while the dialog is up does nothing, so repeated calls never stack
        // dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
            mProgressDialog.setMessage(getString(R.string.login_message_loading));
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Clearing the reference lets the next showProgress build a fresh dialog; calling
            // hideProgress with none shown does nothing.
            mProgressDialog = null;
        }
    }
}
