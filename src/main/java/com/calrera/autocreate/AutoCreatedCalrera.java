/*
 * Holds one proposed calrera: an ordered list of images plus a lazily found location and an
 * optional display name. The cover and date come from the first image, so the list must not be
 * empty when those are read. The whole object can be moved between Android components as a
 * Parcelable, and the list is written and read as a typed list of ImageData.
 */
package com.calrera.autocreate;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;

/**
 * A group of gallery images proposed as one calrera; parcel order is image list, location, then
 * location name.
 */
public class AutoCreatedCalrera implements Parcelable {
    private List<ImageData> mImageDatas = new ArrayList<>();
    private LatLng mLatLng;
    private String mLocationName;

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public AutoCreatedCalrera(List<ImageData> imageData) {
        mImageDatas = imageData;
    }

    private AutoCreatedCalrera(Parcel in) {
        // The field initializer has already created an empty ArrayList, so readTypedList has a
        // list to fill.
        in.readTypedList(mImageDatas, ImageData.CREATOR);
        mLatLng = in.readParcelable(LatLng.class.getClassLoader());
        mLocationName = in.readString();
    }

    /**
     * The first image in list order is the cover; in clusters built by the strategy that is the
     * earliest photo.
     */
    public Uri getCover() {
        return mImageDatas.get(0).getUri();
    }

    public Date getDate() {
        return mImageDatas.get(0).getDateTaken();
    }

    /**
     * Finds the first image whose latitude is nonzero and caches its coordinates. Observable.from
     * over a list emits on the calling thread, so mLatLng is set before the return. If no image
     * has a nonzero latitude, null is returned and the search runs again on the next call.
     */
    @DebugLog
    public LatLng getLocation() {
        if(mLatLng != null) return mLatLng;
        Observable
            .from(mImageDatas)
            .firstOrDefault(null, imgData -> imgData.getLatitude() != 0)
            .subscribe(imgData -> {
                if (imgData != null) {
                    mLatLng = new LatLng(imgData.getLatitude(), imgData.getLongitude());
                }
            });
        return mLatLng;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setLocationName(String name) {
        mLocationName = name;
    }

    public int getItemCount() {
        return mImageDatas.size();
    }

    public List<ImageData> getImageDatas() {
        return mImageDatas;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(mImageDatas);
        dest.writeParcelable(mLatLng, flags);
        dest.writeString(mLocationName);
    }

    public static final Creator<AutoCreatedCalrera> CREATOR = new Creator<AutoCreatedCalrera>() {
        @Override
        public AutoCreatedCalrera createFromParcel(Parcel source) {
            return new AutoCreatedCalrera(source);
        }

        @Override
        public AutoCreatedCalrera[] newArray(int size) {
            return new AutoCreatedCalrera[size];
        }
    };
}
