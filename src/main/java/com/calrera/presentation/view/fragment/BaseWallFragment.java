/*
 * Shared base for wall screens that show a scrolling list of calreras with pull-to-refresh, a
 * progress wheel, an empty message and a tappable error text. The presenter drives it through the
 * BaseCalreraListView callbacks. It reads scroll positions and swipe gestures as observables, then
 * pushes results back through updateAdapter, showEmptyMessage, showLoadingError and the like,
 * which switch which of these views is visible. The list adapter is created on the first
 * updateAdapter call and reused afterwards. It is null before that call, and onFloatErrorClicked,
 * showLoadingError and refreshAdapter check for this. Taps on list items arrive from the adapter
 * through the CalreraViewListener methods, which open other activities or hand like and
 * bucket-list toggles to the presenter.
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

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.presenter.tripketlist.BaseWallPresenter;
import com.calrera.presentation.usecase.CalreraPreviewDataManager;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.activity.ProfileActivity;
import com.calrera.presentation.view.activity.CalreraDaysActivity;
import com.calrera.presentation.view.adapter.NewWallAdapter;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.component.recyclerview.ListDividerDecoration;
import com.calrera.transport.FullCalreraVO;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public abstract class BaseWallFragment<T extends BaseWallPresenter> extends MvpFragment<T> implements NewWallAdapter.CalreraViewListener, BaseWallPresenter.BaseCalreraListView {

    protected final static String TAG = "log";

    @Inject
    protected CalreraPreviewDataManager mCalreraPreviewDataManager;

    @Bind(R.id.error_float_text)
    protected TextView mErrorText;
    @Bind(R.id.wall_recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.swipe_container)
    protected SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.emptyMessage)
    protected TextView mEmptyMessage;
    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressWheel;


    /**
     * Null until the first updateAdapter call; after that the same instance is kept and fed new
     * lists.
     */
    protected NewWallAdapter mWallAdapter;
    /**
     * Kept as a field so getScrollObservable can ask it for the last visible row.
     */
    private LinearLayoutManager mLinearLayoutManager;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary);
        // Sets where the refresh spinner stops, from the swipe_progress_offset dimension converted
        // to pixels; false means the spinner does not scale as it is pulled in.
        mSwipeLayout.setProgressViewOffset(false, 0, getResources().getDimensionPixelSize(R.dimen.swipe_progress_offset));

        // Vertical and not reversed; it must be set here, before any scrolling, because
        // getScrollObservable reads it on every scroll event.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), R.dimen.divider_list));
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_calrera_wall;
    }


    // ---------------------
    // CALRERA BUTTONS HANDLER
    // ---------------------

    @Override
    public void commentOnCalrera(FullCalreraVO calrera) {
        String itemId = calrera.getId();
        Intent intent = CommentsActivity.newIntent(getActivity(), itemId, true, false);
        startActivity(intent);

    }

    private void showNoInternetMessage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.internet_disabled_message)
                .setTitle(R.string.internet_disabled_title)
                .setCancelable(true);

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * A null calrera opens nothing and tracks no click. The third argument picks the screen mode:
     * clickCalrera passes VIEW_TYPE_DAY and switchToMap passes VIEW_TYPE_MAP.
     */
    private void showCalreraDayView(FullCalreraVO calrera, View userView, int viewType) {
        if (calrera != null) {
            Intent intent = CalreraDaysActivity.newIntent(getActivity(), calrera, viewType);
            mixpanel.trackCalreraClick(calrera);
            startActivity(intent);
        }
    }

    @Override
    public void switchToMap(View userView, FullCalreraVO calrera) {
        showCalreraDayView(calrera, userView, CalreraDaysActivity.VIEW_TYPE_MAP);
    }

    /**
     * Sharing is handed to the host activity, which must be a BaseCalreraActivity or the cast
     * throws.
     */
    @Override
    public void shareCalrera(FullCalreraVO calrera) {
        ((BaseCalreraActivity) getActivity()).shareCalrera(calrera);
    }

    @Override
    public void likeCalrera(FullCalreraVO calrera) {
        // The toggle logic lives in the presenter; this view only forwards the item.
        getPresenter().toogleLikeCalrera(calrera);
    }

    @Override
    public void bucketListCalrera(int position, FullCalreraVO calrera) {
        // The position is passed along because updateBucketView later looks up the row by its
        // adapter position.
        getPresenter().toogleBucketList(position, calrera);
    }

    @Override
    public void clickCalrera(FullCalreraVO calreraVO, NewWallAdapter.CalreraViewHolder view) {
        View userView = view.getUserInfoView();
        showCalreraDayView(calreraVO, userView, CalreraDaysActivity.VIEW_TYPE_DAY);
    }

    @Override
    public void userClick(FullCalreraVO calrera) {
        // Opens the profile of the item's owner, taken from the item itself.
        startActivity(ProfileActivity.newIntent(getActivity(), calrera.getOwnerId()));
    }

    @OnClick(R.id.error_float_text)
    protected void onFloatErrorClicked() {
        // The error text only shows while no items do, so a tap on it retries the load; the
        // adapter may not exist yet, since it is only created in updateAdapter.
        if (mWallAdapter == null || mWallAdapter.getRealItensCount() == 0) {
            // The spinner is started before the reload so the retry is visible; updateAdapter
            // stops it again.
            mSwipeLayout.setRefreshing(true);
            getPresenter().refresh();
        }
    }

    @RxLogObservable
    @Override
    public Observable<Integer> getScrollObservable() {
        // Each scroll event is mapped to the adapter position of the last visible row, so rows 0
        // to 4 on screen emit 4, and an empty list emits RecyclerView.NO_POSITION, which is -1.
        // The stream ends when the list is detached, so no subscription outlives the view.
        return RxRecyclerView.scrollEvents(mRecyclerView)
                .map((RecyclerViewScrollEvent recyclerViewScrollEvent) -> {
                    return mLinearLayoutManager.findLastVisibleItemPosition();
                })
                .takeUntil(RxView.detaches(mRecyclerView));
    }

    @Override
    public Observable<Void> getSwipeObservable() {
        // Emits once per pull-to-refresh gesture and completes when the swipe layout is detached.
        return RxSwipeRefreshLayout.refreshes(mSwipeLayout)
                .takeUntil(RxView.detaches(mSwipeLayout));
    }

    @Override
    public void nothingMoreToLoad() {
        // Dereferences the adapter directly, so this relies on updateAdapter having run at least
        // once.
        mWallAdapter.removeFooterView();
    }

    @Override
    public void showEmptyMessage() {
        // The wheel is hidden first, so the message never shows under a spinner.
        mProgressWheel.setVisibility(View.GONE);
        mEmptyMessage.setVisibility(View.VISIBLE);
        mEmptyMessage.setText(R.string.label_calrera_no_calrera);
    }


    @Override
    public void showLoadingError() {
        mProgressWheel.setVisibility(View.GONE);
        // With items already shown, a toast keeps the list visible; with none, or no adapter yet,
        // the error text replaces the list.
        if (mWallAdapter != null && mWallAdapter.getRealItensCount() > 0) {
            Toast.makeText(getActivity(), R.string.wall_loading_error, Toast.LENGTH_LONG).show();
        } else {
            showErrorHeader();
        }
    }

    /**
     * Swaps the list for the error text; the list only becomes visible again when updateAdapter
     * sets it so.
     */
    protected void showErrorHeader() {
        mErrorText.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mErrorText.setText(R.string.wall_loading_error);
    }

    @DebugLog
    @Override
    public void updateAdapter(List<FullCalreraVO> tripkets, List<CalreraPreview> drafts, List<FullCalreraVO> inQueue) {
        // Both containers are made visible here because showErrorHeader may have hidden the list.
        mRecyclerView.setVisibility(View.VISIBLE);
        mSwipeLayout.setVisibility(View.VISIBLE);

        mProgressWheel.setVisibility(View.GONE);
        // Ends either a pull-to-refresh or the retry spinner started in onFloatErrorClicked.
        mSwipeLayout.setRefreshing(false);

        // If it`s the first time, create and attach an adapter, else, update the adapter
        if (mWallAdapter == null) {
            mWallAdapter = new NewWallAdapter(tripkets, drafts, inQueue, getActivity());
            mWallAdapter.setListener(this);
            mRecyclerView.setAdapter(mWallAdapter);
        } else {
            // The adapter field outlives the view, and a recreated RecyclerView starts with no
            // adapter, so it is reattached before the lists are updated.
            if (mRecyclerView.getAdapter() == null) {
                mRecyclerView.setAdapter(mWallAdapter);
            }
            mWallAdapter.updateTripkets(tripkets, drafts, inQueue);
        }
    }

    @Override
    public void refreshAdapter() {
        if (mWallAdapter != null) {
            // Redraws every row without changing the lists, and does nothing before the first
            // updateAdapter.
            mWallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateBucketView(boolean isAdded, int oldPosition) {
        // Returns null when the row at that position is not laid out, for example when it is
        // scrolled off screen; then nothing changes, and holders of other row types are left alone
        // as well.
        RecyclerView.ViewHolder viewholder = mRecyclerView.findViewHolderForAdapterPosition(oldPosition);
        if (viewholder != null && viewholder instanceof NewWallAdapter.CalreraViewHolder) {
            Timber.v(((NewWallAdapter.CalreraViewHolder) viewholder).getCalreraName());
            ((NewWallAdapter.CalreraViewHolder) viewholder).toogleBucketButton(isAdded);
        }
    }


    // ---------------
    // GENERIC OPERATIONS
    // ---------------

    @Override
    public void showLikeErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_like_calrera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showBucketListErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_bucket_calrera_error, Toast.LENGTH_LONG).show();
    }


}
