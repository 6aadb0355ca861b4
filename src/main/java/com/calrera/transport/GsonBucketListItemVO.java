package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One bucket list entry: the saved artifacts with the calrera they belong to and its owner.
 */
public class GsonBucketListItemVO {

    @SerializedName("artifacts")
    private List<FullCalreraArtifactVO> artifacts;

    @SerializedName("calrera")
    private FullCalreraVO calrera;

    @SerializedName("owner")
    private GsonUserVO owner;

    public List<FullCalreraArtifactVO> getArtifacts() {
        return artifacts;
    }

    public FullCalreraVO getCalrera() {
        return calrera;
    }

    public GsonUserVO getOwner() {
        return owner;
    }
}
