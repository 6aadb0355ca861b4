/*
 * Binds MainActivity's views, click handlers and resource values from the activity's layout and
 * context. bind first lets the base binder fill its own members, then finds each required view by
 * id, stores it in the matching field (cast to the field's type where needed), and attaches
 * debounced click listeners that forward to the activity's handler methods. Last, it reads
 * dimensions and walkthrough strings from the context's resources. unbind runs the base unbind and
 * then nulls only the view fields.
 */
package com.calrera.presentation.view.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrera.app.R;
import com.calrera.presentation.view.base.BaseCalreraActivity$$ViewBinder;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseCalreraActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the inherited fields are set before MainActivity's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when no view has this id, and the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    // castView turns the found View into the field's declared type, and a view of the wrong type
    // fails with the same description.
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    view = finder.findRequiredView(source, R.id.wall_walkthrough_img_search, "field 'mWalkthroughSearch'");
    target.mWalkthroughSearch = finder.castView(view, R.id.wall_walkthrough_img_search, "field 'mWalkthroughSearch'");
    view = finder.findRequiredView(source, R.id.wall_walkthrough_layout, "field 'mWalkThroughLayout'");
    // This field is assigned without castView, so it is declared as a plain View.
    target.mWalkThroughLayout = view;
    // One view serves both as a field and as a click target, so the description names both.
    view = finder.findRequiredView(source, R.id.wall_walkthrough_overlay, "field 'mWalkThroughOverlay' and method 'onOverLayNextClick'");
    target.mWalkThroughOverlay = view;
    // The debouncing listener lets one tap through and drops a quick repeat tap, so the handler is
    // not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOverLayNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wall_walkthrough_text, "field 'mWalkThroughText'");
    target.mWalkThroughText = finder.castView(view, R.id.wall_walkthrough_text, "field 'mWalkThroughText'");
    view = finder.findRequiredView(source, R.id.wall_walkthrough_next, "field 'mWalkThroughNext' and method 'onNextClick'");
    // The listener is set on the uncast reference, which is the same object now held in
    // mWalkThroughNext.
    target.mWalkThroughNext = finder.castView(view, R.id.wall_walkthrough_next, "field 'mWalkThroughNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    view = finder.findRequiredView(source, R.id.wall_walkthrough_dismiss, "field 'mWalkThroughDismiss' and method 'dismissWalkThrough'");
    target.mWalkThroughDismiss = finder.castView(view, R.id.wall_walkthrough_dismiss, "field 'mWalkThroughDismiss'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dismissWalkThrough();
      }
    });
    view = finder.findRequiredView(source, R.id.wall_walkthrough_img_fab, "field 'mWalkThroughFab'");
    target.mWalkThroughFab = finder.castView(view, R.id.wall_walkthrough_img_fab, "field 'mWalkThroughFab'");
    view = finder.findRequiredView(source, R.id.wall_walkthrough_img_social, "field 'mWalkThroughSocial'");
    target.mWalkThroughSocial = finder.castView(view, R.id.wall_walkthrough_img_social, "field 'mWalkThroughSocial'");
    view = finder.findRequiredView(source, R.id.bucket_buttons_layout, "field 'mBucketButtonLayout'");
    target.mBucketButtonLayout = view;
    // Views bound only to a method are not kept in a field, and only their listener refers to the
    // target.
    view = finder.findRequiredView(source, R.id.add_photo_album, "method 'showGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.add_camera, "method 'takeAPicture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.takeAPicture();
      }
    });
    view = finder.findRequiredView(source, R.id.add_video, "method 'recordVideo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.recordVideo();
      }
    });
    view = finder.findRequiredView(source, R.id.bucket_list_map, "method 'onBucketListMapClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBucketListMapClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bucket_list_destination, "method 'onDestinationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDestinationClick();
      }
    });

    // Resources come from the context that finder resolves for source, the same object the views
    // were looked up in.
    Resources res = finder.getContext(source).getResources();
    // getDimension returns a float in pixels for this device's density, so these heights are not
    // dp values.
    target.mToolBarHeight = res.getDimension(R.dimen.toolbar_height);
    target.mFabHeight = res.getDimension(R.dimen.fab_height);
    target.mFirstShareHeight = res.getDimension(R.dimen.first_share_height);
    // The four walkthrough strings are read once, at bind time, into plain String fields.
    target.mWalkThroughText1 = res.getString(R.string.wall_walkthrough_text_1);
    target.mWalkThroughText2 = res.getString(R.string.wall_walkthrough_text_2);
    target.mWalkThroughText3 = res.getString(R.string.wall_walkthrough_text_3);
    target.mWalkThroughText4 = res.getString(R.string.wall_walkthrough_text_4);
  }

  @Override
  public void unbind(T target) {
    // The base unbind runs before the subclass clears its own fields.
    super.unbind(target);

    // Only the view fields are nulled. The dimension and string fields keep their values, and the
    // click listeners stay attached to their views.
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFab = null;
    target.mWalkthroughSearch = null;
    target.mWalkThroughLayout = null;
    target.mWalkThroughOverlay = null;
    target.mWalkThroughText = null;
    target.mWalkThroughNext = null;
    target.mWalkThroughDismiss = null;
    target.mWalkThroughFab = null;
    target.mWalkThroughSocial = null;
    target.mBucketButtonLayout = null;
  }
}
