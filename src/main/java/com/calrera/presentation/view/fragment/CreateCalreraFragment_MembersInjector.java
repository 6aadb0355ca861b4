/*
 * Dagger members injector that fills the injected presenter field of CreateCalreraFragment.
 * injectMembers first hands the instance to the injector for the MvpFragment supertype, so
 * inherited fields are filled before this class's own, then assigns a presenter taken from the
 * provider. A null instance throws NullPointerException. create is a static factory for the same
 * object.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.CreateCalreraPresenter;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateCalreraFragment_MembersInjector implements MembersInjector<CreateCalreraFragment> {
  private final MembersInjector<MvpFragment<CreateCalreraPresenter>> supertypeInjector;
  private final Provider<CreateCalreraPresenter> createCalreraPresenterProvider;

  public CreateCalreraFragment_MembersInjector(MembersInjector<MvpFragment<CreateCalreraPresenter>> supertypeInjector, Provider<CreateCalreraPresenter> createCalreraPresenterProvider) {  
    // Java asserts run only when assertions are enabled, so without them a null argument is stored
    // silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert createCalreraPresenterProvider != null;
    this.createCalreraPresenterProvider = createCalreraPresenterProvider;
  }

  @Override
  public void injectMembers(CreateCalreraFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Whether get returns a new presenter or a shared one depends on the scope of its binding.
    instance.createCalreraPresenter = createCalreraPresenterProvider.get();
  }

  public static MembersInjector<CreateCalreraFragment> create(MembersInjector<MvpFragment<CreateCalreraPresenter>> supertypeInjector, Provider<CreateCalreraPresenter> createCalreraPresenterProvider) {  
      return new CreateCalreraFragment_MembersInjector(supertypeInjector, createCalreraPresenterProvider);
  }
}
