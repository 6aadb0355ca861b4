/*
 * Injects a SuggestionCreateActivity: the MvpActivity fields first through the supertype injector,
 * then the presenter field from its provider. Both collaborators come in through the constructor
 * or create and stay fixed for the injector's life.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.SuggestionCreatePresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestionCreateActivity_MembersInjector implements MembersInjector<SuggestionCreateActivity> {
  private final MembersInjector<MvpActivity<SuggestionCreatePresenter>> supertypeInjector;
  private final Provider<SuggestionCreatePresenter> mSuggestionCreatePresenterProvider;

  public SuggestionCreateActivity_MembersInjector(
      MembersInjector<MvpActivity<SuggestionCreatePresenter>> supertypeInjector,
      Provider<SuggestionCreatePresenter> mSuggestionCreatePresenterProvider) {
    // These asserts run only when JVM assertions are enabled. Otherwise a null argument surfaces
    // later as a NullPointerException in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSuggestionCreatePresenterProvider != null;
    this.mSuggestionCreatePresenterProvider = mSuggestionCreatePresenterProvider;
  }

  @Override
  public void injectMembers(SuggestionCreateActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether activities share one presenter depends on the
    // provider.
    instance.mSuggestionCreatePresenter = mSuggestionCreatePresenterProvider.get();
  }

  public static MembersInjector<SuggestionCreateActivity> create(
      MembersInjector<MvpActivity<SuggestionCreatePresenter>> supertypeInjector,
      Provider<SuggestionCreatePresenter> mSuggestionCreatePresenterProvider) {  
      return new SuggestionCreateActivity_MembersInjector(supertypeInjector, mSuggestionCreatePresenterProvider);
  }
}
