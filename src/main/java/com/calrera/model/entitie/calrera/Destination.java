/*
 * Gson-mapped holder pairing a locality string with an item count; both fields are boxed, so
 * either stays null when the JSON omits that key.
 */
package com.calrera.model.entitie.calrera;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Destination {

    @SerializedName("items")
    @Expose
    private Integer items;
    @SerializedName("locality")
    @Expose
    private String locality;

    public Integer getItems() {
        return items;
    }

    public void setItems(Integer items) {
        this.items = items;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

}
