/*
 * Builds one SocialServices proxy when constructed and returns it from getService. The constructor
 * takes the error handler first, stores both arguments, then calls createService. createService
 * adds the shared endpoint, header logging, the Calrera request interceptor and the injected error
 * handler.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.SocialServices;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

@Singleton
public class SocialRepository {
    private RepositoryDelegate mRepositoryDelegate;
    private SocialServices mSocialService;
    private ErrorHandler mErrorHandler;

    @Inject
    public SocialRepository(ErrorHandler errorHandler, RepositoryDelegate repositoryDelegate){
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        // Must run after both assignments because the builder chain reads mRepositoryDelegate and
        // mErrorHandler.
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();

        // The proxy is created once here and reused by every getService call.
        mSocialService = restAdapter.create(SocialServices.class);
    }

    public SocialServices getService() {
        return mSocialService;
    }
}
