/*
 * Creates one LoginService proxy at construction from the delegate's base builder, the shared
 * endpoint and the delegate's login request interceptor; getService returns that proxy.
 */
package com.calrera.model.repository;

import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.LoginService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;

@Singleton
public class LoginRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private LoginService mLoginService;

    @Inject
    public LoginRepository(RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        // This call must come after the assignment because createService reads
        // mRepositoryDelegate.
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setRequestInterceptor(mRepositoryDelegate.getLoginRequestInterceptor())
                .build();
        mLoginService = restAdapter.create(LoginService.class);
    }

    public LoginService getService() {
        return mLoginService;
    }

}
