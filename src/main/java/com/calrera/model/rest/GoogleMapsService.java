package com.calrera.model.rest;

import com.calrera.model.entitie.googleplaces.PlaceId;
import com.calrera.model.entitie.googleplaces.PlaceQuery;
import com.calrera.model.entitie.googleplaces.autocomplete.PlaceAutoComplete;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

/**
 * Google Maps web services, relative to the ".../maps/api" endpoint.
 */
public interface GoogleMapsService {

    @GET("/place/details/json")
    Observable<PlaceId> getPlaceById(@Query("placeid") String placeId);

    @GET("/place/autocomplete/json")
    Observable<PlaceAutoComplete> getPlaceArtifactByName(@Query("input") String input);

    @GET("/place/textsearch/json")
    Observable<PlaceQuery> getPlaceByName(@Query("query") String query);

    /**
     * Reverse geocoding; latLng is "lat,lng". The reply has the same results shape as a text
     * search.
     */
    @GET("/geocode/json")
    Observable<PlaceQuery> getLatLngAddress(@Query("latlng") String latLng);
}
