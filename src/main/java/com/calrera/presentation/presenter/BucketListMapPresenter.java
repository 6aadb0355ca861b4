/*
 * Drives a map of bucket-list geolocations. initializer fetches the points for a destination
 * through the bucket-list use case and caches them, then createMarkers turns each point into a
 * marker and hands the whole list to the view. A marker tap stores its artifact in
 * mLastClickedArtifact, and the like, detail, comment and share actions read that field, so
 * itemClick has to run before any of them. A cluster tap gathers each marker's artifact into an
 * array for the view's list, and load or like failures go to the view's error messages.
 */
package com.calrera.presentation.presenter;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.calrera.model.entitie.BucketListMapMarker;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.GsonBucketGeolocVO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

@PerActivity
public class BucketListMapPresenter extends MvpPresenter<BucketListMapPresenter.BucketListMapView> {

    /**
     * Supplies geolocations per destination; only initializer uses it.
     */
    private final BucketListUseCase mBucketListUseCase;
    /**
     * Handles like toggling; only toogleLike uses it.
     */
    private final SocialUseCase mSocialUseCase;

    @Inject
    public BucketListMapPresenter(BucketListUseCase bucketListUseCase, SocialUseCase socialUseCase) {
        mBucketListUseCase = bucketListUseCase;
        mSocialUseCase = socialUseCase;
    }

    /**
     * Callback contract the presenter drives through getView(); every result it produces reaches
     * the screen only through these methods.
     */
    public interface BucketListMapView extends MvpView {

        void setupMap(List<BucketListMapMarker> markers);
        void showLoadingErrorMessage();
        void showLikeErrorMessage();
        void showCalreraDetail(FullCalreraArtifactVO item);
        void showDetail(String artifactId);
        void changeLikeStatus(Boolean liked);
        void showComment(String artifactId);
        void shareArtifact(FullCalreraArtifactVO item);

        void showArtifactList(FullCalreraArtifactVO[] items);
    }

    /**
     * Holds the latest geolocation response; createMarkers reads only this list, so it must be
     * filled before markers are built.
     */
    private ArrayList<GsonBucketGeolocVO> mListItemVOs = new ArrayList<>();

    /**
     * Only itemClick sets this; toogleLike, detailClick, commentClick and shareArtifact all read
     * it.
     */
    private FullCalreraArtifactVO mLastClickedArtifact;
    private ClusterManager<BucketListMapMarker> mClusterManager;

    /**
     * Replaces the cached geolocations with each emission, so a repeated call for another
     * destination drops the old points before markers are rebuilt. A failed request shows the
     * view's loading error message.
     */
    public void initializer(String destination) {
        mBucketListUseCase.requestGeoLocations(destination)
                .subscribe(gsonBucketGeolocVOs -> {
                    mListItemVOs.clear();
                    mListItemVOs.addAll(gsonBucketGeolocVOs);
                    createMarkers();
                }, throwable -> {
                    getView().showLoadingErrorMessage();
                });
    }

    /**
     * Maps every cached geolocation, in order, to one marker and collects them into a single list,
     * so setupMap receives all markers in one call. An empty cache gives setupMap an empty list.
     */
    protected void createMarkers() {
        Observable.from(mListItemVOs)
                .map(gsonBucketGeolocVO -> convertToMarker(gsonBucketGeolocVO))
                .toList()
                .subscribe(bucketListMapMarkers -> {
                            getView().setupMap(bucketListMapMarkers);
                        },
                        throwable -> {
                            getView().showLoadingErrorMessage();
                        });
    }

    /**
     * Copies latitude, longitude and artifact into a new marker, giving one marker per
     * geolocation.
     */
    private BucketListMapMarker convertToMarker(GsonBucketGeolocVO geolocVO) {
        return new BucketListMapMarker(geolocVO.getLat(), geolocVO.getLon(), geolocVO.getArtifact());
    }

    /**
     * Acts on the artifact from the last itemClick; called before any item click,
     * mLastClickedArtifact is null.
     */
    public void toogleLike() {
        mSocialUseCase.toogleLikeArtifact(mLastClickedArtifact)
                .subscribe(artifact -> {
                    // The status sent to the view is read from mLastClickedArtifact once the
                    // toggle emits, not taken from the emitted value.
                    getView().changeLikeStatus(mLastClickedArtifact.getLiked());
                }, throwable -> {
                    getView().showLikeErrorMessage();
                });
    }

    /**
     * The artifact is stored before the detail is shown, so later action calls apply to this
     * tapped item.
     */
    public void itemClick(BucketListMapMarker item) {
        mLastClickedArtifact = item.getFullCalreraArtifactVO();
        getView().showCalreraDetail(mLastClickedArtifact);
    }

    public void detailClick() {
        getView().showDetail(mLastClickedArtifact.getArtifactId());
    }

    public void commentClick() {
        getView().showComment(mLastClickedArtifact.getArtifactId());
    }

    public void shareArtifact() {
        getView().shareArtifact(mLastClickedArtifact);
    }

    /**
     * Produces one artifact per marker in the cluster's iteration order, so a cluster of three
     * markers becomes an array of length three; toArray gets a presized array of list.size().
     */
    public void onClusterClick(Cluster<BucketListMapMarker> cluster) {
        Collection<BucketListMapMarker> items = cluster.getItems();
        Observable.from(items)
                .map(calreraMapMarker -> calreraMapMarker.getFullCalreraArtifactVO())
                .toList()
                .map(list -> list.toArray(new FullCalreraArtifactVO[list.size()]))
                .subscribe(fullCalreraArtifactVOs -> {
                    getView().showArtifactList(fullCalreraArtifactVOs);
                });
    }
}
