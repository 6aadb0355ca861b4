/*
 * Shows one trip with a header, a list of day items, and a map the user can toggle to. onCreate
 * initialises the presenter and then reads the intent, which carries a full object, an id or a
 * deep-link id. It then creates or reuses the map fragment and sets up the list. The presenter
 * answers through the CalreraDayView methods, chiefly updateCalrera, which fills the list, header
 * and map markers and hides the progress wheel. Social actions go to the presenter or start other
 * activities. Which pane is showing is held only in the map container's visibility and in the menu
 * icon's TransitionDrawable, so the two must flip together.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.bumptech.glide.Glide;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.presenter.CalreraDayPresenter;
import com.calrera.presentation.view.adapter.DayAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.component.CoverImageView;
import com.calrera.presentation.view.component.NewFollowButton;
import com.calrera.presentation.view.component.recyclerview.ArtifactAdapterItem;
import com.calrera.presentation.view.component.recyclerview.ListDividerDecoration;
import com.calrera.presentation.view.component.social.BucketListView;
import com.calrera.presentation.view.component.social.LikeView;
import com.calrera.presentation.view.fragment.CalreraMapFragment;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

@DeepLink("https://beta.travel.example/trips/{id}")
public class CalreraDaysActivity extends MvpActivity<CalreraDayPresenter> implements CalreraDayPresenter.CalreraDayView {

    /**
     * Bundle keys shared by the newIntent factories and handleDataFromIntent. Changing a value
     * breaks intents built with the old one.
     */
    public static final String KEY_IS_NOTIFICATION = "is notiication";
    public static final String KEY_CALRERA_ID = "calrera id";
    /**
     * Matches the {id} placeholder of the DeepLink pattern and is read only when the
     * is_deep_link_flag extra is true.
     */
    public static final String KEY_DEEPLINK_ID = "id";
    public static final String KEY_CALRERA = "calrera";
    protected static final String TAG = "Calrera day";
    protected static final String path = "CalreraDay";
    public static final String KEY_VIEW_TYPE = "view type";
    /**
     * Chooses the first pane. VIEW_TYPE_MAP opens the map, and any other value, including the -1
     * set in onCreateOptionsMenu, leaves the list.
     */
    public static final int VIEW_TYPE_DAY = 1;
    public static final int VIEW_TYPE_MAP = 2;

    @Bind(R.id.app_bar_layout)
    protected AppBarLayout mAppBarLayout;

    @Bind(R.id.dayview_recyclerview)
    protected RecyclerView mRecyclerView;

    @Inject
    protected CalreraDayPresenter mCalreraDayPresenter;

    /**
     * Created by the first updateList call and reused by later ones.
     */
    DayAdapter mAdapter;

    @Bind(R.id.dayview_title)
    protected TextView mTitle;

    @Bind(R.id.dayview_subtitle)
    protected TextView mSubTitle;

    @Bind(R.id.dayview_user_photo)
    protected ImageView mUserPhoto;

    @Bind(R.id.dayview_like)
    protected LikeView mLike;
    @Bind(R.id.dayview_bucket_list)
    protected BucketListView mBucket;
    @Bind(R.id.dayview_user_name)
    protected TextView mUserName;
    @Bind(R.id.dayview_follow)
    protected NewFollowButton mFollow;

    @Bind(R.id.container) protected FrameLayout mapContainer;

    @Bind(R.id.dayview_cover)
    protected CoverImageView mCoverImageView;

    @Bind(R.id.dayview_user_info)
    protected View mUserInfo;

    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressBar;


    /**
     * Set only in onCreateOptionsMenu and null until the menu is created, which is why the pane
     * switches check mTransitionDrawable for null.
     */
    ImageView mMapListIcon;
    private TransitionDrawable mTransitionDrawable;
    private CalreraMapFragment mMapFragment;
    /**
     * Read from the intent only on a fresh start. onCreateOptionsMenu sets it to -1 after using
     * it, so the icon is reversed only once.
     */
    private int mViewType;

    /**
     * Carries the whole object, so setupHeader can draw the header before the presenter's request
     * returns.
     */
    public static Intent newIntent(Context context, FullCalreraVO calrera, int viewType) {
        Intent intent = new Intent(context, CalreraDaysActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIEW_TYPE, viewType);
        bundle.putSerializable(KEY_CALRERA, calrera);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Carries only the id, so the header stays empty until the presenter's load reaches
     * updateCalrera.
     */
    public static Intent newIntent(Context context, String calreraId, int viewType, boolean isFromNotification) {
        Intent intent = new Intent(context, CalreraDaysActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIEW_TYPE, viewType);
        bundle.putString(KEY_CALRERA_ID, calreraId);
        bundle.putBoolean(KEY_IS_NOTIFICATION, isFromNotification);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_dayview;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. The presenter is initialised before the intent sets its values, and
        // the map fragment is created after, so it receives the calrera from the intent.
        getPresenter().initialize();
        handleDataFromIntent(getIntent());
        setupMapFragment(savedInstanceState);
        setupListView();
        ((CalreraApplication) getApplication()).trackPage(path);
        mCoverImageView.setColorFilter(Color.parseColor("#55000000"), PorterDuff.Mode.DARKEN);
    }

    private void setupMapFragment(Bundle savedInstanceState) {
        // The fragment is looked up by tag first, so after a recreation the one the
        // FragmentManager restored is reused rather than added twice.
        mMapFragment = (CalreraMapFragment) getSupportFragmentManager().findFragmentByTag(CalreraMapFragment.TAG);
        if(mMapFragment == null){
            // This runs after handleDataFromIntent, so getCalrera() returns the calrera passed in
            // the intent, or whatever the presenter holds when only an id was given.
            mMapFragment = CalreraMapFragment.newInstance(getPresenter().getCalrera());
            getSupportFragmentManager().beginTransaction().add(R.id.container, mMapFragment, CalreraMapFragment.TAG).commit();
        }
        // On recreation the intent's view type is not read again and no pane switch is made here.
        if(savedInstanceState == null) {
            mViewType = getIntent().getIntExtra(KEY_VIEW_TYPE, VIEW_TYPE_DAY);
            if (mViewType == VIEW_TYPE_MAP)
                changeToMapView();
        }
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    private void handleDataFromIntent(Intent intent) {

        Bundle data = intent.getExtras();
        // Clearing first stops values from an earlier intent, on the onNewIntent path, from mixing
        // with the new one.
        getPresenter().clearValues();

        // The deep-link flag takes precedence, then a full object, then a plain id. With no extras
        // nothing is set, but the request below is still made.
        if (data != null && data.getBoolean("is_deep_link_flag", false)) {
            getPresenter().setCalreraId(data.getString(KEY_DEEPLINK_ID));
        } else if (data != null) {
            if (intent.getExtras().containsKey(KEY_CALRERA)) {
                FullCalreraVO calrera = (FullCalreraVO) intent.getSerializableExtra(KEY_CALRERA);
                getPresenter().setCalrera(calrera);
                // Follow is hidden here and shown only after the full load in updateCalrera, which
                // calls setupHeader with true.
                setupHeader(calrera, false);
            } else if (intent.getExtras().containsKey(KEY_CALRERA_ID)) {
                getPresenter().setCalreraId(intent.getStringExtra(KEY_CALRERA_ID));
                // A notification open is tracked only on the id path.
                if(data.getBoolean(KEY_IS_NOTIFICATION, false))
                    mixpanel.trackNotificationsOpened("Like Calrera");
            }
        }
        // Issued on every path, so each intent triggers a load.
        getPresenter().requestCalreraDay();

    }

    private void setupHeader(FullCalreraVO calrera, boolean shouldShowFollow) {
        // For example, locations [Rome, Paris] give the subtitle "Rome, Paris".
        String locationText = createLocationText(calrera.getLocations());

        mTitle.setText(calrera.getName());
        mCoverImageView.setCalrera(calrera, true);

        // Hidden without locations and shown again when later data has some.
        if (locationText.isEmpty()) {
            mSubTitle.setVisibility(View.GONE);
        } else {
            mSubTitle.setText(locationText);
            mSubTitle.setVisibility(View.VISIBLE);
        }

        changeLikeStatus(calrera.getLiked());
        changeBucketStatus(calrera.getBucketList());
        updateFollowButton(calrera);

        mUserName.setText(calrera.getOwnerName());
        mUserInfo.setVisibility(View.VISIBLE);

        // Follow is shown only for another user's trip, and only when the caller asks for it.
        if (!isSameUser(calrera) && shouldShowFollow) {
            mFollow.setVisibility(View.VISIBLE);
            updateFollowButton(calrera);
        } else {
            mFollow.setVisibility(View.GONE);
        }

        Glide.with(this)
                .load(calrera.getOwnerAvatar())
                .placeholder(R.drawable.default_avatar)
                .dontAnimate()
                .into(mUserPhoto);
    }

    /**
     * Appends each location followed by ", " and then trims the last two characters. For [Rome,
     * Paris], "Rome, Paris, " becomes "Rome, Paris". A null or empty collection skips the trim and
     * returns "".
     */
    private String createLocationText(Collection<String> locations) {
        StringBuilder stringBuilder = new StringBuilder();
        if(locations == null) return "";
        for (String location : locations) {
            stringBuilder.append(location).append(", ");
        }
        if (locations.size() > 0) {
            stringBuilder.delete(stringBuilder.length() - 2, stringBuilder.length()); //Removes excess comma and space
        }
        return stringBuilder.toString();
    }


    @Override
    public CalreraDayPresenter getPresenter() {
        return mCalreraDayPresenter;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleDataFromIntent(intent);
        // Runs after the new values are set, returning to the list and showing the progress wheel
        // until updateCalrera hides it.
        clearView();
        // handleDataFromIntent has already issued a request, so a new intent triggers
        // requestCalreraDay twice.
        getPresenter().requestCalreraDay();
    }

    private void clearView() {
        // Only from the map, since each switch flips the map/list icon.
        if (!isMapHidden())
            changeToDayView();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Drops the reference so updateMarkers can no longer reach the fragment through this
        // activity.
        mMapFragment = null;
        super.onDestroy();
    }

    @Override protected String getScreenName() {
        return "CalreraDays";
    }

    //region Map view toggling
    protected void toogleViewType() {
        // The map container is GONE while the list is showing; then this switches to the map.
        if (isMapHidden()) {
            changeToMapView();
        } else {
            changeToDayView();
        }
    }

    /**
     * Both switches reverse the icon's transition on every call. The icon matches the pane only if
     * every pane change goes through changeToDayView or changeToMapView.
     */
    private void changeToDayView() {
        mapContainer.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        if (mTransitionDrawable != null)
            mTransitionDrawable.reverseTransition(400);
    }

    private void changeToMapView() {
        // Collapses the app bar with animation so the map gets the room the header used.
        mAppBarLayout.setExpanded(false, true);
        mRecyclerView.setVisibility(View.GONE);
        mapContainer.setVisibility(View.VISIBLE);
        if (mTransitionDrawable != null)
            mTransitionDrawable.reverseTransition(400);
    }

    /**
     * The pane state comes from view visibility rather than a field, so it always reflects what is
     * on screen.
     */
    private boolean isMapHidden() {
        return mapContainer.getVisibility() == View.GONE;
    }
    //endregion

    private void setupListView() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mRecyclerView.addItemDecoration(new ListDividerDecoration(this, R.dimen.divider_grid));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.calrera_details_menu, menu);
        // The map item's action view must be an ImageView whose drawable is a TransitionDrawable.
        // Otherwise these casts throw ClassCastException.
        mMapListIcon = (ImageView) menu.findItem(R.id.menu_map_view).getActionView();
        // Taps on the action view come here directly, so they toggle even before a calrera is
        // loaded, unlike the menu path in onOptionsItemSelected.
        mMapListIcon.setOnClickListener(view -> toogleViewType());
        mTransitionDrawable = (TransitionDrawable) mMapListIcon.getDrawable();
        mTransitionDrawable.setCrossFadeEnabled(true);
        // When the activity opened on the map, setupMapFragment switched before the menu existed,
        // while mTransitionDrawable was still null. The icon is reversed here instead, and
        // mViewType is cleared so a later menu rebuild does not reverse it again.
        if (mViewType == VIEW_TYPE_MAP) {
            mTransitionDrawable.reverseTransition(400);
            mViewType = -1;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FullCalreraVO calreraVO = getPresenter().getCalrera();
        if(calreraVO != null){
            // The map toggle is ignored until a calrera is loaded. The home item is handled
            // whether or not one is loaded.
            if (calreraVO != null && item.getItemId() == R.id.menu_map_view) {
                toogleViewType();
            }
        }
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.dayview_like)
    public void likeCalrera() {
        getPresenter().likeCalrera();
    }

    @OnClick(R.id.dayview_comment)
    public void commentOnCalrera() {
        // Ignored until a calrera is loaded, as the map toggle is.
        if (getPresenter().getCalrera() != null) {
            String itemId = getPresenter().getCalrera().getId();
            Intent intent = CommentsActivity.newIntent(this, itemId, true, false);
            startActivity(intent);
        }
    }

    @OnClick(R.id.dayview_bucket_list)
    public void addBucketList() {
        getPresenter().toogleBucketList();
    }

    @OnClick(R.id.dayview_share)
    public void onShareCalrera() {
        // Passes the presenter's current calrera, which may be null before a load completes.
        shareCalrera(getPresenter().getCalrera());
    }

    @OnClick(R.id.dayview_follow)
    public void followClick() {
        getPresenter().followUser();
    }

    //region view methods
	public void showComments(String artifactId){
        // Opens comments for one artifact, passing false as the first flag where commentOnCalrera
        // passes true.
        Intent intent = CommentsActivity.newIntent(this, artifactId, false, false);
        startActivity(intent);
    }

    @Override
    public void updateCalrera(FullCalreraVO calreraVO, List<ArtifactAdapterItem> adapterItems, FullCalreraDayViewVO days) {
        // The list is filled before the header. mMapFragment is set in onCreate and is null only
        // after onDestroy.
        updateList(adapterItems, calreraVO);
        setupHeader(calreraVO, true);
        mMapFragment.updateMarkers(days, calreraVO);
        mProgressBar.setVisibility(View.GONE);
    }

    public void updateList(List<ArtifactAdapterItem> calreraDay, FullCalreraVO calreraVO) {
        if (mAdapter == null) {
            // The description is read only when the adapter is created. Later calls replace the
            // items but keep the first description.
            mAdapter = new DayAdapter(calreraDay, CalreraDaysActivity.this, calreraVO.getDescription());
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.setClickListener((adapterPosition, offset) -> {
                getPresenter().onItemSelected(adapterPosition, offset);
            });
        } else {
            mAdapter.updateDayViewList(calreraDay);
            // Refreshes the whole list, because updateDayViewList replaces all of its items.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLikeErrorMessage(){
        Toast.makeText(this, R.string.social_like_calrera_error,  Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestCalreraDayError() {
        // A failed load closes the screen rather than showing an empty one.
        finish();
    }

    @Override
    public void showArtifactDetail(String selectedArtifactId, FullCalreraArtifactVO[] artifacts) {
        Intent intent = ArtifactGalleryActivity.newIntent(this, artifacts, selectedArtifactId);
        startActivity(intent);
    }

    @Override
    public void showFollowError(FullCalreraVO calreraVO) {
        // The button is visible only for another user's trip, so the error is shown only then.
        // updateFollowButton restores the state that matches the object passed in.
        if (!isSameUser(calreraVO)) {
            mFollow.animateError();
            updateFollowButton(calreraVO);
            Toast.makeText(this, R.string.profile_message_error_follow, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isSameUser(FullCalreraVO calreraVO) {
        // Compares the trip owner's id with the signed-in user's id stored in preferences.
        return calreraVO.getOwnerId().equals(CalreraPreferencesManager.getAuthUser().getId());
    }

    @Override
    @DebugLog
    public void changeLikeStatus(Boolean add) {
        mLike.updateLikeIcon(add);

    }
    @Override
    public void changeBucketStatus(Boolean add) {
        mBucket.updateBucketListIcon(add);
    }

    @Override
    public void showAddBucketErrorMessage(){
        Toast.makeText(this, R.string.social_bucket_calrera_error,  Toast.LENGTH_LONG).show();
    }

    @Override
    @DebugLog
    public void updateFollowButton(FullCalreraVO calreraVO) {
        if (calreraVO.getIsFollowingOwner()) {
            // STATE_PROGRESS is set only by showFollowProgress.
            mFollow.setCurrentState(NewFollowButton.STATE_FOLLOWING);
        } else {
            mFollow.setCurrentState(NewFollowButton.STATE_FOLLOW);
        }
    }

    @Override
    public void showFollowProgress() {
        // Replaced by STATE_FOLLOWING or STATE_FOLLOW the next time updateFollowButton runs.
        mFollow.setCurrentState(NewFollowButton.STATE_PROGRESS);
    }
    //endregion
}
