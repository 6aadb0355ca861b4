/*
 * Pages through notifications for a list screen. requestNotification fetches the page that follows
 * the cursor mLastModification, appends it to mNotifications, moves the cursor to the last item's
 * generation time, and then listens to the view's scroll positions. A scroll position near the end
 * of the loaded list triggers the next request. An empty page ends paging. detachView cancels both
 * subscriptions and then marks all notifications read, ignoring the result.
 */
package com.calrera.presentation.presenter;

import com.calrera.helpers.Constants;
import com.calrera.model.entitie.notification.Notification;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.GetNotificationCase;
import com.calrera.presentation.usecase.interactor.ReadAllNotificationCase;
import com.calrera.presentation.view.base.MvpView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

@PerActivity
public class NotificationPresenter extends MvpPresenter<NotificationPresenter.NotificationView> {

    /**
     * Loading starts once the last visible index is past size minus this value: with 20 loaded,
     * index 15 triggers a request and index 14 does not.
     */
    public static final int LOAD_MORE_OFFSET = 6;

    /**
     * Paging cursor; it starts at Constants.BIG_LAST_CALRERA_DATE and after each non-empty page
     * becomes that page's last generation time.
     */
    private String mLastModification = Constants.BIG_LAST_CALRERA_DATE;
    private ArrayList<Notification> mNotifications = new ArrayList<>();
    /**
     * Set to false by the first empty page and never set back to true here, so scrolling stops
     * triggering requests after that.
     */
    private boolean hasMoreToLoad = true;

    private GetNotificationCase mGetNotificationCase;
    private ReadAllNotificationCase mReadAllNotificationCase;
    private Subscription mNotificationRequestSubscription;
    private Subscription mScrollSubscription;

    @Inject
    public NotificationPresenter(GetNotificationCase getNotificationCase,
                                 ReadAllNotificationCase readAllNotificationCase) {
        mGetNotificationCase = getNotificationCase;
        mReadAllNotificationCase = readAllNotificationCase;
    }


    public void requestNotification() {
        // Only one request runs at a time: while the previous request subscription is still
        // active, calls from scroll events are dropped.
        if(mNotificationRequestSubscription == null || mNotificationRequestSubscription.isUnsubscribed()) {
            Timber.v("Last modification data " + mLastModification.toString());
            mNotificationRequestSubscription =
                    mGetNotificationCase.getNotification(mLastModification)
                                .subscribe(
                                    (notifications)-> {
                                        addNotificationToList(notifications);
                                        // Each successful page replaces the scroll subscription
                                        // of the page before.
                                        startListenToScroll();
                                    },
                                    (throwable)-> showErrorMessage()
                                    );
        }
    }

    public void startListenToScroll() {
        // Unsubscribing first keeps a single scroll listener; otherwise each page would add one
        // more, and every scroll event would fire several requests.
        if (mScrollSubscription != null) {
            mScrollSubscription.unsubscribe();
        }
        mScrollSubscription = getView().getScrollObservable()
                .filter((lastVisibleItem)-> shouldLoadMore(lastVisibleItem))
                .subscribe((lastVisibleItem)-> requestNotification());
    }

    private boolean shouldLoadMore(int lastVisibleItem) {
        return hasMoreToLoad && lastVisibleItem > mNotifications.size() - LOAD_MORE_OFFSET;
    }

    private void addNotificationToList(List<Notification> notifications) {
        getView().showList();
        // Every page, empty or not, is appended, and the view always receives the whole
        // accumulated list, not just the new page.
        mNotifications.addAll(notifications);
        if(notifications.size() > 0) {
            getView().updateNotificationList(mNotifications);
            mLastModification = notifications.get(notifications.size()-1).getGenerationTime();
        }else{
            // An empty page ends paging; the empty-state message appears only when nothing was
            // loaded at all.
            hasMoreToLoad = false;
            getView().stopShowingLoadMore();
            if(mNotifications.size() == 0){
                getView().showNoNotificationMessage();
            }
        }
    }

    private void showErrorMessage() {
        // Passes the number already loaded, which is 0 when the first page failed and greater than
        // 0 when a later page failed.
        getView().showErrorMessage(mNotifications.size());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void readAllNotifications() {
        // Fire-and-forget: both the result and any error are discarded.
        mReadAllNotificationCase.readAllNotifications()
                .subscribe((s)->{},
                         (throwable)->{} );
    }

    @DebugLog
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Null checks cover a detach that happens before any request or scroll subscription was
        // created.
        if(mScrollSubscription != null)
            mScrollSubscription.unsubscribe();
        if(mNotificationRequestSubscription != null)
            mNotificationRequestSubscription.unsubscribe();
        // Runs on every detach, including when retainInstance is true, after both subscriptions
        // are cancelled.
        readAllNotifications();

    }


    public interface NotificationView extends MvpView {
        Observable<Integer> getScrollObservable();

        void updateNotificationList(List<Notification> notifications);

        void stopShowingLoadMore();

        void showErrorMessage(int notificationCount);

        void showList();

        void showNoNotificationMessage();
    }
}
