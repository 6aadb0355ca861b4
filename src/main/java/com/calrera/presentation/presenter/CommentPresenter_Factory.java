/*
 * Builds a new CommentPresenter on each get() call. The three providers supply the constructor
 * arguments, and the members injector then runs on the constructed instance. create is a static
 * entry point that only wraps the constructor. No instance is cached here, so any reuse of one
 * presenter depends on the caller.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.analytics.MixpanelService;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPresenter_Factory implements Factory<CommentPresenter> {
  private final MembersInjector<CommentPresenter> membersInjector;
  private final Provider<SocialUseCase> socialUseCaseProvider;
  private final Provider<CalreraUseCase> calreraUseCaseProvider;
  private final Provider<MixpanelService> mixpanelServiceProvider;

  public CommentPresenter_Factory(MembersInjector<CommentPresenter> membersInjector, Provider<SocialUseCase> socialUseCaseProvider, Provider<CalreraUseCase> calreraUseCaseProvider, Provider<MixpanelService> mixpanelServiceProvider) {  
    // assert only checks when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert socialUseCaseProvider != null;
    this.socialUseCaseProvider = socialUseCaseProvider;
    assert calreraUseCaseProvider != null;
    this.calreraUseCaseProvider = calreraUseCaseProvider;
    assert mixpanelServiceProvider != null;
    this.mixpanelServiceProvider = mixpanelServiceProvider;
  }

  @Override public CommentPresenter get() {  
    // Each provider is asked once per get() call, in constructor parameter order.
    CommentPresenter instance = new CommentPresenter(socialUseCaseProvider.get(), calreraUseCaseProvider.get(), mixpanelServiceProvider.get());
    // Runs after construction, so member injection cannot change the constructor's arguments.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommentPresenter> create(MembersInjector<CommentPresenter> membersInjector, Provider<SocialUseCase> socialUseCaseProvider, Provider<CalreraUseCase> calreraUseCaseProvider, Provider<MixpanelService> mixpanelServiceProvider) {  
    return new CommentPresenter_Factory(membersInjector, socialUseCaseProvider, calreraUseCaseProvider, mixpanelServiceProvider);
  }
}
