/*
 * Builds and holds the object graph for one activity-level scope. A Builder collects an
 * ActivityModule and a parent ApplicationComponent, and the constructor then wires the providers
 * and members injectors once, in initialize. Objects owned by the parent, such as repositories,
 * data managers, analytics services and some use cases, are reached through small factories that
 * call the parent component on every get(). Use cases created here from their own factories are
 * not scoped, while presenters and the Activity are wrapped in ScopedProvider, so each is built
 * once per component instance. Each inject method hands its target to a members injector. That
 * injector combines a chain of supertype injectors, ending at the BaseFragment or
 * BaseCalreraActivity injector, with the provider for the target's own presenter.
 */
package com.calrera.presentation.usecase.di.components;

import android.app.Activity;

import com.calrera.CalreraApplication;
import com.calrera.autocreate.AutoCalreraCreator;
import com.calrera.autocreate.AutoCalreraCreator_Factory;
import com.calrera.autocreate.ImageDataProvider;
import com.calrera.autocreate.ImageDataProvider_Factory;
import com.calrera.model.BucketFeedDataManager;
import com.calrera.model.MyWallFeedDataManager;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.model.WallFeedDataManager;
import com.calrera.model.analytics.GoogleAnalyticsService;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.repository.FeedRepository;
import com.calrera.model.repository.GoogleMapsRepository;
import com.calrera.model.repository.SocialRepository;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.presentation.presenter.ArtifactGalleryPresenter;
import com.calrera.presentation.presenter.ArtifactGalleryPresenter_Factory;
import com.calrera.presentation.presenter.BucketListMapPresenter;
import com.calrera.presentation.presenter.BucketListMapPresenter_Factory;
import com.calrera.presentation.presenter.BucketListPresenter;
import com.calrera.presentation.presenter.BucketListPresenter_Factory;
import com.calrera.presentation.presenter.CommentPresenter;
import com.calrera.presentation.presenter.CommentPresenter_Factory;
import com.calrera.presentation.presenter.CreateCalreraPresenter;
import com.calrera.presentation.presenter.CreateCalreraPresenter_Factory;
import com.calrera.presentation.presenter.DestinationPresenter;
import com.calrera.presentation.presenter.DestinationPresenter_Factory;
import com.calrera.presentation.presenter.MainPresenter;
import com.calrera.presentation.presenter.MainPresenter_Factory;
import com.calrera.presentation.presenter.NotificationPresenter;
import com.calrera.presentation.presenter.NotificationPresenter_Factory;
import com.calrera.presentation.presenter.PictureEditPresenter;
import com.calrera.presentation.presenter.PictureEditPresenter_Factory;
import com.calrera.presentation.presenter.PostCalreraPresenter;
import com.calrera.presentation.presenter.PostCalreraPresenter_Factory;
import com.calrera.presentation.presenter.SettingsPresenter;
import com.calrera.presentation.presenter.SettingsPresenter_Factory;
import com.calrera.presentation.presenter.SignInPresenter;
import com.calrera.presentation.presenter.SignInPresenter_Factory;
import com.calrera.presentation.presenter.SignUpPresenter;
import com.calrera.presentation.presenter.SignUpPresenter_Factory;
import com.calrera.presentation.presenter.SuggestionCreatePresenter;
import com.calrera.presentation.presenter.SuggestionCreatePresenter_Factory;
import com.calrera.presentation.presenter.SuggestionPresenter;
import com.calrera.presentation.presenter.SuggestionPresenter_Factory;
import com.calrera.presentation.presenter.CalreraDayPresenter;
import com.calrera.presentation.presenter.CalreraDayPresenter_Factory;
import com.calrera.presentation.presenter.WelcomePresenter;
import com.calrera.presentation.presenter.WelcomePresenter_Factory;
import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.presenter.tripketlist.MyWallPresenter;
import com.calrera.presentation.presenter.tripketlist.MyWallPresenter_Factory;
import com.calrera.presentation.presenter.tripketlist.ProfilePresenter;
import com.calrera.presentation.presenter.tripketlist.ProfilePresenter_Factory;
import com.calrera.presentation.presenter.tripketlist.SearchPresenter;
import com.calrera.presentation.presenter.tripketlist.SearchPresenter_Factory;
import com.calrera.presentation.presenter.tripketlist.WallPresenter;
import com.calrera.presentation.presenter.tripketlist.WallPresenter_Factory;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.usecase.di.modules.ActivityModule;
import com.calrera.presentation.usecase.di.modules.ActivityModule_ProvideActivityFactory;
import com.calrera.presentation.usecase.di.modules.ActivityModule_ProvidePagePaginationDelegateFactory;
import com.calrera.presentation.usecase.di.modules.ActivityModule_ProvidePreviewPagePaginationDelegateFactory;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.FeedUseCase;
import com.calrera.presentation.usecase.interactor.FeedUseCase_Factory;
import com.calrera.presentation.usecase.interactor.GetNotificationCase;
import com.calrera.presentation.usecase.interactor.GetNotificationCase_Factory;
import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.usecase.interactor.LocationUseCase_Factory;
import com.calrera.presentation.usecase.interactor.LoginUseCase;
import com.calrera.presentation.usecase.interactor.ReadAllNotificationCase;
import com.calrera.presentation.usecase.interactor.ReadAllNotificationCase_Factory;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase_Factory;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase_Factory;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity_MembersInjector;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.CommentsActivity_MembersInjector;
import com.calrera.presentation.view.activity.DestinationActivity;
import com.calrera.presentation.view.activity.DestinationActivity_MembersInjector;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.MainActivity_MembersInjector;
import com.calrera.presentation.view.activity.PictureEditActivity;
import com.calrera.presentation.view.activity.PictureEditActivity_MembersInjector;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.activity.ProfileActivity_MembersInjector;
import com.calrera.presentation.view.activity.SettingsActivity;
import com.calrera.presentation.view.activity.SettingsActivity_MembersInjector;
import com.calrera.presentation.view.activity.SignInActivity;
import com.calrera.presentation.view.activity.SignInActivity_MembersInjector;
import com.calrera.presentation.view.activity.SignUpActivity;
import com.calrera.presentation.view.activity.SignUpActivity_MembersInjector;
import com.calrera.presentation.view.activity.SuggestionCreateActivity;
import com.calrera.presentation.view.activity.SuggestionCreateActivity_MembersInjector;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity_MembersInjector;
import com.calrera.presentation.view.activity.CalreraSuggestionActivity;
import com.calrera.presentation.view.activity.CalreraSuggestionActivity_MembersInjector;
import com.calrera.presentation.view.activity.WelcomeActivity;
import com.calrera.presentation.view.base.BaseFragment;
import com.calrera.presentation.view.base.BaseFragment_MembersInjector;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.BaseCalreraActivity_MembersInjector;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.fragment.BaseWallFragment;
import com.calrera.presentation.view.fragment.BaseWallFragment_MembersInjector;
import com.calrera.presentation.view.fragment.BucketListFragment;
import com.calrera.presentation.view.fragment.BucketListFragment_MembersInjector;
import com.calrera.presentation.view.fragment.BucketListMapFragment;
import com.calrera.presentation.view.fragment.BucketListMapFragment_MembersInjector;
import com.calrera.presentation.view.fragment.CreateCalreraFragment;
import com.calrera.presentation.view.fragment.CreateCalreraFragment_MembersInjector;
import com.calrera.presentation.view.fragment.LastWelcomeFragment;
import com.calrera.presentation.view.fragment.LastWelcomeFragment_MembersInjector;
import com.calrera.presentation.view.fragment.MyWallFragment;
import com.calrera.presentation.view.fragment.MyWallFragment_MembersInjector;
import com.calrera.presentation.view.fragment.NewBaseWallFragment;
import com.calrera.presentation.view.fragment.NotificationsFragment;
import com.calrera.presentation.view.fragment.NotificationsFragment_MembersInjector;
import com.calrera.presentation.view.fragment.PostCalreraFragment;
import com.calrera.presentation.view.fragment.PostCalreraFragment_MembersInjector;
import com.calrera.presentation.view.fragment.SearchWallFragment;
import com.calrera.presentation.view.fragment.SearchWallFragment_MembersInjector;
import com.calrera.presentation.view.fragment.WallFragment;
import com.calrera.presentation.view.fragment.WallFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Implements ActivityComponent by keeping one Provider or MembersInjector field per binding. The
 * fields are set once by initialize and only read afterward, so each interface method simply
 * forwards to one stored field.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Root of the fragment injector chains. It sets the application context and Mixpanel service on
   * a BaseFragment, and each numbered MvpFragment injector below delegates straight to it.
   */
  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * The MvpFragment and MvpActivity injector fields are numbered by presenter type. Each is its
   * own delegating wrapper, so changing how one screen's inherited members are injected means
   * changing the matching numbered field.
   */
  private MembersInjector<MvpFragment<CreateCalreraPresenter>> mvpFragmentMembersInjector;

  private Provider<CreateCalreraPresenter> createCalreraPresenterProvider;

  private MembersInjector<CreateCalreraFragment> createCalreraFragmentMembersInjector;

  private MembersInjector<MvpFragment<PostCalreraPresenter>> mvpFragmentMembersInjector1;

  /**
   * Bridged from the parent component. It feeds CalreraUseCase and both notification use cases, so
   * it must be assigned before any of their factories.
   */
  private Provider<CalreraRepository> calreraRepositoryProvider;

  private Provider<PostCalreraPresenter> postCalreraPresenterProvider;

  private MembersInjector<PostCalreraFragment> postCalreraFragmentMembersInjector;

  private MembersInjector<MvpFragment<NotificationPresenter>> mvpFragmentMembersInjector2;

  private Provider<GetNotificationCase> getNotificationCaseProvider;

  private Provider<ReadAllNotificationCase> readAllNotificationCaseProvider;

  private Provider<NotificationPresenter> notificationPresenterProvider;

  private MembersInjector<NotificationsFragment> notificationsFragmentMembersInjector;

  private MembersInjector<MvpFragment<WallPresenter>> mvpFragmentMembersInjector3;

  private Provider<WallFeedDataManager> wallFeedDataManagerProvider;

  private Provider<SocialRepository> socialRepositoryProvider;

  private Provider<WallPresenter> wallPresenterProvider;

  private MembersInjector<WallFragment> wallFragmentMembersInjector;

  private MembersInjector<MvpFragment<MyWallPresenter>> mvpFragmentMembersInjector4;

  /**
   * Used only in MyWallFragment's chain. The unnumbered newBaseWallFragmentMembersInjector field
   * serves WallFragment instead.
   */
  private MembersInjector<NewBaseWallFragment<MyWallPresenter>> newBaseWallFragmentMembersInjector1;

  private Provider<MyWallFeedDataManager> myWallFeedDataManagerProvider;

  private Provider<MyWallPresenter> myWallPresenterProvider;

  private MembersInjector<MyWallFragment> myWallFragmentMembersInjector;

  private MembersInjector<MvpFragment<SearchPresenter>> mvpFragmentMembersInjector5;

  /**
   * Wraps the SearchPresenter MvpFragment injector and adds the CalreraPreviewDataManager. Only
   * SearchWallFragment's chain goes through it.
   */
  private MembersInjector<BaseWallFragment<SearchPresenter>> baseWallFragmentMembersInjector;

  private Provider<GoogleMapsRepository> googleMapsRepositoryProvider;

  private Provider<LocationUseCase> locationUseCaseProvider;

  private Provider<SocialUseCase> socialUseCaseProvider;

  private Provider<CalreraUseCase> calreraUseCaseProvider;

  private Provider<BucketListUseCase> bucketListUseCaseProvider;

  /**
   * Unscoped. WallPresenter, MyWallPresenter and previewPagePaginationDelegate() each go back to
   * the ActivityModule's provider method when they ask for a delegate.
   */
  private Provider<PreviewPagePaginationDelegate> providePreviewPagePaginationDelegateProvider;

  private Provider<CalreraPreviewDataManager> calreraPreviewDataManagerProvider;

  private Provider<SearchPresenter> searchPresenterProvider;

  private MembersInjector<SearchWallFragment> searchWallFragmentMembersInjector;

  private MembersInjector<MvpFragment<WelcomePresenter>> mvpFragmentMembersInjector6;

  private Provider<LoginUseCase> loginUseCaseProvider;

  private Provider<WelcomePresenter> welcomePresenterProvider;

  private MembersInjector<LastWelcomeFragment> lastWelcomeFragmentMembersInjector;

  private MembersInjector<MvpFragment<BucketListPresenter>> mvpFragmentMembersInjector7;

  private Provider<BucketFeedDataManager> bucketFeedDataManagerProvider;

  /**
   * Unscoped module binding. It is used by BucketListPresenter and by pagePaginationDelegate().
   */
  private Provider<PagePaginationDelegate> providePagePaginationDelegateProvider;

  private Provider<BucketListPresenter> bucketListPresenterProvider;

  private MembersInjector<BucketListFragment> bucketListFragmentMembersInjector;

  private Provider<GoogleAnalyticsService> googleAnalyticsServiceProvider;

  private MembersInjector<MvpActivity<SignInPresenter>> mvpActivityMembersInjector;

  private Provider<SignInPresenter> signInPresenterProvider;

  private MembersInjector<SignInActivity> signInActivityMembersInjector;

  private MembersInjector<MvpActivity<SignUpPresenter>> mvpActivityMembersInjector1;

  private Provider<SignUpPresenter> signUpPresenterProvider;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  private MembersInjector<MvpActivity<ProfilePresenter>> mvpActivityMembersInjector2;

  private Provider<UserUseCase> userUseCaseProvider;

  private Provider<FeedRepository> feedRepositoryProvider;

  private Provider<FeedUseCase> feedUseCaseProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private MembersInjector<ProfileActivity> profileActivityMembersInjector;

  private MembersInjector<MvpActivity<CalreraDayPresenter>> mvpActivityMembersInjector3;

  private Provider<CalreraDayPresenter> calreraDayPresenterProvider;

  private MembersInjector<CalreraDaysActivity> calreraDaysActivityMembersInjector;

  private MembersInjector<MvpActivity<ArtifactGalleryPresenter>> mvpActivityMembersInjector4;

  private Provider<ArtifactGalleryPresenter> artifactGalleryPresenterProvider;

  private MembersInjector<ArtifactGalleryActivity> artifactGalleryActivityMembersInjector;

  private MembersInjector<MvpActivity<SettingsPresenter>> mvpActivityMembersInjector5;

  private Provider<SettingsPresenter> settingsPresenterProvider;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<MvpActivity<PictureEditPresenter>> mvpActivityMembersInjector6;

  private Provider<PictureEditPresenter> pictureEditPresenterProvider;

  private MembersInjector<PictureEditActivity> pictureEditActivityMembersInjector;

  private MembersInjector<MvpActivity<MainPresenter>> mvpActivityMembersInjector7;

  /**
   * Bridged from the parent's rxBusNotificationUpdate() method. Within this component only
   * MainPresenter receives it.
   */
  private Provider<RxNotificationBus> rxBusNotificationUpdateProvider;

  private Provider<ScreenPropretiesManager> screenPropretiesManagerProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<BucketListMapPresenter> bucketListMapPresenterProvider;

  private MembersInjector<BucketListMapFragment> bucketListMapFragmentMembersInjector;

  /**
   * Wrapped in ScopedProvider, so activity() returns the same object on every call for this
   * component instance.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Holds a provider of ImageDataProvider instances, not an instance itself. The field name drops
   * the Provider suffix that the other fields carry.
   */
  private Provider<ImageDataProvider> imageDataProvider;

  private Provider<AutoCalreraCreator> autoCalreraCreatorProvider;

  private Provider<SuggestionPresenter> suggestionPresenterProvider;

  private MembersInjector<MvpActivity<SuggestionPresenter>> mvpActivityMembersInjector8;

  private MembersInjector<CalreraSuggestionActivity> calreraSuggestionActivityMembersInjector;

  private Provider<SuggestionCreatePresenter> suggestionCreatePresenterProvider;

  private MembersInjector<MvpActivity<SuggestionCreatePresenter>> mvpActivityMembersInjector9;

  private MembersInjector<SuggestionCreateActivity> suggestionCreateActivityMembersInjector;

  private Provider<DestinationPresenter> destinationPresenterProvider;

  private MembersInjector<MvpActivity<DestinationPresenter>> mvpActivityMembersInjector10;

  private MembersInjector<DestinationActivity> destinationActivityMembersInjector;

  private MembersInjector<CommentsActivity> commentsActivityMembersInjector;

  /**
   * Needed by both base injectors and by several use case factories, so it is the first field
   * assigned in initialize.
   */
  private Provider<CalreraApplication> applicationContextProvider;

  private Provider<MixpanelService> mixpanelServiceProvider;

  /**
   * Root of the activity injector chains. It sets the application context, Google Analytics
   * service and Mixpanel service on a BaseCalreraActivity.
   */
  private MembersInjector<BaseCalreraActivity> baseCalreraActivityMembersInjector;

  private MembersInjector<MvpActivity<CommentPresenter>> mvpActivityMembersInjector11;

  private Provider<CommentPresenter> commentPresenterProvider;

  private MembersInjector<NewBaseWallFragment<WallPresenter>> newBaseWallFragmentMembersInjector;

  /**
   * A pure delegate. WelcomeActivity gets only the members that the BaseCalreraActivity injector
   * sets, and no presenter.
   */
  private MembersInjector<WelcomeActivity> welcomeActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already rejected a missing
   * module or parent. The assert is checked only when the JVM runs with assertions enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    // initialize passes the module and parent values into the factories as it builds them, so
    // later changes to the same Builder do not affect this component.
    initialize(builder);
  }

  /**
   * Each call returns a new, empty Builder. Both activityModule and applicationComponent must be
   * set on it before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the fields in dependency order. Each create call receives the current values of the
   * fields passed to it, so a provider must be assigned before anything that takes it as an
   * argument. For example, the wallPresenterProvider assignment reads wallFeedDataManagerProvider,
   * socialUseCaseProvider, bucketListUseCaseProvider and
   * providePreviewPagePaginationDelegateProvider, all assigned above it; moving it higher would
   * pass null for those.
   */
  private void initialize(final Builder builder) {
    // Each bridging factory copies the parent component into its own final field when it is
    // created. It then calls the parent on every get() without caching, so any reuse of the
    // returned object depends on the parent.
    this.applicationContextProvider =
        new Factory<CalreraApplication>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CalreraApplication get() {
            CalreraApplication provided = applicationComponent.applicationContext();
            // The parent methods used here are not marked @Nullable, so a null result becomes an
            // immediate NullPointerException at lookup rather than failing later inside a
            // presenter.
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Assigned before baseFragmentMembersInjector because that injector needs it. The
    // SocialUseCase factory, the BaseCalreraActivity injector and CommentPresenter's factory also
    // take it.
    this.mixpanelServiceProvider =
        new Factory<MixpanelService>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MixpanelService get() {
            MixpanelService provided = applicationComponent.mixpanelService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The no-op first argument means BaseFragment has no injected supertype members. This injector
    // sets only the application context and the Mixpanel service.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), applicationContextProvider, mixpanelServiceProvider);

    // Delegates to the BaseFragment injector unchanged. CreateCalreraFragment's injector uses it
    // to set inherited members.
    this.mvpFragmentMembersInjector =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // ScopedProvider caches the first presenter it creates, so every CreateCalreraFragment
    // injected by this component instance shares one presenter.
    this.createCalreraPresenterProvider =
        ScopedProvider.create(CreateCalreraPresenter_Factory.create(MembersInjectors.noOp()));
    // Passes the scoped presenter provider, so every CreateCalreraFragment injected here receives
    // the cached presenter. CreateCalreraPresenter's factory takes no dependencies other than the
    // no-op injector.
    this.createCalreraFragmentMembersInjector =
        CreateCalreraFragment_MembersInjector.create(mvpFragmentMembersInjector, createCalreraPresenterProvider);

    this.mvpFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // Bridges calreraRepository() from the parent. CalreraUseCase_Factory and both notification
    // case factories below read this field, so it has to be set first.
    this.calreraRepositoryProvider =
        new Factory<CalreraRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CalreraRepository get() {
            CalreraRepository provided = applicationComponent.calreraRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Not scoped, so each presenter that asks for a CalreraUseCase gets a new instance from the
    // factory.
    this.calreraUseCaseProvider =
        CalreraUseCase_Factory.create(calreraRepositoryProvider, applicationContextProvider);

    // The presenter is cached by ScopedProvider, but the CalreraUseCase inside it comes from the
    // unscoped factory above.
    this.postCalreraPresenterProvider =
        ScopedProvider.create(
            PostCalreraPresenter_Factory.create(
                MembersInjectors.noOp(), calreraUseCaseProvider));
    // A second PostCalreraFragment injected by this component gets the same PostCalreraPresenter,
    // which still holds the CalreraUseCase it received when it was first built.
    this.postCalreraFragmentMembersInjector =
        PostCalreraFragment_MembersInjector.create(mvpFragmentMembersInjector1, postCalreraPresenterProvider);

    this.mvpFragmentMembersInjector2 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // Unscoped. NotificationPresenter receives one GetNotificationCase and one
    // ReadAllNotificationCase, only when its scoped provider first builds it.
    this.getNotificationCaseProvider = GetNotificationCase_Factory.create(calreraRepositoryProvider);

    this.readAllNotificationCaseProvider =
        ReadAllNotificationCase_Factory.create(calreraRepositoryProvider);

    this.notificationPresenterProvider =
        ScopedProvider.create(
            NotificationPresenter_Factory.create(
                MembersInjectors.noOp(),
                getNotificationCaseProvider,
                readAllNotificationCaseProvider));
    this.notificationsFragmentMembersInjector =
        NotificationsFragment_MembersInjector.create(
            mvpFragmentMembersInjector2, notificationPresenterProvider);

    this.mvpFragmentMembersInjector3 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // WallFragment's supertype chain runs from NewBaseWallFragment to MvpFragment to BaseFragment.
    // Each link is a plain delegate, so inherited fields are set only by the BaseFragment injector
    // at the end of the chain.
    this.newBaseWallFragmentMembersInjector = MembersInjectors.delegatingTo(mvpFragmentMembersInjector3);
    // Bridged from the parent. WallPresenter takes this manager, while MyWallPresenter uses the
    // separate MyWallFeedDataManager.
    this.wallFeedDataManagerProvider =
        new Factory<WallFeedDataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public WallFeedDataManager get() {
            WallFeedDataManager provided = applicationComponent.wallFeedDataManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.socialRepositoryProvider =
        new Factory<SocialRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public SocialRepository get() {
            SocialRepository provided = applicationComponent.socialRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Unscoped and passed as a provider to many presenters. Each presenter built by a
    // ScopedProvider gets its own SocialUseCase at that moment. For example, injecting a
    // WallFragment and then a MyWallFragment builds two presenters and two SocialUseCase
    // instances.
    this.socialUseCaseProvider =
        SocialUseCase_Factory.create(
            socialRepositoryProvider, mixpanelServiceProvider, applicationContextProvider);

    // Comes from the parent rather than a local factory, so presenters here receive whatever
    // instance the parent hands out on each call.
    this.bucketListUseCaseProvider =
        new Factory<BucketListUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BucketListUseCase get() {
            BucketListUseCase provided = applicationComponent.bucketListUseCase();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Used in two places: for the preview pagination delegate and directly by the BaseWallFragment
    // injector.
    this.calreraPreviewDataManagerProvider =
        new Factory<CalreraPreviewDataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public CalreraPreviewDataManager get() {
            CalreraPreviewDataManager provided = applicationComponent.calreraPreviewDataManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Needs both the activity module and the preview data manager from the parent component, so it
    // must come after calreraPreviewDataManagerProvider is assigned.
    this.providePreviewPagePaginationDelegateProvider =
        ActivityModule_ProvidePreviewPagePaginationDelegateFactory.create(
            builder.activityModule, calreraPreviewDataManagerProvider);

    // WallPresenter is cached per component, but its pagination delegate provider is unscoped. The
    // delegate it holds is whatever the module returned during that first build.
    this.wallPresenterProvider =
        ScopedProvider.create(
            WallPresenter_Factory.create(
                MembersInjectors.noOp(),
                wallFeedDataManagerProvider,
                socialUseCaseProvider,
                bucketListUseCaseProvider,
                providePreviewPagePaginationDelegateProvider));
    // The supertype injector here is the NewBaseWallFragment delegate, so inherited members come
    // from the BaseFragment injector at the end of that chain.
    this.wallFragmentMembersInjector =
        WallFragment_MembersInjector.create(
            newBaseWallFragmentMembersInjector, wallPresenterProvider);

    // Starts a separate delegate chain for MyWallFragment. It runs parallel to WallFragment's
    // chain but is typed for MyWallPresenter.
    this.mvpFragmentMembersInjector4 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.newBaseWallFragmentMembersInjector1 =
        MembersInjectors.delegatingTo(mvpFragmentMembersInjector4);
    this.myWallFeedDataManagerProvider =
        new Factory<MyWallFeedDataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public MyWallFeedDataManager get() {
            MyWallFeedDataManager provided = applicationComponent.myWallFeedDataManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Has the same dependencies as WallPresenter except for the feed data manager. Each of the two
    // presenters gets its own SocialUseCase from the unscoped factory.
    this.myWallPresenterProvider =
        ScopedProvider.create(
            MyWallPresenter_Factory.create(
                MembersInjectors.noOp(),
                myWallFeedDataManagerProvider,
                socialUseCaseProvider,
                bucketListUseCaseProvider,
                providePreviewPagePaginationDelegateProvider));
    this.myWallFragmentMembersInjector =
        MyWallFragment_MembersInjector.create(
            newBaseWallFragmentMembersInjector1, myWallPresenterProvider);

    this.mvpFragmentMembersInjector5 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // Unlike the wall and my-wall fragments, SearchWallFragment goes through a BaseWallFragment
    // injector. That injector adds the CalreraPreviewDataManager on top of the BaseFragment
    // members.
    this.baseWallFragmentMembersInjector =
        BaseWallFragment_MembersInjector.create(
            mvpFragmentMembersInjector5, calreraPreviewDataManagerProvider);

    // Bridged from the parent and read only by LocationUseCase_Factory, which is unscoped.
    this.googleMapsRepositoryProvider =
        new Factory<GoogleMapsRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GoogleMapsRepository get() {
            GoogleMapsRepository provided = applicationComponent.googleMapsRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Unscoped. SearchPresenter, SignUpPresenter and SuggestionPresenter each receive their own
    // LocationUseCase when they are first built.
    this.locationUseCaseProvider = LocationUseCase_Factory.create(googleMapsRepositoryProvider);

    // SearchPresenter is built from four use case providers only, with no data manager and no
    // pagination delegate.
    this.searchPresenterProvider =
        ScopedProvider.create(
            SearchPresenter_Factory.create(
                MembersInjectors.noOp(),
                calreraUseCaseProvider,
                socialUseCaseProvider,
                locationUseCaseProvider,
                bucketListUseCaseProvider));
    this.searchWallFragmentMembersInjector =
        SearchWallFragment_MembersInjector.create(
            baseWallFragmentMembersInjector, searchPresenterProvider);

    this.mvpFragmentMembersInjector6 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    // Bridged from the parent. WelcomePresenter, SignInPresenter and SignUpPresenter all read it
    // through this one provider.
    this.loginUseCaseProvider =
        new Factory<LoginUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public LoginUseCase get() {
            LoginUseCase provided = applicationComponent.loginUseCase();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.welcomePresenterProvider =
        ScopedProvider.create(
            WelcomePresenter_Factory.create(
                MembersInjectors.noOp(), loginUseCaseProvider));
    // Only LastWelcomeFragment receives the WelcomePresenter. WelcomeActivity gets no presenter
    // from this component.
    this.lastWelcomeFragmentMembersInjector =
        LastWelcomeFragment_MembersInjector.create(
            mvpFragmentMembersInjector6, welcomePresenterProvider);

    this.mvpFragmentMembersInjector7 =
        MembersInjectors.delegatingTo(baseFragmentMembersInjector);
    this.bucketFeedDataManagerProvider =
        new Factory<BucketFeedDataManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public BucketFeedDataManager get() {
            BucketFeedDataManager provided = applicationComponent.bucketFeedDataManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Depends only on the module, unlike the preview delegate, so it needs no binding from the
    // parent.
    this.providePagePaginationDelegateProvider =
        ActivityModule_ProvidePagePaginationDelegateFactory.create(builder.activityModule);

    // BucketListPresenter is the only presenter here given the page-based delegate instead of the
    // preview one.
    this.bucketListPresenterProvider =
        ScopedProvider.create(
            BucketListPresenter_Factory.create(
                MembersInjectors.noOp(),
                socialUseCaseProvider,
                bucketFeedDataManagerProvider,
                providePagePaginationDelegateProvider,
                bucketListUseCaseProvider));
    this.bucketListFragmentMembersInjector =
        BucketListFragment_MembersInjector.create(
            mvpFragmentMembersInjector7, bucketListPresenterProvider);

    // Only the BaseCalreraActivity injector takes this service. Fragments receive Mixpanel but not
    // Google Analytics.
    this.googleAnalyticsServiceProvider =
        new Factory<GoogleAnalyticsService>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public GoogleAnalyticsService get() {
            GoogleAnalyticsService provided = applicationComponent.googleAnalyticsService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // The no-op first argument means BaseCalreraActivity has no injected supertype members. Every
    // numbered MvpActivity delegate and WelcomeActivity's injector end at this injector.
    this.baseCalreraActivityMembersInjector =
        BaseCalreraActivity_MembersInjector.create(
            MembersInjectors.noOp(),
            applicationContextProvider,
            googleAnalyticsServiceProvider,
            mixpanelServiceProvider);

    // MvpActivity adds no members of its own, so its injector is a plain delegate to the
    // BaseCalreraActivity injector.
    this.mvpActivityMembersInjector = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // Scoped per component. Injecting a second SignInActivity with this same component instance
    // would give it the presenter already built for the first.
    this.signInPresenterProvider =
        ScopedProvider.create(
            SignInPresenter_Factory.create(
                MembersInjectors.noOp(), loginUseCaseProvider));
    this.signInActivityMembersInjector =
        SignInActivity_MembersInjector.create(mvpActivityMembersInjector, signInPresenterProvider);

    this.mvpActivityMembersInjector1 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    this.signUpPresenterProvider =
        ScopedProvider.create(
            SignUpPresenter_Factory.create(
                MembersInjectors.noOp(),
                loginUseCaseProvider,
                locationUseCaseProvider));
    this.signUpActivityMembersInjector =
        SignUpActivity_MembersInjector.create(mvpActivityMembersInjector1, signUpPresenterProvider);

    this.mvpActivityMembersInjector2 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // Bridged from the parent. It is used by the Profile, Settings and PictureEdit presenters and
    // by the AutoCalreraCreator factory.
    this.userUseCaseProvider =
        new Factory<UserUseCase>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public UserUseCase get() {
            UserUseCase provided = applicationComponent.userUseCase();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Reached only through FeedUseCase_Factory, which only ProfilePresenter uses.
    this.feedRepositoryProvider =
        new Factory<FeedRepository>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public FeedRepository get() {
            FeedRepository provided = applicationComponent.feedRepository();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.feedUseCaseProvider = FeedUseCase_Factory.create(feedRepositoryProvider);

    // ProfilePresenter combines the parent's UserUseCase and BucketListUseCase with new
    // FeedUseCase and SocialUseCase instances. All four are pulled only on the first request.
    this.profilePresenterProvider =
        ScopedProvider.create(
            ProfilePresenter_Factory.create(
                MembersInjectors.noOp(),
                userUseCaseProvider,
                feedUseCaseProvider,
                socialUseCaseProvider,
                bucketListUseCaseProvider));
    this.profileActivityMembersInjector =
        ProfileActivity_MembersInjector.create(mvpActivityMembersInjector2, profilePresenterProvider);

    this.mvpActivityMembersInjector3 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // CalreraDayPresenter and ArtifactGalleryPresenter take the same three use case providers but
    // sit behind separate scoped providers. Each therefore builds its own SocialUseCase and
    // CalreraUseCase.
    this.calreraDayPresenterProvider =
        ScopedProvider.create(
            CalreraDayPresenter_Factory.create(
                MembersInjectors.noOp(),
                socialUseCaseProvider,
                calreraUseCaseProvider,
                bucketListUseCaseProvider));
    this.calreraDaysActivityMembersInjector =
        CalreraDaysActivity_MembersInjector.create(
            mvpActivityMembersInjector3, calreraDayPresenterProvider);

    this.mvpActivityMembersInjector4 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    this.artifactGalleryPresenterProvider =
        ScopedProvider.create(
            ArtifactGalleryPresenter_Factory.create(
                MembersInjectors.noOp(),
                socialUseCaseProvider,
                calreraUseCaseProvider,
                bucketListUseCaseProvider));
    this.artifactGalleryActivityMembersInjector =
        ArtifactGalleryActivity_MembersInjector.create(
            mvpActivityMembersInjector4, artifactGalleryPresenterProvider);

    this.mvpActivityMembersInjector5 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // The Settings and PictureEdit presenters both depend only on UserUseCase from the parent.
    this.settingsPresenterProvider =
        ScopedProvider.create(
            SettingsPresenter_Factory.create(
                MembersInjectors.noOp(), userUseCaseProvider));
    this.settingsActivityMembersInjector =
        SettingsActivity_MembersInjector.create(
            mvpActivityMembersInjector5, settingsPresenterProvider);

    this.mvpActivityMembersInjector6 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    this.pictureEditPresenterProvider =
        ScopedProvider.create(
            PictureEditPresenter_Factory.create(
                MembersInjectors.noOp(), userUseCaseProvider));
    this.pictureEditActivityMembersInjector =
        PictureEditActivity_MembersInjector.create(
            mvpActivityMembersInjector6, pictureEditPresenterProvider);

    this.mvpActivityMembersInjector7 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // The parent's bus method is called each time this provider's get() runs. Here that happens
    // only when MainPresenter is first built.
    this.rxBusNotificationUpdateProvider =
        new Factory<RxNotificationBus>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public RxNotificationBus get() {
            RxNotificationBus provided = applicationComponent.rxBusNotificationUpdate();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.screenPropretiesManagerProvider =
        new Factory<ScreenPropretiesManager>() {
          private final ApplicationComponent applicationComponent = builder.applicationComponent;

          @Override
          public ScreenPropretiesManager get() {
            ScreenPropretiesManager provided = applicationComponent.screenPropretiesManager();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.mainPresenterProvider =
        ScopedProvider.create(
            MainPresenter_Factory.create(
                MembersInjectors.noOp(),
                rxBusNotificationUpdateProvider,
                screenPropretiesManagerProvider,
                socialUseCaseProvider));
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mvpActivityMembersInjector7, mainPresenterProvider);

    // BucketListMapPresenter takes the bucket list use case and the social use case. Both are
    // resolved once, when the scoped provider first builds it.
    this.bucketListMapPresenterProvider =
        ScopedProvider.create(
            BucketListMapPresenter_Factory.create(
                MembersInjectors.noOp(),
                bucketListUseCaseProvider,
                socialUseCaseProvider));
    // The supertype injector is a no-op instead of baseFragmentMembersInjector. No inherited
    // members are set through the BaseFragment injector; only what BucketListMapFragment's own
    // injector assigns from the presenter provider.
    this.bucketListMapFragmentMembersInjector =
        BucketListMapFragment_MembersInjector.create(
            MembersInjectors.noOp(), bucketListMapPresenterProvider);

    // Scoped, so the Activity from the module is resolved once and reused by activity() for the
    // life of this component.
    this.provideActivityProvider =
        ScopedProvider.create(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    this.mvpActivityMembersInjector8 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // Each AutoCalreraCreator gets a new ImageDataProvider, because neither factory is wrapped in
    // ScopedProvider.
    this.imageDataProvider = ImageDataProvider_Factory.create(applicationContextProvider);

    // Unscoped. Each SuggestionPresenter build creates one AutoCalreraCreator, which in turn pulls
    // a new ImageDataProvider and the parent's UserUseCase.
    this.autoCalreraCreatorProvider =
        AutoCalreraCreator_Factory.create(imageDataProvider, userUseCaseProvider);

    this.suggestionPresenterProvider =
        ScopedProvider.create(
            SuggestionPresenter_Factory.create(
                MembersInjectors.noOp(),
                autoCalreraCreatorProvider,
                locationUseCaseProvider));
    this.calreraSuggestionActivityMembersInjector =
        CalreraSuggestionActivity_MembersInjector.create(
            mvpActivityMembersInjector8, suggestionPresenterProvider);

    this.mvpActivityMembersInjector9 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // SuggestionCreatePresenter has no constructor dependencies here, so its factory takes only
    // the no-op injector.
    this.suggestionCreatePresenterProvider =
        ScopedProvider.create(
            SuggestionCreatePresenter_Factory.create(
                MembersInjectors.noOp()));
    this.suggestionCreateActivityMembersInjector =
        SuggestionCreateActivity_MembersInjector.create(
            mvpActivityMembersInjector9, suggestionCreatePresenterProvider);

    this.mvpActivityMembersInjector10 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // DestinationPresenter needs only the parent's BucketListUseCase.
    this.destinationPresenterProvider =
        ScopedProvider.create(
            DestinationPresenter_Factory.create(
                MembersInjectors.noOp(), bucketListUseCaseProvider));
    this.destinationActivityMembersInjector =
        DestinationActivity_MembersInjector.create(
            mvpActivityMembersInjector10, destinationPresenterProvider);

    this.mvpActivityMembersInjector11 = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
    // CommentPresenter is the only presenter here that is given the Mixpanel service directly, in
    // addition to the one inside its SocialUseCase.
    this.commentPresenterProvider =
        ScopedProvider.create(
            CommentPresenter_Factory.create(
                MembersInjectors.noOp(),
                socialUseCaseProvider,
                calreraUseCaseProvider,
                mixpanelServiceProvider));
    this.commentsActivityMembersInjector =
        CommentsActivity_MembersInjector.create(
            mvpActivityMembersInjector11, commentPresenterProvider);

    // Placed after baseCalreraActivityMembersInjector is assigned, because it is built from that
    // field's current value.
    this.welcomeActivityMembersInjector = MembersInjectors.delegatingTo(baseCalreraActivityMembersInjector);
  }

  /**
   * Injects only the BaseFragment members. Java picks the overload by the argument's static type,
   * so a subclass passed as a BaseFragment does not get its presenter set.
   */
  @Override
  public void inject(BaseFragment fragment) {
    baseFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the base members and the shared CreateCalreraPresenter.
   */
  @Override
  public void inject(CreateCalreraFragment fragment) {
    createCalreraFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(PostCalreraFragment fragment) {
    postCalreraFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NotificationsFragment fragment) {
    notificationsFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * The first call builds the WallPresenter and its dependencies; later calls on this component
   * reuse the same presenter.
   */
  @Override
  public void inject(WallFragment fragment) {
    wallFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MyWallFragment fragment) {
    myWallFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Goes through the BaseWallFragment injector, so the fragment also receives the
   * CalreraPreviewDataManager from the parent.
   */
  @Override
  public void inject(SearchWallFragment fragment) {
    searchWallFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(LastWelcomeFragment fragment) {
    lastWelcomeFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(BucketListFragment fragment) {
    bucketListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Sets the base activity members and the scoped CommentPresenter.
   */
  @Override
  public void inject(CommentsActivity activity) {
    commentsActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets only the base activity members, because WelcomeActivity's injector is a plain delegate.
   */
  @Override
  public void inject(WelcomeActivity activity) {
    welcomeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignInActivity activity) {
    signInActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SignUpActivity activity) {
    signUpActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ProfileActivity activity) {
    profileActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CalreraDaysActivity activity) {
    calreraDaysActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(ArtifactGalleryActivity activity) {
    artifactGalleryActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    settingsActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(PictureEditActivity activity) {
    pictureEditActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Sets the base activity members and the MainPresenter. The presenter's first build pulls the
   * notification bus and screen properties manager from the parent.
   */
  @Override
  public void inject(MainActivity activity) {
    mainActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(BucketListMapFragment fragment) {
    bucketListMapFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Returns the same Activity on every call to this component.
   */
  @Override
  public Activity activity() {
    return provideActivityProvider.get();
  }

  /**
   * Not cached here, so each call goes back to the ActivityModule method, passing the parent's
   * CalreraPreviewDataManager provider.
   */
  @Override
  public PreviewPagePaginationDelegate previewPagePaginationDelegate() {
    return providePreviewPagePaginationDelegateProvider.get();
  }

  @Override
  public PagePaginationDelegate pagePaginationDelegate() {
    // Not cached here, so each call goes back to the ActivityModule method.
    return providePagePaginationDelegateProvider.get();
  }

  /**
   * The first call builds the SuggestionPresenter, together with a new AutoCalreraCreator and a
   * new LocationUseCase.
   */
  @Override
  public void inject(CalreraSuggestionActivity activity) {
    calreraSuggestionActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SuggestionCreateActivity activity) {
    suggestionCreateActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(DestinationActivity activity) {
    destinationActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the two required inputs. Each build() makes a new component with its own empty
   * ScopedProvider caches, so presenters are not shared between components made from the same
   * Builder. For example, calling build() twice and injecting a WallFragment through each result
   * gives two separate WallPresenters.
   */
  public static final class Builder {
    /**
     * Source of the Activity and both pagination delegates.
     */
    private ActivityModule activityModule;

    /**
     * Parent graph that the bridging factories call for repositories, data managers, several use
     * cases and the analytics services.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Both inputs are checked here because the setters reject only null arguments; they cannot
     * detect a setter that was never called.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once. A second call replaces the earlier module, and the method returns this
     * so calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Rejects null at once. A second call replaces the earlier parent, and the method returns this
     * so calls can be chained.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
