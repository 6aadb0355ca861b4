/*
 * Presents the wall feed by handing paging to a PreviewPagePaginationDelegate and acting as its
 * holder. The delegate reads scroll and swipe-refresh streams through this class, and its show and
 * dismiss callbacks are forwarded straight to the view. attachView creates a fresh
 * CompositeSubscription, initialize wires the delegate to the WallFeedDataManager, and detachView
 * releases both. Because most holder methods call getView(), they rely on a view being attached.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.model.WallFeedDataManager;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

@PerActivity
public class WallPresenter
		extends NewBaseWallPresenter<WallPresenter.WallView> implements
		PreviewPagePaginationDelegate.PreviewPaginationHolder<FullCalreraVO> {

	private WallFeedDataManager mWallFeedDataManager;
	/**
	 * Lives from attachView to detachView. It is created on attach and unsubscribed and cleared on
	 * detach.
	 */
	private CompositeSubscription mCompositeSubscription;


	private final PreviewPagePaginationDelegate<FullCalreraVO> mPaginationDelegate;

	@Inject
	public WallPresenter(final WallFeedDataManager wallFeedDataManager,
			final SocialUseCase socialUseCase,
			final BucketListUseCase bucketListUseCase,
			final PreviewPagePaginationDelegate pagePaginationDelegate) {
		super(socialUseCase, bucketListUseCase);
		mPaginationDelegate = pagePaginationDelegate;
		mWallFeedDataManager = wallFeedDataManager;
	}

	@Override
	public void attachView(final WallView view) {
		super.attachView(view);
		// A new instance is needed on each attach. An unsubscribed CompositeSubscription in RxJava
		// 1 immediately unsubscribes anything added to it later, so the old one cannot be reused.
		mCompositeSubscription = new CompositeSubscription();
	}

	@Override
	public void initialize() {
		super.initialize();
		// The base setup runs first. The delegate then gets this presenter as its holder and the
		// data manager as its page source.
		mPaginationDelegate.initialize(this, mWallFeedDataManager);
	}

	@Override
	public void refresh() {
		// Refresh is delegated entirely to the pagination delegate rather than the base class.
		mPaginationDelegate.refresh();
	}

	@Override
	public Observable<Integer> getListScrollObsevable() {
		return getView().getListScrollObservable();
	}

	@Override
	public Observable<Void> getSwipeRefreshObservable() {
		return getView().getSwipeRefreshObservable();
	}

	@Override
	public void detachView(final boolean retainInstance) {
		super.detachView(retainInstance);
		// The null check lets detachView run before any attach, or twice, without a
		// NullPointerException.
		if (mCompositeSubscription != null) {
			mCompositeSubscription.unsubscribe();
			mCompositeSubscription = null;
		}

		// The delegate is unsubscribed on every detach, whatever retainInstance is.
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

	@DebugLog
	@Override
	public void showItems(final List loadedList,
			final List<CalreraPreview> calreraPreviews,
			final List<FullCalreraVO> uploadedPreview) {
		// All three lists, including the raw loadedList, are passed to the adapter untouched.
		getView().updateAdapter(loadedList, calreraPreviews, uploadedPreview);
	}

	public void showLoadedItems() {
		// Lets the view ask the delegate to display pages it has already loaded.
		mPaginationDelegate.showLoadedItems();
	}

	public interface WallView extends NewBaseWallPresenter.BaseCalreraListView {

	}

}
