/*
 * Runs the e-mail sign-up form. onCreate binds the fields, wires the city suggestions and the
 * sign-up button, and then initializes the presenter, which reads the typed city text through
 * getLocationTextFieldObservable and pushes suggestions back through setupLocation. The button
 * passes the four text fields to the presenter. The presenter reads gender through the three
 * is-selected methods and reports errors through the show methods. On success it calls
 * finishSignUp, which replaces the task.
 */
package com.calrera.presentation.view.activity;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.calrera.app.R;
import com.calrera.presentation.presenter.SignUpPresenter;
import com.calrera.presentation.view.adapter.LocationAutoCompleteAdapter;
import com.calrera.presentation.view.base.MvpActivity;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

/**
 * Email sign-up: name, email, password, gender and home city (suggested by the presenter while
 * typing). A successful sign-up opens the wall with the profile picture screen on top of it.
 */
public class SignUpActivity extends MvpActivity<SignUpPresenter> implements SignUpPresenter.SignUpView {

    @Inject
    protected SignUpPresenter mSignUpPresenter;

    /**
     * Each view field is bound once in onCreate, and every view method below depends on that
     * binding.
     */
    private EditText mEmail;
    private EditText mFirstName;
    private EditText mLastName;
    private EditText mPassword;
    private AutoCompleteTextView mLocation;
    private RadioButton mFemale;
    private RadioButton mMale;
    private RadioButton mOther;
    private View mSignUpButton;

    /**
     * Created on the first setupLocation call and reused afterwards.
     */
    private LocationAutoCompleteAdapter mLocationAdapter;
    /**
     * Non-null exactly while the progress dialog is showing.
     */
    private ProgressDialog mProgressDialog = null;

    public static Intent newIntent(Context context) {
        return new Intent(context, SignUpActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected String getScreenName() {
        return "SignUp";
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The visit is recorded with the analytics field inherited from the base activity, once
        // per creation, including re-creation.
        mixpanel.trackHitSignUp();

        mEmail = (EditText) findViewById(R.id.sign_up_email);
        mFirstName = (EditText) findViewById(R.id.sign_up_first_name);
        mLastName = (EditText) findViewById(R.id.sign_up_last_name);
        mPassword = (EditText) findViewById(R.id.sign_up_password);
        mLocation = (AutoCompleteTextView) findViewById(R.id.sign_up_location);
        mFemale = (RadioButton) findViewById(R.id.sign_up_female);
        mMale = (RadioButton) findViewById(R.id.sign_up_male);
        mOther = (RadioButton) findViewById(R.id.sign_up_other);
        mSignUpButton = findViewById(R.id.sign_up_button);

        // With a threshold of 1, the drop-down can open after the first typed character instead of
        // Android's default of two.
        mLocation.setThreshold(1);
        // A picked suggestion keeps its place id in the presenter; its position in the drop-down
        // is its position in the presenter's list.
        mLocation.setOnItemClickListener((parent, view, position, id) -> getPresenter().changeCity(position));
        // Gender and city are not passed here; the presenter reads gender through the is-selected
        // methods and keeps the city from changeCity.
        mSignUpButton.setOnClickListener(v -> getPresenter().registerAcount(
                mEmail.getText().toString(),
                mFirstName.getText().toString(),
                mLastName.getText().toString(),
                mPassword.getText().toString()));

        // initialize runs last, after every field is bound and both listeners are set, so
        // presenter calls back into this view find everything in place.
        getPresenter().initialize();
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @Override
    public SignUpPresenter getPresenter() {
        return mSignUpPresenter;
    }

    @Override
    public Observable<String> getLocationTextFieldObservable() {
        // Text set by picking a suggestion is not a new query; letting it through would clear
        // the suggestions before the pick reaches the presenter.
        return RxTextView.textChanges(mLocation)
                .filter(text -> !mLocation.isPerformingCompletion())
                .map(CharSequence::toString);
    }

    @Override
    public void setupLocation(List<String> locations) {
        // The adapter is built around the first list it receives. Later calls only notify it, so
        // the presenter must keep updating that same list instance; a new list passed later would
        // not be displayed.
        if (mLocationAdapter == null) {
            mLocationAdapter = new LocationAutoCompleteAdapter(this, locations);
            mLocation.setAdapter(mLocationAdapter);
        } else {
            mLocationAdapter.notifyDataSetChanged();
        }
        // An empty list updates the adapter but leaves the drop-down alone.
        if (!locations.isEmpty()) {
            showLocationList();
        }
    }

    @Override
    public void showLocationList() {
        // Also called after a successful sign-up, when this screen is already finishing.
        if (!isFinishing()) {
            mLocation.showDropDown();
        }
    }

    @Override
    public void showProgress() {
        // The guard keeps a second call from stacking another dialog over the first.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.sign_up_message_loading));
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Dismisses the dialog and clears the field, so a later showProgress creates a new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    @Override
    public void finishSignUp() {
        // The session exists now: the wall becomes the root of a new task and the profile
        // picture screen opens above it, so leaving that screen lands on the wall.
        Intent wallIntent = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops this screen and everything under it, so back navigation
        // can no longer return to the login and sign-up screens.
        wallIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // startActivities stacks the intents in order, so the profile picture screen is on top and
        // the wall lies beneath it.
        startActivities(new Intent[]{wallIntent, ProfilePictureActivity.newIntent(this)});
        finish();
    }

    /**
     * Gives the presenter this activity for calls that need one.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showEmailError() {
        mEmail.setError(getString(R.string.sign_up_error_email));
    }

    @Override
    public void showFirstNameError() {
        mFirstName.setError(getString(R.string.sign_up_error_first_name));
    }

    @Override
    public void showLastNameError() {
        mLastName.setError(getString(R.string.sign_up_error_last_name));
    }

    @Override
    public void showPasswordError() {
        mPassword.setError(getString(R.string.sign_up_error_password));
    }

    /**
     * The error goes on the email field like the format error, so clearErrorMessages removes it
     * too.
     */
    @Override
    public void showEmailAlreadyRegistedError() {
        mEmail.setError(getString(R.string.sign_up_error_email_registered));
    }

    @Override
    public void showNoInternetError() {
        // This reuses the login screen's no-connection message.
        Toast.makeText(this, R.string.login_message_error_internet, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showServerError() {
        Toast.makeText(this, R.string.sign_up_error_server, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void animateError() {
        // The cast requires the send_error resource to be an objectAnimator; any other root type
        // throws ClassCastException. A new animator is loaded on each call.
        ObjectAnimator animator = (ObjectAnimator) AnimatorInflater.loadAnimator(this, R.animator.send_error);
        // The target is the sign-up button, so the button itself shows the error effect.
        animator.setTarget(mSignUpButton);
        animator.start();
    }

    @Override
    public void clearErrorMessages() {
        // Only the four text fields are cleared, because the location field never receives an
        // error here.
        mEmail.setError(null);
        mFirstName.setError(null);
        mLastName.setError(null);
        mPassword.setError(null);
    }

    /**
     * If no radio button is checked, all three of these methods return false, and the presenter
     * has to handle that case.
     */
    @Override
    public boolean isFemaleSelected() {
        return mFemale.isChecked();
    }

    @Override
    public boolean isMaleSelected() {
        return mMale.isChecked();
    }

    @Override
    public boolean isOtherSelected() {
        return mOther.isChecked();
    }
}
