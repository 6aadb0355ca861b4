/*
 * Shows a user's profile above a list of that user's calreras, acting as the view for
 * ProfilePresenter. The profile part is the avatar, name, email, follower counts and follow
 * button. onCreate reads the profile id from the intent built by newIntent, prepares the
 * RecyclerView and hands the id to the presenter's initialize. From then on the presenter drives
 * the screen through the ProfileView callbacks and reads scroll positions and swipe-to-refresh
 * events from the observables this class exposes. The wall adapter is created on the first
 * updateAdapter call and reused afterward, which is why several callbacks check it for null.
 * Adapter item events arrive through CalreraViewListener and either open another screen or go to
 * the presenter.
 */
package com.calrera.presentation.view.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.tripketlist.ProfilePresenter;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.component.recyclerview.ListDividerDecoration;
import com.calrera.presentation.view.component.social.FollowButton;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonUserVO;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

public class ProfileActivity extends MvpActivity<ProfilePresenter> implements NewWallAdapter.CalreraViewListener, ProfilePresenter.ProfileView {

    /**
     * Extra key shared by newIntent, which writes the id, and onCreate, which reads it back.
     */
    public static final String KEY_PROFILE_ID = "profile id";

    @Bind(R.id.user_name)
    protected TextView mName;

    @Bind(R.id.user_email)
    protected TextView mEmail;

    @Bind(R.id.follower_count)
    protected TextView mFollower;

    @Bind(R.id.following_count)
    protected TextView mFollowing;

    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressWheel;

    @Bind(R.id.wall_recycler_view)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.profile_picture)
    protected ImageView mProfilePicture;

    @Bind(R.id.swipe_container)
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.follow)
    protected FollowButton mFollowButton;

    @Bind(R.id.profile_progress_wheel)
    protected ProgressWheel mProfileProgress;

    @Bind(R.id.error_message)
    protected TextView mErrorMessage;

    @Bind(R.id.profile_picture_layout)
    protected RelativeLayout mProfilePictureLayout;

    @Bind(R.id.profile_picture_edit)
    protected ImageView mProfilePictureEdit;

    @Bind(R.id.profile_layout)
    protected RelativeLayout mProfileLayout;

    /**
     * Filled by injectDagger through the members injector and returned by getPresenter; it must be
     * set before onCreate calls getPresenter.
     */
    @Inject
    ProfilePresenter mProfilePresenter;
    /**
     * Stays null until the first updateAdapter call creates it, unless a subclass sets it.
     */
    protected NewWallAdapter mWallAdapter;
    private Subscription mScrollSubscription;
    /**
     * Kept so getScrollObservable can ask the layout manager for the last visible position on each
     * scroll event.
     */
    private LinearLayoutManager mLinearLayoutManager;

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, ProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PROFILE_ID, id);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views used below must already be set when super.onCreate returns.
        super.onCreate(savedInstanceState);
        // ViewOutlineProvider and outline clipping exist only from Lollipop, so on older versions
        // the picture views are left unclipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOutline();
        }

        // A missing extra yields null, which is passed to initialize unchanged.
        String profileId = getIntent().getStringExtra(KEY_PROFILE_ID);

        mFollowButton.setVisibility(View.VISIBLE);

        // The layout manager is installed before the presenter starts, so getScrollObservable and
        // updateAdapter find the RecyclerView ready.
        initializeRecyclerView();
        getPresenter().initialize(profileId);
    }

    private void initializeRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, R.dimen.divider_list));
        // mWallAdapter is normally still null here; updateAdapter attaches the real adapter once
        // data arrives.
        mRecyclerView.setAdapter(mWallAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
            mScrollSubscription = null;
        }
    }

    @Override
    protected String getScreenName() {
        return "Profile";
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_profile;
    }

    @OnClick(R.id.follow)
    public void toogleFollow() {
        getPresenter().followUser();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setOutline() {

        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval spans the view's own bounds: a 96×96 view gets a circle of diameter 96,
                // while a 120×80 view would get an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        };

        mProfilePictureLayout.setOutlineProvider(viewOutlineProvider);
        mProfilePictureEdit.setOutlineProvider(viewOutlineProvider);
        // Clipping to the outline is what makes the picture and the edit overlay draw as circles;
        // the provider alone only shapes shadows.
        mProfilePictureLayout.setClipToOutline(true);
        mProfilePictureEdit.setClipToOutline(true);
    }

    @Override
    public ProfilePresenter getPresenter() {
        return mProfilePresenter;
    }

    /**
     * A null calrera is ignored: no tracking call, no navigation.
     */
    private void showCalreraDayView(FullCalreraVO calrera, int viewType) {
        if (calrera != null) {
            Intent intent = CalreraDaysActivity.newIntent(this, calrera, viewType);
            // The click is tracked only for a non-null calrera, just before the day screen is
            // opened.
            mixpanel.trackCalreraClick(calrera);
            startActivity(intent);
        }
    }

    @Override
    public void switchToMap(View userView, FullCalreraVO calrera) {
        // The map entry point opens the day view on its map; clickCalrera opens it on the list.
        showCalreraDayView(calrera, CalreraDaysActivity.VIEW_TYPE_MAP);
    }

    @Override
    public void clickCalrera(FullCalreraVO calreraVO, NewWallAdapter.CalreraViewHolder calreraViewHolder) {
        showCalreraDayView(calreraVO, CalreraDaysActivity.VIEW_TYPE_DAY);
    }

    @Override
    public void likeCalrera(FullCalreraVO calrera) {
        getPresenter().toogleLikeCalrera(calrera);
    }

    @Override
    public void userClick(FullCalreraVO calrera) {

    }

    @Override
    public void commentOnCalrera(FullCalreraVO calrera) {
        // Throws NullPointerException if the adapter passes a null calrera, unlike
        // showCalreraDayView.
        String itemId = calrera.getId();

        // CommentsActivity receives the id as a calrera's id (isForCalrera true) opened outside a
        // notification (isNotification false).
        boolean isForCalrera = true;
        boolean isNotification = false;
        Intent intent = CommentsActivity.newIntent(this, itemId, isForCalrera, isNotification);
        startActivity(intent);
    }

    @Override
    public void bucketListCalrera(int position, FullCalreraVO calrera) {
        getPresenter().toogleBucketList(position, calrera);
    }

    @Override
    public void updateInformation(GsonUserVO gsonUserVO, boolean isFollowing) {
        // The default avatar shows while the image loads. dontAnimate skips the crossfade when the
        // image arrives. The listener hides mProfileProgress on both success and failure;
        // returning false leaves Glide to put the result or error into mProfilePicture itself.
        Glide.with(this)
                .load(gsonUserVO.getAvatar())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mProfileProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        mProfileProgress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mProfilePicture);
        mName.setText(gsonUserVO.getName());
        mEmail.setText(gsonUserVO.getEmail());
        // Each count is formatted into its string resource, so the label wording lives in
        // resources, not here.
        mFollower.setText(getString(R.string.profile_label_followers, gsonUserVO.getNumFollowers()));
        mFollowing.setText(getString(R.string.profile_label_following, gsonUserVO.getNumFollowedUsers()));
        // Sets the button to follow or following, replacing any progress state left by
        // showFollowProgress.
        updateFollowButton(isFollowing);
    }

    @Override
    public void showFollowProgress() {
        // updateFollowButton never sets this state.
        mFollowButton.setCurrentState(FollowButton.STATE_PROGRESS);
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        // Each scroll event is mapped to the last visible adapter position; for example, with rows
        // 0 to 7 on screen it emits 7, and with no rows it emits RecyclerView.NO_POSITION (-1).
        // takeUntil ends the stream when the RecyclerView detaches from the window.
        return RxRecyclerView
                .scrollEvents(mRecyclerView)
                .takeUntil(RxView.detaches(mRecyclerView))
                .map(scrollEvent -> mLinearLayoutManager.findLastVisibleItemPosition())
                .doOnNext(lastVisibleItem -> {
                    Timber.v(lastVisibleItem.toString());
                });
    }

    @Override
    public Observable<Void> getSwipeObservable() {
        // Emits once per swipe-to-refresh gesture and completes when the layout detaches. The
        // refreshing spinner stays on until dismissDataLoading or showContent turns it off.
        return RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout)
                .takeUntil(RxView.detaches(mSwipeRefreshLayout));
    }

    @Override
    public void resetView() {
        // Clears any inline error and shows the adapter's footer again. The footer is hidden only
        // by nothingMoreToLoad.
        hideLoadingError();
        if (mWallAdapter != null) {
            mWallAdapter.showFooterView();
        }
    }

    protected void hideLoadingError() {
        mErrorMessage.setVisibility(View.GONE);
    }

    @Override
    public void nothingMoreToLoad() {
        // Assumes updateAdapter has already created mWallAdapter.
        mWallAdapter.removeFooterView();
    }

    @Override
    public void showEmptyMessage() {
        //Hide Progress Wheel
        mProgressWheel.setVisibility(View.GONE);
        //Show Error Message
        mErrorMessage.setVisibility(View.VISIBLE);
        // The empty-list notice reuses the error text view, so showLoadingError and resetView also
        // change or hide it.
        mErrorMessage.setText(R.string.label_calrera_no_calrera);
    }

    @Override
    public void dismissDataLoading() {
        // Stops only the refresh spinner; visibility of the list and progress wheel is left as it
        // is.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showLoadingError() {
        mProgressWheel.setVisibility(View.GONE);
        // If the list already holds items, the error is shown as a toast so that content stays
        // visible. For example, a failed refresh with 3 items loaded gives a toast, while a first
        // load with none shows the inline message instead.
        if (mWallAdapter != null && mWallAdapter.getRealItensCount() > 0) {
            Toast.makeText(this, R.string.settings_message_error, Toast.LENGTH_LONG).show();
        } else {
            mErrorMessage.setVisibility(View.VISIBLE);
            mErrorMessage.setText(R.string.settings_message_error);
        }
    }

    @Override
    public void showFollowError(boolean isFollowing) {
        // After the error animation, the button is reset to the state the presenter passes in,
        // which replaces the progress state.
        mFollowButton.animateError();
        updateFollowButton(isFollowing);
        Toast.makeText(this, R.string.profile_message_error_follow, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void updateFollowButton(boolean isFollowing) {
        if (isFollowing) {
            mFollowButton.setCurrentState(FollowButton.STATE_FOLLOWING);
        } else {
            mFollowButton.setCurrentState(FollowButton.STATE_FOLLOW);
        }
    }

    @Override
    public void refreshAdapter() {
        // Before the first updateAdapter there is no adapter to refresh, so the call does nothing.
        if (mWallAdapter != null) {
            mWallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikeErrorMessage() {
        Toast.makeText(this, R.string.social_like_calrera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBucketListErrorMessage() {
        Toast.makeText(this, R.string.social_bucket_calrera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void updateBucketView(boolean isAdded, int oldPosition) {
        // Only a row currently laid out has a holder; for an off-screen position this returns null
        // and nothing is updated. The instanceof check skips rows of other holder types.
        RecyclerView.ViewHolder viewholder = mRecyclerView.findViewHolderForAdapterPosition(oldPosition);
        if (viewholder != null && viewholder instanceof NewWallAdapter.CalreraViewHolder) {
            NewWallAdapter.CalreraViewHolder calreraViewHolder = (NewWallAdapter.CalreraViewHolder) viewholder;
            calreraViewHolder.toogleBucketButton(isAdded);
        }
    }

    @Override
    public void showContent() {
        // Swaps the loading wheel for the profile header and the list, and ends any refresh in
        // progress.
        mProgressWheel.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mProfileLayout.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateAdapter(List<FullCalreraVO> fullCalreraVOs, List<CalreraPreview> calreraPreviewList, List<FullCalreraVO> uploadedTripkets) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mProgressWheel.setVisibility(View.GONE);
        // fullCalreraVOs must be non-null, since size() is called on it here.
        Timber.v("Calrera size " + fullCalreraVOs.size());

        // On the first call the adapter is built with this activity as both context and listener
        // and then attached. Later calls push the new lists into the same adapter instead.
        if (mWallAdapter == null) {
            mWallAdapter = new NewWallAdapter(fullCalreraVOs, calreraPreviewList, uploadedTripkets, this);
            mWallAdapter.setListener(this);
            mRecyclerView.setAdapter(mWallAdapter);
        } else {
            // Re-attaches the existing adapter if the RecyclerView has none.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(mWallAdapter);
            }

            mWallAdapter.updateTripkets(fullCalreraVOs, calreraPreviewList, uploadedTripkets);
        }
    }

}
