/*
 * Builds BucketListMapPresenter instances for Dagger. Each get call pulls a fresh value from both
 * use-case providers, passes them to the constructor, and then runs the members injector on the
 * new instance before returning it. create is a static shortcut to the constructor with the same
 * three arguments.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketListMapPresenter_Factory implements Factory<BucketListMapPresenter> {
  private final MembersInjector<BucketListMapPresenter> membersInjector;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;
  private final Provider<SocialUseCase> socialUseCaseProvider;

  public BucketListMapPresenter_Factory(
      MembersInjector<BucketListMapPresenter> membersInjector,
      Provider<BucketListUseCase> bucketListUseCaseProvider,
      Provider<SocialUseCase> socialUseCaseProvider) {
    // These checks reject null arguments only when Java assertions are enabled; otherwise a null
    // is stored as given and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
  }

  @Override
  public BucketListMapPresenter get() {
    BucketListMapPresenter instance =
        new BucketListMapPresenter(
            bucketListUseCaseProvider.get(), socialUseCaseProvider.get());
    // Members injection runs only after construction, so any injected fields are unset while the
    // constructor body executes.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BucketListMapPresenter> create(
      MembersInjector<BucketListMapPresenter> membersInjector,
      Provider<BucketListUseCase> bucketListUseCaseProvider,
      Provider<SocialUseCase> socialUseCaseProvider) {
    return new BucketListMapPresenter_Factory(
        membersInjector, bucketListUseCaseProvider, socialUseCaseProvider);
  }
}
