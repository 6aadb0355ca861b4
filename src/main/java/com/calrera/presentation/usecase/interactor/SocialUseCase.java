/*
 * Exposes the social endpoints of the repository's service (comments, follows, likes and
 * push-registration ids) as RxJava observables for the presentation layer. Each toggle method
 * reads the current state from its argument and routes to the matching like/unlike or
 * follow/unfollow call. Once the service emits, the event is sent to the analytics service; for
 * likes, the caller's own value object is updated in place and re-emitted. Like requests read the
 * logged-in user's id from the application at call time. Every chain except updateGCMId ends by
 * composing RxUtil.applySchedulers().
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.CalreraApplication;
import com.calrera.model.analytics.MixpanelService;
import com.calrera.model.entitie.calrera.SimpleComment;
import com.calrera.model.repository.SocialRepository;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonCommentVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;

import timber.log.Timber;

/**
 * Holds no per-request state: each call builds a fresh observable from the repository's service,
 * and like results live on the objects callers pass in.
 */
public class SocialUseCase {
    private final SocialRepository mSocialRepository;
    private MixpanelService mMixpanelService;
    private CalreraApplication mApplication;

    @Inject
    public SocialUseCase(final SocialRepository socialRepository, MixpanelService mixpanelService, CalreraApplication application) {
        this.mSocialRepository = socialRepository;
        this.mMixpanelService = mixpanelService;
        this.mApplication = application;
    }

    @DebugLog
    public Observable<List<GsonCommentVO>> getComments(String id, boolean isCalrera){
        Observable<List<GsonCommentVO>> observable;
        if(isCalrera){
            observable = mSocialRepository.getService().getCalreraComments(id);
        } else {
            observable = mSocialRepository.getService().getArtifactsComments(id);
        }
        return observable.compose(RxUtil.<List<GsonCommentVO>>applySchedulers());
    }

    @DebugLog
    public Observable<Object> deleteComment(String id) {
        return mSocialRepository.getService().deleteComment(id).compose(RxUtil.<Object>applySchedulers());
    }

    @DebugLog
    public Observable<Object> postComment(String itemId, String comment, boolean isCalrera){
        Observable<GsonCommentVO> observable;
        if(isCalrera){
            observable = mSocialRepository.getService().postCalreraComment(itemId,new SimpleComment(comment));
        } else {
            observable = mSocialRepository.getService().postArtifactComment(itemId, new SimpleComment(comment));
        }
        return observable.compose(RxUtil.<Object>applySchedulers());
    }

    public Observable<Void> toogleFollowUser(final String userId, boolean following){
        // following is the state before the action, so true sends an unfollow and false a follow.
        return (following ? unfollowUser(userId) : followUser(userId));
    }

    public Observable<Void> followUser(final String userId){
        // Tracking sits in doOnNext, so it fires only when the service emits; a failed request
        // reaches the subscriber as an error and nothing is tracked.
        return mSocialRepository.getService().followUser(userId)
                .doOnNext(aVoid -> mMixpanelService.trackFollow(userId))
                .compose(RxUtil.applySchedulers());
    }

    private Observable<Void> unfollowUser(final String userId){
        return mSocialRepository.getService().unfollow(userId)
                .doOnNext(aVoid -> mMixpanelService.trackUnfollow(userId))
                .compose(RxUtil.applySchedulers());
    }

    public Observable<FullCalreraVO> toogleLikeCalrera(final FullCalreraVO calrera) {
        System.out.println("toogleLike"+calrera.getLiked());

        // true unlikes and false likes; either branch emits the same calrera instance after it is
        // updated.
        return calrera.getLiked() ? unlikeCalrera(calrera) : likeCalrera(calrera);
    }

    private Observable<FullCalreraVO> likeCalrera(final FullCalreraVO calrera) {
        // A like sends the calrera id plus the logged-in user's id, while an unlike sends only the
        // calrera id.
        return mSocialRepository.getService().likeCalrera(calrera.getId(), mApplication.getLoggedUser().getId())
                .map(response -> {
                    mMixpanelService.trackCalreraLike(calrera);
                    // Counter and flag change only after the server responds, e.g. 4 likes with
                    // liked=false become 5 and true; on error the object is left untouched.
                    calrera.setNumLikes(calrera.getNumLikes() + 1);
                    calrera.setLiked(true);
                    return calrera;
                })
                .map(s -> calrera)
                .compose(RxUtil.applySchedulers());
    }

    private Observable<FullCalreraVO> unlikeCalrera(final FullCalreraVO calrera) {
        return mSocialRepository.getService().unlikeCalrera(calrera.getId())
                .map(response -> {
                    mMixpanelService.trackCalreraUnlike(calrera);
                    // Mirror of likeCalrera: 5 likes with liked=true become 4 and false.
                    calrera.setNumLikes(calrera.getNumLikes() - 1);
                    calrera.setLiked(false);
                    return calrera;
                })
                .compose(RxUtil.applySchedulers());
    }

    @DebugLog
    public Observable<FullCalreraArtifactVO> toogleLikeArtifact(final FullCalreraArtifactVO calreraArtifactVO) {
        Timber.v("toogleLikeArtifact "+calreraArtifactVO.getLiked());
        // A null liked flag counts as not liked, so such an artifact gets a like request.
        return (calreraArtifactVO.getLiked() != null && calreraArtifactVO.getLiked() ?
                unlikeArtifact(calreraArtifactVO) : likeArtifact(calreraArtifactVO));
    }

    private Observable<FullCalreraArtifactVO> likeArtifact(final FullCalreraArtifactVO calreraArtifactVO) {
        // Artifact endpoints are keyed by getArtifactId().
        return mSocialRepository.getService().likeArtifact(calreraArtifactVO.getArtifactId(),
                mApplication.getLoggedUser().getId())
                .map(response -> {
                    mMixpanelService.trackArtifactLike(calreraArtifactVO);
                    // A null count is read as 0, so the first like stores 1, and a count of 2
                    // becomes 3.
                    calreraArtifactVO.setNumLikes(1 + (calreraArtifactVO.getNumLikes() != null ? calreraArtifactVO.getNumLikes() : 0));
                    calreraArtifactVO.setLiked(true);
                    return calreraArtifactVO;
                })
                .map(s -> calreraArtifactVO)
                .compose(RxUtil.applySchedulers());
    }

    private Observable<FullCalreraArtifactVO> unlikeArtifact(final FullCalreraArtifactVO calreraArtifactVO) {
        return mSocialRepository.getService().unlikeArtifact(calreraArtifactVO.getArtifactId())
                .map(response -> {
                    // The count is read null-safely before tracking and then stepped down by one,
                    // e.g. 3 becomes 2.
                    long numLikes = (calreraArtifactVO.getNumLikes() != null ?
                            calreraArtifactVO.getNumLikes() : 0);

                    mMixpanelService.trackArtifactUnlike(calreraArtifactVO);
                    calreraArtifactVO.setNumLikes(numLikes - 1);
                    calreraArtifactVO.setLiked(false);
                    return calreraArtifactVO;
                })
                .compose(RxUtil.applySchedulers());
    }

    @DebugLog
    public Observable<GsonCommentVO> toogleLikeComment(final GsonCommentVO comment) {
        // Same rule as for artifacts: a null liked flag is treated as false and leads to a like.
        return ( comment.getLiked() != null && comment.getLiked() ?
                unlikeComment(comment) : likeComment(comment));
    }

    private Observable<GsonCommentVO> likeComment(final GsonCommentVO comment) {
        return mSocialRepository.getService().likeComment(comment.getId(),
                mApplication.getLoggedUser().getId())
                .map(response -> {
                    mMixpanelService.trackCommentLike(comment);
                    // Null-safe like the artifact case: null becomes 1, and 7 becomes 8.
                    comment.setNumLikes(1 + (comment.getNumLikes() != null ? comment.getNumLikes() : 0));
                    comment.setLiked(true);
                    return comment;
                })
                .map((s -> comment))
                .compose(RxUtil.applySchedulers());
    }

    private Observable<GsonCommentVO> unlikeComment(final GsonCommentVO comment) {
        return mSocialRepository.getService().unlikeComment(comment.getId())
                .map(response -> {
                    // Read before tracking and decremented below, e.g. 8 becomes 7 with liked set
                    // to false.
                    long numLikes = (comment.getNumLikes() != null ? comment.getNumLikes() : 0);

                    mMixpanelService.trackCommentUnlike(comment);
                    comment.setNumLikes(numLikes - 1);
                    comment.setLiked(false);
                    return comment;
                })
                .compose(RxUtil.applySchedulers());
    }

    public Observable<String> updateGCMId(Map<String, String> params) {
        // Returned as the service gives it, with no scheduler transformer composed, so threading
        // is left to the caller.
        return mSocialRepository.getService().updateGCMId(params);
    }
}
