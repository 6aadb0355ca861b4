/*
 * Dagger factory for the preview delegate: the constructor dependency is pulled from a provider on
 * each get call, and member injection follows construction.
 */
package com.calrera.presentation.presenter.pagination;

import com.calrera.presentation.usecase.CalreraPreviewDataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the delegate with a fresh CalreraPreviewDataManager from the provider, then
 * member-injects it.
 */
public final class PreviewPagePaginationDelegate_Factory<T> implements Factory<PreviewPagePaginationDelegate<T>> {
  private final MembersInjector<PreviewPagePaginationDelegate<T>> membersInjector;

  /**
   * Queried once per get call, so each delegate receives whatever instance the provider yields at
   * that moment.
   */
  private final Provider<CalreraPreviewDataManager> previewDataManagerProvider;

  public PreviewPagePaginationDelegate_Factory(
      MembersInjector<PreviewPagePaginationDelegate<T>> membersInjector,
      Provider<CalreraPreviewDataManager> previewDataManagerProvider) {
    // Both null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert previewDataManagerProvider != null;
    this.previewDataManagerProvider = previewDataManagerProvider;
  }

  @Override
  public PreviewPagePaginationDelegate<T> get() {
    PreviewPagePaginationDelegate<T> instance = new PreviewPagePaginationDelegate(previewDataManagerProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the injector and provider in a new factory without resolving
   * either of them.
   */
  public static <T> Factory<PreviewPagePaginationDelegate<T>> create(
      MembersInjector<PreviewPagePaginationDelegate<T>> membersInjector,
      Provider<CalreraPreviewDataManager> previewDataManagerProvider) {
    return new PreviewPagePaginationDelegate_Factory<T>(membersInjector, previewDataManagerProvider);
  }
}
