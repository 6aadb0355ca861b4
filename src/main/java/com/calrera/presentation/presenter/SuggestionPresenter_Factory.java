/*
 * Dagger factory for SuggestionPresenter: each get call pulls an AutoCalreraCreator and a
 * LocationUseCase from their providers, passes them to the constructor, then runs the members
 * injector on the result.
 */
package com.calrera.presentation.presenter;

import com.calrera.autocreate.AutoCalreraCreator;
import com.calrera.presentation.usecase.interactor.LocationUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionPresenter_Factory implements Factory<SuggestionPresenter> {
  private final MembersInjector<SuggestionPresenter> membersInjector;

  private final Provider<AutoCalreraCreator> calreraCreatorProvider;

  private final Provider<LocationUseCase> locationUseCaseProvider;

  public SuggestionPresenter_Factory(MembersInjector<SuggestionPresenter> membersInjector, Provider<AutoCalreraCreator> calreraCreatorProvider, Provider<LocationUseCase> locationUseCaseProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert calreraCreatorProvider != null;
    this.calreraCreatorProvider = calreraCreatorProvider;
    assert locationUseCaseProvider != null;
    this.locationUseCaseProvider = locationUseCaseProvider;
  }

  @Override
  public SuggestionPresenter get() {  
    // The providers are queried on every call, so whether instances are shared depends on their
    // bindings, not on this factory.
    SuggestionPresenter instance = new SuggestionPresenter(calreraCreatorProvider.get(), locationUseCaseProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point taking the same arguments as the constructor.
   */
  public static Factory<SuggestionPresenter> create(MembersInjector<SuggestionPresenter> membersInjector, Provider<AutoCalreraCreator> calreraCreatorProvider, Provider<LocationUseCase> locationUseCaseProvider) {  
    return new SuggestionPresenter_Factory(membersInjector, calreraCreatorProvider, locationUseCaseProvider);
  }
}
