/*
 * Wall screen listing the user's own entries, built on NewBaseWallFragment with an injected
 * MyWallPresenter. Injection happens in onCreateView before the superclass builds the view, and
 * onViewCreated then initializes the presenter and records a page view. The floating error text
 * doubles as a new-posts prompt: showUpdateButton fills it with that string, and
 * onFloatErrorClicked tells the prompt from other errors by comparing the displayed text.
 */
package com.calrera.presentation.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calrera.app.R;
import com.calrera.presentation.presenter.tripketlist.MyWallPresenter;

import javax.inject.Inject;

/**
 * Fragment to List all generated Tripkets of the user.
 */
public class MyWallFragment extends NewBaseWallFragment<MyWallPresenter> implements MyWallPresenter.MyWallView {

    /**
     * Combined with filter, this yields the tracked page name "WallFragment.FILTER_MY".
     */
    private final static String path = "WallFragment.%s";

    /**
     * Presenter of the list
     */
    @Inject
    protected MyWallPresenter mMyWallPresenter;

    private String filter = "FILTER_MY";

    public static MyWallFragment newInstance() {
        return new MyWallFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection has to precede the superclass view creation, so the presenter field is already
        // set when it runs.
        getActivityComponent().inject(this);

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMyWallPresenter.initialize();


        mainApp.trackPage(String.format(path, filter));
    }

    /**
     * Returns the Presenter
     */
    @Override
    public MyWallPresenter getPresenter() {
        return mMyWallPresenter;
    }

    /**
     * Fragment tag
     */
    @Override
    public String getFragmentTag() {
        return "MyWallFragment";
    }

    /**
     * Show Update Button
     */
    @Override
    public void showUpdateButton() {
        mErrorText.setText(R.string.wall_cache_new_posts);
        mErrorText.setVisibility(View.VISIBLE);
    }

    /**
     * Called when the floating error text is clicked
     */
    @Override
    protected void onFloatErrorClicked() {
        // Only the new-posts text reveals the loaded items and hides the prompt; any other text
        // goes to the base handling.
        if (mErrorText.getText().equals(getString(R.string.wall_cache_new_posts))) {
            getPresenter().showLoadedItems();
            mErrorText.setVisibility(View.GONE);
        } else {
            super.onFloatErrorClicked();
        }
    }

}
