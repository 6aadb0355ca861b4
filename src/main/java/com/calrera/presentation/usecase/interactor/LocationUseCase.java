/*
 * Resolves places through the repository's Google Places interface into coordinates, autocomplete
 * predictions or a city label. Each public method starts a request from
 * mGoogleMapsRepository.getInterface() and narrows the response with a map step. All of them
 * except the reverse lookup end with RxUtil.applySchedulers(). Place-ID and text lookups yield a
 * geometry location, or null when nothing matched. The reverse lookup turns a LatLng into a
 * formatted address and gives "" on null input or failure.
 */
package com.calrera.presentation.usecase.interactor;

import com.google.android.gms.maps.model.LatLng;
import com.calrera.model.entitie.googleplaces.Location;
import com.calrera.model.entitie.googleplaces.PlaceId;
import com.calrera.model.entitie.googleplaces.PlaceQuery;
import com.calrera.model.entitie.googleplaces.Result;
import com.calrera.model.entitie.googleplaces.autocomplete.PlaceAutoComplete;
import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;
import com.calrera.model.repository.GoogleMapsRepository;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class LocationUseCase {

    private GoogleMapsRepository mGoogleMapsRepository;

    @Inject
    public LocationUseCase(GoogleMapsRepository googleMapsRepository) {
        mGoogleMapsRepository = googleMapsRepository;
    }

    /**
     * Emits null instead of an error when the response carries no result, so subscribers must
     * handle a null Location.
     */
    public Observable<Location> getLocationByPlaceId(String placeId) {
        return mGoogleMapsRepository.getInterface().getPlaceById(placeId)
                .map(this::getLocationFromPlacesId)
                .compose(RxUtil.applySchedulers());
    }

    public Observable<List<Prediction>> getArtifactLocationsNearby(String query) {
        return mGoogleMapsRepository.getInterface().getPlaceArtifactByName(query)
                .map(PlaceAutoComplete::getPredictions)
                .compose(RxUtil.applySchedulers());
    }

    /**
     * Only the first result of the text search counts, and an empty result list emits null.
     */
    public Observable<Location> getLocationByQuery(String query) {
        return mGoogleMapsRepository.getInterface().getPlaceByName(query)
                .map(this::getLocationFromPlacesQuery)
                .compose(RxUtil.applySchedulers());
    }

    private Location getLocationFromPlacesId(PlaceId placeId) {
        return placeId.getResult() != null ? placeId.getResult().getGeometry().getLocation() : null;
    }

    private Location getLocationFromPlacesQuery(PlaceQuery placeQuery) {
        // Assumes getResults() is non-null. With results [A, B], the location of A is returned and
        // B is ignored.
        return placeQuery.getResults().size() > 0 ? placeQuery.getResults().get(0).getGeometry().getLocation() : null;
    }

    @DebugLog
    public Observable<String> getLatLngCityName(LatLng latlng) {
        if (latlng == null) {
            return Observable.just("");
        }
        // Builds the "lat,lng" query text: latitude 40.5 and longitude -3.7 give "40.5,-3.7".
        final String latLngStr = latlng.latitude + "," + latlng.longitude;
        // The first address with exactly two components is taken as the city name; any failure yields ""
        return mGoogleMapsRepository.getInterface().getLatLngAddress(latLngStr)
                .flatMap(resultList -> Observable.from(resultList.getResults()))
                .first(result -> result.getAddressComponents().size() == 2)
                .map(Result::getFormattedAddress)
                .onErrorReturn(throwable -> "");
    }
}
