/*
 * Shows a paged list of notifications and opens the screen each one points to when tapped. The
 * presenter is injected in onCreateView, before onViewCreated builds the RecyclerView and asks the
 * presenter for the first notifications. The presenter then calls back through NotificationView to
 * fill the adapter, drop the load-more footer and show the list, empty or error states. It reads
 * getScrollObservable to follow how far the user has scrolled.
 */
package com.calrera.presentation.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.calrera.app.R;
import com.calrera.model.entitie.notification.Notification;
import com.calrera.presentation.NotificationNavigation;
import com.calrera.presentation.presenter.NotificationPresenter;
import com.calrera.presentation.view.adapter.NotificationsAdapter;
import com.calrera.presentation.view.base.MvpFragment;
import com.calrera.presentation.view.component.recyclerview.DividerItemDecoration;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

public class NotificationsFragment extends MvpFragment<NotificationPresenter>
        implements NotificationPresenter.NotificationView {

    private NotificationsAdapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * Filled by injection in onCreateView and returned by getPresenter, so it is null before that
     * call.
     */
    @Inject NotificationPresenter mNotificationPresenter;

    @Bind(R.id.recyclerview) public RecyclerView mRecyclerView;
    @Bind(R.id.message) public TextView mEmptyMessage;
    @Bind(R.id.progress_wheel) public ProgressWheel mProgressWheel;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public int getMainLayout() {
        return R.layout.fragment_notifications;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Injection must come after the view is inflated and before onViewCreated, where
        // setupRecyclerView already uses getPresenter.
        getActivityComponent().inject(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mAdapter = new NotificationsAdapter(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                R.drawable.divider_comments));
        mRecyclerView.setAdapter(mAdapter);
        // The click listener is set before the first request so rows added by the reply are
        // already clickable.
        mAdapter.setNotificationClickListener(notification -> openNotification(notification));
        getPresenter().requestNotification();
    }

    @Override
    public Observable<Integer> getScrollObservable() {
        // Maps each scroll event to the last visible position, or -1 when no rows are laid out.
        return RxRecyclerView.scrollEvents(mRecyclerView)
                .map(scrollEvent -> mLinearLayoutManager.findLastVisibleItemPosition());
    }

    @Override
    public String getFragmentTag() {
        return "NotificationClass";
    }

    final void openNotification(Notification notification) {
        // The navigation helper builds an array of intents from the type, target and target id, or
        // returns null.
        Intent[] intent = NotificationNavigation.createIntentFromNotification(notification.getType(),
                notification.getTarget(), notification.getTargetId(), getApplication(), false);
        Timber.v("Notification Type " + notification.getType());
        // A null array means no screen fits this notification, so the tap does nothing. Otherwise
        // startActivities opens the whole array, with the last intent on top.
        if (intent != null) {
            getActivity().startActivities(intent);
        }
    }

    @Override
    public NotificationPresenter getPresenter() {
        return mNotificationPresenter;
    }

    @Override
    public void showList() {
        mProgressWheel.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateNotificationList(List<Notification> notificationList) {
        mAdapter.updateList(notificationList);
    }

    @Override
    public void stopShowingLoadMore() {
        mAdapter.removeFooterView();
    }

    @Override
    public void showNoNotificationMessage() {
        mEmptyMessage.setText(R.string.message_no_notification);
        mEmptyMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int listSize) {
        // For a first load that fails (listSize 0) the error text replaces the spinner. Once items
        // are shown, for example 15, only a short toast appears and the list stays.
        if(listSize == 0) {
            mEmptyMessage.setText(R.string.message_error_notification);
            mEmptyMessage.setVisibility(View.VISIBLE);
            mProgressWheel.setVisibility(View.GONE);
        } else {
            Toast.makeText(getActivity(), getString(R.string.message_error_notification), Toast.LENGTH_SHORT).show();
        }
    }
}
