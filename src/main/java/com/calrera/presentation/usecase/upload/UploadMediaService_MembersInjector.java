/*
 * Dagger members injector that fills the two @Inject fields of UploadMediaService. The
 * IntentService supertype injector runs first, then each field takes whatever its Provider
 * returns. create is a static shortcut for the constructor.
 */
package com.calrera.presentation.usecase.upload;

import android.app.IntentService;

import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UploadMediaService_MembersInjector implements MembersInjector<UploadMediaService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<UploadManager> uploadManagerProvider;
  private final Provider<CalreraUseCase> mCalreraUseCaseProvider;

  public UploadMediaService_MembersInjector(
      MembersInjector<IntentService> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<CalreraUseCase> mCalreraUseCaseProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later, when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert uploadManagerProvider != null;
    this.uploadManagerProvider = uploadManagerProvider;
    assert mCalreraUseCaseProvider != null;
    this.mCalreraUseCaseProvider = mCalreraUseCaseProvider;
  }

  @Override
  public void injectMembers(UploadMediaService instance) {  
    // Fails fast with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's own fields.
    supertypeInjector.injectMembers(instance);
    // Each injection calls get again, so whether the same instance is reused depends on how the
    // provider is bound.
    instance.uploadManager = uploadManagerProvider.get();
    instance.mCalreraUseCase = mCalreraUseCaseProvider.get();
  }
  
  public static MembersInjector<UploadMediaService> create(
      MembersInjector<IntentService> supertypeInjector,
      Provider<UploadManager> uploadManagerProvider,
      Provider<CalreraUseCase> mCalreraUseCaseProvider) {  
    return new UploadMediaService_MembersInjector(
        supertypeInjector, uploadManagerProvider, mCalreraUseCaseProvider);
  }
}
