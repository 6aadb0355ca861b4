package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps the picture data ("data") returned from the Facebook login flow call.
 */
public class GsonFacebookPictureWrapper {

    @SerializedName("data")
    private GsonFacebookPictureVO data;

    public GsonFacebookPictureVO getData() {
        return data;
    }

    public void setData(GsonFacebookPictureVO data) {
        this.data = data;
    }
}
