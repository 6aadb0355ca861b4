/*
 * Connects the views of CommentsActivity's layout to its public fields and click handlers, and
 * clears those fields again. bind runs the parent binder first, then looks up each view by id and
 * casts it to its field's type. For the post button, the user info view and the image, it also
 * installs a click listener that calls the matching activity method. unbind mirrors this: it runs
 * the parent first and then sets every field bound here back to null.
 */
package com.calrera.presentation.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class CommentsActivity$$ViewBinder
<T extends CommentsActivity> extends BaseCalreraActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with this description when the id is missing from the layout, and
        // castView uses the same text when the view has the wrong type, so the error names the
        // field.
        view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.commentEditText, "field 'mCommentEditText'");
        target.mCommentEditText = finder.castView(view, R.id.commentEditText, "field 'mCommentEditText'");
        view = finder.findRequiredView(source, R.id.postButton, "field 'mPostButton' and method 'onPostClicked'");
        target.mPostButton = finder.castView(view, R.id.postButton, "field 'mPostButton'");
        // DebouncingOnClickListener drops further clicks until the main thread has run again after
        // the last one, so a quick double tap on post triggers onPostClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onPostClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipeLayout'");
        target.swipeLayout = finder.castView(view, R.id.swipe_container, "field 'swipeLayout'");
        view = finder.findRequiredView(source, R.id.no_comment, "field 'mNoComment'");
        target.mNoComment = finder.castView(view, R.id.no_comment, "field 'mNoComment'");
        view = finder.findRequiredView(source, R.id.progress_wheel, "field 'mProgressBar'");
        target.mProgressBar = finder.castView(view, R.id.progress_wheel, "field 'mProgressBar'");
        view = finder.findRequiredView(source, R.id.user_info_layout, "field 'mUserViewLayout'");
        target.mUserViewLayout = finder.castView(view, R.id.user_info_layout, "field 'mUserViewLayout'");
        view = finder.findRequiredView(source, R.id.user_info, "field 'mUserInfoView' and method 'onUserInforClick'");
        target.mUserInfoView = finder.castView(view, R.id.user_info, "field 'mUserInfoView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onUserInforClick();
            }
        });
        view = finder.findRequiredView(source, R.id.image, "field 'mArtifactImageView' and method 'onArtifactImageClick'");
        target.mArtifactImageView = finder.castView(view, R.id.image, "field 'mArtifactImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onArtifactImageClick();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops the activity's references to its views; showProgress checks
        // swipeLayout for null, so it does nothing once this has run.
        target.mListView = null;
        target.mCommentEditText = null;
        target.mPostButton = null;
        target.swipeLayout = null;
        target.mNoComment = null;
        target.mProgressBar = null;
        target.mUserViewLayout = null;
        target.mUserInfoView = null;
        target.mArtifactImageView = null;
    }
}
