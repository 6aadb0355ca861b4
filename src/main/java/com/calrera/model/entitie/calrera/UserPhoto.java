package com.calrera.model.entitie.calrera;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a profile picture upload: the URL of the new avatar.
 */
public class UserPhoto {

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }
}
