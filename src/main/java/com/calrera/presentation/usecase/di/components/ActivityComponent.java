/*
 * Activity-level Dagger component, scoped with PerActivity, that builds its graph from
 * ActivityModule plus the parent ApplicationComponent. Because the parent is declared as a
 * dependency, only the parent's provision methods are visible here, so any binding it does not
 * expose cannot be injected through this component. An ApplicationComponent instance must exist
 * before this component can be built. Its provision methods expose the Activity and two pagination
 * delegates. Its inject methods fill the @Inject fields of the listed activities and fragments.
 */
package com.calrera.presentation.usecase.di.components;

import android.app.Activity;

import com.calrera.presentation.presenter.pagination.PagePaginationDelegate;
import com.calrera.presentation.presenter.pagination.PreviewPagePaginationDelegate;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.di.modules.ActivityModule;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.DestinationActivity;
import com.calrera.presentation.view.activity.MainActivity;
import com.calrera.presentation.view.activity.PictureEditActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.activity.SettingsActivity;
import com.calrera.presentation.view.activity.SignInActivity;
import com.calrera.presentation.view.activity.SignUpActivity;
import com.calrera.presentation.view.activity.SuggestionCreateActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.activity.CalreraSuggestionActivity;
import com.calrera.presentation.view.activity.WelcomeActivity;
import com.calrera.presentation.view.base.BaseFragment;
import com.calrera.presentation.view.fragment.BucketListFragment;
import com.calrera.presentation.view.fragment.BucketListMapFragment;
import com.calrera.presentation.view.fragment.CreateCalreraFragment;
import com.calrera.presentation.view.fragment.LastWelcomeFragment;
import com.calrera.presentation.view.fragment.MyWallFragment;
import com.calrera.presentation.view.fragment.NotificationsFragment;
import com.calrera.presentation.view.fragment.PostCalreraFragment;
import com.calrera.presentation.view.fragment.SearchWallFragment;
import com.calrera.presentation.view.fragment.WallFragment;

import dagger.Component;

/**
 * Scoped bindings, such as those from ActivityModule marked PerActivity, are created once per
 * component instance and are shared by everything injected through it.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    /**
     * Provision methods make these bindings reachable by code that holds the component and by
     * components that depend on this one.
     */
    Activity activity();
    PreviewPagePaginationDelegate previewPagePaginationDelegate();
    PagePaginationDelegate pagePaginationDelegate();

    /**
     * Each activity or fragment needs its own inject method, because Dagger generates member
     * injection for the exact parameter type.
     */
    void inject(ArtifactGalleryActivity artifactGalleryActivity);

    void inject(CommentsActivity commentsActivity);
    void inject(DestinationActivity destinationActivity);
    void inject(MainActivity mainActivity);
    void inject(PictureEditActivity pictureEditActivity);
    void inject(ProfileActivity profileActivity);
    void inject(SettingsActivity settingsActivity);
    void inject(SignInActivity signInActivity);
    void inject(SignUpActivity signUpActivity);
    void inject(SuggestionCreateActivity createActivity);
    void inject(CalreraDaysActivity calreraDaysActivity);
    void inject(CalreraSuggestionActivity suggestionActivity);
    void inject(WelcomeActivity welcomeActivity);

    /**
     * Fills only the fields declared in BaseFragment and its superclasses; a subclass that is not
     * listed here gets none of its own fields injected.
     */
    void inject(BaseFragment baseFragment);
    void inject(BucketListFragment bucketListFragment);
    void inject(BucketListMapFragment bucketListMapFragment);
    void inject(CreateCalreraFragment createCalreraFragment);
    void inject(LastWelcomeFragment lastWelcomeFragment);
    void inject(MyWallFragment myWallFragment);
    void inject(NotificationsFragment notificationsFragment);
    void inject(PostCalreraFragment postCalreraFragment);
    void inject(SearchWallFragment searchWallFragment);
    void inject(WallFragment wallFragment);
}
