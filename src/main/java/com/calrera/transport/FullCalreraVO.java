/*
 * Gson bean holding one Calrera's metadata, its owner details, social counters, locations and
 * nested artifacts. Fields map one-to-one to the JSON keys in their SerializedName, and the
 * accessors only read and write them. The two lists start empty, so a response that omits them
 * still yields empty lists, while the other object fields stay null when their keys are missing.
 * Nested artifact and coordinate entries are decoded with their own classes' mappings.
 */
package com.calrera.transport;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An instance of this object represents the Calrera data (media, geolocation, description).
 */
public class FullCalreraVO implements Serializable {
    @SerializedName("id")
    private String id;

    @SerializedName("readable_key")
    private String readableKey;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("start_date")
    private String startDate;

    /**
     * Both timestamps are kept as raw JSON strings and are not parsed here.
     */
    @SerializedName("creation_datetime")
    private String creationDateTime;

    @SerializedName("last_modification_datetime")
    private String lastModificationDateTime;

    /**
     * Stored on its own; nothing here checks that it matches the id of an entry in artifacts.
     */
    @SerializedName("cover_artifact_id")
    private String coverArtifactId;

    @SerializedName("cover_image_cloudinary_id")
    private String coverImageCloudinaryId;

    @SerializedName("owner_id")
    private String ownerId;

    @SerializedName("owner_name")
    private String ownerName;

    @SerializedName("owner_avatar")
    private String ownerAvatar;

    /**
     * Primitive, although its accessors use Boolean: the getter autoboxes, so it never returns
     * null, and the setter unboxes, so passing null throws NullPointerException.
     */
    @SerializedName("is_following_owner")
    private boolean isFollowingOwner;

    /**
     * An explicit null initializer, the same as a field's default value; these boxed fields read
     * as null when their keys are absent.
     */
    @SerializedName("num_comments")
    private Long numComments = null;

    @SerializedName("num_likes")
    private Long numLikes = null;

    @SerializedName("liked")
    private Boolean liked = null;

    @SerializedName("published")
    private Boolean published;

    /**
     * Read from the JSON key "total_num_shares" and exposed through getNumShares and setNumShares.
     */
    @SerializedName("total_num_shares")
    private Long numShares;

    @SerializedName("sharing_cover_image")
    private String sharingCoverImage;

    @SerializedName("location")
    private String location;

    /**
     * Has no initializer, so it is null when the key is missing; for this declared Collection
     * type, Gson fills in an ArrayList.
     */
    @SerializedName("locations")
    private Collection<String> locations;

    /**
     * Taken straight from the JSON; nothing keeps it equal to artifacts.size(), so a response may
     * report, for example, 40 while listing only 10 artifacts.
     */
    @SerializedName("total_num_artifacts")
    private Integer totalNumArtifacts;

    /**
     * Starts empty, so getArtifacts returns an empty list when the response has no artifacts; Gson
     * replaces it when the key is present.
     */
    @SerializedName("artifacts")
    private List<FullCalreraArtifactVO> artifacts = new ArrayList<FullCalreraArtifactVO>();

    /**
     * Exposed through getCoordinates and setCoordinates rather than by the field's own name.
     */
    @SerializedName("artifacts_coordinates")
    private List<GeoCoordinateModelVO> artifactsCoordinates = new ArrayList<GeoCoordinateModelVO>();

    @SerializedName("bucket_list")
    private Boolean bucketList;

    public String getReadableKey() {
        return readableKey;
    }

    public void setReadableKey(String readableKey) {
        this.readableKey = readableKey;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public void setOwnerAvatar(String ownerAvatar) {
        this.ownerAvatar = ownerAvatar;
    }

    /**
     * Never null, because it boxes the primitive field.
     */
    public Boolean getIsFollowingOwner() {
        return isFollowingOwner;
    }

    /**
     * Unboxes its argument, so a null argument throws NullPointerException.
     */
    public void setIsFollowingOwner(Boolean isFollowingOwner) {
        this.isFollowingOwner = isFollowingOwner;
    }

    public String getCoverImageCloudinaryId() {
        return coverImageCloudinaryId;
    }

    public void setCoverImageCloudinaryId(String coverImageCloudinaryId) {
        this.coverImageCloudinaryId = coverImageCloudinaryId;
    }

    public String getCoverArtifactId() {
        return coverArtifactId;
    }

    public void setCoverArtifactId(String coverArtifactId) {
        this.coverArtifactId = coverArtifactId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCreationDateTime() {
        return creationDateTime;
    }

    public void setCreationDateTime(String creationDateTime) {
        this.creationDateTime = creationDateTime;
    }

    public String getLastModificationDateTime() {
        return lastModificationDateTime;
    }

    public void setLastModificationDateTime(String lastModificationDateTime) {
        this.lastModificationDateTime = lastModificationDateTime;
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

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

    public Boolean getPublished() {
        return published;
    }

    public void setPublished(Boolean published) {
        this.published = published;
    }

    public String getSharingCoverImage() {
        return sharingCoverImage;
    }

    public void setSharingCoverImage(String sharingCoverImage) {
        this.sharingCoverImage = sharingCoverImage;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public Collection<String> getLocations() {
        return locations;
    }

    public void setLocations(Collection<String> locations) {
        this.locations = locations;
    }

    public Integer getTotalNumArtifacts() {
        return totalNumArtifacts;
    }

    public void setTotalNumArtifacts(Integer totalNumArtifacts) {
        this.totalNumArtifacts = totalNumArtifacts;
    }

    /**
     * Returns the stored list itself, so callers that change it change this object.
     */
    public List<FullCalreraArtifactVO> getArtifacts() {
        return artifacts;
    }

    /**
     * Stores the argument as given, including null, which replaces the empty list set at
     * construction.
     */
    public void setArtifacts(List<FullCalreraArtifactVO> artifacts) {
        this.artifacts = artifacts;
    }

    /**
     * Returns the list read from "artifacts_coordinates", empty when the key is absent.
     */
    public List<GeoCoordinateModelVO> getCoordinates() {
        return artifactsCoordinates;
    }

    public void setCoordinates(List<GeoCoordinateModelVO> coordinates) {
        this.artifactsCoordinates = coordinates;
    }

    /**
     * Boxed, so it returns null when the response had no "total_num_shares".
     */
    public Long getNumShares() {
        return numShares;
    }

    public void setNumShares(Long numShares) {
        this.numShares = numShares;
    }

    /**
     * May return null; check it before unboxing.
     */
    public Boolean getBucketList() {
        return bucketList;
    }

    public void setBucketList(Boolean bucketList) {
        this.bucketList = bucketList;
    }

}
