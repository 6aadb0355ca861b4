/*
 * Lists destinations. onCreate sets the layout manager and starts the presenter, whose result
 * comes back as showDestinations or showLoadingErrorMessage, and each of those hides the progress
 * wheel. Tapping a row opens BucketListActivity with the destination's locality as its name, which
 * that screen uses as its title.
 */
package com.calrera.presentation.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.calrera.Destination;
import com.calrera.presentation.presenter.DestinationPresenter;
import com.calrera.presentation.view.adapter.DestinationsAdapter;
import com.calrera.presentation.view.base.MvpActivity;

import java.util.List;

import javax.inject.Inject;

public class DestinationActivity extends MvpActivity<DestinationPresenter> implements DestinationPresenter.BucketListMapView, DestinationsAdapter.OnItemClick {

    @Inject
    protected DestinationPresenter mPresenter;
    @Bind(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressWheel;
    private LinearLayoutManager mLinearLayoutManager;
    private DestinationsAdapter mDestinationAdapter;

    public static Intent newIntent(Context context) {
        return new Intent(context, DestinationActivity.class);
    }

    @Override
    protected int getMainLayout() {
        return R.layout.activity_destination;
    }

    @Override
    protected String getScreenName() {
        return "Destination";
    }

    @Override
    protected boolean hasUpNavigation() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout manager is set before the presenter can deliver a list, since RecyclerView
        // lays out no items without one.
        mLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mPresenter.initializer();
    }

    @Override
    protected void injectDagger() {
        getActivityComponent().inject(this);
    }

    @Override
    public DestinationPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void showDestinations(List<Destination> destinations) {
        mProgressWheel.setVisibility(View.GONE);
        // Every call builds a new adapter that replaces the earlier one, so a repeated result
        // redraws the whole list.
        mDestinationAdapter = new DestinationsAdapter(this, destinations, this);
        mRecyclerView.setAdapter(mDestinationAdapter);
    }

    @Override
    public void showLoadingErrorMessage() {
        mProgressWheel.setVisibility(View.GONE);
        // The wheel is hidden on failure too, leaving the toast and an empty list.
        Toast.makeText(this, R.string.destinatios_loading_error_message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestinationClick(final Destination destination) {
        // The locality string becomes BucketListActivity's title and is later passed on from there
        // to the map screen.
        Intent intent = BucketListActivity.newInstance(this, destination.getLocality());
        startActivity(intent);
    }

}
