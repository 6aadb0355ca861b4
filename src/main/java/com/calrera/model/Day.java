/*
 * Plain model of one day, filled by Gson from JSON. @SerializedName maps keys such as geoloc_array
 * and cover_photo_thumbnail to fields, and unannotated fields match their own names. Getters and
 * setters pass fields straight through, returning arrays as the same references.
 */
package com.calrera.model;

import com.google.gson.annotations.SerializedName;

public class Day {

    @SuppressWarnings("unused")
    private String id;

    @SuppressWarnings("unused")
    @SerializedName("geoloc_array")
    private Double[][] geoLocArray;

    private String name;

    @SuppressWarnings("unused")
    private int day_number;

    @SuppressWarnings("unused")
    private String location_name;

    @SuppressWarnings("unused")
    private Integer artifact_count;

    @SuppressWarnings("unused")
    @SerializedName("cover_photo_thumbnail")
    private CoverPhoto cover_photo;

    @SerializedName("featured_photo_thumbnails")
    private FeaturedPhoto[] featuredPhotos;

    @SuppressWarnings("unused")
    @SerializedName("start_date")
    private String startDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Double[][] getGeoLocArray() {
        return geoLocArray;
    }

    public int getDayNumber() {
        return day_number;
    }

    public void setDayNumber(int day_number) {
        this.day_number = day_number;
    }

    public String getLocationName() {
        return location_name;
    }

    public void setLocationName(String location_name) {
        this.location_name = location_name;
    }

    public Integer getArtifactCount() {
        return artifact_count;
    }

    public void setArtifactCount(Integer artifact_count) {
        this.artifact_count = artifact_count;
    }

    public CoverPhoto getCoverPhoto() {
        return cover_photo;
    }

    public void setCoverPhoto(CoverPhoto cover_photo) {
        this.cover_photo = cover_photo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public FeaturedPhoto[] getFeaturedPhotos() {
        return featuredPhotos;
    }

    public void setFeaturedPhotos(FeaturedPhoto[] featuredPhotos) {
        this.featuredPhotos = featuredPhotos;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setGeoLocArray(Double[][] geoLocArray) {
        this.geoLocArray = geoLocArray;
    }
}
