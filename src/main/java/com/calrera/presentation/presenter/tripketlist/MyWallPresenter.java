/*
 * Presents the user's own wall. It wires a PreviewPagePaginationDelegate to MyWallFeedDataManager
 * and acts as that delegate's holder, so loaded feed pages and preview lists reach the view's
 * adapter in one call. Load-more callbacks such as progress, errors, the update button and the
 * empty message pass straight through to MyWallView. The presenter keeps its own subscription set,
 * made on attach and disposed on detach, alongside the delegate's subscriptions, which detach also
 * stops.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.model.MyWallFeedDataManager;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.transport.FullCalreraVO;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

@PerActivity
public class MyWallPresenter extends NewBaseWallPresenter<MyWallPresenter.MyWallView>
        implements PreviewPagePaginationDelegate.PreviewPaginationHolder<FullCalreraVO> {

    private CompositeSubscription mCompositeSubscription;
    /**
     * Receives this presenter as holder in initialize; refresh and showLoadedItems go only through
     * it.
     */
    private final PreviewPagePaginationDelegate<FullCalreraVO> mPaginationDelegate;
    private final MyWallFeedDataManager mMyWallFeedDataManager;

    @Inject
    public MyWallPresenter(MyWallFeedDataManager myWallFeedDataManager, SocialUseCase socialUseCase,
                           BucketListUseCase bucketListUseCase, PreviewPagePaginationDelegate pagePaginationDelegate) {
        super(socialUseCase, bucketListUseCase);
        this.mPaginationDelegate = pagePaginationDelegate;
        this.mMyWallFeedDataManager = myWallFeedDataManager;
    }

    @Override
    public void attachView(MyWallView view) {
        super.attachView(view);
        // Rebuilt on every attach, since detach unsubscribes and nulls it.
        mCompositeSubscription = new CompositeSubscription();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
        // Stops the delegate's base subscriptions and its preview bus subscription, after the
        // presenter's own set.
        mPaginationDelegate.unsubscribe();
    }

    @Override
    public void initialize() {
        // Base setup runs first and makes the subscription set, then the preview delegate is
        // initialized.
        super.initialize();
        // Passing this as the holder means every showItems call from the delegate, including
        // bus-driven redraws, lands in showItems below.
        mPaginationDelegate.initialize(this, mMyWallFeedDataManager);
    }

    @Override
    public void refresh() {
        // Refresh goes only to the pagination delegate, which reloads from the first page.
        mPaginationDelegate.refresh();
    }

    @Override
    public Observable<Integer> getListScrollObsevable() {
        // Returns the view's scroll stream unchanged.
        return getView().getListScrollObservable();
    }

    @Override
    public Observable<Void> getSwipeRefreshObservable() {
        return getView().getSwipeRefreshObservable();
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

    @Override
    public void showItems(List loadedList, List<CalreraPreview> calreraPreviews, List<FullCalreraVO> uploadedPreview) {
        // The view's updateAdapter takes items, then previews, then uploaded previews, in the same
        // order the delegate supplies them.
        getView().updateAdapter(loadedList, calreraPreviews, uploadedPreview);
    }

    public void showLoadedItems() {
        mPaginationDelegate.showLoadedItems();
    }

    public interface MyWallView extends NewBaseWallPresenter.BaseCalreraListView {
        @Override
        void showUpdateButton();
    }
}
