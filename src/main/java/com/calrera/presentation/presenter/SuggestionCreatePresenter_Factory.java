/*
 * Dagger factory that builds a new SuggestionCreatePresenter on each get call, using the
 * no-argument constructor and then letting the members injector fill injected fields and methods.
 */
package com.calrera.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class SuggestionCreatePresenter_Factory implements Factory<SuggestionCreatePresenter> {
  private final MembersInjector<SuggestionCreatePresenter> membersInjector;

  public SuggestionCreatePresenter_Factory(MembersInjector<SuggestionCreatePresenter> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public SuggestionCreatePresenter get() {  
    SuggestionCreatePresenter instance = new SuggestionCreatePresenter();
    // Injection follows construction, so injected members are not yet set while the constructor
    // runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SuggestionCreatePresenter> create(MembersInjector<SuggestionCreatePresenter> membersInjector) {  
    return new SuggestionCreatePresenter_Factory(membersInjector);
  }
}
