/*
 * Supplies CalreraDayPresenter instances to Dagger. It takes one of each use case from its
 * provider, calls the constructor, then runs the members injector on the new object before
 * returning it. create is the static entry point that wires the four dependencies into a factory.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds CalreraDayPresenter for dependency injection. Each get() creates a new instance; the
 * scoping is decided by the component.
 */
public final class CalreraDayPresenter_Factory implements Factory<CalreraDayPresenter> {

  /**
   * Handles injection into members of the presenter after it is constructed.
   */
  private final MembersInjector<CalreraDayPresenter> membersInjector;

  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<CalreraUseCase> calreraUseCaseProvider;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  public CalreraDayPresenter_Factory(
      MembersInjector<CalreraDayPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<CalreraUseCase> calreraUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // without a check.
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
  public CalreraDayPresenter get() {
    // Argument order must match the constructor: social, calrera, then bucket list. Each provider
    // call may return a new or shared object, depending on how it is bound.
    CalreraDayPresenter instance = new CalreraDayPresenter(
        socialUseCaseProvider.get(), calreraUseCaseProvider.get() , bucketListUseCaseProvider.get());
    // Runs after construction so injected members are set on the finished object before get
    // returns it.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CalreraDayPresenter> create(
      MembersInjector<CalreraDayPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<CalreraUseCase> calreraUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {
    return new CalreraDayPresenter_Factory(
        membersInjector, socialUseCaseProvider, calreraUseCaseProvider, bucketListUseCaseProvider);
  }
}
