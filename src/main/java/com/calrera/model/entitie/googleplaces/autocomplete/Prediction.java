package com.calrera.model.entitie.googleplaces.autocomplete;

import com.google.gson.annotations.SerializedName;

/**
 * One autocomplete suggestion. A Prediction built with new has no id, which the create screen
 * uses to mark its "photo original location" entry.
 */
public class Prediction {

    private String id;

    private String description;

    @SerializedName("place_id")
    private String placeId;

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getPlaceId() {
        return placeId;
    }
}
