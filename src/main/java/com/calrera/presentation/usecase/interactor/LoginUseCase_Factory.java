/*
 * Supplies LoginUseCase instances for dependency injection from five providers: the Facebook
 * login, user and login repositories, the application and the analytics service. The constructor
 * stores each provider. get() pulls one value from every provider and passes them to the
 * LoginUseCase constructor in that same order.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.FacebookLoginRepository;
import com.calrera.model.repository.LoginRepository;
import com.calrera.model.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginUseCase_Factory implements Factory<LoginUseCase> {
  private final Provider<FacebookLoginRepository> facebookLoginRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<LoginRepository> loginRepositoryProvider;
  private final Provider<CalreraApplication> calreraApplicationProvider;
  private final Provider<MixpanelService> mixpanelServiceProvider;

  public LoginUseCase_Factory(
      Provider<FacebookLoginRepository> facebookLoginRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<CalreraApplication> calreraApplicationProvider,
      Provider<MixpanelService> mixpanelServiceProvider) {  
    // These assertions run only with assertions enabled; without them, a null provider surfaces as
    // a NullPointerException in get().
    assert facebookLoginRepositoryProvider != null;
    this.facebookLoginRepositoryProvider = facebookLoginRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert loginRepositoryProvider != null;
    this.loginRepositoryProvider = loginRepositoryProvider;
    assert calreraApplicationProvider != null;
    this.calreraApplicationProvider = calreraApplicationProvider;
    assert mixpanelServiceProvider != null;
    this.mixpanelServiceProvider = mixpanelServiceProvider;
  }

  @Override
  public LoginUseCase get() {  
    // Each call builds a new LoginUseCase from whatever the providers return at that moment, with
    // no caching here.
    return new LoginUseCase(
        facebookLoginRepositoryProvider.get(),
        userRepositoryProvider.get(),
        loginRepositoryProvider.get(),
        calreraApplicationProvider.get(),
        mixpanelServiceProvider.get());
  }

  /**
   * Returns a plain factory over the given providers, so every get() on it still builds a new use
   * case.
   */
  public static Factory<LoginUseCase> create(
      Provider<FacebookLoginRepository> facebookLoginRepositoryProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<LoginRepository> loginRepositoryProvider, 
      Provider<CalreraApplication> calreraApplicationProvider, 
      Provider<MixpanelService> mixpanelServiceProvider) {  
    return new LoginUseCase_Factory(
        facebookLoginRepositoryProvider, 
        userRepositoryProvider, 
        loginRepositoryProvider, 
        calreraApplicationProvider, 
        mixpanelServiceProvider);
  }
}
