/*
 * Dagger member injector for SettingsActivity. It first runs the injector of the MvpActivity
 * supertype, then puts a SettingsPresenter from its provider into the activity's field. create is
 * the factory used to build it.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.SettingsPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final MembersInjector<MvpActivity<SettingsPresenter>> supertypeInjector;
  private final Provider<SettingsPresenter> mSettingsPresenterProvider;

  public SettingsActivity_MembersInjector(
      MembersInjector<MvpActivity<SettingsPresenter>> supertypeInjector,
      Provider<SettingsPresenter> mSettingsPresenterProvider) {
    // These asserts only run when assertions are enabled, so the null checks usually do nothing on
    // a device.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSettingsPresenterProvider != null;
    this.mSettingsPresenterProvider = mSettingsPresenterProvider;
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    // A null activity is rejected at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected before the subclass field, which follows the usual order of
    // superclass setup first.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on every injection, so scoping in the component decides whether
    // activities share a presenter.
    instance.mSettingsPresenter = mSettingsPresenterProvider.get();
  }

  public static MembersInjector<SettingsActivity> create(
      MembersInjector<MvpActivity<SettingsPresenter>> supertypeInjector,
      Provider<SettingsPresenter> mSettingsPresenterProvider) {
    return new SettingsActivity_MembersInjector(supertypeInjector, mSettingsPresenterProvider);
  }
}
