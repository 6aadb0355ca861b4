package com.calrera.model.repository.base;

/**
 * What the repositories need to know about the running app; implemented by CalreraApplication.
 */
public interface RepositoryInformation {

    /**
     * The value of the Authorization header ("Calrera <token>"), or null when nobody is logged in.
     */
    String getAuthToken();

    String getAppVersionName();
}
