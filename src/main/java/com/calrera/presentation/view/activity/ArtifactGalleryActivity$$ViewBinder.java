/*
 * Binds an ArtifactGalleryActivity to its gallery layout by extending the base activity binder.
 * bind lets the base bind its views first, then finds, casts and stores the pager, counter,
 * progress bar, like and bucket-list buttons, overlay and description. It also hooks four
 * debounced click listeners to the like, bucket-list, share and comment views. Each listener holds
 * the activity and calls one action method, which works on the page shown at that moment. unbind
 * mirrors bind: it clears the base fields through super, then nulls its own seven.
 */
package com.calrera.presentation.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;
import com.calrera.presentation.view.component.social.BucketListButton;
import com.calrera.presentation.view.component.social.LikeView;

public class ArtifactGalleryActivity$$ViewBinder<T extends ArtifactGalleryActivity> extends BaseCalreraActivity$$ViewBinder<T> {

    /**
     * Calls likeCalrera for a click that passes the debounce; the clicked view itself is not used.
     */
    class LikeClickListener extends DebouncingOnClickListener {
        final ArtifactGalleryActivity target;

        LikeClickListener(ArtifactGalleryActivity artifactGalleryActivity) {
            this.target = artifactGalleryActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.likeCalrera();
        }
    }

    /**
     * Routes a bucket-list click to toogleBucketList, which works on the pager's current page.
     */
    class BucketListClickListener extends DebouncingOnClickListener {
        final ArtifactGalleryActivity target;

        BucketListClickListener(ArtifactGalleryActivity artifactGalleryActivity) {
            this.target = artifactGalleryActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.toogleBucketList();
        }
    }

    /**
     * Sends share clicks to shareCalrera; no field keeps the share view, which is only listened
     * to.
     */
    class ShareClickListener extends DebouncingOnClickListener {
        final ArtifactGalleryActivity target;

        ShareClickListener(ArtifactGalleryActivity artifactGalleryActivity) {
            this.target = artifactGalleryActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.shareCalrera();
        }
    }

    /**
     * Opens comments through showComments from a view that is bound only for its listener.
     */
    class CommentsClickListener extends DebouncingOnClickListener {
        final ArtifactGalleryActivity target;

        CommentsClickListener(ArtifactGalleryActivity artifactGalleryActivity) {
            this.target = artifactGalleryActivity;
        }

        @Override
        public void doClick(View p0) {
            this.target.showComments();
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T page, Object source) {
        // The base binder runs first so the fields it owns are set before this class adds its own.
        super.bind(finder, page, source);
        View view = (View) finder.findRequiredView(source, R.id.viewpager_count, "field 'viewPagerCount'");
        page.viewPagerCount = (TextView) finder.castView(view, R.id.viewpager_count, "field 'viewPagerCount'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
        page.mViewPager = (ViewPager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'");
        page.mProgressBar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
        // The like view needs a field for icon updates and a listener for clicks, so one lookup
        // serves both.
        view = (View) finder.findRequiredView(source, R.id.artifact_gallery_like, "field 'mLike' and method 'likeCalrera'");
        page.mLike = (LikeView) finder.castView(view, R.id.artifact_gallery_like, "field 'mLike'");
        view.setOnClickListener(new LikeClickListener(page));
        view = (View) finder.findRequiredView(source, R.id.artifact_gallery_bucket_list, "field 'mBucketListButton' and method 'toogleBucketList'");
        page.mBucketListButton = (BucketListButton) finder.castView(view, R.id.artifact_gallery_bucket_list, "field 'mBucketListButton'");
        view.setOnClickListener(new BucketListClickListener(page));
        // The overlay is kept as a plain View, so no castView step is needed; the activity only
        // toggles its visibility.
        page.mOverlay = (View) finder.findRequiredView(source, R.id.artifact_gallery_overlay, "field 'mOverlay'");
        view = (View) finder.findRequiredView(source, R.id.artifact_gallery_description, "field 'mDescription'");
        page.mDescription = (TextView) finder.castView(view, R.id.artifact_gallery_description, "field 'mDescription'");
        ((View) finder.findRequiredView(source, R.id.artifact_gallery_share, "method 'shareCalrera'")).setOnClickListener(new ShareClickListener(page));
        ((View) finder.findRequiredView(source, R.id.artifact_gallery_comment, "method 'showComments'")).setOnClickListener(new CommentsClickListener(page));
    }

    @Override
    public void unbind(T target) {
        // Clears the base fields through super, then nulls each view field bound here; listeners
        // remain on the views.
        super.unbind(target);
        target.viewPagerCount = null;
        target.mViewPager = null;
        target.mProgressBar = null;
        target.mLike = null;
        target.mBucketListButton = null;
        target.mOverlay = null;
        target.mDescription = null;
    }
}
