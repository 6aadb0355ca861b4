/*
 * Builds PostCalreraPresenter instances for Dagger. get() takes a CalreraUseCase from the provider
 * and passes it to the constructor. It then lets the members injector fill injected fields before
 * returning the presenter. create() is the static entry point that wraps both dependencies in a
 * new factory.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.CalreraUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCalreraPresenter_Factory implements Factory<PostCalreraPresenter> {
  private final MembersInjector<PostCalreraPresenter> membersInjector;
  private final Provider<CalreraUseCase> calreraUseCaseProvider;

  public PostCalreraPresenter_Factory(
      MembersInjector<PostCalreraPresenter> membersInjector,
      Provider<CalreraUseCase> calreraUseCaseProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert calreraUseCaseProvider != null;
    this.calreraUseCaseProvider = calreraUseCaseProvider;
  }

  @Override
  public PostCalreraPresenter get() {
    // A new presenter is built on every get() call, so scoping is left to the caller.
    PostCalreraPresenter instance = new PostCalreraPresenter(calreraUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PostCalreraPresenter> create(
      MembersInjector<PostCalreraPresenter> membersInjector,
      Provider<CalreraUseCase> calreraUseCaseProvider) {
    return new PostCalreraPresenter_Factory(membersInjector, calreraUseCaseProvider);
  }
}
