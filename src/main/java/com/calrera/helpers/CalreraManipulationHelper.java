/*
 * Wraps the Google Maps place lookups from RepositoryProvider as Rx Observables, turning a place
 * id into its coordinates and a place name into autocomplete predictions. RxUtil.applySchedulers
 * is composed onto each chain after the mapping step.
 */
package com.calrera.helpers;

import com.calrera.model.entitie.googleplaces.Location;
import com.calrera.model.entitie.googleplaces.PlaceId;
import com.calrera.model.entitie.googleplaces.autocomplete.Prediction;
import com.calrera.providers.RepositoryProvider;
import com.calrera.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class CalreraManipulationHelper {

    /**
     * The injectable constructor lets Dagger supply the singleton even though every method is
     * static.
     */
    @Inject
    public CalreraManipulationHelper() {
    }

    /**
     * Emits null instead of a Location when the place lookup returns no result.
     */
    public static Observable<Location> getLocationByPlaceId(String placeLocationId) {
        return RepositoryProvider.getGoogleMapsServices().getPlaceById(placeLocationId)
                .map(place -> getLocationFromPlacesId(place))
                .compose(RxUtil.applySchedulers());
    }

    /**
     * Emits only the prediction list taken from the autocomplete response.
     */
    public static Observable<List<Prediction>> getArtifactLocationsNearby(String locationName) {
        return RepositoryProvider.getGoogleMapsServices().getPlaceArtifactByName(locationName)
                .map(place -> place.getPredictions())
                .compose(RxUtil.applySchedulers());
    }

    /**
     * Only getResult() is checked for null; the geometry and location after it are read without
     * checks.
     */
    private static Location getLocationFromPlacesId(PlaceId id) {
        return id.getResult() != null ? id.getResult().getGeometry().getLocation() : null;
    }

}
