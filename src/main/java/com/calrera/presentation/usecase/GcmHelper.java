/*
 * Starts GcmTokenRegisterService only when Google Play services is available on the device. If it
 * is not available and the user can resolve the problem, the Play services error dialog is shown
 * instead.
 */
package com.calrera.presentation.usecase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.calrera.model.notification.GcmTokenRegisterService;

public class GcmHelper {

	/**
	 * Request code attached to the error dialog so its result can be matched in the activity.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	public static void requestGCMServiceUpdate(final Activity activity) {
		if (checkPlayServices(activity)) {
			startGcmService(activity);
		}
	}

	/**
	 * Public and unchecked, so callers that skip requestGCMServiceUpdate start the service without
	 * the availability test.
	 */
	public static void startGcmService(final Context context) {
		final Intent intent = new Intent(context, GcmTokenRegisterService.class);
		context.startService(intent);
	}

	private static boolean checkPlayServices(final Activity activity) {
		final int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(activity);

		if (resultCode != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
				GooglePlayServicesUtil.getErrorDialog(resultCode, activity,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			}

			// Returns false even after showing the dialog, so the service is not started on this
			// call and a later call must try again.
			return false;
		}

		return true;
	}
}
