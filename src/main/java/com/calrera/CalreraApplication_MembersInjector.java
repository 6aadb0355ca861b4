/*
 * Copies one value from each of four providers into CalreraApplication's fields on every
 * injectMembers call, so whether the instances are shared depends on each provider's scope. The
 * Application supertype injector runs before the subclass fields are set. Instances come only from
 * create or the constructor, and each takes the same five dependencies in the same order.
 */
package com.calrera;

import android.app.Application;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.presentation.usecase.image.ImageNetworkListener;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of CalreraApplication, running the supertype injector first.
 */
public final class CalreraApplication_MembersInjector implements MembersInjector<CalreraApplication> {
    private final MembersInjector<Application> supertypeInjector;
    private final Provider<MixpanelService> mMixpanelServiceProvider;
    private final Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider;
    private final Provider<ImageNetworkListener> mImageNetworkListenerProvider;
    private final Provider<ConnectionClassManager> mConnectionClassManagerProvider;

    public CalreraApplication_MembersInjector(
            MembersInjector<Application> supertypeInjector,
            Provider<MixpanelService> mMixpanelServiceProvider,
            Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider,
            Provider<ImageNetworkListener> mImageNetworkListenerProvider,
            Provider<ConnectionClassManager> mConnectionClassManagerProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // surfaces later, in injectMembers.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mMixpanelServiceProvider != null;
        this.mMixpanelServiceProvider = mMixpanelServiceProvider;
        assert mGoogleAnalyticsServiceProvider != null;
        this.mGoogleAnalyticsServiceProvider = mGoogleAnalyticsServiceProvider;
        assert mImageNetworkListenerProvider != null;
        this.mImageNetworkListenerProvider = mImageNetworkListenerProvider;
        assert mConnectionClassManagerProvider != null;
        this.mConnectionClassManagerProvider = mConnectionClassManagerProvider;
    }

    @Override
    public void injectMembers(CalreraApplication instance) {
        // Unlike the constructor asserts, this check always runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Supertype members are filled first, so the subclass assignments below come after them.
        supertypeInjector.injectMembers(instance);
        // Each get() is called once per injection, and the fields are assigned in the order they
        // are declared.
        instance.mMixpanelService = mMixpanelServiceProvider.get();
        instance.mGoogleAnalyticsService = mGoogleAnalyticsServiceProvider.get();
        instance.mImageNetworkListener = mImageNetworkListenerProvider.get();
        instance.mConnectionClassManager = mConnectionClassManagerProvider.get();
    }

    public static MembersInjector<CalreraApplication> create(
            MembersInjector<Application> supertypeInjector,
            Provider<MixpanelService> mMixpanelServiceProvider,
            Provider<GoogleAnalyticsService> mGoogleAnalyticsServiceProvider,
            Provider<ImageNetworkListener> mImageNetworkListenerProvider,
            Provider<ConnectionClassManager> mConnectionClassManagerProvider) {
        // Static factory that does the same as the constructor.
        return new CalreraApplication_MembersInjector(
            supertypeInjector,
            mMixpanelServiceProvider,
            mGoogleAnalyticsServiceProvider,
            mImageNetworkListenerProvider,
            mConnectionClassManagerProvider);
    }
}
