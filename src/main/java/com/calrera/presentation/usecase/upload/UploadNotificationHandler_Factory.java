/*
 * Dagger factory for UploadNotificationHandler. Each get call pulls a ProgressNotification and an
 * UploadUseCase from their providers and passes them to the @Inject constructor, so nothing is
 * cached here. create is a static shortcut for the constructor.
 */
package com.calrera.presentation.usecase.upload;

import com.calrera.presentation.usecase.interactor.UploadUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadNotificationHandler_Factory implements Factory<UploadNotificationHandler> {
  private final Provider<ProgressNotification> progressNotificationProvider;
  private final Provider<UploadUseCase> uploadUseCaseProvider;

  public UploadNotificationHandler_Factory(
      Provider<ProgressNotification> progressNotificationProvider,
      Provider<UploadUseCase> uploadUseCaseProvider) {  
    // Only checked when JVM assertions are enabled; a null provider otherwise fails later, inside
    // get.
    assert progressNotificationProvider != null;
    this.progressNotificationProvider = progressNotificationProvider;
    assert uploadUseCaseProvider != null;
    this.uploadUseCaseProvider = uploadUseCaseProvider;
  }

  @Override
  public UploadNotificationHandler get() {  
    // Builds a new handler on every call, even if the providers hand back shared instances.
    return new UploadNotificationHandler(progressNotificationProvider.get(), uploadUseCaseProvider.get());
  }
  
  public static Factory<UploadNotificationHandler> create(
      Provider<ProgressNotification> progressNotificationProvider,
      Provider<UploadUseCase> uploadUseCaseProvider) {  
    return new UploadNotificationHandler_Factory(progressNotificationProvider, uploadUseCaseProvider);
  }
}
