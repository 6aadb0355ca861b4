/*
 * Sets BaseCalreraActivity's injected fields from the providers handed over at construction. The
 * constructor and create only store them; the work happens in injectMembers, which first runs the
 * RxAppCompatActivity injector and then calls get on each provider.
 */
package com.calrera.presentation.view.base;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.calrera.CalreraApplication;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseCalreraActivity; it fills mainApp, the Google Analytics service
 * and mixpanel after the RxAppCompatActivity members.
 */
public final class BaseCalreraActivity_MembersInjector implements MembersInjector<BaseCalreraActivity> {
  private final MembersInjector<RxAppCompatActivity> supertypeInjector;
  private final Provider<CalreraApplication> mainAppProvider;
  private final Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider;
  private final Provider<MixpanelService> mixpanelProvider;

  public BaseCalreraActivity_MembersInjector(MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<CalreraApplication> mainAppProvider,
      Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider,
      Provider<MixpanelService> mixpanelProvider) {  
    // These checks run only when the JVM has assertions enabled; otherwise a null provider shows
    // up later as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mainAppProvider != null;
    this.mainAppProvider = mainAppProvider;
    assert mGoogleAnalyticsServiceProvider != null;
    this.mGoogleAnalyticsServiceProvider = mGoogleAnalyticsServiceProvider;
    assert mixpanelProvider != null;
    this.mixpanelProvider = mixpanelProvider;
  }

  @Override
  public void injectMembers(BaseCalreraActivity instance) {
    // A null instance fails with this message before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are filled first, so fields inherited from RxAppCompatActivity are set
    // before this class's own three.
    supertypeInjector.injectMembers(instance);
    instance.mainApp = mainAppProvider.get();
    instance.mGoogleAnalyticsService = mGoogleAnalyticsServiceProvider.get();
    instance.mixpanel = mixpanelProvider.get();
  }

  public static MembersInjector<BaseCalreraActivity> create(MembersInjector<RxAppCompatActivity> supertypeInjector,
      Provider<CalreraApplication> mainAppProvider,
      Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider,
      Provider<MixpanelService> mixpanelProvider) {  
    // Same as calling the constructor directly.
    return new BaseCalreraActivity_MembersInjector(supertypeInjector, mainAppProvider, mGoogleAnalyticsServiceProvider, mixpanelProvider);
  }
}
