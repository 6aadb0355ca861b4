/*
 * Builds a GoogleMapsService proxy once at construction, pointed at the address held in
 * Constants.BASE_GOOGLEMAPS_URL_API, and returns it from getInterface.
 */
package com.calrera.model.repository;

import com.calrera.helpers.Constants;
import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.GoogleMapsService;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.RestAdapter;

@Singleton
public class GoogleMapsRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private GoogleMapsService mGoogleMapsService;

    @Inject
    public GoogleMapsRepository(RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        createService();
    }

    private void createService() {
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of(Constants.BASE_GOOGLEMAPS_URL_API))
                .build();

        mGoogleMapsService = restAdapter.create(GoogleMapsService.class);
    }

    /**
     * Named getInterface rather than getService, so callers used to the other repositories must
     * use this name.
     */
    public GoogleMapsService getInterface() {
        return mGoogleMapsService;
    }

}
