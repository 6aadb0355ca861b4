/*
 * Builds WallPresenter instances for Dagger. It keeps a Provider for the feed data manager, the
 * social and bucket list use cases, and the pagination delegate, and each get() draws from all
 * four to construct a new presenter. Member injection then runs on that presenter before it is
 * returned. No instance is reused between calls, and the static create method is a shortcut to the
 * constructor.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.model.WallFeedDataManager;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class WallPresenter_Factory implements Factory<WallPresenter> {
  private final MembersInjector<WallPresenter> membersInjector;
  private final Provider<WallFeedDataManager> wallFeedDataManagerProvider;
  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<BucketListUseCase> bucketListUseCaseProvider;
  private final Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider;

  public WallPresenter_Factory(MembersInjector<WallPresenter> membersInjector, Provider<WallFeedDataManager> wallFeedDataManagerProvider, Provider<SocialUseCase> socialUseCaseProvider, Provider<BucketListUseCase> bucketListUseCaseProvider, Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider) {  
    // Enforced only with JVM assertions enabled. A null provider otherwise surfaces as a
    // NullPointerException in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert wallFeedDataManagerProvider != null;
    this.wallFeedDataManagerProvider = wallFeedDataManagerProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
    assert pagePaginationDelegateProvider != null;
    this.pagePaginationDelegateProvider = pagePaginationDelegateProvider;
  }

  @Override
  public WallPresenter get() {  
    // The delegate provider is typed with the raw PreviewPagePaginationDelegate, matching the
    // constructor's raw parameter. Each presenter therefore receives whatever delegate that
    // provider returns.
    WallPresenter instance = new WallPresenter(wallFeedDataManagerProvider.get(), socialUseCaseProvider.get(), bucketListUseCaseProvider.get(), pagePaginationDelegateProvider.get());
    // Fields are injected only after construction, so the constructor sees none of them.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WallPresenter> create(MembersInjector<WallPresenter> membersInjector, Provider<WallFeedDataManager> wallFeedDataManagerProvider, Provider<SocialUseCase> socialUseCaseProvider, Provider<BucketListUseCase> bucketListUseCaseProvider, Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider) {  
    return new WallPresenter_Factory(membersInjector, wallFeedDataManagerProvider, socialUseCaseProvider, bucketListUseCaseProvider, pagePaginationDelegateProvider);
  }
}
