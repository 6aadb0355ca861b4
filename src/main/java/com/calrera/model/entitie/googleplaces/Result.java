package com.calrera.model.entitie.googleplaces;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One place of a Google places or geocoding reply.
 */
public class Result {

    private Geometry geometry;

    @SerializedName("address_components")
    private List<AddressComponent> addressComponents;

    @SerializedName("formatted_address")
    private String formattedAddress;

    public Geometry getGeometry() {
        return geometry;
    }

    public List<AddressComponent> getAddressComponents() {
        return addressComponents;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public static class Geometry {

        private Location location;

        public Location getLocation() {
            return location;
        }
    }

    /**
     * One part of the address (locality, country, ...); only the number of parts is used.
     */
    public static class AddressComponent {
    }
}
