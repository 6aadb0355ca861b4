/*
 * Dagger Factory for UploadManager. It keeps one provider for the preview data manager and one for
 * the notification handler. Each get call pulls one value from each and builds a new UploadManager
 * with them in that order. The static create method only wraps the two providers, and the null
 * checks in the constructor run only when assertions are enabled.
 */
package com.calrera.presentation.usecase.upload;

import com.calrera.presentation.usecase.CalreraPreviewDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadManager_Factory implements Factory<UploadManager> {
  private final Provider<CalreraPreviewDataManager> previewDataManagerProvider;

  private final Provider<UploadNotificationHandler> uploadNotificationHandlerProvider;

  public UploadManager_Factory(
      Provider<CalreraPreviewDataManager> previewDataManagerProvider,
      Provider<UploadNotificationHandler> uploadNotificationHandlerProvider) {
    assert previewDataManagerProvider != null;
    this.previewDataManagerProvider = previewDataManagerProvider;
    assert uploadNotificationHandlerProvider != null;
    this.uploadNotificationHandlerProvider = uploadNotificationHandlerProvider;
  }

  @Override
  public UploadManager get() {
    return new UploadManager(
        previewDataManagerProvider.get(), uploadNotificationHandlerProvider.get());
  }

  public static Factory<UploadManager> create(
      Provider<CalreraPreviewDataManager> previewDataManagerProvider,
      Provider<UploadNotificationHandler> uploadNotificationHandlerProvider) {
    return new UploadManager_Factory(previewDataManagerProvider, uploadNotificationHandlerProvider);
  }
}
