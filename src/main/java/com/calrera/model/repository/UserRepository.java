/*
 * Builds a single UserService proxy when constructed and returns it from every getService call.
 * The constructor stores its two dependencies and then calls createService, which starts from the
 * delegate's base builder. It adds the shared endpoint and the injected error handler, so failures
 * from UserService calls pass through that handler before reaching callers.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.UserService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

/**
 * The error handler comes first in the constructor. Logging covers headers only, and requests go
 * through the Calrera interceptor.
 */
@Singleton
public class UserRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private UserService mUserService;
    private ErrorHandler mErrorHandler;

    @Inject
    public UserRepository(ErrorHandler errorHandler, RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        // Must come after both assignments because createService reads mRepositoryDelegate and
        // mErrorHandler; moved earlier, it would dereference a null delegate.
        createService();
    }

    private void createService() {
        // Setters chained after createBaseBuilder replace any values that builder already set for
        // the same options.
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();

        // Retrofit's create returns a dynamic proxy whose methods map UserService's annotated
        // declarations onto HTTP calls on this adapter.
        mUserService = restAdapter.create(UserService.class);
    }

    /**
     * Always returns the same proxy; the field is assigned only in createService, which runs only
     * from the constructor.
     */
    public UserService getService() {
        return mUserService;
    }
}
