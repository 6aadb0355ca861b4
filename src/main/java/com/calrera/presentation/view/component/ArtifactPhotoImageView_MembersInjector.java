/*
 * Dagger members injector for ArtifactPhotoImageView. It first runs the injector for the PhotoView
 * supertype, then sets mCouldinaryHelper from its provider, so the supertype's members are filled
 * before the subclass field.
 */
package com.calrera.presentation.view.component;

import com.calrera.presentation.usecase.image.CouldinaryHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.senab.photoview.PhotoView;

public final class ArtifactPhotoImageView_MembersInjector implements MembersInjector<ArtifactPhotoImageView> {
  private final MembersInjector<PhotoView> supertypeInjector;
  private final Provider<CouldinaryHelper> mCouldinaryHelperProvider;

  public ArtifactPhotoImageView_MembersInjector(
      MembersInjector<PhotoView> supertypeInjector,
      Provider<CouldinaryHelper> mCouldinaryHelperProvider) {  
    // These asserts only check when Java assertions are enabled; otherwise null arguments are
    // stored without a check.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCouldinaryHelperProvider != null;
    this.mCouldinaryHelperProvider = mCouldinaryHelperProvider;
  }

  @Override
  public void injectMembers(ArtifactPhotoImageView instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get() is called on each injection, so whether views share one helper depends on the
    // provider's scope.
    instance.mCouldinaryHelper = mCouldinaryHelperProvider.get();
  }

  public static MembersInjector<ArtifactPhotoImageView> create(
      MembersInjector<PhotoView> supertypeInjector,
      Provider<CouldinaryHelper> mCouldinaryHelperProvider) {  
      return new ArtifactPhotoImageView_MembersInjector(supertypeInjector, mCouldinaryHelperProvider);
  }
}
