/*
 * Gson bean for one media item. Each field maps to the JSON key in its SerializedName, and the
 * accessors add no logic. The enum fields type and state are decoded by constant name. The boxed
 * numbers and flags stay null when a key is absent, while the primitive cover becomes false.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Represents an artifact (photo or video) of a {@link FullCalreraVO} inside the API transport JSON layer.
 *
 * @see FullCalreraVO
 */
public class FullCalreraArtifactVO implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("calrera_id")
    private String calreraId;

    /**
     * Raw date string from the JSON; nothing here parses or validates it.
     */
    @SerializedName("date")
    private String date;

    @SerializedName("artifact_id")
    private String artifactId;

    @SerializedName("cloudinary_id")
    private String cloudinaryId;

    /**
     * Matched case-sensitively against ArtifactType names, so "PHOTO" decodes, and under Gson's
     * default enum handling an unmatched value such as "photo" leaves this null.
     */
    @SerializedName("type")
    private ArtifactType type;

    @SerializedName("description")
    private String description;

    @SerializedName("s3_input")
    private String s3Input;

    @SerializedName("transcoder_job_id")
    private String transcoderJobId;

    /**
     * Decoded like type, by exact ArtifactState constant name, and null when absent or unmatched.
     */
    @SerializedName("state")
    private ArtifactState state;

    /**
     * Latitude and longitude are boxed, so an artifact without a location reads as null rather
     * than 0.0, which is itself a valid coordinate.
     */
    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("google_location_id")
    private String googleLocationId;

    @SerializedName("media_url")
    private String mediaUrl;

    /**
     * Height and width are boxed Longs that stay null when omitted; for example, a ratio such as
     * 1920/1080 ≈ 1.78 can only be computed after both are checked for null.
     */
    @SerializedName("height")
    private Long height;

    @SerializedName("width")
    private Long width;

    /**
     * Counters are boxed, so null means the key was missing, while 0 means the server reported
     * none.
     */
    @SerializedName("num_comments")
    private Long numComments;

    @SerializedName("num_likes")
    private Long numLikes;

    @SerializedName("liked")
    private Boolean liked;

    @SerializedName("background")
    private String background;

    /**
     * Primitive, so an absent key and an explicit false both read as false, unlike the boxed liked
     * and bucketList.
     */
    @SerializedName("cover")
    private boolean cover;

    @SerializedName("bucket_list")
    private Boolean bucketList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCalreraId() {
        return calreraId;
    }

    public void setCalreraId(String calreraId) {
        this.calreraId = calreraId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getArtifactId() {
        return artifactId;
    }

    public void setArtifactId(String artifactId) {
        this.artifactId = artifactId;
    }

    public String getCloudinaryId() {
        return cloudinaryId;
    }

    public void setCloudinaryId(String cloudinaryId) {
        this.cloudinaryId = cloudinaryId;
    }

    public ArtifactType getType() {
        return type;
    }

    public void setType(ArtifactType type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getS3Input() {
        return s3Input;
    }

    public void setS3Input(String s3Input) {
        this.s3Input = s3Input;
    }

    public String getTranscoderJobId() {
        return transcoderJobId;
    }

    public void setTranscoderJobId(String transcoderJobId) {
        this.transcoderJobId = transcoderJobId;
    }

    /**
     * Returns null when the JSON had no state or named none of the ArtifactState constants.
     */
    public ArtifactState getState() {
        return state;
    }

    public void setState(ArtifactState state) {
        this.state = state;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getGoogleLocationId() {
        return googleLocationId;
    }

    public void setGoogleLocationId(String googleLocationId) {
        this.googleLocationId = googleLocationId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    /**
     * Unboxing this into a long throws NullPointerException when the JSON had no height.
     */
    public Long getHeight() {
        return height;
    }

    public void setHeight(Long height) {
        this.height = height;
    }

    public Long getWidth() {
        return width;
    }

    public void setWidth(Long width) {
        this.width = width;
    }

    public Long getNumComments() {
        return numComments;
    }

    public void setNumComments(Long numComments) {
        this.numComments = numComments;
    }

    public Long getNumLikes() {
        return numLikes;
    }

    public void setNumLikes(Long numLikes) {
        this.numLikes = numLikes;
    }

    /**
     * Three-valued: TRUE, FALSE, or null when the response left the key out.
     */
    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Never null, because the field is primitive.
     */
    public boolean isCover() {
        return cover;
    }

    public void setCover(boolean cover) {
        this.cover = cover;
    }

    /**
     * Three-valued like getLiked, so callers must handle null before unboxing.
     */
    public Boolean getBucketList() {
        return bucketList;
    }

    public void setBucketList(Boolean bucketList) {
        this.bucketList = bucketList;
    }

}
