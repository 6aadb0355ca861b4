/*
 * Dagger factory that builds an ArtifactGalleryPresenter. Each get call pulls one instance from
 * each of the three use-case providers and passes them to the constructor. It then runs the
 * members injector on the new presenter before returning it, so every call yields a freshly
 * constructed instance.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArtifactGalleryPresenter_Factory implements Factory<ArtifactGalleryPresenter> {
  private final MembersInjector<ArtifactGalleryPresenter> membersInjector;
  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<CalreraUseCase> calreraUseCaseProvider;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  public ArtifactGalleryPresenter_Factory(
      MembersInjector<ArtifactGalleryPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<CalreraUseCase> calreraUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    // These null checks are asserts, so they run only when JVM assertions are enabled; otherwise a
    // null provider fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert calreraUseCaseProvider != null;
    this.calreraUseCaseProvider = calreraUseCaseProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
  }

  @Override
  public ArtifactGalleryPresenter get() {
    ArtifactGalleryPresenter instance =
        new ArtifactGalleryPresenter(
            socialUseCaseProvider.get(), calreraUseCaseProvider.get(), bucketListUseCaseProvider.get());
    // Field and method injection runs after the constructor, so it sees a fully built presenter
    // but cannot change the constructor's arguments.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point equivalent to the constructor, returning the factory typed as Factory.
   */
  public static Factory<ArtifactGalleryPresenter> create(
      MembersInjector<ArtifactGalleryPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<CalreraUseCase> calreraUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    return new ArtifactGalleryPresenter_Factory(
        membersInjector, socialUseCaseProvider, calreraUseCaseProvider, bucketListUseCaseProvider);
  }
}
