/*
 * Drives a bucket list screen. initialize stores the destination in the data manager and hands
 * this presenter and the manager to a pagination delegate, which calls back through the
 * PaginationHolder overrides, each forwarding to the attached view. Like toggling and removal run
 * through use cases as Rx subscriptions held in a CompositeSubscription that exists only between
 * attachView and detachView, so those calls need an attached view. Removal also deletes the
 * matching item from the manager's loaded list in place. A tap on an artifact gathers every loaded
 * artifact into one array for the gallery.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.BucketFeedDataManager;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.GsonBucketListItemVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

@PerActivity
public class BucketListPresenter
        extends MvpPresenter<BucketListPresenter.BucketListView>
        implements PagePaginationDelegate.PaginationHolder<GsonBucketListItemVO> {
    /**
     * Passive view contract: the two observables are passed on unchanged to the pagination
     * delegate through getSwipeRefreshObservable and getListScrollObsevable below, and the
     * remaining methods are display callbacks.
     */
    public interface BucketListView 
            extends MvpView {
        Observable<Void> getSwipeRefreshObservable();
        Observable<Integer> getListScrollObservable();

        void showNewItems(List<GsonBucketListItemVO> items);
        
        void showUpdateButton();
        void showLoadMoreError();
        void showLoadMoreProgress();
        void dismissLoadMore();
        void showEmptyMessage();

        void removeFromList(int currentPosition);
        void showLikeErrorMessage();
        void showBucketListErrorMessage();
        void refreshAdapter();

        void showArtifactsGallery(FullCalreraArtifactVO[] artifacts, String artifactId);
    }
    
    private final BucketFeedDataManager mBucketFeedDataManager;
    private SocialUseCase mSocialUseCase;
    
    private PagePaginationDelegate mPaginationDelegate;
    private final BucketListUseCase mBucketListUseCase;
    /**
     * Created in attachView and set to null in detachView, so toogleLike or removeFromBucketList
     * called outside that window hit a null field.
     */
    private CompositeSubscription mCompositeSubscription;

    @Inject
    public BucketListPresenter(SocialUseCase socialUseCase, 
                               BucketFeedDataManager bucketFeedDataManager, 
                               PagePaginationDelegate pagePaginationDelegate,
                               BucketListUseCase bucketListUseCase) {
        mBucketFeedDataManager = bucketFeedDataManager;
        mSocialUseCase = socialUseCase;
        mPaginationDelegate = pagePaginationDelegate;
        mBucketListUseCase = bucketListUseCase;
    }

    @Override
    public void attachView(BucketListView view) {
        super.attachView(view);
        mCompositeSubscription = new CompositeSubscription();
    }

    @DebugLog
    public void initialize(String destination) {
        mBucketFeedDataManager.setDestination(destination);
        
        // The general list loads its next page on scrolling; a destination's list comes whole.
        mPaginationDelegate.setHasLoadMore(destination == null);
        // This presenter is passed as the holder, so the delegate's display callbacks reach the
        // view through the overrides in this class.
        mPaginationDelegate.initialize(this, mBucketFeedDataManager);
        
    }

    private List<GsonBucketListItemVO> getItemList() {
        // Returns the manager's list itself, not a copy, so removeArtifactFromList changes what
        // the manager holds.
        return mBucketFeedDataManager.getLoadedList();
    }

    public void showLoadedItems() {
        mPaginationDelegate.showLoadedItems();
    }

    @Override
    public void showItems(List<GsonBucketListItemVO> loadedList) {
        getView().showNewItems(loadedList);
    }

    @Override
    public Observable<Integer> getListScrollObsevable() {
        return getView().getListScrollObservable();
    }

    @Override
    public Observable<Void> getSwipeRefreshObservable() {
        return getView().getSwipeRefreshObservable();
    }

    public void toogleLike(FullCalreraArtifactVO artifactVO) {
        // A success redraws the whole adapter and ignores the emitted value; a failure only shows
        // a message and leaves the list as it was.
        mCompositeSubscription.add(mSocialUseCase.toogleLikeArtifact(artifactVO)
                .compose(RxUtil.applySchedulers())
                .subscribe(calreraVO -> {
                    getView().refreshAdapter();
                }, throwable -> {
                    getView().showLikeErrorMessage();
                }));
    }
    
    public void removeFromBucketList(FullCalreraArtifactVO artifactVO) {
        mCompositeSubscription.add(mBucketListUseCase.removeFromBucketList(artifactVO)
                .compose(RxUtil.applySchedulers())
                .map(gsonBucketListItemVO -> removeArtifactFromList(artifactVO))
                .subscribe(currentPosition -> {
                    getView().removeFromList(currentPosition);
                }, throwable -> {
                    getView().showBucketListErrorMessage();
                    throwable.printStackTrace();
                }));
    }
    
    /** Removes the item whose first artifact matches and returns its position, or -1 if none matches. */
    @DebugLog
    private int removeArtifactFromList(FullCalreraArtifactVO artifactVO) {
        // Only each item's first artifact is compared, and returning straight after remove keeps
        // the index valid and removes at most one item.
        for (int i = 0; i < getItemList().size(); i++) {
            if (getItemList().get(i).getArtifacts().get(0).getArtifactId().equals(artifactVO.getArtifactId())) {
                getItemList().remove(i);
                return i;
            }
        }
        return -1;
    }
   
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        
        // The null check lets detach run when attach never did, or twice in a row.
        if (mCompositeSubscription != null) {
             mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }

        // The delegate holds its own subscriptions, which the composite does not cover, so they
        // are stopped separately.
        mPaginationDelegate.unsubscribe();
    }

    @Override
    public void showLoadMoreError() {
        getView().showLoadMoreError();
    }

    @Override
    public void dismissLoadMoreProgress() {
        getView().dismissLoadMore();
    }

    @Override
    public void showLoadMoreProgress() {
        getView().showLoadMoreProgress();
    }

    @Override
    public void showUpdateButton() {
        getView().showUpdateButton();
    }

    @Override
    public void showEmptyMessage() {
        getView().showEmptyMessage();
    }

    public void onClickArtifact(FullCalreraArtifactVO artifactVO) {
        // Flattens every item's artifacts in list order, so items holding [A, B] and [C] yield [A,
        // B, C], passed with the tapped artifact's id.
        Observable.from(getItemList())
                .flatMap(gsonBucketListItemVO -> Observable.from(gsonBucketListItemVO.getArtifacts()))
                .toList()
                .map(lists -> lists.toArray(new FullCalreraArtifactVO[lists.size()]))
                .subscribe(fullCalreraArtifactVOs -> getView().showArtifactsGallery(fullCalreraArtifactVOs, artifactVO.getArtifactId()));
    }
}
