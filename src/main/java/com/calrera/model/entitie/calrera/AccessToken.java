package com.calrera.model.entitie.calrera;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the Facebook login: the token the Facebook SDK handed out.
 */
public class AccessToken {

    @SerializedName("access_token")
    private String accessToken;

    public AccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
