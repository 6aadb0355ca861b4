/*
 * Parcelable preview built from a list of media entries, carrying a locally generated preview id
 * alongside a separate real id that may be empty, plus name, description, last modification time
 * and updating and uploaded flags. The public constructor stamps a fresh random id and the current
 * time; the private one rebuilds an instance from a Parcel written by writeToParcel, so both must
 * handle the same fields in the same order.
 */
package com.calrera.model.entitie.preview;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class CalreraPreview implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel; it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<CalreraPreview> CREATOR = new Creator<CalreraPreview>() {
        public CalreraPreview createFromParcel(Parcel source) {
            return new CalreraPreview(source);
        }

        public CalreraPreview[] newArray(int size) {
            return new CalreraPreview[size];
        }
    };
    private String idPreview;
    private String idReal = "";
    private String name;
    /**
     * Initialised so readTypedList in the Parcel constructor has a list to fill; field
     * initialisers run before the constructor body.
     */
    private List<MediaSimpleContainer> data = new ArrayList<>();
    private Date lastModification;
    private String description;
    private boolean isUpdating;
    private boolean isUploaded;

    private CalreraPreview(Parcel in) {
        this.idPreview = in.readString();
        this.idReal = in.readString();
        this.name = in.readString();
        in.readTypedList(this.data, MediaSimpleContainer.CREATOR);
        long tmpLastModification = in.readLong();
        // -1 is the marker for a missing date, so a Date exactly one millisecond before the epoch
        // also comes back as null.
        this.lastModification = tmpLastModification == -1 ? null : new Date(tmpLastModification);
        this.description = in.readString();
        this.isUpdating = in.readByte() != 0;
        this.isUploaded = in.readByte() != 0;
    }

    public CalreraPreview(String idReal, String name, String description, List<MediaSimpleContainer> data, boolean isUpdating) {
        // Each construction gets a new random id; only the Parcel path keeps an existing one.
        this.idPreview = UUID.randomUUID().toString();
        if (this.idReal != null) {
            this.idReal = idReal;
        }
        this.name = name;
        this.data = data;
        lastModification = Calendar.getInstance().getTime();
        this.description = description;
        this.isUpdating = isUpdating;
    }

    public String getIdPreview() {
        return idPreview;
    }

    public void setIdPreview(String idPreview) {
        this.idPreview = idPreview;
    }

    public String getIdReal() {
        // Never returns null; a null id is reported as the empty string, matching hasIdReal below.
        return idReal == null ? "" : idReal;
    }

    public void setIdReal(String idReal) {
        this.idReal = idReal;
    }

    /**
     * True only for a non-null, non-empty id, so both null and the empty string mean no real id
     * yet.
     */
    public boolean hasIdReal() {
        return (idReal != null && !"".equals(idReal));
    }

    public String getName() {
        return name;
    }

    public String getByMeString() {
        return "By you";
    }

    public Date getLastModification() {
        return lastModification;
    }

    public List<MediaSimpleContainer> getData() {
        return data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isUpdating() {
        return isUpdating;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idPreview);
        dest.writeString(this.idReal);
        dest.writeString(this.name);
        dest.writeTypedList(this.data);
        dest.writeLong(lastModification != null ? lastModification.getTime() : -1);
        dest.writeString(this.description);
        dest.writeByte(isUpdating ? (byte) 1 : (byte) 0);
        dest.writeByte((byte) (isUploaded ? 1 : 0));
    }
}
