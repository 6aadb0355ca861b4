/*
 * Holds a place search response as plain fields that Gson fills from JSON by field name: a status
 * string and a list of results, each carrying a nested geometry.location lat/lng pair. The
 * coordinate getters walk that nesting and return 0 wherever a level is missing, so callers need
 * no null checks but cannot tell a missing location from a real zero coordinate.
 */
package com.calrera.model.entitie.googleplaces;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class NearbyLocations {
    ArrayList<NearbyLocation> results;
    String status;

    public NearbyLocations() {
    }

    public ArrayList<NearbyLocation> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public static class Geometry implements Serializable {
        InnerLocation location;

        public Geometry() {
        }

        /**
         * Returns 0 when the location object was absent from the JSON, e.g. "geometry":{} gives
         * latitude 0.
         */
        public double getLatitude() {
            return location != null ? location.lat : 0;
        }

        public double getLongitude() {
            return location != null ? location.lng : 0;
        }

        public void setLocation(InnerLocation location) {
            this.location = location;
        }
    }
    public static class InnerLocation implements Serializable {
        double lat;
        double lng;
    }

    public static class NearbyLocation implements Serializable{
        String id;
        String name;
        Geometry geometry;
        String[] types;
        String vicinity;
        String icon;
        /**
         * Maps the JSON key place_id onto the camel-case field; every other field relies on its
         * name matching its key.
         */
        @SerializedName("place_id")
        String placeId;

        public NearbyLocation() {
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Geometry getGeometry() {
            return geometry;
        }

        public String[] getTypes() {
            return types;
        }

        public String getVicinity() {
            return vicinity;
        }

        public String getIcon() {
            return icon;
        }

        public double getLatitude() {
            if (geometry != null) {
                return geometry.getLatitude();
            } else {
                return 0;
            }
        }

        public double getLongitude() {
            if (geometry != null) {
                return geometry.getLongitude();
            } else {
                return 0;
            }
        }

        public String getPlaceId() {
            return placeId;
        }
    }
}
