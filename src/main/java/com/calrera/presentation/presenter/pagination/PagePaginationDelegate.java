/*
 * Bridges a paginating base class to a screen-side holder: page data loaded by the base is handed
 * through showItems straight to the holder, which is kept here under its own typed reference.
 */
package com.calrera.presentation.presenter.pagination;

import com.calrera.model.BaseDataManager;

import java.util.List;

import javax.inject.Inject;

public class PagePaginationDelegate<T> extends BasePagePaginationDelegate<T> {

    private PaginationHolder<T> mPaginationHolder;

    @Inject
    public PagePaginationDelegate() {
    }

    public void initialize(PaginationHolder paginationHolder, BaseDataManager baseDataManager) {
        // Set before the base initialize runs, so showItems already has a holder to forward to.
        mPaginationHolder = paginationHolder;
        super.initialize(paginationHolder, baseDataManager);
    }

    @Override
    public void showItems(List<T> loadedList) {
        mPaginationHolder.showItems(loadedList);
    }

    public interface PaginationHolder<T> extends BasePaginationHolder<T> {

        void showItems(List<T> loadedList);
    }

}
