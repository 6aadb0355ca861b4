/*
 * Creates a single UploadService proxy during construction and exposes it through getService. The
 * constructor stores the error handler and the delegate, then calls createService. createService
 * layers the shared endpoint, header logging, the Calrera request interceptor and the injected
 * error handler onto the delegate's base builder.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.UploadService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

@Singleton
public class UploadRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private UploadService mUploadService;
    private ErrorHandler mErrorHandler;

    @Inject
    public UploadRepository(ErrorHandler errorHandler, RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        // Must stay after both assignments; createService uses both fields, and the delegate is
        // still null before its assignment.
        createService();
    }

    private void createService() {
        // Starts from the delegate's base builder; each setter below replaces whatever that
        // builder had already set for the same option.
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();

        // Retrofit's create yields a dynamic proxy that turns UploadService's annotated methods
        // into HTTP calls on this adapter.
        mUploadService = restAdapter.create(UploadService.class);

    }

    public UploadService getService() {
        return mUploadService;
    }
}
