/*
 * Turns the injected RepositoryDelegate and ErrorHandler into one FeedService proxy at
 * construction time. The proxy is built from the delegate's base builder and the shared endpoint.
 * getService returns it unchanged for the life of the repository.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.FeedService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

/**
 * The adapter logs headers only, sends requests through the Calrera interceptor, and reports
 * failures through the injected error handler.
 */
@Singleton
public class FeedRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private FeedService mFeedService;
    private ErrorHandler mErrorHandler;

    @Inject
    public FeedRepository(RepositoryDelegate repositoryDelegate, ErrorHandler errorHandler) {
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        // Must follow both assignments because createService passes mErrorHandler and the
        // delegate's interceptor into the builder; called earlier, it would hit a null delegate.
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();
        // Retrofit's create returns a dynamic proxy whose methods turn FeedService's annotated
        // declarations into HTTP calls on this adapter.
        mFeedService = restAdapter.create(FeedService.class);
    }

    /**
     * Returns the same proxy on every call; the field is assigned only in createService, and
     * createService runs only from the constructor.
     */
    public FeedService getService() {
        return mFeedService;
    }

}
