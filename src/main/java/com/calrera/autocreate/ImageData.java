/*
 * Holds one gallery image's metadata row: media id, coordinates, date taken, names, privacy flag,
 * bucket and file Uri. It feeds the clustering through its coordinates and getDate(), and feeds
 * AutoCreatedCalrera through its Uri and date. It can also be written to and rebuilt from a
 * Parcel.
 */
package com.calrera.autocreate;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class ImageData implements ImageClusteringDataProvider, Parcelable {
    private long mId;
    private double mLatitude;
    private double mLongitude;
    private long mDateTaken;
    private String mDisplayName;
    private String mDescription;
    private String mIsPrivate;
    private String mBucketName;
    private Uri mUri;

    /**
     * Takes values as read from the media store; coordinates of 0.0 are later treated by the
     * clustering as missing.
     */
    public ImageData(long id, double latitude, double longitude, long date, String displayName, String description, String isPrivate, String bucketDisplayName, Uri uri ) {
        mId = id;
        mLatitude = latitude;
        mLongitude = longitude;
        mDateTaken = date;
        mDisplayName = displayName;
        mDescription = description;
        mIsPrivate = isPrivate;
        mBucketName = bucketDisplayName;
        mUri = uri;
    }

    private long getId() {
        return mId;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Raw date-taken value; the clustering sorts and measures gaps with this.
     */
    public long getDate() {
        return mDateTaken;
    }

    /**
     * Builds a new Date on each call from the stored value.
     */
    public Date getDateTaken() {
        return new Date(mDateTaken);
    }

    private String getDisplayName() {
        return mDisplayName;
    }

    private String getDescription() {
        return mDescription;
    }

    private String getIsPrivate() {
        return mIsPrivate;
    }

    private String getBucketName() {
        return mBucketName;
    }

    public Uri getUri() {
        return mUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeLong(mDateTaken);
        dest.writeString(mDisplayName);
        dest.writeString(mDescription);
        dest.writeString(mIsPrivate);
        dest.writeString(mBucketName);
        // The Uri is written with flags 0 rather than the incoming flags.
        dest.writeParcelable(mUri, 0);
    }

    private ImageData(Parcel in) {
        mId = in.readLong();
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mDateTaken = in.readLong();
        mDisplayName = in.readString();
        mDescription = in.readString();
        mIsPrivate = in.readString();
        mBucketName = in.readString();
        mUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ImageData> CREATOR = new Creator<ImageData>() {
        @Override
        public ImageData createFromParcel(Parcel source) {
            return new ImageData(source);
        }

        @Override
        public ImageData[] newArray(int size) {
            return new ImageData[size];
        }
    };
}
