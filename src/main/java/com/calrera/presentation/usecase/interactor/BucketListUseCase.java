/*
 * Wraps BucketListRepository's service calls that add and remove artifacts and tripkets on the
 * bucket list and that fetch geolocations and destinations. The toggle methods read the object's
 * current bucket-list flag to choose add or remove. Add and remove then write the new flag back
 * onto that same object once the service emits, so the local copy follows the server result. Only
 * requestGeoLocations applies RxUtil.applySchedulers; the other Observables are returned as the
 * service gives them.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.entitie.calrera.Destination;
import com.calrera.model.repository.BucketListRepository;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonBucketGeolocVO;
import com.calrera.transport.GsonBucketListItemVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BucketListUseCase {
    private BucketListRepository mBucketListRepository;

    @Inject
    public BucketListUseCase(BucketListRepository bucketListRepository) {
        mBucketListRepository = bucketListRepository;
    }

    @DebugLog
    public Observable<GsonBucketListItemVO> toogleBucketList(FullCalreraArtifactVO artifactVO) {
        // A null flag counts as not on the list, so null or false leads to an add and only true
        // leads to a remove.
        boolean isOnBucketList = artifactVO.getBucketList() != null && artifactVO.getBucketList();
        return isOnBucketList ?
                removeFromBucketList(artifactVO) :
                addToBucketList(artifactVO);
    }

    public Observable<GsonBucketListItemVO> addToBucketList(FullCalreraArtifactVO artifactVO) {
        String artifactId = artifactVO.getArtifactId();
        // The flag is set only when the returned Observable emits an item. Nothing changes until
        // someone subscribes, and an error leaves the flag as it was.
        return mBucketListRepository.getService().addArtifactToBucketList(artifactId)
                .doOnNext(item -> artifactVO.setBucketList(true));
    }

    public Observable<GsonBucketListItemVO> removeFromBucketList(FullCalreraArtifactVO artifactVO) {
        String artifactId = artifactVO.getArtifactId();
        return mBucketListRepository.getService().removeArtifactFromBucketList(artifactId)
                .doOnNext(item -> artifactVO.setBucketList(false));
    }

    public Observable<List<GsonBucketGeolocVO>> requestGeoLocations(String destination) {
        Observable<List<GsonBucketGeolocVO>> observable;
        // A null destination selects the service overload that takes no destination argument.
        if (destination == null) {
            observable = mBucketListRepository.getService().requestLocationsLatLng();
        } else {
            observable = mBucketListRepository.getService().requestLocationsLatLng(destination);
        }
        // Flattens the lists into single items, drops those with a null latitude and gathers the
        // rest into one list that is emitted when the source completes. For example, three
        // locations with one null latitude yield a list of two, and an empty list yields an empty
        // list.
        return observable.flatMap(list -> Observable.from(list))
                .filter(geoloc -> geoloc.getLat() != null)
                .toList()
                .compose(RxUtil.applySchedulers());
    }

    public Observable<Destination> requestDestinations() {
        return mBucketListRepository.getService().requestDestinations()
                .flatMap(destinations -> Observable.from(destinations));
    }

    @DebugLog
    public Observable<GsonBucketListItemVO> toogleBucketList(FullCalreraVO calreraVO) {
        // Same null-as-false rule as the artifact toggle, applied to the calrera's flag.
        boolean isOnBucketList = calreraVO.getBucketList() != null && calreraVO.getBucketList();
        return isOnBucketList ?
                removeFromBucketList(calreraVO) :
                addToBucketList(calreraVO);
    }


    public Observable<GsonBucketListItemVO> addToBucketList(FullCalreraVO calreraVO) {
        String calreraVOId = calreraVO.getId();
        return mBucketListRepository.getService().addCalreraToBucketList(calreraVOId)
                .doOnNext(item -> calreraVO.setBucketList(true));
    }

    public Observable<GsonBucketListItemVO> removeFromBucketList(FullCalreraVO calreraVO) {
        String calreraVOId = calreraVO.getId();
        return mBucketListRepository.getService().removeCalreraFromBucketList(calreraVOId)
                .doOnNext(item -> calreraVO.setBucketList(false));
    }
}
