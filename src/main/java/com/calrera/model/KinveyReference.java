package com.calrera.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reference to another stored entity in Kinvey's form; only the referenced id is read.
 */
public class KinveyReference {

    @SerializedName("_id")
    private String id;

    public String getId() {
        return id;
    }
}
