/*
 * Fills a SearchWallFragment's injected fields for Dagger: first the inherited BaseWallFragment
 * members through the supertype injector, then mSearchPresenter from its provider.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.tripketlist.SearchPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWallFragment_MembersInjector implements MembersInjector<SearchWallFragment> {
  private final MembersInjector<BaseWallFragment<SearchPresenter>> supertypeInjector;
  private final Provider<SearchPresenter> mSearchPresenterProvider;

  public SearchWallFragment_MembersInjector(
      MembersInjector<BaseWallFragment<SearchPresenter>> supertypeInjector,
      Provider<SearchPresenter> mSearchPresenterProvider) {
    // These are assertions, so they check for null only when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mSearchPresenterProvider != null;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
  }

  @Override
  public void injectMembers(SearchWallFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before any field is
    // written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype injector, so the inherited members are already in place; each call
    // takes whatever the provider hands out at that moment.
    instance.mSearchPresenter = mSearchPresenterProvider.get();
  }

  public static MembersInjector<SearchWallFragment> create(
      MembersInjector<BaseWallFragment<SearchPresenter>> supertypeInjector,
      Provider<SearchPresenter> mSearchPresenterProvider) {
    return new SearchWallFragment_MembersInjector(supertypeInjector, mSearchPresenterProvider);
  }
}
