/*
 * Fills a BucketListMapFragment's injected fields. injectMembers first runs the injector for the
 * MvpMapFragment supertype and then sets mBucketListMapPresenter from the provider. Each injection
 * calls get() again, so whether fragments share one presenter depends on the provider. create
 * builds the injector from the same two arguments.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.BucketListMapPresenter;
import com.calrera.presentation.view.base.MvpMapFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BucketListMapFragment_MembersInjector implements MembersInjector<BucketListMapFragment> {
  private final MembersInjector<MvpMapFragment<BucketListMapPresenter>> supertypeInjector;
  private final Provider<BucketListMapPresenter> mBucketListMapPresenterProvider;

  public BucketListMapFragment_MembersInjector(
      MembersInjector<MvpMapFragment<BucketListMapPresenter>> supertypeInjector,
      Provider<BucketListMapPresenter> mBucketListMapPresenterProvider) {
    // assert checks only when assertions are enabled; otherwise a null argument surfaces later, in
    // injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBucketListMapPresenterProvider != null;
    this.mBucketListMapPresenterProvider = mBucketListMapPresenterProvider;
  }

  @Override
  public void injectMembers(BucketListMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so the fragment's own field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mBucketListMapPresenter = mBucketListMapPresenterProvider.get();
  }

  public static MembersInjector<BucketListMapFragment> create(
      MembersInjector<MvpMapFragment<BucketListMapPresenter>> supertypeInjector,
      Provider<BucketListMapPresenter> mBucketListMapPresenterProvider) {
    return new BucketListMapFragment_MembersInjector(
        supertypeInjector, mBucketListMapPresenterProvider);
  }
}
