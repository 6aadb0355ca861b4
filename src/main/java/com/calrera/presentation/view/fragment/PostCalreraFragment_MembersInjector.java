/*
 * Fills a PostCalreraFragment's injected fields for Dagger. The supertype injector fills the
 * inherited MvpFragment members first, then the presenter field is set from its provider. create
 * builds an injector from the same two collaborators.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.PostCalreraPresenter;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostCalreraFragment_MembersInjector implements MembersInjector<PostCalreraFragment> {
  private final MembersInjector<MvpFragment<PostCalreraPresenter>> supertypeInjector;
  private final Provider<PostCalreraPresenter> mPostCalreraPresenterProvider;

  public PostCalreraFragment_MembersInjector(
      MembersInjector<MvpFragment<PostCalreraPresenter>> supertypeInjector,
      Provider<PostCalreraPresenter> mPostCalreraPresenterProvider) {
    // Java assertions are off unless enabled at run time, so a null argument normally passes these
    // checks and fails only when it is first used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPostCalreraPresenterProvider != null;
    this.mPostCalreraPresenterProvider = mPostCalreraPresenterProvider;
  }

  @Override
  public void injectMembers(PostCalreraFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injector, so inherited members are set first; the field receives
    // whatever the provider returns for this call.
    instance.mPostCalreraPresenter = mPostCalreraPresenterProvider.get();
  }

  public static MembersInjector<PostCalreraFragment> create(
      MembersInjector<MvpFragment<PostCalreraPresenter>> supertypeInjector,
      Provider<PostCalreraPresenter> mPostCalreraPresenterProvider) {
    return new PostCalreraFragment_MembersInjector(supertypeInjector, mPostCalreraPresenterProvider);
  }
}
