/*
 * A plain Gson-mapped bean: each field takes the JSON key named in its SerializedName, and the
 * getters and setters only read and write fields, with no checks. Being Serializable, it can be
 * written with Java serialization along with its String and Boolean fields.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Authenticated user returned by the login API, including the generated token
 * ("authtoken") and the source of the authentication.
 */
public class AuthUserVO implements Serializable {

    /**
     * Candidate values for authSource, compared as exact strings; setAuthSource does not restrict
     * its input to these two.
     */
    public static final String AUTH_SOURCE_FACEBOOK = "Facebook";
    public static final String AUTH_SOURCE_CALRERA = "Calrera";

    @SerializedName("id")
    private String id;

    @SerializedName("email")
    private String email;

    /**
     * Kept as the raw JSON string, so any date parsing is left to the caller.
     */
    @SerializedName("token_creation_datetime")
    private String tokenCreationDateTime;

    @SerializedName("authtoken")
    private String generatedToken;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("full_name")
    private String fullName;

    /**
     * Boxed, so it stays null when the JSON omits the key, while the primitive firstLogin falls
     * back to false in that case.
     */
    @SerializedName("superuser")
    private Boolean superuser;

    @SerializedName("first_login")
    private boolean firstLogin;

    @SerializedName("auth_source")
    private String authSource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTokenCreationDateTime() {
        return tokenCreationDateTime;
    }

    public void setTokenCreationDateTime(String tokenCreationDateTime) {
        this.tokenCreationDateTime = tokenCreationDateTime;
    }

    public String getGeneratedToken() {
        return generatedToken;
    }

    public void setGeneratedToken(String generatedToken) {
        this.generatedToken = generatedToken;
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

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * May return null; assigning the result to a boolean unboxes it and throws
     * NullPointerException when the key was absent.
     */
    public Boolean getSuperuser() {
        return superuser;
    }

    public void setSuperuser(Boolean superuser) {
        this.superuser = superuser;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getAuthSource() {
        return authSource;
    }

    public void setAuthSource(String authSource) {
        this.authSource = authSource;
    }
}
