/*
 * Parcelable description of one media item: a file path or URL, its type, a position, a capture
 * date, a place id with its own name and coordinates, and flags for upload and cover. New items
 * start with id 0 and the current time unless the long constructor supplies an id and date. getUri
 * turns the entry into an Android Uri, and the Parcel constructor reads back exactly the sequence
 * writeToParcel writes.
 */
package com.calrera.model.entitie.preview;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.util.Date;

public class MediaSimpleContainer implements Parcelable {

    /**
     * Used by readTypedList in CalreraPreview to rebuild each entry.
     */
    public static final Creator<MediaSimpleContainer> CREATOR = new Creator<MediaSimpleContainer>() {
        public MediaSimpleContainer createFromParcel(Parcel source) {
            return new MediaSimpleContainer(source);
        }

        public MediaSimpleContainer[] newArray(int size) {
            return new MediaSimpleContainer[size];
        }
    };
    /**
     * 0 means no media store id; getUri then has no Uri to build for non-image items.
     */
    private long id;
    private String mediaUrl;
    private String description;
    private String title;
    private SimpleMediaType type;
    private double latitude;
    private double longitude;
    private Date dateTaken;
    private boolean uploaded;
    private String placeId;
    private String namePlaceId;
    private double latitudePlaceId;
    private double longitudePlaceId;
    private boolean isCover;

    /**
     * Coordinates and place fields keep their defaults of 0, null and false until set.
     */
    public MediaSimpleContainer(String mediaUrl, SimpleMediaType type) {
        this.mediaUrl = mediaUrl;
        this.type = type;
        this.id = 0;
        this.dateTaken = new Date();
    }

    /**
     * Runs the short constructor first, then overwrites its id 0 and current time with the given
     * values.
     */
    public MediaSimpleContainer(long id, String mediaUrl, SimpleMediaType type, Date dateTaken) {
        this(mediaUrl, type);
        this.id = id;
        this.dateTaken = dateTaken;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public SimpleMediaType getType() {
        return type;
    }

    public void setType(SimpleMediaType type) {
        this.type = type;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getDateTaken() {
        return dateTaken;
    }

    public void setDateTaken(Date dateTaken) {
        this.dateTaken = dateTaken;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Uri getUri() {
        Uri uri = null;
        // The type must be set, since isImage is called on it; an image resolves to a file Uri
        // built from mediaUrl as a local path.
        if (type.isImage()) {
            uri = Uri.fromFile(new File(getMediaUrl()));
        } else {
            // Every other type, audio and text included, is looked up in the external video
            // collection by id, e.g. id 42 appends "42" to that collection's content Uri; id 0
            // leaves the result null.
            if (id != 0) {
                uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            }
        }
        return uri;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getNamePlaceId() {
        return namePlaceId;
    }

    public void setNamePlaceId(String namePlaceId) {
        this.namePlaceId = namePlaceId;
    }

    public double getLatitudePlaceId() {
        return latitudePlaceId;
    }

    public void setLatitudePlaceId(double latitudePlaceId) {
        this.latitudePlaceId = latitudePlaceId;
    }

    public double getLongitudePlaceId() {
        return longitudePlaceId;
    }

    public void setLongitudePlaceId(double longitudePlaceId) {
        this.longitudePlaceId = longitudePlaceId;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setIsCover(boolean isCover) {
        this.isCover = isCover;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.mediaUrl);
        // Writes the enum ordinal, not getValue, with -1 standing for a null type; the reader maps
        // it back through values(), so reordering the constants changes what a stored ordinal
        // means.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.description);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        // As with type, -1 marks a null date, so a date one millisecond before the epoch is read
        // back as null.
        dest.writeLong(dateTaken != null ? dateTaken.getTime() : -1);
        dest.writeString(this.title);
        dest.writeByte(uploaded ? (byte) 1 : (byte) 0);
        dest.writeString(this.placeId);
        dest.writeString(this.namePlaceId);
        dest.writeDouble(this.latitudePlaceId);
        dest.writeDouble(this.longitudePlaceId);
        dest.writeByte(isCover ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; adding a field means adding it at
     * the same position in both.
     */
    private MediaSimpleContainer(Parcel in) {
        this.id = in.readLong();
        this.mediaUrl = in.readString();
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : SimpleMediaType.values()[tmpType];
        this.description = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        long tmpDateTaken = in.readLong();
        this.dateTaken = tmpDateTaken == -1 ? null : new Date(tmpDateTaken);
        this.title = in.readString();
        this.uploaded = in.readByte() != 0;
        this.placeId = in.readString();
        this.namePlaceId = in.readString();
        this.latitudePlaceId = in.readDouble();
        this.longitudePlaceId = in.readDouble();
        this.isCover = in.readByte() != 0;
    }
}
