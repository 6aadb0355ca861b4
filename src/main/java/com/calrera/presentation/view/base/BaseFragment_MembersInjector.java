/*
 * Sets a BaseFragment's mainApp and mixpanel fields: the constructor stores the injector and
 * providers, and injectMembers rejects null, runs the RxFragment injector first, then assigns each
 * field from its provider's get.
 */
package com.calrera.presentation.view.base;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final MembersInjector<RxFragment> supertypeInjector;
  private final Provider<CalreraApplication> mainAppProvider;
  private final Provider<MixpanelService> mixpanelProvider;

  public BaseFragment_MembersInjector(MembersInjector<RxFragment> supertypeInjector,
      Provider<CalreraApplication> mainAppProvider, Provider<MixpanelService> mixpanelProvider) {  
    // Asserted only when assertions are enabled, so a null argument is otherwise stored silently.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mainAppProvider != null;
    this.mainAppProvider = mainAppProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    instance.mainApp = mainAppProvider.get();
    instance.mixpanel = mixpanelProvider.get();
  }

  public static MembersInjector<BaseFragment> create(MembersInjector<RxFragment> supertypeInjector,
      Provider<CalreraApplication> mainAppProvider, Provider<MixpanelService> mixpanelProvider) {  
    return new BaseFragment_MembersInjector(supertypeInjector, mainAppProvider, mixpanelProvider);
  }
}
