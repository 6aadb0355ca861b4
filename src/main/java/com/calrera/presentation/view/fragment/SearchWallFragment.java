/*
 * Search results screen built on BaseWallFragment. It reads the query and an optional location id
 * from the hosting activity's intent, starts SearchPresenter with them, and logs both the page and
 * the search. A later search intent goes through changeSearch to the presenter, and resetSearch
 * returns the screen to its loading state. resetView and dismissDataLoading clear the empty and
 * error messages and stop the pull-to-refresh spinner. The presenter is injected in onCreateView,
 * before the base setup runs.
 */
package com.calrera.presentation.view.fragment;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.helpers.Constants;
import com.calrera.presentation.presenter.tripketlist.SearchPresenter;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public class SearchWallFragment extends BaseWallFragment<SearchPresenter> implements SearchPresenter.SearchView {

    /**
     * Format pattern for the page-tracking name; onViewCreated fills the placeholder with
     * Constants.FILTER_TYPE_SEARCH.
     */
    private static final String path = "WallFragment.%s";

    public static final String KEY_LOCATION_ID = "location id";
    public static final String KEY_LOCATION_QUERY = "location query";

    @Inject
    protected SearchPresenter mSearchPresenter;

    /**
     * Stores both the location id and the query; newInstanceByQuery below leaves the id key
     * absent, so reading it yields null.
     */
    public static SearchWallFragment newInstanceById(String id, String query) {
        SearchWallFragment fragment = new SearchWallFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LOCATION_ID, id);
        args.putString(KEY_LOCATION_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    public static SearchWallFragment newInstanceByQuery(String query) {
        SearchWallFragment fragment = new SearchWallFragment();
        Bundle args = new Bundle();
        args.putString(KEY_LOCATION_QUERY, query);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike PostCalreraFragment, injection happens before super.onCreateView, so the
        // presenter already exists during base setup.
        getActivityComponent().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mainApp.trackPage(String.format(path, Constants.FILTER_TYPE_SEARCH));
        // Query and location come from the activity's intent extras under the SearchManager keys,
        // not from this fragment's arguments; a missing extra yields null.
        String query = getActivity().getIntent().getStringExtra(SearchManager.QUERY);
        String locationId = getActivity().getIntent().getStringExtra(SearchManager.EXTRA_DATA_KEY);
        getPresenter().initialize(query, locationId);

        mixpanel.trackSearch(query);
    }

    @DebugLog
    public void changeSearch(Intent intent) {
        String query = intent.getStringExtra(SearchManager.QUERY);
        String locationId = intent.getStringExtra(SearchManager.EXTRA_DATA_KEY);
        mSearchPresenter.doNewSearch(query, locationId);
    }

    @Override
    public void resetSearch(String query, String locationId) {
        // Hides the results and shows the progress wheel, then logs the new query.
        changeToLoading();
        mixpanel.trackSearch(query);
    }

    private void changeToLoading() {
        mSwipeLayout.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // The cast requires the host to be an AppCompatActivity, and setting the up arrow needs
        // that activity's support action bar to exist.
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public SearchPresenter getPresenter() {
        return mSearchPresenter;
    }

    @Override
    public String getFragmentTag() {
        return "SearchWallFragment";
    }
    @Override
    public void resetView() {
        hideEmptyMessage();
        hideLoadingError();
        // The check skips the footer when no adapter has been set yet.
        if (mWallAdapter != null) {
            mWallAdapter.showFooterView();
        }
    }

    @Override
    public void dismissDataLoading() {
        // Only stops the pull-to-refresh spinner; the progress wheel shown by changeToLoading is
        // left as it is.
        mSwipeLayout.setRefreshing(false);
    }

    protected void hideEmptyMessage() {
        mEmptyMessage.setVisibility(View.GONE);
    }

    protected void hideLoadingError() {
        mErrorText.setVisibility(View.GONE);
    }
}
