/*
 * Retrofit error hook: on an HTTP 401 response it logs the user off and opens the welcome screen,
 * then returns the same error so callers still see the failure.
 */
package com.calrera.presentation.view;

import android.content.Intent;

import com.calrera.CalreraApplication;
import com.calrera.presentation.view.activity.WelcomeActivity;

import java.net.HttpURLConnection;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

@Singleton
public class AuthorizationErrorHandler implements ErrorHandler {

	private static CalreraApplication mApplication;

	@Inject
	public AuthorizationErrorHandler(CalreraApplication application) {
		mApplication = application;
	}

	@Override
	public Throwable handleError(RetrofitError cause) {

		// On 401 Unauthorized, log the user off and return to the welcome screen
		if (cause.getResponse() != null
				&& cause.getResponse().getStatus() == HttpURLConnection.HTTP_UNAUTHORIZED) {

			mApplication.logoff();

			Intent intent = new Intent(mApplication, WelcomeActivity.class);
			// NEW_TASK is required when starting an activity from the application context;
			// CLEAR_TASK drops the back stack so Back cannot reach screens from the old session.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

			mApplication.startActivity(intent);
		}

		return cause;
	}
}
