/*
 * Dagger members injector for GcmTokenRegisterService. It runs the IntentService injector first,
 * then sets mSocialUseCase from its provider, taking a value from the provider on each injection.
 */
package com.calrera.model.notification;

import android.app.IntentService;

import com.calrera.presentation.usecase.interactor.SocialUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GcmTokenRegisterService_MembersInjector implements MembersInjector<GcmTokenRegisterService> {
  private final MembersInjector<IntentService> supertypeInjector;
  private final Provider<SocialUseCase> mSocialUseCaseProvider;

  public GcmTokenRegisterService_MembersInjector(MembersInjector<IntentService> supertypeInjector,
      Provider<SocialUseCase> mSocialUseCaseProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise null arguments
    // pass through until injectMembers uses them.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSocialUseCaseProvider != null;
    this.mSocialUseCaseProvider = mSocialUseCaseProvider;
  }

  @Override
  public void injectMembers(GcmTokenRegisterService instance) {
    // A null instance fails fast with a clear message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mSocialUseCase = mSocialUseCaseProvider.get();
  }

  public static MembersInjector<GcmTokenRegisterService> create(MembersInjector<IntentService> supertypeInjector, Provider<SocialUseCase> mSocialUseCaseProvider) {
    return new GcmTokenRegisterService_MembersInjector(supertypeInjector, mSocialUseCaseProvider);
  }
}
