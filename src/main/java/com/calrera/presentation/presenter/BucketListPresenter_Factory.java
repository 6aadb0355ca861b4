/*
 * Builds BucketListPresenter for Dagger's Factory contract. It keeps one Provider per constructor
 * parameter plus a MembersInjector, and every get() draws a value from each provider, calls the
 * constructor, then runs member injection on the new instance. The static create method returns a
 * new factory built from the same arguments as the public constructor.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.BucketFeedDataManager;
import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BucketListPresenter_Factory implements Factory<BucketListPresenter> {
  private final MembersInjector<BucketListPresenter> membersInjector;
  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<BucketFeedDataManager> bucketFeedDataManagerProvider;
  private final Provider<PagePaginationDelegate> pagePaginationDelegateProvider;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  public BucketListPresenter_Factory(
      MembersInjector<BucketListPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketFeedDataManager> bucketFeedDataManagerProvider,
      Provider<PagePaginationDelegate> pagePaginationDelegateProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {  
    // These checks run only when JVM assertions are enabled; with them off a null is stored and
    // fails later, when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert bucketFeedDataManagerProvider != null;
    this.bucketFeedDataManagerProvider = bucketFeedDataManagerProvider;
    assert pagePaginationDelegateProvider != null;
    this.pagePaginationDelegateProvider = pagePaginationDelegateProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
  }

  @Override
  public BucketListPresenter get() {  
    // Arguments go in the constructor's order: social use case, data manager, pagination delegate,
    // bucket list use case. Each provider is asked again on every get().
    BucketListPresenter instance = new BucketListPresenter(
        socialUseCaseProvider.get(), bucketFeedDataManagerProvider.get(), pagePaginationDelegateProvider.get(), bucketListUseCaseProvider.get());
    // Member injection runs only after the constructor has returned, so it acts on a fully
    // constructed presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BucketListPresenter> create(
      MembersInjector<BucketListPresenter> membersInjector,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketFeedDataManager> bucketFeedDataManagerProvider,
      Provider<PagePaginationDelegate> pagePaginationDelegateProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider) {  
    return new BucketListPresenter_Factory(
        membersInjector, socialUseCaseProvider, bucketFeedDataManagerProvider, pagePaginationDelegateProvider, bucketListUseCaseProvider);
  }
}
