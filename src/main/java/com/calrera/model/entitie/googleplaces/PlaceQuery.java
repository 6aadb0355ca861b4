package com.calrera.model.entitie.googleplaces;

import java.util.List;

/**
 * Reply of a text search or a reverse geocoding request.
 */
public class PlaceQuery {

    private List<Result> results;

    public List<Result> getResults() {
        return results;
    }
}
