package com.calrera.model.entitie.googleplaces;

/**
 * Reply of a place details request; result is null when the place is unknown.
 */
public class PlaceId {

    private Result result;

    public Result getResult() {
        return result;
    }
}
