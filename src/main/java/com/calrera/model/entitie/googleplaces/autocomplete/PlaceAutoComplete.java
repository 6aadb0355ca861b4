package com.calrera.model.entitie.googleplaces.autocomplete;

import java.util.List;

/**
 * Reply of a place autocomplete request.
 */
public class PlaceAutoComplete {

    private List<Prediction> predictions;

    public List<Prediction> getPredictions() {
        return predictions;
    }
}
