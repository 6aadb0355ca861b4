/*
 * Base screen for a scrolling wall of FullCalreraVO items, driven by a NewBaseWallPresenter
 * subclass. onViewCreated styles the swipe layout and builds the RecyclerView with an empty
 * NewWallAdapter whose item callbacks come back to this fragment. Likes and bucket-list toggles go
 * to the presenter, while comments, profiles and the day or map screens open other activities. The
 * presenter drives the view back through BaseCalreraListView: it reads the scroll and
 * swipe-refresh observables, pushes data with updateAdapter and switches between progress, empty,
 * error and load-more footer states. All view work assumes the @Bind fields are already bound.
 */
package com.calrera.presentation.view.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.tripketlist.NewBaseWallPresenter;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.component.recyclerview.ListDividerDecoration;
import com.calrera.transport.FullCalreraVO;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import timber.log.Timber;

public abstract class NewBaseWallFragment<T extends NewBaseWallPresenter> extends MvpFragment<T>
                 implements NewWallAdapter.CalreraViewListener, NewBaseWallPresenter.BaseCalreraListView {
    protected static final String TAG = "log";

    @Bind(R.id.progress_wheel) protected ProgressWheel mProgressWheel;
    @Bind(R.id.error_float_text) protected TextView mErrorText;
    @Bind(R.id.wall_recycler_view) protected RecyclerView mRecyclerView;
    @Bind(R.id.swipe_container) protected SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.emptyMessage) protected TextView mEmptyMessage;

    protected NewWallAdapter mWallAdapter;
    /**
     * Kept so scroll events can be turned into the last visible item position.
     */
    private LinearLayoutManager mLinearLayoutManager;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary);
        // With scale false the spinner moves from offset 0 down to the swipe_progress_offset
        // dimension, converted to pixels.
        mSwipeLayout.setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(R.dimen.swipe_progress_offset));
        initializeRecyclerView();
    }

    private void initializeRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(
                getActivity(), R.dimen.divider_list));
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter starts with three empty lists; updateAdapter fills them later.
        mWallAdapter = new NewWallAdapter(new ArrayList<>(), new ArrayList<>(),  new ArrayList<>(), getActivity());
        mWallAdapter.setListener(this);
        // Hides the load-more footer until the presenter calls showLoadMoreProgress.
        mWallAdapter.removeFooterView();
        mRecyclerView.setAdapter(mWallAdapter);
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_calrera_wall;
    }

    @Override
    public void commentOnCalrera(FullCalreraVO calrera) {
        String itemId = calrera.getId();
        // Only the item's id is passed to the comments screen.
        Intent intent = CommentsActivity.newIntent(getActivity(), itemId, true, false);
        startActivity(intent);
    }


    /**
     * The dialog has no buttons; setCancelable(true) lets the back key close it.
     */
    private void showNoInternetMessage() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.internet_disabled_message)
            .setTitle(R.string.internet_disabled_title)
            .setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * A null calrera is ignored, so no screen opens and no click is tracked. userView is not used
     * here.
     */
    private void showCalreraDayView(FullCalreraVO calrera, View userView, int viewType) {
        if(calrera != null) {
            Intent intent = CalreraDaysActivity.newIntent(getActivity(), calrera, viewType);
            mixpanel.trackCalreraClick(calrera);
            startActivity(intent);
        }
    }

    @Override
    public void switchToMap(View userView, FullCalreraVO calrera) {
        // VIEW_TYPE_MAP opens the days screen on the map; clickCalrera passes VIEW_TYPE_DAY.
        showCalreraDayView(calrera, userView, CalreraDaysActivity.VIEW_TYPE_MAP);
    }

    /**
     * Assumes the host activity is a BaseCalreraActivity; any other host throws
     * ClassCastException.
     */
    @Override public void shareCalrera(FullCalreraVO calrera) {
        ((BaseCalreraActivity)getActivity()).shareCalrera(calrera);
    }

    @Override public void likeCalrera(FullCalreraVO calrera) {
        getPresenter().toogleLikeCalrera(calrera);
    }

    /**
     * The position is handed on so the presenter can later call updateBucketView for the same row.
     */
    @Override public void bucketListCalrera(int position,FullCalreraVO calrera) {
        getPresenter().toogleBucketList(position,calrera);
    }

    @Override public void clickCalrera(FullCalreraVO calreraVO, NewWallAdapter.CalreraViewHolder view) {
        View userView =  view.getUserInfoView();
        showCalreraDayView(calreraVO, userView, CalreraDaysActivity.VIEW_TYPE_DAY);
    }

    @Override public void userClick(FullCalreraVO calrera) {
        startActivity(ProfileActivity.newIntent(getActivity(), calrera.getOwnerId()));
    }

    @OnClick(R.id.error_float_text)
    protected void onFloatErrorClicked() {
        // Shows the spinner before asking for data; updateAdapter turns it off again.
        mSwipeLayout.setRefreshing(true);
        getPresenter().refresh();
    }

    @Override
    public Observable<Integer> getListScrollObservable() {
        // Emits the position of the last visible item, partly visible rows included, on every
        // scroll event, or -1 when no rows are laid out. The stream completes when the
        // RecyclerView detaches, which ends the subscription together with the view.
        return RxRecyclerView.scrollEvents(mRecyclerView)
                .map(scrollEvent -> mLinearLayoutManager.findLastVisibleItemPosition()).
                takeUntil(RxView.detaches(mRecyclerView));
    }

    @Override public Observable<Void> getSwipeRefreshObservable() {
        // Emits once per pull-to-refresh gesture and completes when the swipe layout detaches.
        return RxSwipeRefreshLayout.refreshes(mSwipeLayout).takeUntil(RxView.detaches(mSwipeLayout));
    }

    @Override public void showLoadMoreProgress() {
        mWallAdapter.showFooterView();
    }

    @Override public void dismissLoadMore() {
        mWallAdapter.removeFooterView();
    }

    @Override
    public void showEmptyMessage() {
        // The list itself is not hidden here; only the spinner is replaced by the empty text.
        mProgressWheel.setVisibility(View.GONE);
        mEmptyMessage.setVisibility(View.VISIBLE);
        mEmptyMessage.setText(R.string.label_calrera_no_calrera);
    }

    @Override
    public void showLoadMoreError() {
        mProgressWheel.setVisibility(View.GONE);
        // With items already shown, for example 20 after a first page, a failed page only raises a
        // toast and the list stays. With 0 items the list is replaced by the error header.
        if (mWallAdapter.getRealItensCount() > 0) {
            Toast.makeText(getActivity(), R.string.wall_loading_error, Toast.LENGTH_LONG).show();
        } else {
            showErrorHeader();
        }
    }

    /**
     * The error text is clickable and retries through onFloatErrorClicked.
     */
    protected void showErrorHeader() {
            mErrorText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mErrorText.setText(R.string.wall_loading_error);
    }

    @Override public void updateAdapter(final List<FullCalreraVO> fullCalreraVOs,
                                        final List<CalreraPreview> calreraPreviewList,
                                        final List<FullCalreraVO> uploadedTripkets) {
        // Makes the list visible again after showErrorHeader hid it, and stops a spinner started
        // by a pull or by onFloatErrorClicked.
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeLayout.setVisibility(View.VISIBLE);
        mProgressWheel.setVisibility(View.GONE);
        mSwipeLayout.setRefreshing(false);
        mWallAdapter.updateTripkets(fullCalreraVOs, calreraPreviewList, uploadedTripkets);
    }

    @Override
    public void refreshAdapter() {
        mWallAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateBucketView(final boolean isAdded, final int oldPosition) {
        // Returns null for a row that is not laid out, such as one scrolled off screen. The
        // instanceof check also skips null and other row types, so only a visible item row has its
        // button toggled directly.
        RecyclerView.ViewHolder viewholder = mRecyclerView.findViewHolderForAdapterPosition(oldPosition);
        if(viewholder != null && viewholder instanceof NewWallAdapter.CalreraViewHolder) {
            Timber.v(((NewWallAdapter.CalreraViewHolder)viewholder).getCalreraName());
            ((NewWallAdapter.CalreraViewHolder)viewholder).toogleBucketButton(isAdded);
        }
    }

    @Override
    public void showLikeErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_like_calrera_error, Toast.LENGTH_LONG).show();
    }

    @Override public void showBucketListErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_bucket_calrera_error, Toast.LENGTH_LONG).show();
    }
}
