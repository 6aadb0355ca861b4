/*
 * Pages a list into a holder view: initialize subscribes to the holder's scroll and swipe-refresh
 * streams, then loads the first items, which may come from cache. Each load result passes through
 * handleNewData, which chooses between showing cached items, the loaded list, an empty message or
 * an update button, and decides whether the load-more spinner stays. Two subscriptions track the
 * first load and the current load-more, so scrolling does not start a second request while one is
 * active. Subclasses supply showItems.
 */
package com.calrera.presentation.presenter.pagination;

import android.support.v4.util.Pair;

import com.calrera.helpers.Constants;
import com.calrera.model.BaseDataManager;

import hugo.weaving.DebugLog;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class BasePagePaginationDelegate<T> {

    public static final int PAGE_LOAD_MORE_LIMIT = 12;
    private boolean mHasLoadMore;
    private BaseDataManager<T> mBaseDataManager;
    private BasePaginationHolder<T> mBasePaginationHolder;
    private boolean mIsCacheShowing;
    private Subscription mRequestSubscription;
    private Subscription mLoadMoreSubscription;

    public BasePagePaginationDelegate() {
        // Load-more on scroll is on by default; setHasLoadMore only has an effect if called before
        // initialize, because startListening reads it once.
        mHasLoadMore = true;
    }

    protected void initialize(BasePaginationHolder basePaginationHolder, BaseDataManager baseDataManager) {
        mBasePaginationHolder = basePaginationHolder;
        mBaseDataManager = baseDataManager;
        mIsCacheShowing = false;
        mRequestSubscription = new CompositeSubscription();
        startListening();
        loadFirstItems();
    }

    @DebugLog
    private void startListening() {
        if (mHasLoadMore)
            mBasePaginationHolder.getListScrollObsevable()
                    .filter(position -> !mIsCacheShowing)
                    .filter(position -> position > calculateNewOffset() && isNotMakingRequest())
                    .subscribe(t -> loadMore(false));
        // Swipe refresh is wired even when load-more on scroll is off.
        mBasePaginationHolder.getSwipeRefreshObservable().subscribe(aVoid -> loadMore(true));
    }

    private boolean isNotMakingRequest() {
        return (mRequestSubscription == null || mRequestSubscription.isUnsubscribed())
                && (mLoadMoreSubscription == null || mLoadMoreSubscription.isUnsubscribed());
    }

    public void unsubscribe() {
        if (mRequestSubscription != null)
            mRequestSubscription.unsubscribe();
        if (mLoadMoreSubscription != null)
            mLoadMoreSubscription.unsubscribe();
    }

    private int calculateNewOffset() {
        return mBaseDataManager.getLoadedList().size() - PAGE_LOAD_MORE_LIMIT;
    }

    protected void loadMore(boolean isRefresh) {
        // A refresh first cancels both in-flight requests so older results cannot land after the
        // refreshed data.
        if (isRefresh)
            unsubscribe();
        mLoadMoreSubscription = mBaseDataManager.loadItemsValues(isRefresh)
                .retry(2)
                .subscribe(ts -> handleNewData(ts, isRefresh, false),
                        throwable -> handleLoadError(throwable),
                        () -> Timber.v("loadmore completed"));
    }

    public void refresh() {
        loadMore(true);
    }

    private void loadFirstItems() {
        mRequestSubscription = mBaseDataManager.loadFirstTime()
                .subscribe(pair -> handleNewData(pair.first, false, pair.second),
                        throwable -> handleLoadError(throwable),
                        () -> Timber.v("loadFirstItems completed"));
    }


    private void handleLoadError(Throwable throwable) {
        throwable.printStackTrace();
        mBasePaginationHolder.showLoadMoreError();
    }

    @DebugLog
    private void handleNewData(List<T> t, boolean isRefreshing, boolean isFromCache) {
        handleNewListData(t, isRefreshing, isFromCache);
        calculateNewOffset();
        manageLoadMorePorgressVisibility(t, isFromCache);
    }

    private void manageLoadMorePorgressVisibility(List<T> t, boolean isFromCache) {
        // A full page, or no list at all, means more items may follow, so the spinner stays; a
        // short page or cached data hides it.
        if ((t == null || t.size() == Constants.ITEMS_PER_REQUEST) && !isFromCache)
            mBasePaginationHolder.showLoadMoreProgress();
        else
            mBasePaginationHolder.dismissLoadMoreProgress();
    }

    protected void handleNewListData(List<T> t, boolean isRefreshing, boolean isFromCache) {
        Timber.v("mIsCacheShowing " + (mIsCacheShowing && !isRefreshing && !mBaseDataManager.isCacheUpToDate()));
        // While cache is shown and the cache is stale, a non-refresh result only offers an update
        // button and leaves the shown list as it is.
        if (mIsCacheShowing && !isRefreshing && !mBaseDataManager.isCacheUpToDate()) {
            mBasePaginationHolder.showUpdateButton();
        } else {
            mIsCacheShowing = isFromCache;
            if (isFromCache) {
                mIsCacheShowing = true;
                showItems(mBaseDataManager.getCachedList());
            } else {
                manageList();
            }
        }
    }

    public void manageList() {
        mIsCacheShowing = false;
        if (mBaseDataManager.getLoadedList().size() == 0) {
            mBasePaginationHolder.showEmptyMessage();
        } else {
            showItems(mBaseDataManager.getLoadedList());
        }
    }

    protected abstract void showItems(List<T> items);

    public void showLoadedItems() {
        showItems(mBaseDataManager.getLoadedList());
    }

    public void setHasLoadMore(boolean hasLoadMore) {
        mHasLoadMore = hasLoadMore;
    }

    public interface BasePaginationHolder<T> {
        void showLoadMoreProgress();

        void dismissLoadMoreProgress();

        void showLoadMoreError();

        void showUpdateButton();

        void showEmptyMessage();

        Observable<Integer> getListScrollObsevable();

        Observable<Void> getSwipeRefreshObservable();
    }
}
