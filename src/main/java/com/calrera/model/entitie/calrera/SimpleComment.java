package com.calrera.model.entitie.calrera;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new comment: only its text.
 */
public class SimpleComment {

    @SerializedName("comment")
    private String comment;

    public SimpleComment(String comment) {
        this.comment = comment;
    }
}
