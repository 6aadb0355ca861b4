/*
 * The same class is filled by Gson from responses and filled through setters for request bodies,
 * with each field bound to the JSON key in its @SerializedName. Wrapper-typed fields (followed,
 * the two counts) stay null when the key is absent, while the primitives emailNotification,
 * latitude and longitude fall back to false or 0.0. Some fields can only be read (id, name,
 * counts) and gender can only be written.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * A user's profile as the user endpoints send and receive it. The sign-up body also carries the
 * password and the home location's place id.
 */
public class GsonUserVO {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("password")
    private String password;

    @SerializedName("gender")
    private String gender;

    /**
     * Primitive, so a missing key reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("email_notification")
    private boolean emailNotification;

    /**
     * Whether the requesting user follows this one; null when the server does not say.
     */
    @SerializedName("followed")
    private Boolean followed;

    /**
     * Null when the server omits the count; unboxing it without a check throws
     * NullPointerException.
     */
    @SerializedName("num_followers")
    private Long numFollowers;

    @SerializedName("num_followed_users")
    private Long numFollowedUsers;

    @SerializedName("location")
    private Location location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Write-only: nothing here reads the gender back.
     */
    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean getEmailNotification() {
        return emailNotification;
    }

    public void setEmailNotification(boolean emailNotification) {
        this.emailNotification = emailNotification;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public Long getNumFollowers() {
        return numFollowers;
    }

    public Long getNumFollowedUsers() {
        return numFollowedUsers;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The user's home location: the Google place id chosen at sign-up and its coordinates.
     */
    public static class Location {

        /**
         * No getter; the place id is only sent, never read back from this object.
         */
        @SerializedName("place_id")
        private String placeId;

        @SerializedName("latitude")
        private double latitude;

        @SerializedName("longitude")
        private double longitude;

        /**
         * Only the place id is set; latitude and longitude remain 0.0 until set or filled by Gson.
         */
        public Location(String placeId) {
            this.placeId = placeId;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
