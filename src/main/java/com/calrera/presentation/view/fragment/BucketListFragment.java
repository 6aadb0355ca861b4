/*
 * Shows the user's bucket list in a RecyclerView and acts as the view side of BucketListPresenter.
 * onCreateView injects the presenter. onViewCreated then builds the list and adapter and calls
 * initialize, passing an optional destination name taken from the host activity's intent. The
 * presenter listens to the scroll and pull-to-refresh streams exposed here and calls back into the
 * show, dismiss and remove methods. Row actions reported by the adapter either go to the presenter
 * or start another activity, so the adapter and layout manager must exist before the presenter
 * starts calling back.
 */
package com.calrera.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.presentation.presenter.BucketListPresenter;
import com.calrera.presentation.view.activity.ArtifactGalleryActivity;
import com.calrera.presentation.view.activity.BucketListActivity;
import com.calrera.presentation.view.activity.CommentsActivity;
import com.calrera.presentation.view.adapter.BucketListAdapter;
import com.calrera.presentation.view.base.BaseCalreraActivity;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.component.recyclerview.ListDividerDecoration;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.GsonBucketListItemVO;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class BucketListFragment extends MvpFragment<BucketListPresenter>
        implements BucketListPresenter.BucketListView, BucketListAdapter.BucketViewListener {

    /**
     * Set during onCreateView through the activity component, and returned by getPresenter.
     */
    @Inject
    protected BucketListPresenter mBucketListPresenter;

    /**
     * These view fields are filled by the view binder and set back to null on unbind.
     */
    @Bind(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.swipe_container)
    protected SwipeRefreshLayout mSwipeLayout;
    @Bind(R.id.progress_wheel)
    protected ProgressWheel mProgressWheel;
    @Bind(R.id.emptyMessage)
    protected TextView mEmptyMessage;
    @Bind(R.id.error_float_text)
    protected TextView mErrorFloatText;

    /**
     * Created with an empty list in initializeRecyclerView. showNewItems later replaces its data.
     */
    private BucketListAdapter mBucketAdapter;

    /**
     * Kept as a field so the scroll stream can read the last visible row.
     */
    private LinearLayoutManager mLinearLayoutManager;

    public static Fragment newInstance() {
        return new BucketListFragment();
    }

    @Override
    public String getFragmentTag() {
        return "Bucket List";
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_bucket_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection runs before inflation, so the presenter is set by the time onViewCreated calls
        // getPresenter().
        getActivityComponent().inject(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before initialize, because presenter callbacks write into it.
        initializeRecyclerView();
        // Stays null when the intent has no extras or lacks the key, and the presenter then
        // receives null.
        String destination = null;
        if (getActivity().getIntent().getExtras() != null) {
            destination = getActivity().getIntent().getExtras().getString(BucketListActivity.KEY_DESTINATION_NAME);
        }
        getPresenter().initialize(destination);

    }

    private void initializeRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), R.dimen.divider_list_small));
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The fragment passes itself as the listener, so row actions arrive at the
        // BucketViewListener methods below.
        mBucketAdapter = new BucketListAdapter(new ArrayList<>(), getActivity(), this);
        mRecyclerView.setAdapter(mBucketAdapter);
    }


    @Override
    public BucketListPresenter getPresenter() {
        return mBucketListPresenter;
    }

    @Override
    public Observable<Integer> getListScrollObservable() {
        // Maps each scroll event to the last visible adapter position. For example, with rows 3 to
        // 8 on screen it emits 8, and with no rows it emits -1. The stream completes when the list
        // detaches from its window.
        return RxRecyclerView.scrollEvents(mRecyclerView)
                .takeUntil(RxView.detaches(mRecyclerView))
                .map(recyclerViewScrollEvent -> mLinearLayoutManager.findLastVisibleItemPosition());
    }

    @Override
    public Observable<Void> getSwipeRefreshObservable() {
        // Emits once per pull-to-refresh gesture and completes when the swipe layout detaches.
        return RxSwipeRefreshLayout.refreshes(mSwipeLayout)
                .takeUntil(RxView.detaches(mSwipeLayout));
    }

    @Override
    public void showLoadMoreError() {
        // Stops the refresh spinner and hides the empty message before the toast. The progress
        // wheel and the list are left as they are.
        mSwipeLayout.setRefreshing(false);
        mEmptyMessage.setVisibility(View.GONE);
        Toast.makeText(getActivity(), R.string.settings_message_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showNewItems(List<GsonBucketListItemVO> listItemVOs) {
        // Clears every loading and empty state, then makes the list visible before the new data is
        // swapped in and fully redrawn.
        mSwipeLayout.setRefreshing(false);
        mEmptyMessage.setVisibility(View.GONE);
        mProgressWheel.setVisibility(View.GONE);
        mSwipeLayout.setVisibility(View.VISIBLE);
        mBucketAdapter.setBucketListItemVOs(listItemVOs);
        mBucketAdapter.notifyDataSetChanged();
    }

    /**
     * The host activity must be a BaseCalreraActivity, otherwise this cast throws
     * ClassCastException.
     */
    @Override
    public void shareArtifact(FullCalreraArtifactVO artifactVO) {
        ((BaseCalreraActivity) getActivity()).shareArtifact(artifactVO);
    }

    @Override
    public void clickArtifact(FullCalreraArtifactVO artifactVO) {
        mBucketListPresenter.onClickArtifact(artifactVO);
    }

    @Override
    public void likeArtifact(FullCalreraArtifactVO artifactVO) {
        getPresenter().toogleLike(artifactVO);
    }

    @Override
    public void bucketListArtifact(int position, FullCalreraArtifactVO artifactVO) {
        // The row position is not used. The presenter works from the artifact and can call
        // removeFromList with its own index.
        getPresenter().removeFromBucketList(artifactVO);
    }

    @Override
    public void commentOnArtifact(FullCalreraArtifactVO artifactVO) {
        String itemId = artifactVO.getArtifactId();
        // Opens comments for this artifact's id; the two flags are passed as false.
        Intent intent = CommentsActivity.newIntent(getActivity(), itemId, false,false);
        startActivity(intent);
    }

    @Override
    public void refreshAdapter() {
        mBucketAdapter.notifyDataSetChanged();
    }

    @DebugLog
    @Override
    public void removeFromList(int position) {
        // A position of -1 is skipped. Any other value triggers the removal animation for that
        // adapter row.
        if (position != - 1) {
            mBucketAdapter.notifyItemRemoved(position);
        }
    }

    @Override
    public void dismissLoadMore() {
        // Hides the adapter's footer row that showLoadMoreProgress added while more items were
        // loading.
        mBucketAdapter.removeFooterView();
    }

    @Override
    public void showLoadMoreProgress() {
        mBucketAdapter.showFooterView();
    }

    @Override
    public void showLikeErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_like_calrera_error, Toast.LENGTH_LONG).show();

    }

    @Override
    public void showBucketListErrorMessage() {
        Toast.makeText(getActivity(), R.string.social_bucket_calrera_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showArtifactsGallery(FullCalreraArtifactVO[] list, String artifactId) {
        Intent intent = ArtifactGalleryActivity.newIntent(getActivity(), list, artifactId);
        startActivity(intent);
    }

    @Override
    public void showEmptyMessage() {
        // Only the empty message and progress wheel change here; the swipe layout keeps its
        // current visibility.
        mEmptyMessage.setVisibility(View.VISIBLE);
        mProgressWheel.setVisibility(View.GONE);
    }

    @Override
    public void showUpdateButton() {
        // Clicking the shown text runs onFloatErrorClicked, which hides it again.
        mErrorFloatText.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.error_float_text)
    protected void onFloatErrorClicked() {
        // The presenter is asked to show its loaded items first, and the button is hidden
        // afterwards.
        getPresenter().showLoadedItems();
        mErrorFloatText.setVisibility(View.GONE);
    }
}
