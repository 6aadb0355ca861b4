/*
 * Dagger module that exposes the single CalreraApplication instance and objects built from it: the
 * application as itself and as RepositoryInformation, its application Context, two analytics
 * services, a Retrofit ErrorHandler and the default SharedPreferences. Every binding except
 * Context is @Singleton, so each of those is created once per component.
 */
package com.calrera.presentation.usecase.di.modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.calrera.CalreraApplication;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.base.RepositoryInformation;
import com.calrera.presentation.view.AuthorizationErrorHandler;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit.ErrorHandler;

@Module
public class ApplicationModule {

    private final CalreraApplication application;

    public ApplicationModule(CalreraApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    CalreraApplication provideApplicationContext() {
        return application;
    }

    @Provides
    public Context  provideContext() {
        // Returns getApplicationContext() rather than the application object, and is unscoped, so
        // each injection asks again.
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    public RepositoryInformation provideRepositoryInformation() {
        // The application object itself implements RepositoryInformation, so this binding and
        // provideApplicationContext resolve to the same instance.
        return application;
    }

    @Provides
    @Singleton
    public MixpanelService provideMixpanelService() {
        return new MixpanelService(application);
    }

    @Provides
    @Singleton
    public GoogleAnalyticsService provideGoogleAnalyticsService() {
        return new GoogleAnalyticsService(application);
    }

    @Provides
    @Singleton
    public ErrorHandler provideErrorHandler() {
        return new AuthorizationErrorHandler(application);
    }

    @Provides
    @Singleton
    public SharedPreferences providePreferenceManager() {
        return PreferenceManager.getDefaultSharedPreferences(application);
    }

}
