/*
 * Fills the injected presenter field of a CalreraDaysActivity. The superclass injector first sets
 * whatever MvpActivity itself declares, then the subclass field takes a value from the presenter
 * provider. One injector, built through create or the constructor, holds both collaborators and
 * can be reused for any number of activities.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.CalreraDayPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalreraDaysActivity_MembersInjector implements MembersInjector<CalreraDaysActivity> {
  private final MembersInjector<MvpActivity<CalreraDayPresenter>> supertypeInjector;
  private final Provider<CalreraDayPresenter> mCalreraDayPresenterProvider;

  public CalreraDaysActivity_MembersInjector(
      MembersInjector<MvpActivity<CalreraDayPresenter>> supertypeInjector,
      Provider<CalreraDayPresenter> mCalreraDayPresenterProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCalreraDayPresenterProvider != null;
    this.mCalreraDayPresenterProvider = mCalreraDayPresenterProvider;
  }

  @Override
  public void injectMembers(CalreraDaysActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are set before the subclass field, so MvpActivity's injected state is in
    // place first.
    supertypeInjector.injectMembers(instance);
    // Takes whatever the provider yields on this call; the activity keeps that reference.
    instance.mCalreraDayPresenter = mCalreraDayPresenterProvider.get();
  }

  public static MembersInjector<CalreraDaysActivity> create(
      MembersInjector<MvpActivity<CalreraDayPresenter>> supertypeInjector,
      Provider<CalreraDayPresenter> mCalreraDayPresenterProvider) {
    return new CalreraDaysActivity_MembersInjector(supertypeInjector, mCalreraDayPresenterProvider);
  }
}
