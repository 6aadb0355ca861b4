/*
 * Drives the sign-up screen. initialize connects the view's location text field to a debounced
 * place-prediction lookup, which fills mLocations and the list of suggestion names. changeCity
 * turns a picked suggestion into mPlaceId. registerAcount builds a GsonUserVO from the form, the
 * stored place id and the gender selection, and validates it through the view's error hooks. Only
 * a valid user is sent to sign-up, and handleError maps any failure to a specific view message.
 * Nearly every step calls getView(), so a view must be attached whenever these methods run.
 */
package com.calrera.presentation.presenter;

import android.app.Activity;

import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.AuthUserVO;
import com.calrera.transport.GsonUserVO;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit.RetrofitError;

import rx.Observable;
import rx.Subscription;

@PerActivity
public class SignUpPresenter extends MvpPresenter<SignUpPresenter.SignUpView> {

    public static final String REGEX_EMAIL = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    public static final String GENDER_FEMALE = "female";
    public static final String GENDER_MALE = "male";
    public static final String GENDER_OTHER = "other";

    LoginUseCase mLoginUseCase;
    LocationUseCase mLocationUseCase;
    private Subscription mSubscription;
    /**
     * Kept in the same order as mLocationsName, so a position picked from the displayed names maps
     * back to its prediction in changeCity.
     */
    private List<Prediction> mLocations = new ArrayList<>();
    private ArrayList<String> mLocationsName = new ArrayList<>();
    /**
     * Stays null until a suggestion is picked, and is set back to null whenever the location text
     * changes.
     */
    private String mPlaceId;
    private Subscription mPredictionSubscription;

    @Inject
    public SignUpPresenter(LoginUseCase loginUseCase, LocationUseCase locationUseCase) {
        mLoginUseCase = loginUseCase;
        mLocationUseCase = locationUseCase;
    }

    public void initialize() {
    		getView().setupLocation(mLocationsName);
		    // Every keystroke first clears the old suggestions and cancels the pending lookup.
		    // Only text longer than three characters that then stays unchanged for 500 ms starts a
		    // new request.
		    getView().getLocationTextFieldObservable()
                .doOnNext(query -> resetLocationData())
                .filter(query -> query.length() > 3)
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribe(query -> requestNewPredictions(query));
    }
    
	private void resetLocationData() {
		mLocations.clear();
		mLocationsName.clear();
		mPlaceId = null;
		getView().setupLocation(mLocationsName);
		// Cancelling here keeps a slow response for an older query from overwriting the
		// suggestions for the current text.
		if(mPredictionSubscription != null && !mPredictionSubscription.isUnsubscribed()) {
			mPredictionSubscription.unsubscribe();
		}
    }

	private void requestNewPredictions(String query) {
		// The whole predictions list is kept for changeCity, each description is appended to the
		// names list, and the view is refreshed after every appended item.
		mPredictionSubscription = mLocationUseCase.getArtifactLocationsNearby(query)
				.doOnNext(predictions -> mLocations = predictions)
				.flatMap(predictions -> {
					// Cleared inside the flatMap so names from an earlier emission are not kept
					// alongside the new ones.
					mLocationsName.clear();
					return Observable.from(predictions);
				})
				.doOnNext(prediction -> mLocationsName.add(prediction.getDescription()))

				.subscribe(prediction -> {
					getView().setupLocation(mLocationsName);
				}, throwable -> {
					throwable.printStackTrace();
				});
	}

	@Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Only the sign-up request is cancelled here; the prediction subscription is cancelled by
        // resetLocationData.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public void registerAcount(String email, String firstName, String lastName, String password) {

        GsonUserVO user = new GsonUserVO();
        GsonUserVO.Location location = new GsonUserVO.Location(mPlaceId);
        user.setFirstName(firstName);
        user.setLastName(lastName);
        user.setEmail(email);
        user.setPassword(password);
        user.setLocation(location);
        user.setGender(getSelectedGender());

        // When any check fails, only the error animation plays, because validateUser has already
        // shown the per-field messages.
        if(validateUser(user)) {
            processSignup(user);
        } else {
            getView().animateError();
        }
    }

    public void processSignup(GsonUserVO user) {

        // The progress indicator appears on subscribe and is hidden on both success and error,
        // since doOnTerminate fires for either.
        mSubscription = mLoginUseCase.signUp(user, getView().getActivity())
                .doOnSubscribe(() -> {
                    getView().showProgress();
                })
                .doOnTerminate(() -> {
                    getView().hideProgress();
                })
                .subscribe((AuthUserVO authUserVO) -> {
                    getView().finishSignUp();
                    getView().showLocationList();
                }, (Throwable throwable) -> {
                    handleError(throwable);
                });
    }

    private void handleError(Throwable throwable) {

        if(throwable instanceof RetrofitError) {
            RetrofitError retrofitError = (RetrofitError) throwable;
            // 409 Conflict: the e-mail is already registered
            if(retrofitError.getResponse() != null && retrofitError.getResponse().getStatus() == 409) {
                getView().showEmailAlreadyRegistedError();
            } else if(retrofitError.getCause() != null && retrofitError.getCause() instanceof UnknownHostException) {
                getView().showNoInternetError();
            } else {
                getView().showServerError();
            }
        } else {
            getView().showServerError();
        }

        getView().animateError();
        throwable.printStackTrace();
    }

    private boolean validateUser(GsonUserVO userVO) {
        boolean isValid = true;

        // Old messages are cleared first, then every check runs without stopping early, so all
        // failing fields are flagged at once.
        getView().clearErrorMessages();

        if(!checkEmail(userVO.getEmail())) {
            getView().showEmailError();
            isValid = false;
        }

        if(userVO.getFirstName().length() == 0) {
            getView().showFirstNameError();
            isValid = false;
        }

        if(userVO.getLastName().length() == 0) {
            getView().showLastNameError();
            isValid = false;
        }

        if(!checkPassword(userVO.getPassword())) {
            getView().showPasswordError();
            isValid = false;
        }
        return isValid;
    }

    private boolean checkEmail(String text) {
        return text.length() > 0 && text.matches(REGEX_EMAIL);
    }

    /**
     * Only length counts: "abcdefgh" passes, while the seven-character "abc1234" fails.
     */
    private boolean checkPassword(String text) {
        return text.length() >= 8;
    }

    /**
     * position must be an index into the latest mLocations list; the chosen prediction's place id
     * is what registerAcount later sends.
     */
    public void changeCity(int position) {
        Prediction prediction = mLocations.get(position);
        mPlaceId = prediction.getPlaceId();
    }

    /**
     * Checked in the order female, male, other; returns null when none is selected.
     */
    private String getSelectedGender() {
        return getView().isFemaleSelected() ? GENDER_FEMALE :
                getView().isMaleSelected() ? GENDER_MALE :
                        getView().isOtherSelected() ? GENDER_OTHER :
                        null;
    }

    public interface SignUpView extends MvpView {
		Observable<String> getLocationTextFieldObservable();
        void showProgress();
        void hideProgress();
        void finishSignUp();
        void showLocationList();
        Activity getActivity();
        void showEmailError();
        void showFirstNameError();
        void showLastNameError();
        void showPasswordError();
        void showEmailAlreadyRegistedError();
        void showNoInternetError();
		void setupLocation(List<String> locations);
		void showServerError();
        void animateError();
        void clearErrorMessages();
        boolean isFemaleSelected();
        boolean isMaleSelected();
        boolean isOtherSelected();
		
    }

}
