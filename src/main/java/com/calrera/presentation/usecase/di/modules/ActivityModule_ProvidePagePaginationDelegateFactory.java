/*
 * Adapts ActivityModule.providePagePaginationDelegate to Dagger's Factory interface. The module
 * creates a new delegate on each call, so each get() returns a new instance.
 */
package com.calrera.presentation.usecase.di.modules;

import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;

import dagger.internal.Factory;

public final class ActivityModule_ProvidePagePaginationDelegateFactory implements Factory<PagePaginationDelegate> {
    private final ActivityModule module;

    public ActivityModule_ProvidePagePaginationDelegateFactory(ActivityModule module) {
        // Checked only when assertions are enabled; otherwise a null module fails later, inside
        // get().
        assert module != null;
        this.module = module;
    }

    @Override
    public PagePaginationDelegate get() {
        PagePaginationDelegate result =  module.providePagePaginationDelegate();
        // A null delegate is rejected here and never reaches a field.
        if (result == null) throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    public static Factory<PagePaginationDelegate> create(ActivityModule module) {
        return new ActivityModule_ProvidePagePaginationDelegateFactory(module);
    }
}
