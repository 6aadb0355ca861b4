/*
 * Drives a paged artifact gallery view. initialize either uses a supplied artifact array directly,
 * or fetches the artifact by id, resolves its calrera day and flattens that day's artifacts into
 * the array. Once the array is set, showArtifact hands it to the view with the start position of
 * the requested id. The like, bucket-list, share and getter methods then index that same array by
 * position, so they assume initialize has filled it. The day load and the bucket-list toggle keep
 * their Subscription so onPause can cancel them.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Presenter for a paged artifact gallery. It works from a caller-supplied array or loads every
 * artifact of the same calrera day, and positions passed in index that array.
 */
@PerActivity
public class ArtifactGalleryPresenter extends MvpPresenter<ArtifactGalleryPresenter.ArtifactGalleryView> {

    private SocialUseCase mSocialUseCase;
    private CalreraUseCase mCalreraUseCase;
    private BucketListUseCase mBucketListUseCase;

    /**
     * Id of the artifact the gallery should open on: used to pick the start position and, when no
     * array is supplied, to look up its calrera day.
     */
    private String mArtifactId;
    /**
     * Backing array for every position-based method; null until initialize receives an array or
     * the day load completes.
     */
    private FullCalreraArtifactVO[] mArtifactVOs;

    /**
     * Held so onPause can cancel the day load; reset to null after unsubscribing so a second pause
     * does nothing.
     */
    private Subscription mArtifactSubscription;
    private Subscription mBucketSubscription;

    @Inject
    public ArtifactGalleryPresenter(SocialUseCase socialUseCase, CalreraUseCase calreraUseCase,
                                    BucketListUseCase bucketListUseCase) {
        mSocialUseCase = socialUseCase;
        mCalreraUseCase = calreraUseCase;
        mBucketListUseCase = bucketListUseCase;
    }

    /**
     * Call before any position-based method. A non-null array, even an empty one, skips the load
     * and shows the gallery at once.
     */
    public void initialize(FullCalreraArtifactVO[] artifactVOList, String artifactId) {
        mArtifactVOs = artifactVOList;
        mArtifactId = artifactId;
        if (mArtifactVOs != null) {
            showArtifact();
        } else {
            requestArtifacts();
        }
    }

    private void requestArtifacts() {
        // Chains artifact to calrera id to full calrera day, then replaces the array with all of
        // that day's artifacts and shows the gallery. A failure at any step reports onLoadingError
        // instead.
        mArtifactSubscription = mCalreraUseCase.getArtifact(mArtifactId)
                .map(artifact -> artifact.getCalreraId())
                .flatMap(calreraId ->
                        mCalreraUseCase.getCalreraDay(calreraId))
                .subscribe(
                        calreraDay -> {
                            mArtifactVOs = getAllArtifactsFromMap
                                    (calreraDay.
                                            getArtifacts());
                            showArtifact();
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            getView().onLoadingError();
                        });
    }

    /**
     * Cancels both tracked subscriptions before the base pause handling, so their callbacks stop
     * reaching the view.
     */
    @Override
    public void onPause() {
        if (mArtifactSubscription != null) {
            mArtifactSubscription.unsubscribe();
            mArtifactSubscription = null;
        }
        if (mBucketSubscription != null) {
            mBucketSubscription.unsubscribe();
            mBucketSubscription = null;
        }
        super.onPause();
    }

    /**
     * Flattens the day's per-key lists into one array in the map's key iteration order. For
     * example, a -> [x, y] and b -> [z] give [x, y, z] when a is iterated first. An empty map
     * gives an empty array.
     */
    private FullCalreraArtifactVO[] getAllArtifactsFromMap(Map<String, List<FullCalreraArtifactVO>>
                                                                   artifacts) {
        ArrayList<FullCalreraArtifactVO> artifactVOs = new ArrayList<>();
        for (String s : artifacts.keySet()) {
            artifactVOs.addAll(artifacts.get(s));
        }
        return artifactVOs.toArray(new FullCalreraArtifactVO[artifactVOs.size()]);
    }

    // Falls back to the first item when the id isn't in the list.
    private int findArtifactPosition(String id) {
        // Linear scan where the first match wins for duplicate ids. id must be non-null whenever
        // the array is non-empty, since equals is called on it.
        for (int i = 0; i < mArtifactVOs.length; i++) {
            if (id.equals(mArtifactVOs[i].getArtifactId())) {
                return i;
            }
        }
        return 0;
    }

    private void showArtifact() {
        int startPosition = findArtifactPosition(mArtifactId);
        getView().setupGallery(mArtifactVOs, startPosition);
    }

    /**
     * Positions are not range-checked, so an index outside the array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getArtifactIdAtPosition(int position) {
        return mArtifactVOs[position].getArtifactId();
    }

    public FullCalreraArtifactVO getArtifactAtPosition(int position) {
        return mArtifactVOs[position];
    }

    @DebugLog
    public void likeArtifact(int position) {
        // On success the view only refreshes its pager counts. The resulting subscription is not
        // kept, so onPause does not cancel it.
        mSocialUseCase.toogleLikeArtifact(mArtifactVOs[position])
                .doOnNext(artifactVO -> {
                    Timber.v(String.valueOf(artifactVO.getLiked()));
                })
                .subscribe(artifactVO -> getView().updateViewpagerCount(),
                        throwable -> {
                            getView().showLikeError();
                        });
    }

    public void toogleBucketList(int position) {
        FullCalreraArtifactVO artifactVO = mArtifactVOs[position];
        // Both callbacks read getBucketList from the same object handed to the use case, so the
        // view gets whatever flag that object holds when the result or error arrives.
        mBucketSubscription = mBucketListUseCase.toogleBucketList(artifactVO)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> {
                    getView().setBucketProgress();
                })
                .subscribe(itemVO ->
                        getView().changeBucketStatus(artifactVO.getBucketList()),
                        throwable -> {
                            getView().showAddBucketErrorMessage(artifactVO.getBucketList());
                        });
    }

    public void shareArtifact(int currentItem) {
        getView().shareArtifact(mArtifactVOs[currentItem]);
    }


    /**
     * setupGallery receives the presenter's own array, so positions the view reports back index
     * that array.
     */
    public interface ArtifactGalleryView extends MvpView {
        void setupGallery(FullCalreraArtifactVO[] artifactVO, int startPosition);
        void updateViewpagerCount();

        void showLikeError();
        
        void setBucketProgress();
        void changeBucketStatus(Boolean inBucketList);
        void showAddBucketErrorMessage(Boolean inBucketList);

        void shareArtifact(FullCalreraArtifactVO artifactVO);

        void onLoadingError();
    }

}
