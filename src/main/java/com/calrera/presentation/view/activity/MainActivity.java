/*
 * Runs the main tabbed wall screen: a pager of pages, a floating action menu for creating posts, a
 * toolbar menu with search, notifications, settings, feedback and invites, and a walkthrough
 * overlay. The injected MainPresenter drives the screen through the MainView callbacks. It pushes
 * notification counts, asks for the walkthrough or the auto-create dialog, and is told when the
 * walkthrough is dismissed or when the feed asks for a missing screen. Photo and video creation
 * first pass through a GPS tip that shows at most once per instance, while gallery creation goes
 * straight to the create screen. Each resume asks the upload service to send cached media.
 */
package com.calrera.presentation.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.OnClick;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.crashlytics.android.Crashlytics;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.appinvite.AppInviteInvitation;
import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.jakewharton.rxbinding.view.RxView;
import com.calrera.app.R;
import com.calrera.helpers.Constants;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.presentation.presenter.MainPresenter;
import com.calrera.presentation.usecase.GcmHelper;
import com.calrera.presentation.usecase.upload.UploadMediaService;
import com.calrera.presentation.view.adapter.MainPagerAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.fragment.WallFragment;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

/**
 * Registers this activity with the deep-link dispatch library as the handler for links to this
 * host.
 */
@DeepLink("https://beta.travel-app.example")
public class MainActivity extends MvpActivity<MainPresenter> implements MainPresenter.MainView,
        WallFragment.FeedListener {

    public static final int APP_INVITE_REQUEST_CODE = 44234;
    /**
     * Indices into the wall_invite_friends_list array shown by onInviteClicked: position 0 opens
     * the Facebook invite and position 1 opens the app-invite flow.
     */
    public static final int INVITE_POSITION_FACEBOOK = 0;
    public static final int INVITE_POSITION_SMS_EMAIL = 1;

    @Bind(R.id.bucket_buttons_layout)
    protected View mBucketButtonLayout;

    @Bind(R.id.viewpager)
    protected ViewPager mViewPager;

    @Bind(R.id.tabs)
    protected TabLayout mTabLayout;

    @Bind(R.id.fab)
    protected FloatingActionsMenu mFab;

    @Bind(R.id.wall_walkthrough_overlay)
    protected View mWalkThroughOverlay;

    @Bind(R.id.wall_walkthrough_next)
    protected TextView mWalkThroughNext;

    @Bind(R.id.wall_walkthrough_dismiss)
    protected TextView mWalkThroughDismiss;

    @Bind(R.id.wall_walkthrough_text)
    protected TextView mWalkThroughText;

    @Bind(R.id.wall_walkthrough_img_fab)
    protected ImageView mWalkThroughFab;

    @Bind(R.id.wall_walkthrough_layout)
    protected View mWalkThroughLayout;

    @Bind(R.id.wall_walkthrough_img_social)
    protected ImageView mWalkThroughSocial;

    @Bind(R.id.wall_walkthrough_img_search)
    protected ImageView mWalkthroughSearch;

    @BindString(R.string.wall_walkthrough_text_1)
    protected String mWalkThroughText1;

    @BindString(R.string.wall_walkthrough_text_2)
    protected String mWalkThroughText2;

    @BindString(R.string.wall_walkthrough_text_3)
    protected String mWalkThroughText3;

    @BindString(R.string.wall_walkthrough_text_4)
    protected String mWalkThroughText4;

    @BindDimen(R.dimen.first_share_height)
    protected float mFirstShareHeight;

    @BindDimen(R.dimen.toolbar_height)
    protected float mToolBarHeight;

    @BindDimen(R.dimen.fab_height)
    protected float mFabHeight;

    /**
     * Index of the next walkthrough step that updateWalkThrough renders. Steps 0 to 3 show
     * screens, step 4 dismisses, and each call adds one.
     */
    private int mStepCounter = 0;
    /**
     * Set once the GPS tip has been shown, so later photo or video taps in this instance skip the
     * tip even if location is still off.
     */
    private boolean mHasShownGpsMessage;

    @Inject
    protected MainPresenter mMainPresenter;

    private MenuItem mBellMenu;
    private TextView mBellCounter;

    public static Intent newIntent(Context applicationContext) {
        return new Intent(applicationContext, MainActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected String getScreenName() {
        return "WallView";
    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter must be set before setupWithViewPager so the tabs can read the pages' titles
        // from it.
        mViewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), this));
        mTabLayout.setupWithViewPager(mViewPager);

        // The subscription also gets the current page right away, so the buttons match the first
        // page before any swipe, and it ends when the pager detaches.
        RxViewPager.pageSelections(mViewPager)
                .takeUntil(RxView.detaches(mViewPager))//Unregister on view detach
                .subscribe(position -> {
                    // Page index 2 swaps the floating action menu for the bucket-list buttons (map
                    // and destinations). Every other page shows the menu instead.
                    if (position == 2) {
                        mBucketButtonLayout.setVisibility(View.VISIBLE);
                        mFab.setVisibility(View.GONE);
                    } else {
                        mBucketButtonLayout.setVisibility(View.GONE);
                        mFab.setVisibility(View.VISIBLE);
                    }
                });

        // When someone is logged in, their id is attached to crash reports.
        if (mainApp.getLoggedUser() != null) {
            Crashlytics.setString("user id", mainApp.getLoggedUser().getId());
        }
        // A push-token refresh is requested only while preferences say the token has not been
        // updated yet.
        if (!CalreraPreferencesManager.isGcmTokenUpdated()) {
            GcmHelper.requestGCMServiceUpdate(this);
        }
    }

    @Override
    protected void injectDagger() {
        this.getActivityComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * There are medias that have been cached, but not upload. Let's check
         * and start the upload service.
         */
        UploadMediaService.startUploadFromCache(getApplicationContext());
    }

    /**
     * Get the Main Presenter instance
     *
     * @return the {@link MainPresenter} instance
     */
    @Override
    public MainPresenter getPresenter() {
        return mMainPresenter;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.wall, menu);
        // The badge must be wired before updateNotificationBadge runs, because
        // updateNotificatioBadge ignores counts while mBellCounter is still null.
        setupBadge(menu);
        setupSearchView(menu);
        getPresenter().updateNotificationBadge();

        return true;
    }

    private void setupBadge(Menu menu) {
        // The bell item uses a custom action view, so clicks are caught on that layout rather than
        // through onOptionsItemSelected.
        this.mBellMenu = menu.findItem(R.id.menu_notifications);

        RelativeLayout bellLayout = (RelativeLayout) mBellMenu.getActionView();
        this.mBellCounter = (TextView) bellLayout.findViewById(R.id.menu_bell_counter);
        bellLayout.setOnClickListener(view -> startActivity(NotificationActivity.newIntent(this)));
    }

    private void setupSearchView(Menu menu) {
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // Binding the searchable configuration of this component lets the search manager deliver
        // submitted queries as set up for this activity.
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Get the SearchView and set the searchable configuration
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));

        MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
            @DebugLog
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // The bell is hidden while search is expanded, which frees toolbar space, and
                // shown again on collapse. Returning true from either callback lets the expand or
                // collapse go ahead.
                mBellMenu.setVisible(false);
                return true; // Return true to expand action view
            }

            @DebugLog
            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mBellMenu.setVisible(true);
                return true;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Each branch only starts its action. The result still comes from the superclass, so other
        // handlers also see the item.
        if (itemId == R.id.menu_settings) {
            Intent settingsIntent = new Intent(this, SettingsActivity.class);
            startActivity(settingsIntent);
        } else if (itemId == R.id.menu_send_feedback) {
            showFeedback();
        } else if (itemId == R.id.menu_invite) {
            onInviteClicked();
        }

        return super.onOptionsItemSelected(item);
    }

    private void onInviteClicked() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wall_invite_friends_title);
        builder.setItems(R.array.wall_invite_friends_list, (dialog, which) -> {
            // which is the index of the tapped row in the invite list, matched against the
            // INVITE_POSITION constants.
            switch (which) {
                case INVITE_POSITION_FACEBOOK:
                    showInviteFacebookDialog();
                    break;
                case INVITE_POSITION_SMS_EMAIL:
                    inviteAppInvite();
                default:
                    break;
            }
        });
        builder.show();

    }

    private void showInviteFacebookDialog() {
        // If the Facebook invite dialog cannot be shown on this device, nothing happens and no
        // fallback is offered.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl("https://fb.me/YOUR_APP_LINK_ID")
                    .setPreviewImageUrl("https://beta.travel-app.example/email/invite/facebook_invite.jpg")
                    .build();

            AppInviteDialog.show(this, content);
        }
    }

    /**
     * Reads the stored authenticated user's id directly and uses it as the invite's deep link, so
     * a user must be stored when this runs.
     */
    private void inviteAppInvite() {
        // TODO: replace these texts with resources
        Intent intent = new AppInviteInvitation.IntentBuilder("Invite")
                .setMessage("Call your friends")
                .setCustomImage(Uri.parse("https://beta.travel-app.example/email/invite/facebook_invite.jpg"))
                .setCallToActionText("Download")
                .setDeepLink(Uri.parse(CalreraPreferencesManager.getAuthUser().getId()))
                .build();

        // The result of this request comes back tagged with APP_INVITE_REQUEST_CODE.
        startActivityForResult(intent, APP_INVITE_REQUEST_CODE);
    }

    private void showFeedback() {
        // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject is filled
        // from a string format that takes the app version name.
        final Intent emailIntent =
                new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "team@travel-app.example", null));
        emailIntent.putExtra(
                Intent.EXTRA_SUBJECT, getString(R.string.label_feedback_subject, mainApp.getAppVersionName()));
        startActivity(Intent.createChooser(emailIntent, getString(R.string.label_feedback_send)));
    }

    @OnClick(R.id.wall_fab_gallery)
    public void showGallery() {
        Intent createCalreraIntent = new Intent(this, CreateCalreraActivity.class);
        // The NEW_CREATE_CALRERA_ACTION extra selects the creation mode. The gallery path skips the
        // GPS tip because it does not capture a new location.
        createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_USE_GALERY);
        startActivity(createCalreraIntent);
    }

    @OnClick(R.id.wall_fab_takeapicture)
    public void takeAPicture() {
        // The create screen opens only when checkForGPSTip runs the callback: at once when no tip
        // is needed, or later when the tip's negative button is pressed.
        checkForGPSTip(() -> {
            Intent createCalreraIntent = new Intent(this, CreateCalreraActivity.class);
            createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_TAKE_PICTURE);
            startActivity(createCalreraIntent);
        });
    }

    @OnClick(R.id.wall_fab_record_video)
    public void recordVideo() {
        checkForGPSTip(() -> {
            Intent createCalreraIntent = new Intent(this, CreateCalreraActivity.class);
            createCalreraIntent.putExtra(Constants.NEW_CREATE_CALRERA_ACTION, Constants.ACTION_RECORD_VIDEO);
            startActivity(createCalreraIntent);
        });
    }

    @OnClick(R.id.list_map_switch_map)
    public void onBucketListMapClick() {
        Intent intent = BucketListMapActivity.newIntent(this);
        startActivity(intent);
    }

    @OnClick(R.id.list_map_switch_destinations)
    public void onDestinationClick() {
        Intent intent = DestinationActivity.newIntent(this);
        startActivity(intent);
    }

    private void checkForGPSTip(OnGpsOkAction onGpsOkAction) {
        // The tip is shown only the first time a location provider is off. Every later call runs
        // the action at once, whatever the provider state.
        if (!mHasShownGpsMessage && isAnyLocationProviderDisabled()) {
            showGPSTipAlert(onGpsOkAction);
            // The flag is set when the dialog opens, not when it is answered, so dismissing the
            // tip still counts as shown.
            mHasShownGpsMessage = true;
        } else {
            onGpsOkAction.onGpsOk();
        }
    }

    private void showGPSTipAlert(OnGpsOkAction onGpsOkAction) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.post_camera_warning_title)
                .setMessage(R.string.post_camera_warning_description)
                .setPositiveButton("Go to Settings", (dialog, which) -> {
                    android.content.Intent intent =
                            new android.content.Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton("Not now", (dialog, which) -> onGpsOkAction.onGpsOk())
                .show();
    }

    private boolean isAnyLocationProviderDisabled() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // True when at least one of the GPS or network providers is disabled. That is the case in
        // which the tip asking the user to open location settings is shown.
        return !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || !manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private void updateWalkThrough() {
        // All three highlight images are hidden first, so each step shows only its own image.
        mWalkThroughSocial.setVisibility(View.GONE);
        mWalkThroughFab.setVisibility(View.GONE);
        mWalkthroughSearch.setVisibility(View.GONE);

        if (mStepCounter == 0) {
            mWalkThroughText.setText(mWalkThroughText2);
            mWalkthroughSearch.setVisibility(View.VISIBLE);
            // Step 0 points at search, with the hint panel placed just below the toolbar.
            mWalkThroughLayout.setY(mToolBarHeight);
        }
        if (mStepCounter == 1) {
            mWalkThroughText.setText(mWalkThroughText3);
            mWalkThroughSocial.setVisibility(View.VISIBLE);
            // Places the panel's bottom edge at the first-share height. For example, a share
            // height of 600px and a panel height of 250px put the panel top at y=350.
            mWalkThroughLayout.setY(mFirstShareHeight - mWalkThroughLayout.getHeight());
        }
        if (mStepCounter == 2) {
            mWalkThroughText.setText(mWalkThroughText4);
            mWalkThroughFab.setVisibility(View.VISIBLE);
            // Places the panel's bottom one fab height above the fab's bottom. For example, a
            // bottom of 1800, a panel height of 300 and a fab height of 168 put the panel top at
            // y=1332.
            mWalkThroughLayout.setY((mFab.getBottom() - mWalkThroughLayout.getHeight() - mFabHeight));
        }
        if (mStepCounter == 3) {
            // On the last step the dismiss button is hidden and the next button reads done, with
            // the panel pinned to the bottom of the overlay.
            mWalkThroughDismiss.setVisibility(View.GONE);
            mWalkThroughNext.setText(R.string.wall_walkthrough_done);
            mWalkThroughText.setText(mWalkThroughText1);
            mWalkThroughLayout.setY(mWalkThroughOverlay.getHeight() - mWalkThroughLayout.getHeight());
        }
        // A fifth tap on next removes the overlay through dismissWalkThrough.
        if (mStepCounter == 4) {
            dismissWalkThrough();
        }
        mStepCounter++;
    }

    @OnClick(R.id.wall_walkthrough_next)
    protected void onNextClick() {
        updateWalkThrough();
    }

    @OnClick(R.id.wall_walkthrough_overlay)
    protected void onOverLayNextClick() {
        dismissWalkThrough();
    }

    @Override
    public void showWalkThrough() {
        // The overlay is null once the walkthrough has been dismissed, so only the step update
        // runs then.
        if (null != mWalkThroughOverlay) {
            mWalkThroughOverlay.setVisibility(View.VISIBLE);
        }
        // The first call renders step 0, so the walkthrough opens already on the search hint.
        updateWalkThrough();
    }

    @OnClick(R.id.wall_walkthrough_dismiss)
    @Override
    public void dismissWalkThrough() {
        if (null != mWalkThroughOverlay) {
            ((ViewGroup) mWalkThroughOverlay.getParent()).removeView(mWalkThroughOverlay);
            mWalkThroughOverlay = null;
            getPresenter().checkNeedToShowAutoCreate();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void updateNotificatioBadge(int count) {
        // Counts that arrive before the options menu exists are dropped. A count of 0 hides the
        // badge, and any other value is shown as its decimal text.
        if (null != mBellCounter) {
            if (count == 0) {
                mBellCounter.setVisibility(View.GONE);
            } else {
                mBellCounter.setVisibility(View.VISIBLE);
                mBellCounter.setText(Integer.toString(count));
            }
        }
    }


    @Override
    public void triggerFeedShowing() {
        /**
         * Let's trigger the MainPresenter to check the view to show (auto create or walk through)
         */
        this.getPresenter().showMissingScreen();
    }

    @Override
    public void showAutoCreateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.wall_auto_create_title);
        builder.setMessage(R.string.wall_auto_create_text);
        // The cancel button has an empty handler, so the dialog just closes with no further
        // action.
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
        });
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> openAutoCreate());
        builder.show();
    }

    private void openAutoCreate() {
        Intent intent = new Intent(this, CalreraSuggestionActivity.class);
        startActivity(intent);
    }

    /**
     * Callback for the action that goes ahead once the GPS tip needs no reply or the user chooses
     * to carry on without changing settings.
     */
    interface OnGpsOkAction {

        void onGpsOk();
    }
}
