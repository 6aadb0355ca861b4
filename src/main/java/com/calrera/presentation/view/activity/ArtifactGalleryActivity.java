/*
 * Shows a swipeable gallery of artifacts in a full-screen activity, with an overlay of like,
 * bucket-list, share and comment controls. The intent carries an artifact array, a starting
 * artifact id, or both; onCreate hands these to the injected presenter. setupGallery, part of the
 * presenter's view interface, fills the ViewPager, and like and bucket-list outcomes also arrive
 * through that interface. Each action reads the pager's current item and asks the presenter about
 * that position. Each page change refreshes the counter, date, description, like icon and bucket
 * state. Subscriptions for overlay hiding and page selection share one CompositeSubscription,
 * which is released in onDestroy.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.support.v4.view.RxViewPager;
import com.calrera.CalreraApplication;
import com.calrera.app.R;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.presentation.presenter.ArtifactGalleryPresenter;
import com.calrera.presentation.view.adapter.ArtifactsViewPageAdapter;
import com.calrera.presentation.view.base.MvpActivity;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;
import com.calrera.presentation.view.fragment.ArtifactViewFragment;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.utils.DateParser;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class ArtifactGalleryActivity extends MvpActivity<ArtifactGalleryPresenter> implements ArtifactGalleryPresenter.ArtifactGalleryView, ArtifactViewFragment.ArtifactGallery {
    /**
     * Extras keys shared by the newIntent builders and initializeValues; the id names the artifact
     * the gallery should start on.
     */
    public static final String KEY_ARTIFACT_ID = "artifact id";
    public static final String KEY_CALRERA_ARTIFACTS = "calrera artifact";
    /**
     * Page name passed to the application's trackPage in onCreate; getScreenName returns a
     * different name.
     */
    private static final String PATH = "CalreraArtifactView";
    @Inject
    protected ArtifactGalleryPresenter mArtifactGalleryPresenter;
    @Bind(R.id.artifact_gallery_bucket_list)
    protected BucketListButton mBucketListButton;
    /**
     * Created in onCreate and filled in setupViewPager; onDestroy unsubscribes everything in it
     * and sets it to null.
     */
    private CompositeSubscription mCompositeSubscription;
    @Bind(R.id.artifact_gallery_description)
    protected TextView mDescription;
    @Bind(R.id.artifact_gallery_like)
    protected LikeView mLike;
    @Bind(R.id.artifact_gallery_overlay)
    protected View mOverlay;
    @Bind(R.id.progressbar)
    protected ProgressBar mProgressBar;
    /**
     * Handed out through getTouchSubject; each value emitted on it shows the overlay and restarts
     * the three-second hide timer.
     */
    private PublishSubject mPublishSubject;
    @Bind(R.id.viewpager)
    protected ViewPager mViewPager;
    @Bind(R.id.viewpager_count)
    public TextView viewPagerCount;

    /**
     * Packs the artifacts as a Serializable array plus the id of the one to open; initializeValues
     * reads both back.
     */
    @DebugLog
    public static Intent newIntent(Context context, FullCalreraArtifactVO[] artifactVOList, String artifactId) {
        Intent intent = new Intent(context, ArtifactGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CALRERA_ARTIFACTS, artifactVOList);
        bundle.putString(KEY_ARTIFACT_ID, artifactId);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Opens one day's artifacts. dayID must be a key in the day view's artifact map, because the
     * list found there is converted to an array and a missing key yields null here.
     */
    public static Intent newIntent(Context context, FullCalreraDayViewVO dayView, String dayID, String artifactId) {
        List<FullCalreraArtifactVO> artifactVOs = dayView.getArtifacts().get(dayID);
        return newIntent(context, artifactVOs.toArray(new FullCalreraArtifactVO[artifactVOs.size()]), artifactId);
    }

    /**
     * Carries only the artifact id, so initializeValues passes a null array to the presenter along
     * with that id.
     */
    public static Intent newIntent(Context context, String artifactId) {
        Intent intent = new Intent(context, ArtifactGalleryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARTIFACT_ID, artifactId);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_artifact_gallery;
    }

    @Override
    protected String getScreenName() {
        return "ArtifactView";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must be called before any content view is set, so the no-title and
        // full-screen settings come before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // setupViewPager adds to this container and reads the subject, so both are created before
        // initializeValues hands the intent data to the presenter.
        this.mCompositeSubscription = new CompositeSubscription();
        this.mPublishSubject = PublishSubject.create();
        initializeValues();
        ((CalreraApplication) getApplication()).trackPage(PATH);
        String action = getIntent().getAction();
        // The null check covers intents that have no action. An action of "gcm" counts as an open
        // from a notification and is tracked under the like-artifact type.
        if (action != null && action.equals("gcm")) {
            this.mixpanel.trackNotificationsOpened(MixpanelService.NOTIFICATION_TYPE_LIKE_ARTIFACT);
        }
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @Override
    public ArtifactGalleryPresenter getPresenter() {
        return this.mArtifactGalleryPresenter;
    }

    /**
     * The adapter is set before updateViewpagerCount because that method reads
     * getAdapter().getCount(). Merging in Observable.just(null) starts the debounce timer
     * immediately, so the overlay also hides three seconds after setup when no touch arrives. The
     * page-selection subscription is made before setCurrentItem so a move to the starting position
     * is reported and refreshes the labels.
     */
    private void setupViewPager(FullCalreraArtifactVO[] fullCalreraArtifactVOs, int position) {
        ArtifactsViewPageAdapter adapter = new ArtifactsViewPageAdapter(getSupportFragmentManager(), fullCalreraArtifactVOs);
        this.mViewPager.setAdapter(adapter);
        updateViewpagerCount();
        // Touches show the overlay; it is hidden again three seconds after the last one.
        this.mCompositeSubscription.add(Observable.merge(this.mPublishSubject.doOnNext(viewTouchEvent -> showOverlay()), Observable.just(null)).debounce(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(lastTouch -> hideOverlay()));
        // Every page selection refreshes the counter, description and social state, delivered on
        // the main thread because the callback updates views.
        this.mCompositeSubscription.add(RxViewPager.pageSelections(this.mViewPager).observeOn(AndroidSchedulers.mainThread()).subscribe(selectedPage -> updateViewpagerCount()));
        this.mViewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the overlay timer and the page listener, so neither touches views
        // after the activity is gone.
        this.mCompositeSubscription.unsubscribe();
        this.mCompositeSubscription = null;
    }

    private void hideOverlay() {
        this.mOverlay.setVisibility(View.INVISIBLE);
    }

    private void showOverlay() {
        this.mOverlay.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.artifact_gallery_share)
    public void shareCalrera() {
        // Share, like and bucket-list actions all pass the pager's current index to the presenter
        // as the position of the artifact to act on.
        getPresenter().shareArtifact(this.mViewPager.getCurrentItem());
    }

    @OnClick(R.id.artifact_gallery_like)
    public void likeCalrera() {
        getPresenter().likeArtifact(this.mViewPager.getCurrentItem());
    }

    @OnClick(R.id.artifact_gallery_bucket_list)
    public void toogleBucketList() {
        getPresenter().toogleBucketList(this.mViewPager.getCurrentItem());
    }

    /**
     * Once the intent has been parcelled, the Serializable extra can come back as a plain
     * Object[], so a direct cast to FullCalreraArtifactVO[] could throw. Arrays.copyOf with the
     * array class builds a correctly typed copy instead. If the extra is absent, the presenter
     * receives null together with the id.
     */
    private void initializeValues() {
        FullCalreraArtifactVO[] artifactVOList = null;
        Bundle extras = getIntent().getExtras();
        Object[] array = (Object[]) getIntent().getSerializableExtra(KEY_CALRERA_ARTIFACTS);
        if (array != null) {
            artifactVOList = Arrays.copyOf(array, array.length, FullCalreraArtifactVO[].class);
        }
        String firstId = extras.getString(KEY_ARTIFACT_ID);
        getPresenter().initialize(artifactVOList, firstId);
    }

    private void updateLikeIcon(Boolean liked) {
        mLike.updateLikeIcon(liked);
    }

    @OnClick(R.id.artifact_gallery_comment)
    public void showComments() {
        // Looks up the id of the artifact at the pager's current position and opens
        // CommentsActivity for it.
        int position = this.mViewPager.getCurrentItem();
        String artifactId = getPresenter().getArtifactIdAtPosition(position);
        Intent intent = CommentsActivity.newIntent(this, artifactId, false, false);
        startActivity(intent);
    }

    /**
     * Formats the current artifact's date with DateParser; a ParseException is printed and the
     * method returns null for the counter label.
     */
    public String createDate() {
        String dateText;
        try {
            int position = this.mViewPager.getCurrentItem();
            FullCalreraArtifactVO artifactVO = getPresenter().getArtifactAtPosition(position);
            CharSequence text = DateParser.formatToCalreraDayDate(artifactVO.getDate());
            Spannable wordtoSpan = new SpannableString(text);
            wordtoSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color_black)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            dateText = wordtoSpan.toString();
        } catch (ParseException e) {
            e.printStackTrace();
            dateText = null;
        }
        return dateText;
    }

    @Override
    public void setupGallery(FullCalreraArtifactVO[] fullCalreraArtifactVOs, int position) {
        // Hides the loading spinner before the pager is filled with the artifacts and moved to the
        // given starting position.
        this.mProgressBar.setVisibility(View.GONE);
        setupViewPager(fullCalreraArtifactVOs, position);
    }

    @Override
    public void onLoadingError() {
        // A failed load closes the activity rather than leaving an empty gallery on screen.
        finish();
    }

    @Override
    public void showLikeError() {
        Toast.makeText(this, R.string.social_like_artifact_error, Toast.LENGTH_LONG).show();
    }

    @Override
    @DebugLog
    public void updateViewpagerCount() {
        // The label gets a 1-based index, the total and the date: on the third of five pages,
        // current item 2 becomes 3, shown with 5.
        FullCalreraArtifactVO artifactVO = getPresenter().getArtifactAtPosition(this.mViewPager.getCurrentItem());
        this.viewPagerCount.setText(getString(R.string.label_artifact_view_count, this.mViewPager.getCurrentItem() + 1, this.mViewPager.getAdapter().getCount(), createDate()));
        Timber.v("description " + artifactVO.getDescription());
        this.mDescription.setText(artifactVO.getDescription());
        updateSocialCount(artifactVO);
    }

    private void updateSocialCount(FullCalreraArtifactVO artifactVO) {
        // getBucketList may be null, which changeBucketStatus treats the same as false.
        updateLikeIcon(artifactVO.getLiked());
        changeBucketStatus(artifactVO.getBucketList());
    }

    @Override
    public PublishSubject getTouchSubject() {
        return this.mPublishSubject;
    }

    @Override
    public void changeBucketStatus(Boolean added) {
        // Null and false both show the add state; only true shows the remove state, meaning the
        // artifact is already added.
        if (added == null || !added) {
            setBucketListEmpty();
        } else {
            setBucketListAdded();
        }
    }

    private void setBucketListAdded() {
        this.mBucketListButton.setCurrentState(BucketListButton.STATE_REMOVE);
    }

    private void setBucketListEmpty() {
        this.mBucketListButton.setCurrentState(BucketListButton.STATE_ADD);
    }

    @Override
    public void setBucketProgress() {
        // Shows progress while a bucket-list change is pending; a later call to changeBucketStatus
        // or showAddBucketErrorMessage replaces it.
        this.mBucketListButton.setCurrentState(BucketListButton.STATE_PROGRESS);
    }

    @Override
    public void showAddBucketErrorMessage(Boolean state) {
        // The given state is restored first so the button leaves the progress state before the
        // error animation and the toast.
        changeBucketStatus(state);
        this.mBucketListButton.animateError();
        Toast.makeText(this, R.string.social_bucket_calrera_error, Toast.LENGTH_LONG).show();
    }
}
