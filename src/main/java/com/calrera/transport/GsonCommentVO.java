/*
 * Gson bean for one comment. It links the comment to a Calrera id and an artifact id, nests its
 * author as a GsonUserVO, and carries like data. Unlike AuthUserVO and FullCalreraVO, it does not
 * implement Serializable.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

/**
 * An instance of this object represents a single comment details
 */
public class GsonCommentVO {

    @SerializedName("id")
    private String id;

    @SerializedName("comment")
    private String comment;

    @SerializedName("calrera_id")
    private String calreraId;

    @SerializedName("artifact_id")
    private String artifactId;

    /**
     * Raw date string, not parsed here.
     */
    @SerializedName("date")
    private String date;

    /**
     * A nested JSON object decoded with GsonUserVO's own mappings; it is null when the key is
     * absent.
     */
    @SerializedName("author")
    private GsonUserVO author;

    /**
     * Boxed, so it is null when omitted, while the server's count of zero reads as 0.
     */
    @SerializedName("num_likes")
    private Long numLikes;

    @SerializedName("liked")
    private Boolean liked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCalreraId() {
        return calreraId;
    }

    public void setCalreraId(String calreraId) {
        this.calreraId = calreraId;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public GsonUserVO getAuthor() {
        return author;
    }

    public void setAuthor(GsonUserVO author) {
        this.author = author;
    }

    public Long getNumLikes() {
        return numLikes;
    }

    public void setNumLikes(Long numLikes) {
        this.numLikes = numLikes;
    }

    /**
     * Three-valued: null means the response did not say whether the comment is liked.
     */
    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }


}
