/*
 * Root Singleton Dagger component, built from ApplicationModule and ConfigurationModule. Its
 * provision methods serve two purposes: they let code fetch shared objects directly, and they are
 * the only bindings a dependent component such as ActivityComponent can see. Removing one breaks
 * any dependent that injects that type. Its inject methods fill the fields of objects that are
 * constructed outside Dagger, such as services and the application.
 */
package com.calrera.presentation.usecase.di.components;

import android.content.Context;

import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.okhttp.OkHttpClient;
import com.calrera.CalreraApplication;
import com.calrera.model.BucketFeedDataManager;
import com.calrera.model.MyWallFeedDataManager;
import com.calrera.model.NewCalreraPreferencesManager;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.model.WallFeedDataManager;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.notification.GcmTokenRegisterService;
import com.calrera.model.notification.NotificationListenerService;
import com.calrera.model.repository.FeedRepository;
import com.calrera.model.repository.GoogleMapsRepository;
import com.calrera.model.repository.SocialRepository;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.model.repository.base.RepositoryInformation;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.usecase.di.modules.ApplicationModule;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule;
import com.calrera.presentation.usecase.image.ModelGlideModule;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.component.ArtifactPhotoImageView;

import dagger.Component;

import javax.inject.Singleton;

import retrofit.ErrorHandler;

@Component(modules = {ApplicationModule.class, ConfigurationModule.class})
@Singleton
public interface ApplicationComponent {

    // The application and a plain Context are exposed as separate bindings, so either type can be
    // requested.
    CalreraApplication applicationContext();
    Context context();
    OkHttpClient okhttpClient();
    ErrorHandler errorHandler();

    WallFeedDataManager wallFeedDataManager();
    BucketFeedDataManager bucketFeedDataManager();
    MyWallFeedDataManager myWallFeedDataManager();
    ScreenPropretiesManager screenPropretiesManager();
    NewCalreraPreferencesManager newCalreraPreferencesManager();
    RxNotificationBus rxBusNotificationUpdate();
    // The manager is annotated Singleton, which matches this component's scope, so every request
    // returns the same instance for the component's lifetime.
    CalreraPreviewDataManager calreraPreviewDataManager();
    RepositoryInformation repositoryInformation();
    MixpanelService mixpanelService();
    GoogleAnalyticsService googleAnalyticsService();

    FeedRepository feedRepository();
    CalreraRepository calreraRepository();
    SocialRepository socialRepository();
    GoogleMapsRepository googleMapsRepository();

    BucketListUseCase bucketListUseCase();
    UserUseCase userUseCase();
    LoginUseCase loginUseCase();

    // These objects are created elsewhere, so Dagger can only fill their fields and cannot
    // construct them.
    void inject(GcmTokenRegisterService gcmTokenRegisterService);
    void inject(NotificationListenerService notificationListenerService);
    void inject(CalreraApplication calreraApplication);
    void inject(SupportMapFragment supportMapFragment);
    // Fills only fields declared in BaseCalreraActivity; activity-level fields come from
    // ActivityComponent.
    void inject(BaseCalreraActivity baseCalreraActivity);


    // The remaining objects are also built outside Dagger, and they receive application-scoped
    // fields through these calls.
    void inject(ModelGlideModule modelGlideModule);
    void inject(UploadMediaService uploadMediaService);
    void inject(ArtifactPhotoImageView artifactPhotoImageView);
}
