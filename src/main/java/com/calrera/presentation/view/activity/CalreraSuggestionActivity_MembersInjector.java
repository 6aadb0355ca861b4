/*
 * Fills the injected presenter field of a CalreraSuggestionActivity. The superclass injector runs
 * first for the MvpActivity members, and then the field receives a value from the presenter
 * provider. An injector built through create or the constructor keeps both collaborators and can
 * serve any number of activities.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.SuggestionPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalreraSuggestionActivity_MembersInjector implements MembersInjector<CalreraSuggestionActivity> {
  private final MembersInjector<MvpActivity<SuggestionPresenter>> supertypeInjector;
  private final Provider<SuggestionPresenter> mSuggestionPresenterProvider;

  public CalreraSuggestionActivity_MembersInjector(
      MembersInjector<MvpActivity<SuggestionPresenter>> supertypeInjector,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider) {
    // These checks run only when Java assertions are enabled; a null argument otherwise passes
    // unnoticed.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSuggestionPresenterProvider != null;
    this.mSuggestionPresenterProvider = mSuggestionPresenterProvider;
  }

  @Override
  public void injectMembers(CalreraSuggestionActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class injection comes first, so inherited members are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    // The activity later reads this field through getPresenter.
    instance.mSuggestionPresenter = mSuggestionPresenterProvider.get();
  }

  public static MembersInjector<CalreraSuggestionActivity> create(
      MembersInjector<MvpActivity<SuggestionPresenter>> supertypeInjector,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider) {
    return new CalreraSuggestionActivity_MembersInjector(supertypeInjector, mSuggestionPresenterProvider);
  }
}
