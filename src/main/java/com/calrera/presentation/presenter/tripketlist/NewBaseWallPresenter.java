/*
 * Shared presenter logic for calrera list screens: it toggles a like or a bucket-list entry
 * through the social and bucket-list use cases, applies RxUtil schedulers, and reports success or
 * failure back to the view. Every request subscription goes into one CompositeSubscription that
 * initialize() creates and detachView() tears down, so initialize() must run before either toggle
 * and again after a detach. BaseCalreraListView lists the callbacks a screen implements for
 * scrolling, refresh, paging and the toggle results.
 */
package com.calrera.presentation.presenter.tripketlist;

import android.support.annotation.CallSuper;

import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class NewBaseWallPresenter<T extends NewBaseWallPresenter.BaseCalreraListView> extends MvpPresenter<T> {

    private final BucketListUseCase mBucketListUseCase;
    private SocialUseCase mSocialUseCase;
    /**
     * Null until initialize() and again after detachView(); both toggle methods rely on it being
     * set.
     */
    private CompositeSubscription mCompositeSubscription;

    public NewBaseWallPresenter(final SocialUseCase socialUseCase, final BucketListUseCase bucketListUseCase) {
        mSocialUseCase = socialUseCase;
        mBucketListUseCase = bucketListUseCase;
    }

    @CallSuper
    @DebugLog
    public void initialize() {
        // Subclasses that override this must call super so the container exists before any toggle
        // runs.
        mCompositeSubscription = new CompositeSubscription();
    }

    public abstract void refresh();

    public void toogleLikeCalrera(final FullCalreraVO calrera) {
        // On success the whole adapter is refreshed rather than a single row; on failure the view
        // shows a like error.
        mCompositeSubscription.add(mSocialUseCase.toogleLikeCalrera(calrera)
            .compose(RxUtil.applySchedulers())
            .subscribe(calreraVO -> getView().refreshAdapter(),
                throwable -> getView().showLikeErrorMessage()));
    }

    /**
     * The position is passed straight back to the view so it can update that single row with the
     * calrera's new bucket state.
     */
    public void toogleBucketList(final int position, final FullCalreraVO calrera) {
        mCompositeSubscription.add(mBucketListUseCase.toogleBucketList(calrera)
            .compose(RxUtil.applySchedulers())
            .subscribe(bucketListItem ->
                getView().updateBucketView(calrera.getBucketList(), position),
                throwable -> getView().showBucketListErrorMessage()));
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing cancels any toggle still in flight, so its callbacks no longer reach the
        // detached view.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    public interface BaseCalreraListView extends MvpView {

        Observable<Integer> getListScrollObservable();

        Observable<Void> getSwipeRefreshObservable();

        void dismissLoadMore();

        void showUpdateButton();

        void showLoadMoreError();

        void showLoadMoreProgress();

        void updateAdapter(List<FullCalreraVO> tripkets, List<CalreraPreview> previews, List<FullCalreraVO> otherTripkets);

        void showEmptyMessage();

        void showLikeErrorMessage();

        void refreshAdapter();

        void updateBucketView(boolean isBucket, int position);

        void showBucketListErrorMessage();
    }
}
