/*
 * Turns the user's gallery photos into proposed calreras. The user's stored location, or a
 * zero-coordinate placeholder, becomes the home point for a date-based clustering of camera
 * images. Each resulting cluster is emitted as its own AutoCreatedCalrera. Nothing runs until the
 * returned Observable is subscribed.
 */
package com.calrera.autocreate;

import android.support.annotation.NonNull;

import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.transport.GsonUserVO;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class AutoCalreraCreator {

    private UserUseCase mUserUseCase;
    private ImageDataProvider mImageDataProvider;

    @Inject
    public AutoCalreraCreator(ImageDataProvider imageDataProvider, UserUseCase userUseCase) {
        mImageDataProvider = imageDataProvider;
        mUserUseCase = userUseCase;
    }

    public Observable<AutoCreatedCalrera> getPossibleTripkets() {
        return mUserUseCase
            .getUserInformation()
            .map(user -> user.getLocation() == null ? createDummyLocation() : user.getLocation())
            .map(location -> {
                ArrayList<ImageData> imageDataList = mImageDataProvider.createImageDataList();
                Timber.v(location.getLatitude() + " " + location.getLongitude());
                // The camera images are queried here, inside the chain, so each subscription reads
                // the gallery again; minPoints 5 means a group needs at least 6 images to count as
                // a cluster.
                return new CalreraClusteringStrategy<>(imageDataList, 5, location.getLatitude(), location.getLongitude());
            }).flatMap(clusteringStrategy -> {
                // run() must finish before getClusters() is read, because the cluster list is
                // empty until then.
                clusteringStrategy.run();
                return Observable.from(clusteringStrategy.getClusters()); })
            .map(imageDatas -> new AutoCreatedCalrera(imageDatas));
    }

    @NonNull
    private GsonUserVO.Location createDummyLocation() {
        GsonUserVO.Location location = new GsonUserVO.Location(null);
        location.setLatitude(CalreraClusteringStrategy.EMPTY_DOUBLE);
        location.setLongitude(CalreraClusteringStrategy.EMPTY_DOUBLE);
        return location;
    }
}
