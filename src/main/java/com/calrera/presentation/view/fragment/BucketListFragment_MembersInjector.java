/*
 * Fills a BucketListFragment's injected fields. It first runs the injector for the MvpFragment
 * base, then sets the presenter from a provider. Instances come from create, and injectMembers can
 * run on any number of fragments.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.BucketListPresenter;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BucketListFragment_MembersInjector implements MembersInjector<BucketListFragment> {
  private final MembersInjector<MvpFragment<BucketListPresenter>> supertypeInjector;
  private final Provider<BucketListPresenter> mBucketListPresenterProvider;

  public BucketListFragment_MembersInjector(
      MembersInjector<MvpFragment<BucketListPresenter>> supertypeInjector, Provider<BucketListPresenter> mBucketListPresenterProvider) {  
    // These asserts only check anything when assertions are enabled. Otherwise a null argument is
    // stored and fails at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mBucketListPresenterProvider != null;
    this.mBucketListPresenterProvider = mBucketListPresenterProvider;
  }

  @Override
  public void injectMembers(BucketListFragment instance) {
    // A null fragment is rejected up front, before the base class injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class fields are injected before the subclass field, in the same order as the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    // get() is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    instance.mBucketListPresenter = mBucketListPresenterProvider.get();
  }

  public static MembersInjector<BucketListFragment> create(
      MembersInjector<MvpFragment<BucketListPresenter>> supertypeInjector, Provider<BucketListPresenter> mBucketListPresenterProvider) {  
      return new BucketListFragment_MembersInjector(supertypeInjector, mBucketListPresenterProvider);
  }
}
