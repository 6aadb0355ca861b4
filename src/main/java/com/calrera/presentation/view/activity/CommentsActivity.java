/*
 * Comment screen that is set up from its intent extras and then updated by the presenter through
 * the CommentView callbacks. Those callbacks update the list, the post button state, the header
 * views and the empty message. User actions go to the presenter or open another screen: posting,
 * swiping to refresh, and the adapter's delete, like and profile callbacks. The adapter is created
 * on the first list update and reused after that, so removeComment and invalidateList expect that
 * first update to have happened.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.presentation.presenter.CommentPresenter;
import com.calrera.presentation.view.adapter.CommentsAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.component.ArtifactImageView;
import com.calrera.presentation.view.component.SendCommentButton;
import com.calrera.presentation.view.component.UserInfoView;
import com.calrera.presentation.view.component.recyclerview.DividerItemDecoration;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonCommentVO;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

/**
 * Comment thread for either a calrera or an artifact, chosen by the isForCalrera extra; the
 * presenter drives loading, sending, liking and deleting, and this view only renders.
 */
public class CommentsActivity extends MvpActivity<CommentPresenter>implements
        CommentsAdapter.CommentListener, CommentPresenter.CommentView, SwipeRefreshLayout.OnRefreshListener {

    public static final String TAG = "CommentsActivity";
    /**
     * Read only by trackNotification, where a missing extra counts as false.
     */
    private static final String KEY_IS_NOTIFICATION = "is notification";

    private static final String KEY_ITEM_ID = "itemId";
    private static final String KEY_IS_CALRERA = "isForCalrera";

    /**
     * Id the comments were loaded for, also handed to the user info and image click targets.
     */
    private String mItemId;
    @Bind(R.id.list)
    public RecyclerView mListView;
    @Bind(R.id.commentEditText)
    public EditText mCommentEditText;
    @Bind(R.id.postButton)
    public SendCommentButton mPostButton;
    @Bind(R.id.swipe_container)
    public SwipeRefreshLayout swipeLayout;
    @Bind(R.id.no_comment)
    public TextView mNoComment;
    @Bind(R.id.progress_wheel)
    public ProgressWheel mProgressBar;

    private CommentsAdapter mAdapter;

    @Bind(R.id.user_info_layout)
    public RelativeLayout mUserViewLayout;
    @Bind(R.id.user_info)
    public UserInfoView mUserInfoView;

    @Bind(R.id.image)
    public ArtifactImageView mArtifactImageView;

    @Inject
    protected CommentPresenter mCommentPresenter;
    /**
     * Overwritten in onCreate from the intent extra, so the initial true only holds until then.
     */
    private boolean isCalreraComments = true;

    /**
     * All three values travel as extras; onCreate reads the id and calrera flag, trackNotification
     * reads the notification flag.
     */
    public static Intent newIntent(Context context, final String itemId, boolean isForCalrera, boolean isNotfication) {
        Intent intent = new Intent(context, CommentsActivity.class);
        Bundle args = new Bundle();
        args.putString(KEY_ITEM_ID, itemId);
        args.putBoolean(KEY_IS_CALRERA, isForCalrera);
        args.putBoolean(KEY_IS_NOTIFICATION, isNotfication);
        intent.putExtras(args);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_comments;
    }

    @Override
    protected String getScreenName() {
        return TAG;
    }

    @Override
    @DebugLog
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras is used without a null check, so this screen expects to be started through
        // newIntent.
        mItemId = getIntent().getExtras().getString(KEY_ITEM_ID);
        isCalreraComments = getIntent().getExtras().getBoolean(KEY_IS_CALRERA);
        getPresenter().initialize(isCalreraComments, mItemId);

        // Must follow the assignment of isCalreraComments, because that flag selects the label
        // trackNotification logs.
        trackNotification();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Reverse layout puts adapter position 0 at the bottom, so items that updateCommentList
        // inserts at position 0 appear at the bottom edge, and scrolling to position 0 brings them
        // into view.
        linearLayoutManager.setReverseLayout(true);
        mListView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration decoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.divider_comments);
        mListView.addItemDecoration(decoration);

        // A swipe calls onRefresh, which asks the presenter to reload; the spinner itself is
        // switched through showProgress.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void injectDagger() {
        // getPresenter returns mCommentPresenter, which stays null until this injection has filled
        // it.
        getActivityComponent().inject(this);
    }

    /**
     * Logs an opened notification only when the intent says it came from one, labelled by calrera
     * or artifact mode.
     */
    private void trackNotification() {
        if (getIntent().getBooleanExtra(KEY_IS_NOTIFICATION, false)) {
            if (isCalreraComments) {
                mixpanel.trackNotificationsOpened("Comment Calrera");
            } else {
                mixpanel.trackNotificationsOpened("Comment Artifact");
            }
        }
    }

    @OnClick(R.id.postButton)
    public void onPostClicked() {
        // The raw text, even when empty, goes to the presenter; rejecting it and clearing the
        // field are left to the presenter's callbacks.
        final String comment = mCommentEditText.getText().toString();
        getPresenter().sendComment(comment);
    }

    @OnClick(R.id.user_info)
    public void onUserInforClick() {
        // mItemId is used as the calrera id here even though it may be an artifact id in artifact
        // mode.
        final Intent intent = CalreraDaysActivity.newIntent(this, mItemId, CalreraDaysActivity.VIEW_TYPE_DAY, false);
        startActivity(intent);
    }

    @OnClick(R.id.image)
    public void onArtifactImageClick() {
        // Opens the gallery with the same id the comments were loaded for.
        Intent intent = ArtifactGalleryActivity.newIntent(this, mItemId);
        startActivity(intent);
    }

    @Override
    public void showCommentErrorSending() {
        // Plays the error animation, then leaves the button in its error state.
        showInvalideInputError();
        mPostButton.setCurrentState(SendCommentButton.STATE_ERROR);
    }

    @Override
    public void showCommentErrorLiking() {
        // A failed like only shows a toast; the list and the button are left unchanged.
        Toast.makeText(this, R.string.comment_error_like, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCommentSent() {
        // Marks the send as finished; the field was already emptied in changeToSendingState.
        mPostButton.setCurrentState(SendCommentButton.STATE_DONE);
    }

    @Override
    public void hideArtifactImage() {
        mArtifactImageView.setVisibility(View.GONE);
    }

    @Override
    public void hideUserInfo() {
        mUserViewLayout.setVisibility(View.GONE);
    }

    @Override
    public void setUserInfo(FullCalreraVO calreraVO) {
        mUserInfoView.setupHeader(calreraVO, this);
    }

    @Override
    public void setArtifactImage(FullCalreraArtifactVO fullCalreraArtifactVO) {
        mArtifactImageView.setCalreraArtifact(fullCalreraArtifactVO, null);
    }

    @Override
    public void showInvalideInputError() {
        mPostButton.animateError();
    }

    @Override
    public void changeToSendingState() {
        mPostButton.setCurrentState(SendCommentButton.STATE_SENDING);
        // The field is emptied before the keyboard is hidden; the edit text's window token tells
        // the input manager which window's keyboard to close.
        mCommentEditText.setText("");
        mCommentEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCommentEditText.getWindowToken(), 0);
    }

    @Override
    public CommentPresenter getPresenter() {
        return mCommentPresenter;
    }

    @Override
    public void onRefresh() {
        getPresenter().requestComments();
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    public void showProgress(final boolean show) {
        // swipeLayout is null after the binder's unbind, so a late progress callback is ignored
        // instead of throwing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(show);
        }
    }

    @Override
    public void removeComment(int position) {
        // Relies on the adapter created by the first updateCommentList call.
        mAdapter.removeItem(position);
    }

    @Override
    public void hideProgressBar() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * The first call creates the adapter; later calls take a longer list as comments added at the
     * front.
     */
    @Override
    public void updateCommentList(final List<GsonCommentVO> comments) {
        if (mAdapter == null) {
            // The adapter gets the logged-in user from the application, and this activity as the
            // listener for delete, like and profile clicks.
            mAdapter = new CommentsAdapter(this, comments, ((CalreraApplication) getApplication()).getLoggedUser(), this);
            mListView.setAdapter(mAdapter);
        } else {
            // Example: 7 comments shown and 9 received gives 2 new items inserted at positions 0
            // and 1. A list no longer than the shown one is redrawn whole.
            final int begin = comments.size() - mAdapter.getComments().size();
            mAdapter.setComments(comments);
            if (begin > 0) {
                mAdapter.notifyItemRangeInserted(0, begin);
            } else {
                mAdapter.notifyDataSetChanged();
            }
            mListView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void showNoCommentsMessage() {
        mNoComment.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeNoCommentsMessage() {
        mNoComment.setVisibility(View.GONE);
    }

    @Override
    public void invalidateList() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClicked(String id, int position) {
        getPresenter().deleteComment(id, position);
    }

    @Override
    public void onProfileClicked(String profileId) {
        Intent intent = ProfileActivity.newIntent(this, profileId);
        startActivity(intent);
    }

    @Override
    public void onLikeClicked(int position) {
        getPresenter().toogleCommentLike(position);
    }
}
