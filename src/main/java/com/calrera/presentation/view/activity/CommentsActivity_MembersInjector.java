/*
 * Injects a CommentsActivity by first running the injector for its MvpActivity parent and then
 * setting mCommentPresenter from the provider, which requires that field to be non-private. create
 * is a static factory around the constructor.
 */
package com.calrera.presentation.view.activity;

import com.calrera.presentation.presenter.CommentPresenter;
import com.calrera.presentation.view.base.MvpActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsActivity_MembersInjector
    implements MembersInjector<CommentsActivity> {
  private final MembersInjector<MvpActivity<CommentPresenter>> supertypeInjector;
  private final Provider<CommentPresenter> mCommentPresenterProvider;

  public CommentsActivity_MembersInjector(
      MembersInjector<MvpActivity<CommentPresenter>> supertypeInjector,
      Provider<CommentPresenter> mCommentPresenterProvider) {
    // The asserts only run when assertions are enabled; otherwise a null argument is stored and
    // only fails when it is used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mCommentPresenterProvider != null;
    this.mCommentPresenterProvider = mCommentPresenterProvider;
  }

  @Override
  public void injectMembers(CommentsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // get is called on every injection, so whether instances are shared depends on the provider's
    // scope.
    instance.mCommentPresenter = mCommentPresenterProvider.get();
  }

  public static MembersInjector<CommentsActivity> create(
      MembersInjector<MvpActivity<CommentPresenter>> supertypeInjector,
      Provider<CommentPresenter> mCommentPresenterProvider) {
    return new CommentsActivity_MembersInjector(supertypeInjector, mCommentPresenterProvider);
  }
}
