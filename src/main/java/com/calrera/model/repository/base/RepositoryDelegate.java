package com.calrera.model.repository.base;

import com.crashlytics.android.Crashlytics;
import com.squareup.okhttp.OkHttpClient;
import com.calrera.providers.RepositoryProvider;

import javax.inject.Inject;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.OkClient;
import retrofit.client.Request;
import retrofit.mime.TypedString;

import timber.log.Timber;

/**
 * Shared set-up for the repositories' RestAdapters: the injected HTTP client, logging and the
 * request headers.
 */
public class RepositoryDelegate {

    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_USER_AGENT = "User-Agent";

    private RepositoryInformation mRepositoryInformation;
    private OkHttpClient mOkHttpClient;

    @Inject
    public RepositoryDelegate(RepositoryInformation repositoryInformation, OkHttpClient okHttpClient) {
        mRepositoryInformation = repositoryInformation;
        mOkHttpClient = okHttpClient;
    }

    /**
     * A builder on the shared client with BASIC logging to the local log and the crash report
     * breadcrumbs. The caller sets the endpoint.
     */
    public RestAdapter.Builder createBaseBuilder() {
        return new RestAdapter.Builder().setClient(createClient()).setLogLevel(RestAdapter.LogLevel.BASIC).setLog(msg -> {
            Timber.i(msg);
            Crashlytics.log(msg);
        });
    }

    /**
     * OkHttp refuses a PUT without a body, and the API's PUT calls that only name a resource
     * (like, follow, bucket list, read notifications) have none, so they send an empty one.
     */
    private Client createClient() {
        OkClient okClient = new OkClient(mOkHttpClient);
        return request -> okClient.execute(request.getBody() == null && "PUT".equals(request.getMethod()) ?
                new Request(request.getMethod(), request.getUrl(), request.getHeaders(), new TypedString("")) :
                request);
    }

    /**
     * Adds the session token and the user agent to each request. The token is read per request,
     * so a login or logout takes effect on the next call.
     */
    public RequestInterceptor getCalreraRequestInterceptor() {
        return request -> {
            request.addHeader(HEADER_AUTHORIZATION, mRepositoryInformation.getAuthToken());
            request.addHeader(HEADER_USER_AGENT, getUserAgent());
        };
    }

    /**
     * Login calls have no session yet: user agent only.
     */
    public RequestInterceptor getLoginRequestInterceptor() {
        return request -> request.addHeader(HEADER_USER_AGENT, getUserAgent());
    }

    private String getUserAgent() {
        return String.format(RepositoryProvider.USER_AGENT, mRepositoryInformation.getAppVersionName());
    }
}
