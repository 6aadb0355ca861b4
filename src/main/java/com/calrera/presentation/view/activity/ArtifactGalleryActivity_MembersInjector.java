/*
 * Injects ArtifactGalleryActivity's dependencies for Dagger. injectMembers first runs the
 * MvpActivity injector so inherited fields are filled, then sets mArtifactGalleryPresenter from
 * the provider. The constructor and the static create factory take the same two dependencies.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.ArtifactGalleryPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArtifactGalleryActivity_MembersInjector implements MembersInjector<ArtifactGalleryActivity> {
    private final Provider<ArtifactGalleryPresenter> mArtifactGalleryPresenterProvider;
    private final MembersInjector<MvpActivity<ArtifactGalleryPresenter>> supertypeInjector;

    public ArtifactGalleryActivity_MembersInjector(MembersInjector<MvpActivity<ArtifactGalleryPresenter>> supertypeInjector, Provider<ArtifactGalleryPresenter> mArtifactGalleryPresenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null argument surfaces
        // later, when injectMembers uses it.
        assert supertypeInjector != null;
        this.supertypeInjector = supertypeInjector;
        assert mArtifactGalleryPresenterProvider != null;
        this.mArtifactGalleryPresenterProvider = mArtifactGalleryPresenterProvider;
    }

    @Override
    public void injectMembers(ArtifactGalleryActivity instance) {
        // A null instance is rejected with a message before any injection starts.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        this.supertypeInjector.injectMembers(instance);
        // The provider is asked again on each call, so whether activities share one presenter
        // depends on the provider's scope.
        instance.mArtifactGalleryPresenter = this.mArtifactGalleryPresenterProvider.get();
    }

    public static MembersInjector<ArtifactGalleryActivity> create(MembersInjector<MvpActivity<ArtifactGalleryPresenter>> supertypeInjector, Provider<ArtifactGalleryPresenter> mArtifactGalleryPresenterProvider) {
        return new ArtifactGalleryActivity_MembersInjector(supertypeInjector, mArtifactGalleryPresenterProvider);
    }
}
