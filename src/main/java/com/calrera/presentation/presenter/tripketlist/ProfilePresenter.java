/*
 * Presents one user's profile wall: initialize(profileId) stores the id, and getRequestToMore
 * loads that user's info once, caching it in mUserInfo, alongside each page of the user's
 * tripkets. The cached info drives the follow toggle, which flips the stored followed flag once
 * the social use case succeeds. Follow and like subscriptions are released in detachView after the
 * base cleanup.
 */
package com.calrera.presentation.presenter.tripketlist;

import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.FeedUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.UserUseCase;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonUserVO;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

@PerActivity
public class ProfilePresenter extends BaseWallPresenter<ProfilePresenter.ProfileView> {

    private UserUseCase mUserUseCase;
    private Subscription mFollowSubscription;
    private GsonUserVO mUserInfo;
    private String mProfileId;
    private FeedUseCase mFeedUseCase;
    private SocialUseCase mSocialUseCase;
    private Subscription mLikeSubscription;

    @Inject
    public ProfilePresenter(final UserUseCase userUseCase, final FeedUseCase feedUseCase,
        final SocialUseCase socialUseCase, final BucketListUseCase bucketListUseCase) {
        super(socialUseCase, bucketListUseCase);
        mUserUseCase = userUseCase;
        mFeedUseCase = feedUseCase;
        mSocialUseCase = socialUseCase;
    }

    public void initialize(final String profileId) {
        // Stored before the base initialize() runs so the id is available to the user and feed
        // requests.
        mProfileId = profileId;
        initialize();
    }

    private boolean isFollowing() {
        // The followed flag is a nullable Boolean; null counts as not following.
        return mUserInfo.getFollowed() != null && mUserInfo.getFollowed();
    }

    private void updateUserInformation(final GsonUserVO gsonUserVO) {
        mUserInfo = gsonUserVO;
        getView().updateInformation(gsonUserVO, isFollowing());
    }

    public void followUser() {
        // A follow request still running blocks a new one, so repeated taps do not send
        // overlapping toggles.
        if (mFollowSubscription == null || mFollowSubscription.isUnsubscribed()) {
            // Needs mUserInfo, so this works only after the profile info has loaded; the current
            // follow state is passed with the user id.
            mFollowSubscription = mSocialUseCase.toogleFollowUser(mUserInfo.getId(), isFollowing())
                .doOnSubscribe(() -> getView().showFollowProgress())
                .subscribe(unused -> {
                        // Example: followed true before the call becomes false here, and the
                        // button is redrawn with false.
                        mUserInfo.setFollowed(!isFollowing());
                        getView().updateFollowButton(isFollowing());
                    },
                    throwable -> getView().showFollowError(isFollowing()));
        }
    }

    @Override
    public void detachView(final boolean retainInstance) {
        super.detachView(retainInstance);
        if (mFollowSubscription != null) {
            mFollowSubscription.unsubscribe();
            mFollowSubscription = null;
        }
        if (mLikeSubscription != null) {
            mLikeSubscription.unsubscribe();
            mLikeSubscription = null;
        }
    }

    @DebugLog
    @Override
    public Observable<List<FullCalreraVO>> getRequestToMore(final String lastModification) {
        Observable<GsonUserVO> profileObservable;
        // After the first load the cached user is reused, so later pages only fetch feed items.
        if (mUserInfo != null) {
            profileObservable = Observable.just(mUserInfo);
        } else {
            profileObservable = mUserUseCase.getUserInformation(mProfileId)
                .doOnNext(gsonUserVO -> updateUserInformation(gsonUserVO));
        }
        // combineLatest waits until both sources have emitted, then passes through only the
        // tripket list; the user value just gates the first emission.
        return Observable.combineLatest(profileObservable, mFeedUseCase.getUserTripkets(mProfileId, lastModification),
            (gsonUserVO, fullCalreraVOs) -> fullCalreraVOs)
            .doOnCompleted(() -> getView().showContent());
    }

    public interface ProfileView extends BaseWallPresenter.BaseCalreraListView {

        void updateInformation(final GsonUserVO user, boolean following);

        void showFollowProgress();

        void updateFollowButton(boolean following);

        void showFollowError(boolean following);

        void showLikeErrorMessage();

        void showContent();

        void refreshAdapter();
    }
}
