package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of a video upload: the path the video was stored under.
 */
public class GsonVideoUploadOutput {

    @SerializedName("filepath")
    private String filepath;

    public String getFilepath() {
        return filepath;
    }
}
