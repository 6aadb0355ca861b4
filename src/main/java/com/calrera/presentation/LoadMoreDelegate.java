/*
 * Pages a list by a modification-date cursor, driven by streams the view supplies. A scroll near
 * the end of the list or a swipe calls requestMore or refresh, and each asks the presenter for the
 * page after mLastModification. updateAdapter then merges that page, and either moves the cursor
 * forward or stops paging when the page is short. The cursor, the shouldLoadMore and isRefreshing
 * flags, and mSubscription are shared by every path, and mSubscription doubles as the "request in
 * flight" marker.
 */
package com.calrera.presentation;

import com.calrera.helpers.Constants;
import com.calrera.presentation.view.base.MvpView;

import hugo.weaving.DebugLog;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class LoadMoreDelegate<T> {

    /**
     * A page is requested once the last visible position passes total minus this offset; with 32
     * items the limit is 26, so position 27 triggers it.
     */
    public static final int LOAD_MORE_OFFSET = 6;
    // Initial offset: a date in the future so the first page starts from the newest items
    protected String mLastModification = Constants.BIG_LAST_CALRERA_DATE;
    /**
     * Cleared when a short page shows the end was reached, and set again only by clear.
     */
    protected boolean shouldLoadMore = true;
    /**
     * Set by refresh so that the next arriving page replaces the data instead of appending to it.
     */
    protected boolean isRefreshing = false;
    private Subscription mSubscription;
    private LoadMoreDelegateView mView;
    private LoadMoreDelegatePresenter mPresenter;

    public LoadMoreDelegate(LoadMoreDelegateView view, LoadMoreDelegatePresenter presenter) {
        this.mView = view;
        this.mPresenter = presenter;

        createScrollObserver();
        createSwipeObserver();
    }

    private void createScrollObserver() {
        // The subscription check keeps repeated scroll events from stacking parallel page
        // requests.
        mView.getScrollObservable().filter(lastVisibleItem ->  shouldLoadMore(lastVisibleItem) && (mSubscription == null || mSubscription.isUnsubscribed()))
                .subscribe(aVoid -> requestMore());
    }

    private void createSwipeObserver() {
        mView.getSwipeObservable().subscribe(aVoid -> refresh());
    }

    public void refresh() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }

        isRefreshing = true;
        clear();
        requestMore();
    }

    private boolean shouldLoadMore(int lastVisibleItem) {
        // The item-count check means an empty list never loads from scrolling, so its first page
        // has to come from requestIfEmpty or refresh.
        int limit = mPresenter.getTotalItemCount() - LOAD_MORE_OFFSET;

        return mPresenter.getItemCount() != 0
                && shouldLoadMore
                && lastVisibleItem > limit
                && mPresenter.isLoadMoreEnable();
    }

    @DebugLog
    protected void updateAdapter(List<T> newData) {
        // Reset happens before merging, so a refreshed page replaces the old items rather than
        // being appended to them.
        if (isRefreshing) {
            mPresenter.resetData();
        }

        mPresenter.manageNewData(newData, isRefreshing);

        isRefreshing = false;
        mView.dismissDataLoading();

        // A full page (16 items) means there may be more to load
        if (newData != null && newData.size() == Constants.ITEMS_PER_REQUEST) {
            // The next requestMore passes this date, so the following page starts after the last
            // loaded item.
            mLastModification = mPresenter.getLastModificationDateTime();
        } else {
            shouldLoadMore = false;
            mView.nothingMoreToLoad();

            // The empty message appears only when a short page leaves the list with no items at
            // all.
            if (mPresenter.getTotalItemCount() == 0) {
                mView.showEmptyMessage();
            }
        }
    }

    /**
     * Resets the cursor and the paging flag but not the data; the items are replaced only when the
     * next page arrives with isRefreshing set.
     */
    public void clear() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        shouldLoadMore = true;
        mLastModification = Constants.BIG_LAST_CALRERA_DATE;

        mView.resetView();
    }

    public void requestIfEmpty() {
        // The cursor still holds its initial value, and no page is in flight or ended the paging,
        // so no page has been loaded yet.
        if (Constants.BIG_LAST_CALRERA_DATE.equals(mLastModification) && shouldLoadMore && !isMakingRequest()) {
            requestMore();
        }
    }

    @DebugLog
    public void requestMore() {
        // Keeping the subscription lets isMakingRequest and the scroll filter see that a page is
        // still loading; errors hand the current item total to the presenter.
        mSubscription = mPresenter.getRequestToMore(mLastModification)
                .subscribe(newData -> updateAdapter((List<T>) newData), new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        LoadMoreDelegate.this.mPresenter.handlerLoadingError(throwable, mPresenter.getTotalItemCount());
                    }
                });
    }

    public boolean isMakingRequest() {
        return mSubscription != null && !mSubscription.isUnsubscribed();
    }

    /**
     * Dropping the reference makes isMakingRequest false, so a later requestIfEmpty may start
     * again.
     */
    public void unsubscribe() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }


    public interface LoadMoreDelegateView extends MvpView {
        public Observable<Integer> getScrollObservable();

        public Observable<Void> getSwipeObservable();

        void showLoadingError();

        void nothingMoreToLoad();

        void showEmptyMessage();

        void dismissDataLoading();

        void resetView();
    }

    public interface LoadMoreDelegatePresenter<T> {
        void updateAdapter();

        void resetData();

        void handlerLoadingError(Throwable throwable, int itemsCount);

        void manageNewData(List<T> newData, boolean isRefreshing);

        int getTotalItemCount();

        Observable<List<T>> getRequestToMore(String lastModification);

        String getLastModificationDateTime();

        boolean isLoadMoreEnable();

        int getItemCount();

    }

}
