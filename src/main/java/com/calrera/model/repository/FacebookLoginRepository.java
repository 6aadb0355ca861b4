/*
 * Creates a FacebookLoginService proxy once, in the constructor. The proxy is built from the
 * delegate's base builder, the shared endpoint and the delegate's login request interceptor. Every
 * getService call returns that same proxy.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.FacebookLoginService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * Uses the login interceptor instead of the Calrera one. It sets no error handler, so Retrofit's
 * default error handling applies.
 */
@Singleton
public class FacebookLoginRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private FacebookLoginService mFacebookLoginService;

    @Inject
    public FacebookLoginRepository(RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        // This call comes last because createService reads mRepositoryDelegate, which is still
        // null before the assignment above.
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setRequestInterceptor(mRepositoryDelegate.getLoginRequestInterceptor())
                .build();
        mFacebookLoginService = restAdapter.create(FacebookLoginService.class);
    }

    public FacebookLoginService getService() {
        return mFacebookLoginService;
    }

}
