/*
 * Runs the main screen's logic: attachView sets up an app-invite client and, when an invitation
 * result with an intent arrives, follows the user given by that intent's data string. While the
 * screen is started, the notification badge is set from ScreenPropretiesManager's stored count
 * once in onStart and again on every RxNotificationBus event. showMissingScreen uses stored flags
 * in the same manager to choose between the walkthrough and a one-time auto-create dialog.
 * attachView must run before the other methods because they call getView(), and onStart must run
 * before onStop because onStop unsubscribes the subscription that startBus creates.
 */
package com.calrera.presentation.presenter;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calrera.model.ScreenPropretiesManager;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.RxNotificationBus;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.view.base.MvpView;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

@PerActivity
public class MainPresenter extends MvpPresenter<MainPresenter.MainView> {

    private final SocialUseCase mSocialUseCase;
    /**
     * Bus subscription created by startBus and released in onStop; each onStart replaces it.
     */
    private Subscription mSubscription;
    private RxNotificationBus mNotificationCountBus;
    /**
     * Built in attachView; enableAutoManage ties its connect and disconnect to the activity's
     * lifecycle, and its connection-failure handler does nothing.
     */
    private GoogleApiClient mGoogleApiClient;
    private ScreenPropretiesManager mScreenPropretiesManager;

    @Inject
    public MainPresenter( RxNotificationBus notificationCountBus,
                          ScreenPropretiesManager screenPropretiesManager,
                          SocialUseCase socialUseCase) {
        mNotificationCountBus = notificationCountBus;
        mScreenPropretiesManager = screenPropretiesManager;
        mSocialUseCase = socialUseCase;
    }

    @Override
    public void attachView(MainView view) {
        super.attachView(view);
        // The view's activity must be a FragmentActivity, because it is cast for enableAutoManage;
        // any other Activity throws ClassCastException here.
        mGoogleApiClient = new GoogleApiClient.Builder(getView().getActivity())
                .addApi(AppInvite.API)
                .enableAutoManage((FragmentActivity) getView().getActivity(), (connectionResult) -> {
                }).build();
        // The false argument asks the invite API not to launch the invitation's deep link itself;
        // only the callback below handles the result.
        AppInvite.AppInviteApi.getInvitation(mGoogleApiClient, getView().getActivity(), false)
                .setResultCallback(
                        (AppInviteInvitationResult result) -> {
                            if(result != null && result.getInvitationIntent() != null){
                                String userId = result.getInvitationIntent().getData().toString();
                                // Subscribing starts the follow request; its success value and any
                                // error are both ignored.
                                mSocialUseCase.followUser(userId)
                                        .subscribe((aVoid)->{}, (throwable)->{ });
                            }
                        });
    }

    public void startBus() {
        // Each event's payload is ignored and the count is read again from
        // ScreenPropretiesManager; observeOn moves the view update onto the main thread.
        mSubscription = mNotificationCountBus.toObserverable().observeOn(AndroidSchedulers.mainThread())
                .subscribe((ignored) -> updateNotificationBadge());
    }

    @DebugLog
    @Override
    public void onStart() {
        super.onStart();
        // Refreshing before subscribing shows any count change that happened while the screen was
        // stopped, without waiting for the next bus event.
        updateNotificationBadge();
        startBus();
    }

    @Override
    public void onStop() {
        super.onStop();
        mSubscription.unsubscribe();
    }

    public void updateNotificationBadge() {
        int count = mScreenPropretiesManager.getBadgeCount();
        getView().updateNotificatioBadge(count);
    }

    /**
     * On the first call the walkthrough flag is stored and the walkthrough shown. Any later call
     * dismisses the walkthrough and goes on to the auto-create check.
     */
    public void showMissingScreen() {
        if(mScreenPropretiesManager.hasShownWalkThrough()){
            getView().dismissWalkThrough();
            checkNeedToShowAutoCreate();
        }else{
            registerWalkthroughDismiss();
            getView().showWalkThrough();
        }
    }

    public void checkNeedToShowAutoCreate() {
        // The flag is stored before the dialog opens, so the dialog is shown only while the stored
        // flag is still unset.
        if(!mScreenPropretiesManager.hasAutoCreateShown()){
            mScreenPropretiesManager.setAutoCreateShowed();
            getView().showAutoCreateDialog();
        }
    }

    private void registerWalkthroughDismiss() {
        mScreenPropretiesManager.setWalkThroughShowed();
    }

    /**
     * Contract the main screen implements; getActivity must return a FragmentActivity for
     * attachView to work.
     */
    public interface MainView extends MvpView {
        void updateNotificatioBadge(int count);

        void showWalkThrough();

        void dismissWalkThrough();

        void showAutoCreateDialog();

        Activity getActivity();
    }

}
