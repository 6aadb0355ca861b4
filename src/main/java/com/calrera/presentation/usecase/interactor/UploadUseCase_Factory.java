/*
 * Supplies UploadUseCase instances through Dagger's Factory interface. It holds one Provider for
 * each constructor dependency. On every get call it asks each provider for a value and passes the
 * four results straight to a new UploadUseCase. Nothing is cached, so two get calls give two
 * separate use cases, each built from whatever the providers return at that moment.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.model.repository.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadUseCase_Factory implements Factory<UploadUseCase> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<CalreraRepository> calreraRepositoryProvider;

  private final Provider<CalreraApplication> applicationProvider;

  private final Provider<MixpanelService> mixPanelServiceProvider;

  public UploadUseCase_Factory(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CalreraRepository> calreraRepositoryProvider,
      Provider<CalreraApplication> applicationProvider,
      Provider<MixpanelService> mixPanelServiceProvider) {
    // These null checks run only when the runtime has assertions enabled; otherwise a null
    // provider is stored and only fails with a NullPointerException when get calls it.
    assert uploadRepositoryProvider != null;
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    assert calreraRepositoryProvider != null;
    this.calreraRepositoryProvider = calreraRepositoryProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert mixPanelServiceProvider != null;
    this.mixPanelServiceProvider = mixPanelServiceProvider;
  }

  @Override
  public UploadUseCase get() {
    // Argument order must match the UploadUseCase constructor: upload repository, calrera
    // repository, application, analytics service.
    return new UploadUseCase(
        uploadRepositoryProvider.get(),
        calreraRepositoryProvider.get(),
        applicationProvider.get(),
        mixPanelServiceProvider.get());
  }

  public static Factory<UploadUseCase> create(
      Provider<UploadRepository> uploadRepositoryProvider,
      Provider<CalreraRepository> calreraRepositoryProvider,
      Provider<CalreraApplication> applicationProvider,
      Provider<MixpanelService> mixPanelServiceProvider) {
    // Static entry point that just wraps the four providers; no dependency is resolved until get
    // is called on the returned factory.
    return new UploadUseCase_Factory(
        uploadRepositoryProvider,
        calreraRepositoryProvider,
        applicationProvider,
        mixPanelServiceProvider);
  }
}
