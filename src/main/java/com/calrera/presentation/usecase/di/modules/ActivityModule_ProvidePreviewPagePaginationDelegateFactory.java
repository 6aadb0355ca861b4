/*
 * Dagger Factory that supplies a PreviewPagePaginationDelegate by passing a
 * CalreraPreviewDataManager from its provider to
 * ActivityModule.providePreviewPagePaginationDelegate. It holds the module and the provider from
 * construction and does no work until get() runs.
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityModule_ProvidePreviewPagePaginationDelegateFactory implements Factory<PreviewPagePaginationDelegate> {
    private final ActivityModule module;
    private final javax.inject.Provider<CalreraPreviewDataManager> previewDataManagerProvider;

    public ActivityModule_ProvidePreviewPagePaginationDelegateFactory(ActivityModule module, javax.inject.Provider<CalreraPreviewDataManager> previewDataManagerProvider) {
        assert module != null;
        this.module = module;
        assert previewDataManagerProvider != null;
        this.previewDataManagerProvider = previewDataManagerProvider;
    }

    @Override
    public PreviewPagePaginationDelegate get() {
        // The data manager is pulled from its provider on each get() call, so every call asks the
        // module again for a delegate.
        PreviewPagePaginationDelegate result =  module.providePreviewPagePaginationDelegate(previewDataManagerProvider.get());
        // A null from the module becomes an immediate NullPointerException here rather than
        // reaching the injection site.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<PreviewPagePaginationDelegate> create(ActivityModule module, javax.inject.Provider<CalreraPreviewDataManager> previewDataManagerProvider) {
        return new ActivityModule_ProvidePreviewPagePaginationDelegateFactory(module, previewDataManagerProvider);
    }
}
