/*
 * Collects media picked from the gallery or captured by the camera into an ordered list that the
 * view shows as a grid, and a set of URIs keeps each item from being added twice. Gallery media
 * take coordinates only from EXIF. Captured media with no latitude get the user's last fix if it
 * is under two minutes old; otherwise they wait in a pending list until the next location update.
 * attachView builds and connects a Google API client, and onConnected and onResume start an Rx
 * location stream. onPause stops that stream and saves the list as a scrap preview, which
 * loadScrapCalrera can restore later.
 */
package com.calrera.presentation.presenter;

import android.location.Location;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.preview.MediaSimpleContainer;
import com.calrera.model.entitie.preview.SimpleMediaType;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.model.file.ImageHelper;
import com.calrera.model.location.RxLocation;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.view.base.MvpView;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Presenter for building a calrera from gallery or camera media. Each media URI is kept at most
 * once, and the user's live location is attached to media that lack EXIF coordinates.
 */
@PerActivity
public class CreateCalreraPresenter extends MvpPresenter<CreateCalreraPresenter.CreateCalreraView> implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Ordered media in grid order; the indexes used by remove, editItem and changeMediaValue are
     * positions in this list, and getArtifacts hands it out directly.
     */
    private ArrayList<MediaSimpleContainer> mInnerData;

    /**
     * Captured media still waiting for a location; updatePendingLocation empties it on the next
     * location update.
     */
    private ArrayList<MediaSimpleContainer> mPendingLocation;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Most recent non-null fix from the location stream; it stays null until the first update
     * arrives.
     */
    private Location mLastLocation;

    /**
     * URIs of the items in mInnerData; addToList refuses a URI already here, and remove,
     * setInnerData and changeMediaValue keep the set in step with the list.
     */
    private HashSet<Uri> usedMedia = new HashSet<>();

    /**
     * Active location stream; when it is null or unsubscribed, connectLocationListener may start a
     * new one.
     */
    private Subscription mLocationSubscritption;

    @Inject
    public CreateCalreraPresenter() {
        super();
        mInnerData = new ArrayList<>();
        mPendingLocation = new ArrayList<>();
    }

    /**
     * The MIME type is guessed from the file name alone; it returns true only when that type
     * begins with "video", and an unrecognised extension yields null and so false.
     */
    public static boolean isVideoFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.indexOf("video") == 0;
    }

    /**
     * addMediaFromIntent treats every path that fails this check as video, including paths with an
     * unknown extension.
     */
    public static boolean isImageFile(String path) {
        String mimeType = URLConnection.guessContentTypeFromName(path);
        return mimeType != null && mimeType.indexOf("image") == 0;
    }

    @Override
    public void attachView(CreateCalreraView view) {
        super.attachView(view);
        // Every attach builds and connects a new client; its connection result arrives in
        // onConnected or onConnectionFailed.
        buildGoogleApiClient();
    }

    @Override
    public void detachView(boolean retainingInstance) {
        super.detachView(retainingInstance);
        // The client is null if no view was ever attached.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * The URI is resolved to a file path and classified by extension, then takes the gallery
     * route, so only EXIF coordinates apply.
     */
    public void addMediaFromIntent(Uri imageUri) {
        SimpleMediaType simpleMediaType;
        String path = ImageHelper.getRealPathFromURI(getView().getContext(), imageUri);
        if (isImageFile(path)) {
            simpleMediaType = SimpleMediaType.IMAGE;
        } else {
            simpleMediaType = SimpleMediaType.VIDEO;
        }

        MediaSimpleContainer msc = new MediaSimpleContainer(path, simpleMediaType);
        addGalleyMedia(msc);
    }

    /**
     * Camera route: a null URI is ignored, the URI's file path is used, and checkMediaLocation may
     * attach the live location before the item is added.
     */
    public void addMediaToAdapter(final SimpleMediaType simpleMediaType, final Uri fUri) {
        if (fUri != null) {
            MediaSimpleContainer msc = new MediaSimpleContainer(fUri.getPath(), simpleMediaType);
            checkMediaLocation(msc);
            addToList(msc);
        }
    }

    /**
     * A null list is ignored; each item is added separately, so duplicates in the list are dropped
     * one by one.
     */
    public void addGalleyMediaList(ArrayList<MediaSimpleContainer> mediaSimpleContainerList) {
        if (mediaSimpleContainerList != null) {
            for (MediaSimpleContainer mediaSimpleContainer : mediaSimpleContainerList) {
                addGalleyMedia(mediaSimpleContainer);
            }
        }
    }

    /**
     * Adds media for gallery selection
     */
    public void addGalleyMedia(MediaSimpleContainer mediaSimpleContainer) {
        // Gallery media never enter mPendingLocation, so they keep whatever EXIF gives, which may
        // be 0,0.
        addExifLocation(mediaSimpleContainer);
        addToList(mediaSimpleContainer);
    }

    /**
     * Only the first item with a given URI is kept; a repeat is dropped silently, with no view
     * callback. Needs an attached view.
     */
    private void addToList(MediaSimpleContainer object) {
        if (!usedMedia.contains(object.getUri())) {
            usedMedia.add(object.getUri());
            mInnerData.add(object);
            getView().addArtifact();
        }
    }

    /**
     * The index must be valid for mInnerData, or ArrayList throws IndexOutOfBoundsException;
     * freeing the URI lets the same media be added again.
     */
    public void remove(int index) {
        MediaSimpleContainer mediaSimpleContainer = mInnerData.remove(index);
        usedMedia.remove(mediaSimpleContainer.getUri());
        getView().removeArtifact(index);
    }

    /**
     * The deduplication set is rebuilt here, so usedMedia matches the restored list.
     */
    public void setInnerData(ArrayList<MediaSimpleContainer> innerData) {
        mInnerData.clear();
        mInnerData.addAll(innerData);
        usedMedia.clear();
        for (MediaSimpleContainer msc : innerData) usedMedia.add(msc.getUri());
        getView().updateGrid();
    }

    /**
     * Returns the live list, so changes made through it bypass usedMedia.
     */
    public ArrayList<MediaSimpleContainer> getArtifacts() {
        return mInnerData;
    }

    /**
     * A latitude of exactly 0 counts as "no location". The fix is used if its time is later than
     * now minus two minutes: a fix 90 seconds old passes, while a fix three minutes old sends the
     * item to the pending list.
     */
    private void checkMediaLocation(MediaSimpleContainer msc) {
        addExifLocation(msc);
        if (msc.getLatitude() == 0 && mLastLocation != null) {
            Calendar locationCalendar = Calendar.getInstance();
            Calendar twoMinutesBefore = Calendar.getInstance();
            locationCalendar.setTimeInMillis(mLastLocation.getTime());
            twoMinutesBefore.add(Calendar.MINUTE, -2);
            if (locationCalendar.after(twoMinutesBefore)) {
                setUserLocationOnMedia(msc);
            } else {
                mPendingLocation.add(msc);
            }
        } else if (msc.getLatitude() == 0) {
            // Without a fix yet, the media wait for the first update; media whose EXIF gave a
            // latitude keep it.
            mPendingLocation.add(msc);
        }
    }

    /**
     * The array starts at 0,0, and getLatLong fills it only when GPS tags are present, so media
     * without tags get 0,0 written over any coordinates they already had.
     */
    private void addExifLocation(MediaSimpleContainer msc) {
        float[] latlong = {0, 0};
        //TODO add video location
        try {
            ExifInterface exifInterface = new ExifInterface(msc.getMediaUrl());
            exifInterface.getLatLong(latlong);
            msc.setLatitude(latlong[0]);
            msc.setLongitude(latlong[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Timber.v("Exif Latitude " + msc.getLatitude());
        Timber.v("Exif Longitude " + msc.getLongitude());
    }

    @Override
    public void onResume() {
        // Does nothing until the client is connected; onConnected starts tracking in that case.
        connectLocationListener();
    }

    @Override
    public void onPause() {
        // Nulling the field lets connectLocationListener start a fresh stream on the next resume.
        if (mLocationSubscritption != null) {
            mLocationSubscritption.unsubscribe();
            mLocationSubscritption = null;
        }
        // The current selection is persisted on every pause so loadScrapCalrera can restore it
        // later.
        saveScrap();
    }

    private void saveScrap() {
        // The scrap preview wraps the live list itself under the title "scrap".
        CalreraPreview tp = new CalreraPreview(null, "scrap", "", mInnerData, false);
        CalreraPreferencesManager.saveScrapCalrera(tp);
    }

    private void setUserLocationOnMedia(MediaSimpleContainer msc) {
        msc.setLatitude(mLastLocation.getLatitude());
        msc.setLongitude(mLastLocation.getLongitude());
    }

    /**
     * The client is built from the application context rather than the view's context, and
     * connect() returns at once; the outcome comes through the callbacks registered here.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getView().getContext().getApplicationContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
        mGoogleApiClient.connect();
    }

    /**
     * Both the index and the item go to the view, so an edited item can be written back with
     * changeMediaValue at that position.
     */
    public void editItem(int index) {
        MediaSimpleContainer mediaSimpleContainer =  getArtifacts().get(index);
        getView().showEditArtifact(index, mediaSimpleContainer);
    }

    /**
     * Runs on each location update. Pending items taken within the last two minutes, judged by
     * getDateTaken, get the new fix. Every pending item is then removed, whether it was updated or
     * not, so older or undated items are not retried.
     */
    @DebugLog
    private void updatePendingLocation() {
        Calendar twoMinutesBefore = Calendar.getInstance();
        ArrayList<MediaSimpleContainer> mediaToRemove = new ArrayList<>();
        twoMinutesBefore.add(Calendar.MINUTE, -2);
        for (MediaSimpleContainer mediaSimpleContainer : mPendingLocation) {
            if (mediaSimpleContainer.getDateTaken() != null && mediaSimpleContainer.getDateTaken().after(twoMinutesBefore.getTime())) {
                setUserLocationOnMedia(mediaSimpleContainer);
            }
            // Removal is collected into a second list, because removing from mPendingLocation
            // inside the for-each would throw ConcurrentModificationException.
            mediaToRemove.add(mediaSimpleContainer);
        }
        mPendingLocation.removeAll(mediaToRemove);
    }

    @Override
    @DebugLog
    public void onConnected(Bundle bundle) {
        connectLocationListener();
    }

    private void connectLocationListener() {
        // Both conditions must hold, so calls from onResume and onConnected do not start a second
        // stream while one is live.
        if (mGoogleApiClient.isConnected() && (mLocationSubscritption == null || mLocationSubscritption.isUnsubscribed())) {
            mLocationSubscritption = RxLocation.startTrackingLocation(mGoogleApiClient)
                    .filter(location -> location != null)
                    .subscribe(location -> {
                        // Each fix replaces the last one before the pending list is drained. An
                        // error is sent to Crashlytics and ends the stream; a new stream starts
                        // only on a later onResume or onConnected.
                        mLastLocation = location;
                        Timber.v("User location " + location.getLatitude() + " - " + location.getLongitude());
                        updatePendingLocation();
                    }, throwable -> Crashlytics.logException(throwable));
        }
    }

    /**
     * Suspension and failure are ignored; tracking just stays off until onConnected runs.
     */
    @Override
    @DebugLog
    public void onConnectionSuspended(int cause) {

    }

    @Override
    @DebugLog
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    /**
     * Only a non-empty saved scrap replaces the current list; a missing or empty one leaves it
     * untouched. The cast assumes getData returns an ArrayList.
     */
    public void loadScrapCalrera() {
        CalreraPreview calreraPreview = CalreraPreferencesManager.loadScrapCalrera();
        if (calreraPreview != null && calreraPreview.getData() != null && calreraPreview.getData().size() > 0) {
            setInnerData((ArrayList<MediaSimpleContainer>) calreraPreview.getData());
        }
    }

    /**
     * The post screen opens only when there is at least one item.
     */
    public void showPostScreen() {
        if (mInnerData.size() > 0) {
            getView().showPostFragment(mInnerData);
        } else {
            getView().showNoMediaError();
        }
    }

    /**
     * Replaces the item in place; usedMedia drops the old URI and keeps the new one.
     */
    public void changeMediaValue(MediaSimpleContainer msc, int position) {
        // The position must be valid. The old URI is removed before the new one is added, so
        // replacing an item with one of the same URI keeps it in the set; the new URI is not
        // checked against other items.
        usedMedia.remove(mInnerData.remove(position).getUri());
        mInnerData.add(position, msc);
        usedMedia.add(msc.getUri());
        getView().updateGrid();
    }

    /**
     * Callbacks the view implements: addArtifact after a single append, removeArtifact with the
     * removed index, and updateGrid after bulk or in-place changes.
     */
    public interface CreateCalreraView extends MvpView {
        void addArtifact();

        void removeArtifact(int position);

        void updateGrid();

        void showPostFragment(List<MediaSimpleContainer> mediaSimpleContainers);

        void showEditArtifact(int position, MediaSimpleContainer mediaSimpleContainer);

        void showNoMediaError();
    }
}
