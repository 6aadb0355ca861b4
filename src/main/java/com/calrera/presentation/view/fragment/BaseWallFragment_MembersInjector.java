/*
 * Fills the injected field of a BaseWallFragment for Dagger. injectMembers first lets the
 * supertype's injector fill MvpFragment's members, then sets mCalreraPreviewDataManager from its
 * provider. A null fragment is rejected with a NullPointerException. The constructor's null checks
 * are asserts, so they only run when assertions are enabled.
 */
package com.calrera.presentation.view.fragment;

import com.calrera.presentation.presenter.tripketlist.BaseWallPresenter;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.view.base.MvpFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWallFragment_MembersInjector<T extends BaseWallPresenter>
    implements MembersInjector<BaseWallFragment<T>> {
  private final MembersInjector<MvpFragment<T>> supertypeInjector;
  private final Provider<CalreraPreviewDataManager> mCalreraPreviewDataManagerProvider;

  public BaseWallFragment_MembersInjector(
      MembersInjector<MvpFragment<T>> supertypeInjector,
      Provider<CalreraPreviewDataManager> mCalreraPreviewDataManagerProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCalreraPreviewDataManagerProvider != null;
    this.mCalreraPreviewDataManagerProvider = mCalreraPreviewDataManagerProvider;
  }

  @Override
  public void injectMembers(BaseWallFragment<T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first, so fields inherited from MvpFragment are set before this class's
    // own field.
    supertypeInjector.injectMembers(instance);
    instance.mCalreraPreviewDataManager = mCalreraPreviewDataManagerProvider.get();
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static <T extends BaseWallPresenter> MembersInjector<BaseWallFragment<T>> create(
      MembersInjector<MvpFragment<T>> supertypeInjector,
      Provider<CalreraPreviewDataManager> mCalreraPreviewDataManagerProvider) {
    return new BaseWallFragment_MembersInjector<T>(
        supertypeInjector, mCalreraPreviewDataManagerProvider);
  }
}
