/*
 * Creates ProfilePresenter instances: get() draws a user, feed, social and bucket-list use case
 * from their providers, passes them to the constructor, then applies members injection to the new
 * presenter. create() wraps the same arguments in a new factory.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.FeedUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> membersInjector;

  private final Provider<UserUseCase> userUseCaseProvider;

  private final Provider<FeedUseCase> feedUseCaseProvider;

  private final Provider<SocialUseCase> socialUseCaseProvider;

  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  public ProfilePresenter_Factory(MembersInjector<ProfilePresenter> membersInjector,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    // These asserts act only with assertions enabled; without them a null provider is kept and
    // surfaces as an exception on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
    assert feedUseCaseProvider != null;
    this.feedUseCaseProvider = feedUseCaseProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Every call builds a new presenter and queries each provider again; the factory itself keeps
    // no instance between calls.
    ProfilePresenter instance =
        new ProfilePresenter(
            userUseCaseProvider.get(),
            feedUseCaseProvider.get(),
            socialUseCaseProvider.get(),
            bucketListUseCaseProvider.get());
    // Field and method injection happens only after the constructor returns, so constructor code
    // cannot see injected members.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> membersInjector,
      Provider<UserUseCase> userUseCaseProvider,
      Provider<FeedUseCase> feedUseCaseProvider,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    return new ProfilePresenter_Factory(
        membersInjector,
        userUseCaseProvider,
        feedUseCaseProvider,
        socialUseCaseProvider,
        bucketListUseCaseProvider);
  }
}
