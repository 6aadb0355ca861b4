/*
 * Extends page pagination so that every display of the feed carries the preview lists held by
 * CalreraPreviewDataManager. Items reach the holder in two ways. The first is showItems, called
 * with a loaded page. The second is a subscription to the manager's bus, which redraws with the
 * base data manager's current list whenever previews change. The bus path stays silent until
 * handleNewListData has run once, and both refresh paths clear uploaded previews before reloading.
 */
package com.calrera.presentation.presenter.pagination;

import android.util.Pair;

import com.calrera.model.BaseDataManager;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.transport.FullCalreraVO;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Pagination delegate that shows loaded items together with the preview lists from
 * CalreraPreviewDataManager.
 */
public class PreviewPagePaginationDelegate<T> extends BasePagePaginationDelegate<T> {

    private PreviewPaginationHolder mPaginationHolder;
    /**
     * Turns true after the first handled list and is never reset in this class; until then, bus
     * emissions are ignored.
     */
    private boolean mIsShowing;
    private Subscription mPreviewSubscription;
    private CalreraPreviewDataManager mPreviewDataManager;

    @Inject
    public PreviewPagePaginationDelegate(CalreraPreviewDataManager previewDataManager) {
        mPreviewDataManager = previewDataManager;
        // Each delegate starts with the manager's uploaded previews cleared.
        mPreviewDataManager.clearUploadedPreview();
    }

    public void initialize(PreviewPaginationHolder paginationHolder, BaseDataManager baseDataManager) {
        mPaginationHolder = paginationHolder;
        mPreviewSubscription = mPreviewDataManager.toObserverable()
                .subscribe(listListPair -> {
                    if (mIsShowing) {
                        Timber.v("mPreviewDataManager bus");
                        // first holds the preview list and second the uploaded items, which
                        // matches the holder's argument order.
                        paginationHolder.showItems(baseDataManager.getLoadedList(), listListPair.first, listListPair.second);
                    }
                });
        super.initialize(paginationHolder, baseDataManager);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        // Null when initialize never ran.
        if (mPreviewSubscription != null) mPreviewSubscription.unsubscribe();
    }

    @Override
    protected void loadMore(boolean isRefresh) {
        if (isRefresh) {
            // Only a refresh load drops uploaded previews; loading a further page keeps them.
            mPreviewDataManager.clearUploadedPreview();
        }
        super.loadMore(isRefresh);
    }

    @Override
    public void refresh() {
        mPreviewDataManager.clearUploadedPreview();
        super.refresh();
    }

    @Override
    protected void handleNewListData(List<T> newList, boolean isRefreshing, boolean isFromCache) {
        super.handleNewListData(newList, isRefreshing, isFromCache);
        mIsShowing = true;
    }

    @Override
    public void showItems(List<T> loadedList) {
        Pair<List<CalreraPreview>, List<FullCalreraVO>> pair = mPreviewDataManager.getPreviews();
        mPaginationHolder.showItems(loadedList, pair.first, pair.second);
    }

    public interface PreviewPaginationHolder<T> extends BasePaginationHolder<T> {

        void showItems(List loadedList, List<CalreraPreview> calreraPreviews, List<T> uploadedPreview);
    }
}
