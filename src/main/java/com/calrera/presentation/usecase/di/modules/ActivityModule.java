/*
 * Supplies the per-activity graph. The activity is scoped to the component, while every injection
 * of a pagination delegate gets a new instance, and the preview delegate is wired to the preview
 * data manager from the graph.
 */
package com.calrera.presentation.usecase.di.modules;

import android.app.Activity;

import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.view.base.BaseCalreraActivity;

import dagger.Module;
import dagger.Provides;

/**
 * Module of one activity's component: the activity itself and a new pagination delegate for each
 * injection.
 */
@Module
public class ActivityModule {

    /**
     * The field is typed as a plain Activity, so the graph exposes the activity without its
     * BaseCalreraActivity type.
     */
    private final Activity activity;

    public ActivityModule(BaseCalreraActivity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity provideActivity() {
        return activity;
    }

    /**
     * With no scope, two injection sites in one activity get two independent delegates, and they
     * share no page state.
     */
    @Provides
    PagePaginationDelegate providePagePaginationDelegate() {
        return new PagePaginationDelegate();
    }

    /**
     * The data manager is resolved from the graph and is not constructed here.
     */
    @Provides
    PreviewPagePaginationDelegate providePreviewPagePaginationDelegate(CalreraPreviewDataManager previewDataManager) {
        return new PreviewPagePaginationDelegate(previewDataManager);
    }
}
