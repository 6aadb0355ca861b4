/*
 * Builds one Retrofit proxy for BucketListService when the repository is constructed and hands
 * that same proxy out through getService. The constructor stores the delegate and the error
 * handler, then calls createService. createService starts from the delegate's base builder and
 * adds the shared endpoint, full logging, the delegate's Calrera request interceptor and the
 * injected error handler.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.BucketListService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

@Singleton
public class BucketListRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private BucketListService mBucketListService;
    private ErrorHandler mErrorHandler;

    @Inject
    public BucketListRepository(RepositoryDelegate repositoryDelegate, ErrorHandler errorHandler) {
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        // This call must follow both assignments because createService reads mRepositoryDelegate
        // and mErrorHandler; called earlier, it would dereference a null delegate.
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();

        // Retrofit's create returns a dynamic proxy that turns each annotated BucketListService
        // method into an HTTP call on this adapter.
        mBucketListService = restAdapter.create(BucketListService.class);
    }

    /**
     * Returns the proxy built in the constructor; it is assigned only there and is never rebuilt.
     */
    public BucketListService getService() {
        return mBucketListService;
    }
}
