/*
 * Builds and holds the application's dependency graph. A Builder collects an ApplicationModule and
 * an optional ConfigurationModule, and the private constructor runs initialize once to chain
 * providers and members injectors. The inject methods and accessors then hand out objects from
 * that graph. Providers wrapped in ScopedProvider build their object on the first get and return
 * that same object afterwards, so those objects are shared for the life of one component instance,
 * while bare factory providers build a new object on every get. Fields are only assigned in
 * initialize, and each assignment reads fields set earlier, so their order follows the dependency
 * order.
 */
package com.calrera.presentation.usecase.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.DeviceBandwidthSampler;
import com.google.android.gms.maps.SupportMapFragment;
import com.squareup.okhttp.OkHttpClient;
import com.calrera.CalreraApplication;
import com.calrera.CalreraApplication_MembersInjector;
import com.calrera.model.BucketFeedDataManager;
import com.calrera.model.BucketFeedDataManager_Factory;
import com.calrera.model.MyWallFeedDataManager;
import com.calrera.model.MyWallFeedDataManager_Factory;
import com.calrera.model.NewCalreraPreferencesManager;
import com.calrera.model.NewCalreraPreferencesManager_Factory;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.model.ScreenPropretiesManager_Factory;
import com.calrera.model.WallFeedDataManager;
import com.calrera.model.WallFeedDataManager_Factory;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.notification.GcmTokenRegisterService;
import com.calrera.model.notification.GcmTokenRegisterService_MembersInjector;
import com.calrera.model.notification.NotificationListenerService;
import com.calrera.model.notification.NotificationListenerService_MembersInjector;
import com.calrera.model.repository.BucketListRepository;
import com.calrera.model.repository.BucketListRepository_Factory;
import com.calrera.model.repository.FacebookLoginRepository;
import com.calrera.model.repository.FacebookLoginRepository_Factory;
import com.calrera.model.repository.FeedRepository;
import com.calrera.model.repository.FeedRepository_Factory;
import com.calrera.model.repository.GoogleMapsRepository;
import com.calrera.model.repository.GoogleMapsRepository_Factory;
import com.calrera.model.repository.LoginRepository;
import com.calrera.model.repository.LoginRepository_Factory;
import com.calrera.model.repository.SocialRepository;
import com.calrera.model.repository.SocialRepository_Factory;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.model.repository.CalreraRepository_Factory;
import com.calrera.model.repository.UploadRepository;
import com.calrera.model.repository.UploadRepository_Factory;
import com.calrera.model.repository.UserRepository;
import com.calrera.model.repository.UserRepository_Factory;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.repository.base.RepositoryDelegate_Factory;
import com.calrera.model.repository.base.RepositoryInformation;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.presentation.usecase.RxNotificationBus_Factory;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.usecase.CalreraPreviewDataManager_Factory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideApplicationContextFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideContextFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideErrorHandlerFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideGoogleAnalyticsServiceFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideMixpanelServiceFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvidePreferenceManagerFactory;
import com.calrera.presentation.usecase.di.modules.ApplicationModule_ProvideRepositoryInformationFactory;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule_ProvideConnectionClassManagerFactory;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule_ProvideDeviceBandwidthSamplerFactory;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule_ProvideOkHttpClientFactory;
import com.calrera.presentation.usecase.di.modules.ConfigurationModule_ProvideWindowSizeFactory;
import com.calrera.presentation.usecase.image.ArtifactLoader;
import com.calrera.presentation.usecase.image.ArtifactLoader$Factory_Factory;
import com.calrera.presentation.usecase.image.ArtifactModelLoader;
import com.calrera.presentation.usecase.image.ArtifactModelLoader$Factory_Factory;
import com.calrera.presentation.usecase.image.CouldinaryHelper;
import com.calrera.presentation.usecase.image.CouldinaryHelper_Factory;
import com.calrera.presentation.usecase.image.ImageNetworkListener;
import com.calrera.presentation.usecase.image.ImageNetworkListener_Factory;
import com.calrera.presentation.usecase.image.ModelGlideModule;
import com.calrera.presentation.usecase.image.ModelGlideModule_MembersInjector;
import com.calrera.presentation.usecase.image.OkHttpUrlLoader;
import com.calrera.presentation.usecase.image.OkHttpUrlLoader$Factory_Factory;
import com.calrera.presentation.usecase.image.CalreraModelLoader;
import com.calrera.presentation.usecase.image.CalreraModelLoader$Factory_Factory;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.BucketListUseCase_Factory;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.usecase.interactor.LoginUseCase_Factory;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase_Factory;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase_Factory;
import com.calrera.presentation.usecase.interactor.UploadUseCase;
import com.calrera.presentation.usecase.interactor.UploadUseCase_Factory;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.presentation.usecase.interactor.UserUseCase_Factory;
import com.calrera.presentation.usecase.upload.ProgressNotification;
import com.calrera.presentation.usecase.upload.ProgressNotification_Factory;
import com.calrera.presentation.usecase.upload.UploadManager;
import com.calrera.presentation.usecase.upload.UploadManager_Factory;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.usecase.upload.UploadMediaService_MembersInjector;
import com.calrera.presentation.usecase.upload.UploadNotificationHandler;
import com.calrera.presentation.usecase.upload.UploadNotificationHandler_Factory;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.BaseCalreraActivity_MembersInjector;
import com.calrera.presentation.view.component.ArtifactPhotoImageView;
import com.calrera.presentation.view.component.ArtifactPhotoImageView_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import retrofit.ErrorHandler;

/**
 * Each instance owns its own set of scoped providers, so two components built from the same
 * Builder share module objects but not the scoped objects those modules produce.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Scoped application object, handed to activities, the image helper, the window-size provider
     * and several use cases; applicationContext() returns this same instance.
     */
    private Provider<CalreraApplication> provideApplicationContextProvider;
    private Provider<GoogleAnalyticsService> provideGoogleAnalyticsServiceProvider;
    private Provider<MixpanelService> provideMixpanelServiceProvider;
    private MembersInjector<BaseCalreraActivity> baseCalreraActivityMembersInjector;
    private Provider<ErrorHandler> provideErrorHandlerProvider;
    private Provider<RepositoryInformation> provideRepositoryInformationProvider;
    /**
     * Unscoped; its only consumer is the scoped OkHttpClient provider, so later requests reuse the
     * first client instead of producing new samplers through it.
     */
    private Provider<DeviceBandwidthSampler> provideDeviceBandwidthSamplerProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    /**
     * Unscoped, so each repository that is built gets its own RepositoryDelegate, while every
     * delegate is made from the same scoped RepositoryInformation and OkHttpClient.
     */
    private Provider<RepositoryDelegate> repositoryDelegateProvider;
    private Provider<CalreraRepository> calreraRepositoryProvider;
    private Provider<CalreraUseCase> calreraUseCaseProvider;
    private Provider<SharedPreferences> providePreferenceManagerProvider;
    private Provider<CalreraPreviewDataManager> calreraPreviewDataManagerProvider;
    /**
     * Unscoped and separate from provideApplicationContextProvider, so every context() call and
     * every object built from it asks ApplicationModule again.
     */
    private Provider<Context> provideContextProvider;
    private Provider<ProgressNotification> progressNotificationProvider;
    private Provider<UploadRepository> uploadRepositoryProvider;
    private Provider<UploadUseCase> uploadUseCaseProvider;
    private Provider<UploadNotificationHandler> uploadNotificationHandlerProvider;
    private Provider<UploadManager> uploadManagerProvider;
    private MembersInjector<UploadMediaService> uploadMediaServiceMembersInjector;
    private Provider<ImageNetworkListener> imageNetworkListenerProvider;
    private Provider<ConnectionClassManager> provideConnectionClassManagerProvider;
    private MembersInjector<CalreraApplication> calreraApplicationMembersInjector;
    private Provider<RxNotificationBus> rxNotificationBusProvider;
    private Provider<ScreenPropretiesManager> screenPropretiesManagerProvider;
    private MembersInjector<NotificationListenerService> notificationListenerServiceMembersInjector;
    private Provider<CouldinaryHelper> couldinaryHelperProvider;
    private MembersInjector<ArtifactPhotoImageView> artifactPhotoImageViewMembersInjector;
    /**
     * Unscoped Integer derived from the application object, recomputed for each loader factory
     * that is built.
     */
    private Provider<Integer> provideWindowSizeProvider;
    private Provider<ArtifactModelLoader.Factory> artifactModelLoaderFactoryProvider;
    private Provider<CalreraModelLoader.Factory> calreraModelLoaderFactoryProvider;
    private Provider<ArtifactLoader.Factory> artifactLoaderFactoryProvider;
    private Provider<OkHttpUrlLoader.Factory> okHttpUrlLoaderFactoryProvider;
    private MembersInjector<ModelGlideModule> modelGlideModuleMembersInjector;
    private Provider<FeedRepository> feedRepositoryProvider;
    private Provider<NewCalreraPreferencesManager> newCalreraPreferencesManagerProvider;
    private Provider<WallFeedDataManager> wallFeedDataManagerProvider;
    private Provider<MyWallFeedDataManager> myWallFeedDataManagerProvider;
    private Provider<BucketListRepository> bucketListRepositoryProvider;
    /**
     * Unlike the two wall feed managers, this provider is not wrapped in ScopedProvider.
     */
    private Provider<BucketFeedDataManager> bucketFeedDataManagerProvider;
    private Provider<SocialRepository> socialRepositoryProvider;
    private Provider<GoogleMapsRepository> googleMapsRepositoryProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<UserUseCase> userUseCaseProvider;
    private Provider<FacebookLoginRepository> facebookLoginRepositoryProvider;
    private Provider<LoginRepository> loginRepositoryProvider;
    private Provider<LoginUseCase> loginUseCaseProvider;
    private Provider<BucketListUseCase> bucketListUseCaseProvider;
    private Provider<SocialUseCase> socialUseCaseProvider;
    private MembersInjector<GcmTokenRegisterService> gcmTokenRegisterServiceMembersInjector;

    /**
     * The assert runs only when JVM assertions are enabled; without them a null builder fails in
     * initialize when builder.applicationModule is read.
     */
    private DaggerApplicationComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Entry point for callers; applicationModule must be set on the returned Builder before build,
     * or build throws.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Create calls capture the provider fields as they stand, so a field read here before its own
     * assignment would be captured as null; any new binding must be placed after every provider it
     * depends on.
     */
    private void initialize(final Builder builder) {
          // Assigned first because many later providers and injectors take the scoped application
          // object.
          this.provideApplicationContextProvider = ScopedProvider.create(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
          this.provideGoogleAnalyticsServiceProvider = ScopedProvider.create(ApplicationModule_ProvideGoogleAnalyticsServiceFactory.create(builder.applicationModule));
          this.provideMixpanelServiceProvider = ScopedProvider.create(ApplicationModule_ProvideMixpanelServiceFactory.create(builder.applicationModule));
          // The three providers are held, not called, so each activity reads the shared
          // application, Google Analytics and Mixpanel instances when it is injected; noOp means
          // no inherited members are set.
          this.baseCalreraActivityMembersInjector = BaseCalreraActivity_MembersInjector.create(MembersInjectors.noOp(), this.provideApplicationContextProvider, this.provideGoogleAnalyticsServiceProvider, this.provideMixpanelServiceProvider);
          this.provideErrorHandlerProvider = ScopedProvider.create(ApplicationModule_ProvideErrorHandlerFactory.create(builder.applicationModule));
          this.provideRepositoryInformationProvider = ScopedProvider.create(ApplicationModule_ProvideRepositoryInformationFactory.create(builder.applicationModule));
          // Must be assigned before the OkHttpClient line, which passes this provider to its
          // factory.
          this.provideDeviceBandwidthSamplerProvider = ConfigurationModule_ProvideDeviceBandwidthSamplerFactory.create(builder.configurationModule);
          // Scoped, so one client serves the whole component: it is passed to RepositoryDelegate
          // and to the OkHttpUrlLoader factory, and okhttpClient() returns the same instance.
          this.provideOkHttpClientProvider = ScopedProvider.create(ConfigurationModule_ProvideOkHttpClientFactory.create(builder.configurationModule, this.provideDeviceBandwidthSamplerProvider));
          this.repositoryDelegateProvider = RepositoryDelegate_Factory.create(this.provideRepositoryInformationProvider, this.provideOkHttpClientProvider);
          // The repository is scoped while its delegate provider is not, so once the repository is
          // built, later gets return that repository and its delegate.
          this.calreraRepositoryProvider = ScopedProvider.create(CalreraRepository_Factory.create(this.provideErrorHandlerProvider, this.repositoryDelegateProvider));
          // CalreraUseCase is unscoped, so every injection site and every get builds a new use
          // case, though all of them share the same scoped CalreraRepository.
          this.calreraUseCaseProvider = CalreraUseCase_Factory.create(this.calreraRepositoryProvider, this.provideApplicationContextProvider);
          // Scoped SharedPreferences, shared by the preview data manager, ScreenPropretiesManager
          // and NewCalreraPreferencesManager.
          this.providePreferenceManagerProvider = ScopedProvider.create(ApplicationModule_ProvidePreferenceManagerFactory.create(builder.applicationModule));
          // The preview data manager is scoped, so the CalreraUseCase it receives is built once
          // and held for the life of the component, unlike the fresh use case injected elsewhere.
          this.calreraPreviewDataManagerProvider = ScopedProvider.create(CalreraPreviewDataManager_Factory.create(this.calreraUseCaseProvider, this.providePreferenceManagerProvider));
          this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(builder.applicationModule);
          // Unscoped and built from the unscoped context provider, so each
          // UploadNotificationHandler that is built gets its own ProgressNotification.
          this.progressNotificationProvider = ProgressNotification_Factory.create(this.provideContextProvider);
          this.uploadRepositoryProvider = ScopedProvider.create(UploadRepository_Factory.create(this.provideErrorHandlerProvider, this.repositoryDelegateProvider));
          // UploadUseCase draws on both the scoped upload repository and the scoped
          // CalreraRepository, plus the shared application and Mixpanel service; the use case
          // itself is unscoped.
          this.uploadUseCaseProvider = UploadUseCase_Factory.create(this.uploadRepositoryProvider, this.calreraRepositoryProvider, this.provideApplicationContextProvider, this.provideMixpanelServiceProvider);
          this.uploadNotificationHandlerProvider = UploadNotificationHandler_Factory.create(this.progressNotificationProvider, this.uploadUseCaseProvider);
          // Scoped, so every UploadMediaService injection receives the same UploadManager, which
          // holds the single scoped CalreraPreviewDataManager also returned by
          // calreraPreviewDataManager().
          this.uploadManagerProvider = ScopedProvider.create(UploadManager_Factory.create(this.calreraPreviewDataManagerProvider, this.uploadNotificationHandlerProvider));
          // UploadMediaService receives the shared UploadManager but a freshly built
          // CalreraUseCase each time it is injected.
          this.uploadMediaServiceMembersInjector = UploadMediaService_MembersInjector.create(MembersInjectors.noOp(), this.uploadManagerProvider, this.calreraUseCaseProvider);
          // Scoped, so the application and the artifact loader factories observe one listener
          // instance.
          this.imageNetworkListenerProvider = ScopedProvider.create(ImageNetworkListener_Factory.create());
          // Unscoped; each get asks ConfigurationModule again, so whether the application receives
          // a shared manager depends on that module.
          this.provideConnectionClassManagerProvider = ConfigurationModule_ProvideConnectionClassManagerFactory.create(builder.configurationModule);
          this.calreraApplicationMembersInjector = CalreraApplication_MembersInjector.create(MembersInjectors.noOp(), this.provideMixpanelServiceProvider, this.provideGoogleAnalyticsServiceProvider, this.imageNetworkListenerProvider, this.provideConnectionClassManagerProvider);
          // Scoped bus, so NotificationListenerService and callers of rxBusNotificationUpdate()
          // publish to and read from the same instance.
          this.rxNotificationBusProvider = ScopedProvider.create(RxNotificationBus_Factory.create());
          this.screenPropretiesManagerProvider = ScopedProvider.create(ScreenPropretiesManager_Factory.create(this.providePreferenceManagerProvider));
          this.notificationListenerServiceMembersInjector = NotificationListenerService_MembersInjector.create(MembersInjectors.noOp(), this.rxNotificationBusProvider, this.screenPropretiesManagerProvider);
          // Scoped, shared by ArtifactPhotoImageView and all three Couldinary-based loader
          // factories below.
          this.couldinaryHelperProvider = ScopedProvider.create(CouldinaryHelper_Factory.create(this.provideApplicationContextProvider));
          this.artifactPhotoImageViewMembersInjector = ArtifactPhotoImageView_MembersInjector.create(MembersInjectors.noOp(), this.couldinaryHelperProvider);
          this.provideWindowSizeProvider = ConfigurationModule_ProvideWindowSizeFactory.create(builder.configurationModule, this.provideApplicationContextProvider);
          // The loader factories are unscoped, so each ModelGlideModule injection gets fresh
          // factories that still share the scoped helper and network listener.
          this.artifactModelLoaderFactoryProvider = ArtifactModelLoader$Factory_Factory.create(this.couldinaryHelperProvider, this.imageNetworkListenerProvider, this.provideWindowSizeProvider);
          this.calreraModelLoaderFactoryProvider = CalreraModelLoader$Factory_Factory.create(this.couldinaryHelperProvider, this.provideWindowSizeProvider);
          this.artifactLoaderFactoryProvider = ArtifactLoader$Factory_Factory.create(this.couldinaryHelperProvider, this.imageNetworkListenerProvider);
          // Scoped, unlike the other loader factories, and built over the same OkHttpClient the
          // repositories use.
          this.okHttpUrlLoaderFactoryProvider = ScopedProvider.create(OkHttpUrlLoader$Factory_Factory.create(this.provideOkHttpClientProvider));
          // The Glide module receives four factory providers; three of them yield a new factory
          // per injection and the OkHttpUrlLoader one yields the shared factory.
          this.modelGlideModuleMembersInjector = ModelGlideModule_MembersInjector.create(this.artifactModelLoaderFactoryProvider, this.calreraModelLoaderFactoryProvider, this.artifactLoaderFactoryProvider, this.okHttpUrlLoaderFactoryProvider);
          this.feedRepositoryProvider = ScopedProvider.create(FeedRepository_Factory.create(this.repositoryDelegateProvider, this.provideErrorHandlerProvider));
          // Combines the scoped SharedPreferences with the unscoped context; scoped, so all feed
          // data managers share one instance.
          this.newCalreraPreferencesManagerProvider = ScopedProvider.create(NewCalreraPreferencesManager_Factory.create(this.providePreferenceManagerProvider, this.provideContextProvider));
          // Both wall feed managers share one scoped FeedRepository and one
          // NewCalreraPreferencesManager, so state cached in either repository is visible to both
          // feeds.
          this.wallFeedDataManagerProvider = ScopedProvider.create(WallFeedDataManager_Factory.create(MembersInjectors.noOp(), this.feedRepositoryProvider, this.newCalreraPreferencesManagerProvider));
          this.myWallFeedDataManagerProvider = ScopedProvider.create(MyWallFeedDataManager_Factory.create(MembersInjectors.noOp(), this.feedRepositoryProvider, this.newCalreraPreferencesManagerProvider, this.provideApplicationContextProvider));
          this.bucketListRepositoryProvider = ScopedProvider.create(BucketListRepository_Factory.create(this.repositoryDelegateProvider, this.provideErrorHandlerProvider));
          // Unscoped, so each bucketFeedDataManager() call builds a new manager, though all of
          // them share the scoped BucketListRepository and preferences manager.
          this.bucketFeedDataManagerProvider = BucketFeedDataManager_Factory.create(MembersInjectors.noOp(), this.bucketListRepositoryProvider, this.newCalreraPreferencesManagerProvider);
          this.socialRepositoryProvider = ScopedProvider.create(SocialRepository_Factory.create(this.provideErrorHandlerProvider, this.repositoryDelegateProvider));
          this.googleMapsRepositoryProvider = ScopedProvider.create(GoogleMapsRepository_Factory.create(this.repositoryDelegateProvider));
          this.userRepositoryProvider = ScopedProvider.create(UserRepository_Factory.create(this.provideErrorHandlerProvider, this.repositoryDelegateProvider));
          // The use cases from here on are unscoped, so each accessor call or injection builds a
          // new one over shared scoped repositories.
          this.userUseCaseProvider = UserUseCase_Factory.create(this.userRepositoryProvider);
          this.facebookLoginRepositoryProvider = ScopedProvider.create(FacebookLoginRepository_Factory.create(this.repositoryDelegateProvider));
          this.loginRepositoryProvider = ScopedProvider.create(LoginRepository_Factory.create(this.repositoryDelegateProvider));
          // LoginUseCase shares the scoped UserRepository with UserUseCase, so both read and write
          // through one repository instance.
          this.loginUseCaseProvider = LoginUseCase_Factory.create(this.facebookLoginRepositoryProvider, this.userRepositoryProvider, this.loginRepositoryProvider, this.provideApplicationContextProvider, this.provideMixpanelServiceProvider);
          this.bucketListUseCaseProvider = BucketListUseCase_Factory.create(this.bucketListRepositoryProvider);
          this.socialUseCaseProvider = SocialUseCase_Factory.create(this.socialRepositoryProvider, this.provideMixpanelServiceProvider, this.provideApplicationContextProvider);
          // Assigned last because it needs the SocialUseCase provider from the line above.
          this.gcmTokenRegisterServiceMembersInjector = GcmTokenRegisterService_MembersInjector.create(MembersInjectors.noOp(), this.socialUseCaseProvider);
    }

    @Override
    public void inject(BaseCalreraActivity baseActivity) {
        // Sets the application, Google Analytics and Mixpanel members on the activity from the
        // shared scoped instances.
        baseCalreraActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(SupportMapFragment supportMapFragment) {
        // Sets nothing on the fragment; callers may still pass it through the component interface.
        MembersInjectors.noOp().injectMembers(supportMapFragment);
    }

    @Override
    public void inject(UploadMediaService intentService) {
        // Supplies the shared UploadManager and a freshly built CalreraUseCase.
        uploadMediaServiceMembersInjector.injectMembers(intentService);
    }

    @Override
    public void inject(CalreraApplication calreraApplication) {
        // Sets the Mixpanel, Google Analytics and network-listener members from the scoped
        // instances, and the connection class manager from ConfigurationModule.
        calreraApplicationMembersInjector.injectMembers(calreraApplication);
    }

    @Override
    public void inject(NotificationListenerService notificationListenerService) {
        // Supplies the shared RxNotificationBus and the scoped ScreenPropretiesManager.
        notificationListenerServiceMembersInjector.injectMembers(notificationListenerService);
    }

    @Override
    public void inject(ArtifactPhotoImageView artifactPhotoImageView) {
        // Supplies the scoped CouldinaryHelper.
        artifactPhotoImageViewMembersInjector.injectMembers(artifactPhotoImageView);
    }

    @Override
    public void inject(ModelGlideModule modelGlideModule) {
        modelGlideModuleMembersInjector.injectMembers(modelGlideModule);
    }

    @Override
    public Context context() {
        // Asks ApplicationModule on every call, since this provider is unscoped.
        return provideContextProvider.get();
    }

    @Override
    public CalreraApplication applicationContext() {
        // Returns the same scoped application object on every call.
        return provideApplicationContextProvider.get();
    }

    @Override
    public MixpanelService mixpanelService() {
        // Returns the scoped Mixpanel service, the same instance injected into activities, the
        // application and several use cases.
        return provideMixpanelServiceProvider.get();
    }

    @Override
    public GoogleAnalyticsService googleAnalyticsService() {
        return provideGoogleAnalyticsServiceProvider.get();
    }

    @Override
    public ErrorHandler errorHandler() {
        // Returns the scoped ErrorHandler that the repositories were built with.
        return provideErrorHandlerProvider.get();
    }

    @Override
    public RepositoryInformation repositoryInformation() {
        return provideRepositoryInformationProvider.get();
    }

    @Override
    public WallFeedDataManager wallFeedDataManager() {
        // Same scoped instance on every call; it shares its FeedRepository with the my-wall
        // manager.
        return wallFeedDataManagerProvider.get();
    }

    @Override
    public MyWallFeedDataManager myWallFeedDataManager() {
        return myWallFeedDataManagerProvider.get();
    }

    @Override
    public BucketFeedDataManager bucketFeedDataManager() {
        // Builds a new manager on each call, since this provider is unscoped.
        return bucketFeedDataManagerProvider.get();
    }

    @Override
    public NewCalreraPreferencesManager newCalreraPreferencesManager() {
        // Scoped; the feed data managers hold this same instance.
        return newCalreraPreferencesManagerProvider.get();
    }

    @Override
    public ScreenPropretiesManager screenPropretiesManager() {
        // Scoped, and the same instance NotificationListenerService receives.
        return screenPropretiesManagerProvider.get();
    }

    /**
     * Returns the scoped CalreraPreviewDataManager, the same instance used by UploadManager.
     */
    @Override
    public CalreraPreviewDataManager calreraPreviewDataManager() {
        return calreraPreviewDataManagerProvider.get();
    }

    @Override
    public RxNotificationBus rxBusNotificationUpdate() {
        // Returns the bus shared with NotificationListenerService.
        return rxNotificationBusProvider.get();
    }

    @Override
    public CalreraRepository calreraRepository() {
        // The scoped repository that every CalreraUseCase and UploadUseCase is built over.
        return calreraRepositoryProvider.get();
    }

    @Override
    public SocialRepository socialRepository() {
        return socialRepositoryProvider.get();
    }

    @Override
    public FeedRepository feedRepository() {
        return feedRepositoryProvider.get();
    }

    @Override
    public GoogleMapsRepository googleMapsRepository() {
        return googleMapsRepositoryProvider.get();
    }

    @Override
    public UserUseCase userUseCase() {
        // New use case on each call, over the shared UserRepository.
        return userUseCaseProvider.get();
    }

    @Override
    public LoginUseCase loginUseCase() {
        // New use case on each call; its repositories are scoped and shared.
        return loginUseCaseProvider.get();
    }

    @Override
    public BucketListUseCase bucketListUseCase() {
        // New use case on each call, over the scoped BucketListRepository.
        return bucketListUseCaseProvider.get();
    }

    @Override
    public OkHttpClient okhttpClient() {
        // The scoped client shared by repository delegates and the Glide URL loader factory.
        return provideOkHttpClientProvider.get();
    }

    @Override
    public void inject(GcmTokenRegisterService gcmTokenRegisterService) {
        // Each injection builds a new SocialUseCase over the scoped SocialRepository.
        gcmTokenRegisterServiceMembersInjector.injectMembers(gcmTokenRegisterService);
    }

    /**
     * Collects the modules; initialize reads them straight from these fields, so the component
     * keeps using whatever module objects the Builder held at build time.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;
        private ConfigurationModule configurationModule;

        private Builder() {
        }

        /**
         * Requires applicationModule and fills in a default ConfigurationModule; each call creates
         * a new component with its own scoped instances.
         */
        public ApplicationComponent build() {
            if (applicationModule == null) {
                throw new IllegalStateException("applicationModule must be set");
            }
            if (configurationModule == null) {
                // Stored on the Builder, so a later build call reuses this default instead of
                // creating another.
                this.configurationModule = new ConfigurationModule();
            }
            return new DaggerApplicationComponent(this);
        }

        /**
         * Rejects null at once with NullPointerException rather than waiting for build; returns
         * the Builder for chaining.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            if (applicationModule == null) {
                throw new NullPointerException("applicationModule");
            }
            this.applicationModule = applicationModule;
            return this;
        }

        /**
         * Optional; if never called, build supplies a default ConfigurationModule. Null is
         * rejected with NullPointerException.
         */
        public Builder configurationModule(ConfigurationModule configurationModule) {
            if (configurationModule == null) {
                throw new NullPointerException("configurationModule");
            }
            this.configurationModule = configurationModule;
            return this;
        }
    }
}
