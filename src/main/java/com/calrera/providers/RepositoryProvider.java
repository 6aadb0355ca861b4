package com.calrera.providers;

import com.crashlytics.android.Crashlytics;
import com.squareup.okhttp.OkHttpClient;
import com.calrera.CalreraApplication;
import com.calrera.helpers.Constants;
import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.rest.GoogleMapsService;

import retrofit.RestAdapter;
import retrofit.client.OkClient;

import timber.log.Timber;

/**
 * Class that provides access to the REST services used by the application.
 */
public class RepositoryProvider {

    /**
     * Format pattern; the %s is meant for the app version name.
     */
    public static final String USER_AGENT = "Calrera-Android-%s";

    private static CalreraApplication mApplication;
    private static String mAppVersion;

    /**
     * One shared HTTP client for every adapter this provider builds.
     */
    private static OkClient mClient;

    private static GoogleMapsService googleMapsInterface;

    /**
     * Initializes the provider with the application and creates the HTTP client.
     *
     * @param calreraApplication Reference to Application
     */
    public static void initialize(CalreraApplication calreraApplication) {

        mApplication = calreraApplication;

        mAppVersion = mApplication.getAppVersionName();

        createOkClient();

    }

    private static void createOkClient() {
        mClient = new OkClient(new OkHttpClient());
    }

    /**
     * Create a base Retrofit Builder with the shared client and logging.
     * @return base config
     */
    private static RestAdapter.Builder createBaseBuilder() {
        // BASIC logging writes each request line to both the local log and the crash report
        // breadcrumbs.
        return new RestAdapter.Builder().setClient(mClient).setLogLevel(RestAdapter.LogLevel.BASIC).setLog(msg -> {
            Timber.i(msg);
            Crashlytics.log(msg);
        });
    }

    public static GoogleMapsService getGoogleMapsServices() {
        // Lazily built once and then reused; the check is not synchronized, so simultaneous first
        // calls may each build an adapter.
        if (googleMapsInterface == null) {

            RestAdapter restAdapter = createBaseBuilder().setEndpoint(Endpoint.of(Constants.BASE_GOOGLEMAPS_URL_API)).build();
            googleMapsInterface = restAdapter.create(GoogleMapsService.class);

        }

        return googleMapsInterface;
    }

}
