/*
 * Fills PictureEditActivity's injected members, in the same order as the main activity's injector.
 * The supertype injector first sets the fields of MvpActivity, and then mPictureEditPresenter is
 * taken from its provider. create is a static factory that just calls the constructor.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.PictureEditPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PictureEditActivity_MembersInjector implements MembersInjector<PictureEditActivity> {
  private final MembersInjector<MvpActivity<PictureEditPresenter>> supertypeInjector;
  private final Provider<PictureEditPresenter> mPictureEditPresenterProvider;

  public PictureEditActivity_MembersInjector(
      MembersInjector<MvpActivity<PictureEditPresenter>> supertypeInjector,
      Provider<PictureEditPresenter> mPictureEditPresenterProvider) {
    // The asserts check the arguments only when assertions are enabled. Otherwise a null
    // collaborator causes a failure later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPictureEditPresenterProvider != null;
    this.mPictureEditPresenterProvider = mPictureEditPresenterProvider;
  }

  @Override
  public void injectMembers(PictureEditActivity instance) {
    // A null instance throws a NullPointerException before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base members are injected before the subclass field.
    supertypeInjector.injectMembers(instance);
    // A presenter is fetched from the provider each time injectMembers runs on an activity
    // instance.
    instance.mPictureEditPresenter = mPictureEditPresenterProvider.get();
  }

  public static MembersInjector<PictureEditActivity> create(
      MembersInjector<MvpActivity<PictureEditPresenter>> supertypeInjector,
      Provider<PictureEditPresenter> mPictureEditPresenterProvider) {    return new PictureEditActivity_MembersInjector(
        supertypeInjector, mPictureEditPresenterProvider);
  }
}
