/*
 * Fills the injectable fields of a ProfileActivity. It first runs the injector for its MvpActivity
 * superclass, then sets mProfilePresenter from the provider. create builds the injector from those
 * two dependencies. Each injectMembers call asks the provider again, so whether activities share a
 * presenter depends on how the provider is scoped. The constructor's null checks are assert
 * statements and run only when assertions are enabled.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.tripketlist.ProfilePresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final MembersInjector<MvpActivity<ProfilePresenter>> supertypeInjector;
  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  public ProfileActivity_MembersInjector(
      MembersInjector<MvpActivity<ProfilePresenter>> supertypeInjector,
      Provider<ProfilePresenter> mProfilePresenterProvider) {  
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.mProfilePresenter = mProfilePresenterProvider.get();
  }

  public static MembersInjector<ProfileActivity> create(
      MembersInjector<MvpActivity<ProfilePresenter>> supertypeInjector,
      Provider<ProfilePresenter> mProfilePresenterProvider) {  
      return new ProfileActivity_MembersInjector(supertypeInjector, mProfilePresenterProvider);
  }
}
