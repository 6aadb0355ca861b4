/*
 * A wall feed fragment built on NewBaseWallFragment and driven by an injected WallPresenter.
 * Injection happens in onCreateView, the presenter is initialized in onViewCreated and the page
 * view is tracked with the current filter. The host activity must implement FeedListener, which is
 * told after every adapter update that the feed can be shown. The shared error text also serves as
 * a new-posts prompt, and its current text decides what a click on it does.
 */
package com.calrera.presentation.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.app.R;
import com.calrera.helpers.Constants;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.tripketlist.WallPresenter;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.transport.FullCalreraVO;

import java.util.List;

import javax.inject.Inject;

public class WallFragment extends NewBaseWallFragment<WallPresenter>
    implements NewWallAdapter.CalreraViewListener, WallPresenter.WallView {

  public static final String FRAGMENT_TAG = "WallFragment";
  private static final String PATH = "WallFragment.%s";

  @Inject protected WallPresenter mWallPresenter;

  private FeedListener mFeedListener;

  /**
   * Only used to fill PATH when tracking the page.
   */
  private String FILTER = Constants.FILTER_TYPE_ALL;

  public static WallFragment newInstance() {
    return new WallFragment();
  }

  @Override public String getFragmentTag() {
    return FRAGMENT_TAG;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
    // Injection runs before the base view is created, so mWallPresenter is set by the time
    // onViewCreated initializes it.
    getActivityComponent().inject(this);
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    mWallPresenter.initialize();
    // PATH with FILTER gives "WallFragment." followed by the filter value.
    mainApp.trackPage(String.format(PATH, FILTER));
  }

  @Override public void onResume() {
    super.onResume();
    ((AppCompatActivity) getActivity()).getSupportActionBar().setIcon(R.drawable.ic_toolbar);
    getActivity().setTitle("");
    ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
  }

  @Override public WallPresenter getPresenter() {
    return mWallPresenter;
  }

  @Override
  public void updateAdapter(List<FullCalreraVO> fullCalreraVOs, List<CalreraPreview> calreraPreviewList,
                            List<FullCalreraVO> uploadedTripkets) {
    super.updateAdapter(fullCalreraVOs, calreraPreviewList, uploadedTripkets);
    // mFeedListener is set in onAttach and cleared in onDetach, so this relies on updates arriving
    // while the fragment is attached.
    mFeedListener.triggerFeedShowing();
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to a host without FeedListener fails right away instead of at the first adapter
    // update.
    if (!(context instanceof FeedListener)) {
      throw new RuntimeException(
          context.toString() + " must implement OnFragmentInteractionListener");
    }
    mFeedListener = (FeedListener) context;
  }

  @Override public void onDetach() {
    super.onDetach();
    mFeedListener = null;
  }


  @Override public void showUpdateButton() {
    mErrorText.setText(R.string.wall_cache_new_posts);
    mErrorText.setVisibility(View.VISIBLE);
  }

  @Override protected void onFloatErrorClicked() {
    // A click either shows the posts already loaded by the presenter and hides the prompt, or
    // falls back to the base error handling when the text is something else.
    if (mErrorText.getText().equals(getString(R.string.wall_cache_new_posts))){
      getPresenter().showLoadedItems();
      mErrorText.setVisibility(View.GONE);
    } else {
      super.onFloatErrorClicked();
    }
  }

  /**
   * Implemented by the host activity to learn when new feed content has been put into the adapter.
   */
  public interface FeedListener {
    void triggerFeedShowing();
  }
}
