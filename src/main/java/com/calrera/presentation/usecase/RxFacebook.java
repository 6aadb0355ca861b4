/*
 * Wraps Facebook login and profile loading as RxJava Observables. registerCallback registers an
 * ObservableFacebookCallback with the LoginManager and returns an Observable backed by that same
 * callback. On login, success emits the LoginResult and completes, cancel completes without a
 * value, and errors are forwarded. requestProfile emits the current profile at once if one exists.
 * Otherwise it tracks profile changes and fetches the profile, emitting the first new one.
 */
package com.calrera.presentation.usecase;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import rx.Observable;
import rx.Subscriber;

public class RxFacebook {

	public static Observable<LoginResult> registerCallback(
			final CallbackManager callbackManager) {

		final ObservableFacebookCallback facebookCallback = new ObservableFacebookCallback();
		LoginManager.getInstance().registerCallback(callbackManager,
				facebookCallback);

		return Observable.create(facebookCallback);
	}

	/**
	 * Shared by every requestProfile subscription; each subscription that finds no current profile
	 * replaces it with a new tracker.
	 */
	private static ProfileTracker mProfileTracker;

	public static Observable<Profile> requestProfile() {
		return Observable
				.create(subscriber -> {

					if (Profile.getCurrentProfile() != null) {
						subscriber.onNext(Profile.getCurrentProfile());
						subscriber.onCompleted();
					} else {
						mProfileTracker = new ProfileTracker() {
							@Override
							protected void onCurrentProfileChanged(
									final Profile oldProfile,
									final Profile currentProfile) {
								// Tracking stops on the first change, so each tracker delivers at
								// most one profile.
								stopTracking();
								subscriber.onNext(currentProfile);
								subscriber.onCompleted();
							}
						};

						mProfileTracker.startTracking();
						Profile.fetchProfileForCurrentAccessToken();
					}
				});
	}

	public static class ObservableFacebookCallback implements
			FacebookCallback<LoginResult>,
			Observable.OnSubscribe<LoginResult> {

		private Subscriber mSubscriber;

		@Override
		public void onSuccess(final LoginResult loginResult) {
			mSubscriber.onNext(loginResult);
			mSubscriber.onCompleted();
		}

		@Override
		public void onCancel() {
			mSubscriber.onCompleted();
		}

		@Override
		public void onError(final FacebookException e) {
			mSubscriber.onError(e);
		}

		@Override
		public void call(final Subscriber<? super LoginResult> subscriber) {
			// Only the latest subscriber is kept, and login events go to it.
			mSubscriber = subscriber;
		}

	}

}
