/*
 * Builds MyWallPresenter instances for Dagger. It keeps one provider per constructor dependency
 * plus a members injector. Each get() call pulls a value from every provider, passes them to the
 * constructor, then runs field and method injection on the new object. create() is the static
 * entry point that wires the same five arguments into a factory.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.model.MyWallFeedDataManager;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWallPresenter_Factory implements Factory<MyWallPresenter> {
  private final MembersInjector<MyWallPresenter> membersInjector;

  private final Provider<MyWallFeedDataManager> myWallFeedDataManagerProvider;

  private final Provider<SocialUseCase> socialUseCaseProvider;

  private final Provider<BucketListUseCase> bucketListUseCaseProvider;

  private final Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider;

  public MyWallPresenter_Factory(MembersInjector<MyWallPresenter> membersInjector,
      Provider<MyWallFeedDataManager> myWallFeedDataManagerProvider,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider,
      Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored and only fails at the first get() call.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert myWallFeedDataManagerProvider != null;
    this.myWallFeedDataManagerProvider = myWallFeedDataManagerProvider;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert bucketListUseCaseProvider != null;
    this.bucketListUseCaseProvider = bucketListUseCaseProvider;
    assert pagePaginationDelegateProvider != null;
    this.pagePaginationDelegateProvider = pagePaginationDelegateProvider;
  }

  @Override
  public MyWallPresenter get() {
    // Every call builds a new presenter and asks each provider again, so whether dependencies are
    // shared between presenters depends on how those providers are scoped, not on this factory.
    MyWallPresenter instance =
        new MyWallPresenter(
            myWallFeedDataManagerProvider.get(),
            socialUseCaseProvider.get(),
            bucketListUseCaseProvider.get(),
            pagePaginationDelegateProvider.get());
    // Members are injected after construction, so injected fields are still unset while the
    // MyWallPresenter constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyWallPresenter> create(
      MembersInjector<MyWallPresenter> membersInjector,
      Provider<MyWallFeedDataManager> myWallFeedDataManagerProvider,
      Provider<SocialUseCase> socialUseCaseProvider,
      Provider<BucketListUseCase> bucketListUseCaseProvider,
      Provider<PreviewPagePaginationDelegate> pagePaginationDelegateProvider) {
    return new MyWallPresenter_Factory(
        membersInjector,
        myWallFeedDataManagerProvider,
        socialUseCaseProvider,
        bucketListUseCaseProvider,
        pagePaginationDelegateProvider);
  }
}
