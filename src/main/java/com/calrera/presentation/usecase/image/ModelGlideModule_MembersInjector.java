/*
 * Fills the four loader-factory fields of an existing ModelGlideModule from Dagger providers, so a
 * module instance that Dagger does not construct can still receive its ModelLoader factories. The
 * constructor, or create, stores the providers once. Each injectMembers call then asks every
 * provider for a value again, so whether the module gets shared or new factory objects depends on
 * the bindings behind those providers.
 */
package com.calrera.presentation.usecase.image;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModelGlideModule_MembersInjector implements MembersInjector<ModelGlideModule> {
  private final Provider<ArtifactModelLoader.Factory> mArtifactWrapperFactoryProvider;

  private final Provider<CalreraModelLoader.Factory> mCalreraFactoryProvider;

  private final Provider<ArtifactLoader.Factory> mArtifactFactoryProvider;

  private final Provider<OkHttpUrlLoader.Factory> mOkHttpFactoryProvider;

  public ModelGlideModule_MembersInjector(
      Provider<ArtifactModelLoader.Factory> mArtifactWrapperFactoryProvider,
      Provider<CalreraModelLoader.Factory> mCalreraFactoryProvider,
      Provider<ArtifactLoader.Factory> mArtifactFactoryProvider,
      Provider<OkHttpUrlLoader.Factory> mOkHttpFactoryProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and only fails later, inside injectMembers.
    assert mArtifactWrapperFactoryProvider != null;
    this.mArtifactWrapperFactoryProvider = mArtifactWrapperFactoryProvider;
    assert mCalreraFactoryProvider != null;
    this.mCalreraFactoryProvider = mCalreraFactoryProvider;
    assert mArtifactFactoryProvider != null;
    this.mArtifactFactoryProvider = mArtifactFactoryProvider;
    assert mOkHttpFactoryProvider != null;
    this.mOkHttpFactoryProvider = mOkHttpFactoryProvider;
  }

  @Override
  public void injectMembers(ModelGlideModule instance) {
    // A null target is rejected before any provider is called, so no factory objects are created
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mArtifactWrapperFactory = mArtifactWrapperFactoryProvider.get();
    instance.mCalreraFactory = mCalreraFactoryProvider.get();
    instance.mArtifactFactory = mArtifactFactoryProvider.get();
    instance.mOkHttpFactory = mOkHttpFactoryProvider.get();
  }

  public static MembersInjector<ModelGlideModule> create(
      Provider<ArtifactModelLoader.Factory> mArtifactWrapperFactoryProvider,
      Provider<CalreraModelLoader.Factory> mCalreraFactoryProvider,
      Provider<ArtifactLoader.Factory> mArtifactFactoryProvider,
      Provider<OkHttpUrlLoader.Factory> mOkHttpFactoryProvider) {  
      return new ModelGlideModule_MembersInjector(
          mArtifactWrapperFactoryProvider, mCalreraFactoryProvider, mArtifactFactoryProvider, mOkHttpFactoryProvider);
  }
}
