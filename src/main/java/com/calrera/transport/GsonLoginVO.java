/*
 * Only setters exist; Gson writes both fields under the keys email and password when serializing
 * the body.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the e-mail login.
 */
public class GsonLoginVO {

    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
