package com.calrera.model.entitie.googleplaces;

/**
 * A point in Google's place JSON ("lat", "lng").
 */
public class Location {

    private double lat;
    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
