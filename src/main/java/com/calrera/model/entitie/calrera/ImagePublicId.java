package com.calrera.model.entitie.calrera;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a photo upload: the public id the image is served under.
 */
public class ImagePublicId {

    @SerializedName("public_id")
    private String publicId;

    public String getPublicId() {
        return publicId;
    }
}
