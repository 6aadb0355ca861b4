/*
 * Builds SearchPresenter instances for Dagger. It keeps one Provider for each constructor
 * dependency, and each get() pulls a value from every provider, calls the constructor, then runs
 * member injection on the new instance before returning it. Nothing is cached here, so every get()
 * returns a separate presenter. The static create method only wraps the constructor, giving
 * callers a Factory typed result.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<CalreraUseCase> calreraUseCaseProvider;
  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<LocationUseCase> locationUseCaseProvider;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  public SearchPresenter_Factory(MembersInjector<SearchPresenter> membersInjector, Provider<CalreraUseCase> calreraUseCaseProvider, Provider<SocialUseCase> socialUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<BucketListUseCase> bucketListUseCaseProvider) {  
    // These checks run only when JVM assertions are enabled. Otherwise a null provider is stored
    // as is and fails with a NullPointerException when get() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert calreraUseCaseProvider != null;
    this.calreraUseCaseProvider = calreraUseCaseProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert locationUseCaseProvider != null;
    this.locationUseCaseProvider = locationUseCaseProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
  }

  @Override
  public SearchPresenter get() {  
    // Arguments follow the constructor's order: calrera, social, location, then bucket list use
    // case.
    SearchPresenter instance = new SearchPresenter(calreraUseCaseProvider.get(), socialUseCaseProvider.get(), locationUseCaseProvider.get(), bucketListUseCaseProvider.get());
    // Member injection runs after the constructor returns, so constructor code cannot rely on any
    // field set here.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<CalreraUseCase> calreraUseCaseProvider, Provider<SocialUseCase> socialUseCaseProvider, Provider<LocationUseCase> locationUseCaseProvider, Provider<BucketListUseCase> bucketListUseCaseProvider) {  
    return new SearchPresenter_Factory(membersInjector, calreraUseCaseProvider, socialUseCaseProvider, locationUseCaseProvider, bucketListUseCaseProvider);
  }
}
