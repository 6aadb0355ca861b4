/*
 * Runs a paged welcome tour whose full-screen background cross-fades as the user swipes. The four
 * background drawables are stacked in one LayerDrawable, and only the first starts opaque. A page
 * transformer reads each page's tag as its layer index and sets that layer's alpha from the page's
 * scroll position. It also fades the indicator and the skip, next and back controls near the first
 * and last pages. The next, back and skip handlers only move the pager, and the transformer
 * redraws the visuals as the pages move.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.calrera.app.R;
import com.calrera.presentation.view.adapter.WelcomeAdapter;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.component.ViewPagerCustomDuration;
import com.viewpagerindicator.CirclePageIndicator;

import io.fabric.sdk.android.Fabric;

public class WelcomeActivity extends BaseCalreraActivity {
  /**
   * View alpha uses floats from 0 to 1, while drawable alpha uses ints from 0 to 255, so each
   * scale has its own pair of constants.
   */
  public static final float ALPHA_EMPTY = 0.0f;
  public static final float ALPHA_FULL = 1.0f;
  public static final int ALPHA_HEX_EMPTY = 0;
  public static final int ALPHA_HEX_FULL = 255;

  @Bind(R.id.welcome_view_pager) protected ViewPagerCustomDuration mViewPager;
  @Bind(R.id.welcome_background) protected ImageView mBackground;
  @Bind(R.id.welcome_indicator) protected CirclePageIndicator mPageIndicator;
  @Bind(R.id.welcome_skip) protected TextView mSkip;
  @Bind(R.id.welcome_next) protected ImageView mNext;
  @Bind(R.id.welcome_back) protected ImageView mBack;

  @BindDrawable(R.drawable.bg_welcome_1) Drawable welcome1;
  @BindDrawable(R.drawable.bg_welcome_2) Drawable welcome2;
  @BindDrawable(R.drawable.bg_welcome_3) Drawable welcome3;
  @BindDrawable(R.drawable.bg_welcome) Drawable welcome4;
  Drawable[] mDrawables;

  WelcomeAdapter mWelcomeAdapter;

  public static Intent newInstance(Context context) {
    return new Intent(context, WelcomeActivity.class);
  }

  @Override protected int getMainLayout() {
    return R.layout.activity_welcome;
  }

  @Override protected String getScreenName() {
    return "Welcome screen";
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Crash reporting is started here through Fabric before the pager is set up.
    Fabric.with(this, new Crashlytics());

    mWelcomeAdapter = new WelcomeAdapter(getSupportFragmentManager());
    mViewPager.setAdapter(mWelcomeAdapter);
    mPageIndicator.setViewPager(mViewPager);
    // The tour opens on the first page, so there is nothing to go back to yet.
    mBack.setAlpha(ALPHA_EMPTY);

    // The array order must match the page indices the transformer reads from the tags; later
    // layers paint over earlier ones.
    mDrawables = new Drawable[] {welcome1, welcome2, welcome3, welcome4};
    LayerDrawable layerDrawable = new LayerDrawable(mDrawables);

    mBackground.setImageDrawable(layerDrawable);
    // Only layer 0 stays opaque at first, so the first background shows until scrolling reveals
    // the others.
    layerDrawable.getDrawable(1).setAlpha(ALPHA_HEX_EMPTY);
    layerDrawable.getDrawable(2).setAlpha(ALPHA_HEX_EMPTY);
    layerDrawable.getDrawable(3).setAlpha(ALPHA_HEX_EMPTY);

    // Each page's tag is the index of its background layer, which fades with the page scroll
    mViewPager.setPageTransformer(true, (page, position) -> {
      int index = (int) page.getTag();

      Drawable currentDrawableInLayerDrawable = layerDrawable.getDrawable(index);

      // A page one full width or more away is off screen, so its layer is made transparent.
      if (position <= -1.0F || position >= 1.0F) {
        handleViewOutOfScreen(currentDrawableInLayerDrawable);
      } else if (position == 0.0F) {
        handleViewOnScreen(index, currentDrawableInLayerDrawable);
      } else {
        handleScreenScrolling(position, index, currentDrawableInLayerDrawable);
      }

      handleButtonVisibility();
    });
  }

  /**
   * A control whose alpha is exactly 0 is set to GONE, so it cannot be tapped while invisible.
   */
  private void handleButtonVisibility() {
    if (mSkip.getAlpha() == ALPHA_EMPTY) {
      mSkip.setVisibility(View.GONE);
    } else {
      mSkip.setVisibility(View.VISIBLE);
    }
    if (mNext.getAlpha() == ALPHA_EMPTY) {
      mNext.setVisibility(View.GONE);
    } else {
      mNext.setVisibility(View.VISIBLE);
    }
  }

  private void handleScreenScrolling(float position, int index,
      Drawable currentDrawableInLayerDrawable) {
    // The exponent 1.3 makes the fade non-linear. For example, position -0.5 gives 0.5^1.3 ≈
    // 0.406, and the alpha becomes (int)(255 − 103.6) = 151.
    float positionPowered = (float) Math.pow(Math.abs(position), 1.3);
    currentDrawableInLayerDrawable.setAlpha((int) (ALPHA_HEX_FULL - Math.abs(
        positionPowered * ALPHA_HEX_FULL)));

    // As the last page scrolls, the indicator and the three buttons fade back in together. For the
    // first page, only back follows the scroll.
    if (index == 3) {
      mPageIndicator.setAlpha(positionPowered);
      mSkip.setAlpha(positionPowered);
      mBack.setAlpha(positionPowered);
      mNext.setAlpha(positionPowered);
    }
    if (index == 0) {
      mBack.setAlpha(positionPowered);
    }
  }

  private void handleViewOutOfScreen(Drawable currentDrawableInLayerDrawable) {
    currentDrawableInLayerDrawable.setAlpha(ALPHA_HEX_EMPTY);
  }

  private void handleViewOnScreen(int index, Drawable currentDrawableInLayerDrawable) {
    currentDrawableInLayerDrawable.setAlpha(ALPHA_HEX_FULL);

    // On the last page the indicator and skip are hidden; next is not reset in this branch.
    if (index == mWelcomeAdapter.getCount() - 1) {
      mPageIndicator.setAlpha(ALPHA_EMPTY);
      mSkip.setAlpha(ALPHA_EMPTY);
    } else {
      mPageIndicator.setAlpha(ALPHA_FULL);
      mSkip.setAlpha(ALPHA_FULL);
      mNext.setAlpha(ALPHA_FULL);
      if (index == 0) {
        mBack.setAlpha(ALPHA_EMPTY);
      } else {
        mBack.setAlpha(ALPHA_FULL);
      }
    }
  }

  @OnClick(R.id.welcome_next) protected void onNextClicked() {
    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
  }

  @OnClick(R.id.welcome_back) protected void onBackClicked() {
    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
  }

  @OnClick(R.id.welcome_skip) protected void onSkipClicked() {
    // Skip jumps straight to the last page with a smooth scroll, which passes through the
    // transformer like a swipe.
    mViewPager.setCurrentItem(mWelcomeAdapter.getCount() - 1, true);
  }
}
