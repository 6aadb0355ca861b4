/*
 * Drives the comment screen for one item. requestComments starts two requests, one for the item's
 * header data and one for its comment list. The list is kept in mCurrentCommentList, and delete
 * and like act on it by position. initialize must run before the first onResume, because every
 * request uses the stored id and branch. Each request is an Rx subscription that reports progress
 * to the view, and detachView cancels the four stored ones.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.analytics.MixpanelService;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonCommentVO;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

import timber.log.Timber;

/**
 * Activity-scoped presenter for the comment screen of one item. The item is either a calrera or an
 * artifact, chosen by initialize().
 */
@PerActivity
public class CommentPresenter extends MvpPresenter<CommentPresenter.CommentView> {

    /**
     * Defaults to the calrera branch, so if initialize() is never called, requests go out with a
     * null item id.
     */
    private boolean mIsCalrera = true;
    /**
     * Id sent with every request; it stays null until initialize() runs.
     */
    private String mItemId;
    private MixpanelService mMixPanelService;
    /**
     * Holds the last list delivered by getComments; it is null until the first load completes, and
     * delete and like index into it by adapter position.
     */
    private List<GsonCommentVO> mCurrentCommentList;
    private SocialUseCase mSocialUseCase;
    private CalreraUseCase mCalreraUseCase;
    /**
     * Holds the header request (calrera or artifact); it is replaced on every requestComments
     * call.
     */
    private Subscription mDataRequestSubscription;
    private Subscription mSendingCommentSubscription;
    private Subscription mCommentRequestSubscription;
    private Subscription mDeleteCommentSubscription;

    /**
     * The injector supplies these dependencies; see CommentPresenter_Factory.get().
     */
    @Inject
    public CommentPresenter(SocialUseCase socialUseCase, CalreraUseCase calreraUseCase,
                            MixpanelService mixpanelService) {
        mSocialUseCase = socialUseCase;
        mMixPanelService = mixpanelService;
        mCalreraUseCase = calreraUseCase;
    }

    /**
     * Must be called before onResume, because onResume immediately calls requestComments with
     * these values.
     */
    public void initialize(boolean isCalrera, String itemId) {
        mItemId = itemId;
        mIsCalrera = isCalrera;
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Each stored subscription is cancelled and nulled, so the null checks in sendComment and
        // deleteComment let a new request start after the view is reattached.
        super.detachView(retainInstance);

        if (mSendingCommentSubscription != null) {
            mSendingCommentSubscription.unsubscribe();
            mSendingCommentSubscription = null;
        }
        if (mCommentRequestSubscription != null) {
            mCommentRequestSubscription.unsubscribe();
            mCommentRequestSubscription = null;
        }
        if (mDataRequestSubscription != null) {
            mDataRequestSubscription.unsubscribe();
            mDataRequestSubscription = null;
        }
        if (mDeleteCommentSubscription != null) {
            mDeleteCommentSubscription.unsubscribe();
            mDeleteCommentSubscription = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refreshed whenever the screen returns to the
        // foreground.
        requestComments();
    }

    @Override
    @DebugLog
    public void attachView(CommentView view) {
        super.attachView(view);
    }

    public void requestComments() {

        // Only one header view is shown: the calrera branch shows user info and hides the artifact
        // image, and the other branch does the reverse; if the load fails, both end up hidden.
        if (mIsCalrera) {
            mDataRequestSubscription = mCalreraUseCase.getCalrera(mItemId)
                    .subscribe(calreraVO -> getView().setUserInfo(calreraVO),
                        throwable -> getView().hideUserInfo());
            getView().hideArtifactImage();
        } else {
            mDataRequestSubscription = mCalreraUseCase.getArtifact(mItemId)
                    .subscribe(artifactVO -> getView().setArtifactImage(artifactVO),
                        throwable -> getView().hideArtifactImage());
            getView().hideUserInfo();
        }

        // doOnTerminate fires on both success and error, so the progress indicators are cleared
        // either way; errors are only printed, and the previous list stays on screen.
        mCommentRequestSubscription = mSocialUseCase.getComments(mItemId, mIsCalrera)
                .doOnSubscribe( () -> getView().showProgress(true))
                .doOnTerminate( () -> {
                    getView().showProgress(false);
                    getView().hideProgressBar();
                })
                .subscribe(comments -> updateData(comments), Throwable::printStackTrace);
    }

    private void updateData(List<GsonCommentVO> comments) {
        // Replaces the list wholesale; the loop below only logs the ids.
        mCurrentCommentList = comments;

        for (GsonCommentVO gsonCommentVO : mCurrentCommentList) {
            Timber.v("Comment id " + gsonCommentVO.getId());
        }

        getView().updateCommentList(comments);
        checkHasMessage(mCurrentCommentList.size());
    }

    public void deleteComment(String id, int position) {
        // Only one delete may run at a time; a call made while one is pending is dropped with no
        // feedback.
        if (mDeleteCommentSubscription == null || mDeleteCommentSubscription.isUnsubscribed()) {
            mDeleteCommentSubscription = mSocialUseCase.deleteComment(id)
                    .doOnSubscribe(() -> {
                        getView().showProgress(true);
                    })
                    .doOnTerminate(() -> {
                        getView().showProgress(false);
                    })
                    .subscribe(result -> {
                                // The position is captured when the call is made and must still
                                // index mCurrentCommentList when the delete succeeds.
                                removeCommentFromList(position);
                            },
                            throwable -> {
                                throwable.printStackTrace();
                            });
        }
    }

    private void removeCommentFromList(int position) {
        // Removing the entry locally avoids a reload. For example, deleting the only comment at
        // position 0 leaves size 0, so checkHasMessage shows the empty message.
        mCurrentCommentList.remove(position);
        getView().removeComment(position);
        checkHasMessage(mCurrentCommentList.size());
    }

    public void sendComment(String comment) {
        // Rejects empty text and also any send made while a previous one is still pending; both
        // cases show the invalid input error.
        if (comment.length() > 0 && (mSendingCommentSubscription == null
                    || mSendingCommentSubscription.isUnsubscribed())) {

            getView().changeToSendingState();

            mSendingCommentSubscription = mSocialUseCase
                    .postComment(mItemId, comment, mIsCalrera)
                    .doOnNext(commentVO -> {
                        // Runs before the subscriber's onNext, so the comment is tracked even if
                        // the refresh that follows fails.
                        mMixPanelService.trackComment(mItemId);
                    })
                    .doOnSubscribe( () -> getView().showProgress(true))
                    .doOnTerminate( () -> {
                        getView().showProgress(false);
                    })
                    .subscribe( commentVO -> {
                            // The whole list is reloaded from the server instead of inserting the
                            // returned comment.
                            requestComments();
                            getView().showCommentSent();
                        },
                            throwable -> {
                                getView().showCommentErrorSending();
                            });


        } else {
            getView().showInvalideInputError();
        }
    }

    /**
     * A count of 0 shows the empty-state message; any other count removes it.
     */
    private void checkHasMessage(int count) {
        if (count == 0) {
            getView().showNoCommentsMessage();
        } else {
            getView().removeNoCommentsMessage();
        }
    }

    /**
     * Needs a loaded list, since position indexes mCurrentCommentList; the subscription is not
     * stored, so detachView does not cancel it.
     */
    public void toogleCommentLike(int position) {
        GsonCommentVO commentVO = mCurrentCommentList.get(position);
        mSocialUseCase.toogleLikeComment(commentVO).subscribe(result -> {
            // Redraws the current list in place; no reload is requested.
            getView().invalidateList();
        },throwable -> {
            throwable.printStackTrace();
            getView().showCommentErrorLiking();
        });
    }

    /**
     * Screen operations the presenter calls; showProgress(true) and showProgress(false) bracket
     * each request.
     */
    public interface CommentView extends MvpView {

        void updateCommentList(List<GsonCommentVO> comments);

        void showNoCommentsMessage();

        void removeNoCommentsMessage();

        void invalidateList();

        void removeComment(int position);

        void changeToSendingState();

        void setUserInfo(FullCalreraVO calrera);

        void setArtifactImage(FullCalreraArtifactVO artifact);

        void hideUserInfo();

        void hideArtifactImage();

        void showCommentSent();

        void showCommentErrorSending();

        void hideProgressBar();

        void showInvalideInputError();

        void showProgress(boolean show);

        void showCommentErrorLiking();
    }
}
