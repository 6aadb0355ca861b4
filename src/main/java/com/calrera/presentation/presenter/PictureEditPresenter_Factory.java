/*
 * Builds PictureEditPresenter instances for Dagger. get() takes a UserUseCase from the provider,
 * passes it to the constructor, then runs the members injector on the new instance before
 * returning it. create() is the static entry point that wraps both dependencies in a new factory.
 */
package com.calrera.presentation.presenter;

import com.calrera.presentation.usecase.interactor.UserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class PictureEditPresenter_Factory implements Factory<PictureEditPresenter> {
  private final MembersInjector<PictureEditPresenter> membersInjector;
  private final Provider<UserUseCase> userUseCaseProvider;

  public PictureEditPresenter_Factory(
      MembersInjector<PictureEditPresenter> membersInjector,
      Provider<UserUseCase> userUseCaseProvider) {
    // These null checks run only when JVM assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userUseCaseProvider != null;
    this.userUseCaseProvider = userUseCaseProvider;
  }

  @Override
  public PictureEditPresenter get() {
    PictureEditPresenter instance = new PictureEditPresenter(userUseCaseProvider.get());
    // Field injection runs after the constructor, so injected fields are still unset while the
    // constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PictureEditPresenter> create(
      MembersInjector<PictureEditPresenter> membersInjector,
      Provider<UserUseCase> userUseCaseProvider) {
    return new PictureEditPresenter_Factory(membersInjector, userUseCaseProvider);
  }
}
