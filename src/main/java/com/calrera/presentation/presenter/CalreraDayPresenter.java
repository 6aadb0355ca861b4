/*
 * Loads one calrera with its day data through the calrera use case, then flattens the day's
 * artifact lists into adapter rows: a date header followed by rows of up to three artifacts. It
 * also keeps a flat copy of every artifact for the detail screen. The view comes from
 * MvpPresenter, and initialize must run before onStart so the GoogleApiClient exists to connect.
 * Once data arrives, the calrera is started as an App Indexing view action, and onStop ends that
 * same action. The like, follow and bucket-list toggles all act on the loaded mCalrera and report
 * back through CalreraDayView.
 */
package com.calrera.presentation.presenter;

import android.net.Uri;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.calrera.Urls;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.presentation.usecase.interactor.CalreraUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.presentation.view.component.recyclerview.ArtifactAdapterItem;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.DateParser;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

/**
 * Presenter for a single calrera's day view. It loads the calrera together with its day data,
 * turns the artifacts into adapter rows of date headers and groups of three, and registers the
 * calrera as an App Indexing view action between start and stop.
 */
@PerActivity
public class CalreraDayPresenter extends MvpPresenter<CalreraDayPresenter.CalreraDayView> {
    /**
     * Set by setCalrera or updateData; the toggle methods and registerAppIndex dereference it, so
     * they need a calrera to be loaded or set first.
     */
    private FullCalreraVO mCalrera;
    FullCalreraDayViewVO mCalreraDay;
    private SocialUseCase mSocialUseCase;
    private CalreraUseCase mCalreraUseCase;
    private BucketListUseCase mBucketListUseCase;
    private String mCalreraId;
    /**
     * Every artifact handed to prepareArtifacts, in emission order; it is cleared at the start of
     * each createArtifactAdapterItemList so a reload does not duplicate entries.
     */
    private ArrayList<FullCalreraArtifactVO> mFullCalreraArtifactVOs = new ArrayList<>();

    /**
     * mSubscription guards the day load and mFollowSubscription keeps a second follow toggle from
     * starting while one is still active.
     */
    private Subscription mSubscription,mFollowSubscription;
    private GoogleApiClient mClient;
    private Uri mWebUri;
    private Uri mAppUri;
    /**
     * Rows last delivered to the view; onItemSelected indexes into it by adapter position, so it
     * has to match what the adapter shows.
     */
    private List<ArtifactAdapterItem> mArtifactAdapterItems;


    @Inject
    public CalreraDayPresenter(SocialUseCase socialUseCase, CalreraUseCase calreraUseCase, BucketListUseCase bucketListUseCase){
        mSocialUseCase = socialUseCase;
        mCalreraUseCase = calreraUseCase;
        mBucketListUseCase  = bucketListUseCase;
    }

    /**
     * Needs an attached view for its Context.
     */
    public void initialize(){
        mClient = new GoogleApiClient.Builder(getView().getContext()).addApi(AppIndex.API).build();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume asks for a reload, and requestCalreraDay skips it while a load subscription
        // is still live.
        requestCalreraDay();
    }

    @Override
    public void onStart() {
        super.onStart();
        mClient.connect();
    }

    @Override
    public void onStop() {
        // end is only called once registerAppIndex has set both URIs and a calrera is present.
        // Otherwise there is no started action to close.
        if (mCalrera != null && mWebUri != null && mAppUri != null) {
            Action viewAction = Action.newAction(
                    "http://schema.org/ViewAction",
                    mCalrera.getName(),
                    mWebUri,
                    mAppUri
            );
            AppIndex.AppIndexApi.end(mClient, viewAction);
        }
        // Disconnects even when no action was started.
        mClient.disconnect();
    }


    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Clearing the field lets a later requestCalreraDay subscribe again after the view is
        // reattached.
        if ( mSubscription != null  ) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * Only the calrera and its id are reset; the day data, rows and artifact list stay until the
     * next load replaces them.
     */
    public void clearValues(){
        mCalrera = null;
        mCalreraId = null;
    }

    public void setCalreraId(String calreraId){
        mCalreraId = calreraId;
    }

    /**
     * Uses mCalreraId, so setCalreraId or setCalrera must come first. In the result pair, first is
     * the calrera and second is its day data.
     */
    public void requestCalreraDay(){
        if(mSubscription == null || mSubscription.isUnsubscribed()){
            mSubscription = mCalreraUseCase.getAllCalreraData(mCalreraId)
                    .subscribe(
                            calreraPair -> updateData(calreraPair.first, calreraPair.second),
                            throwable -> getView().onRequestCalreraDayError()
                    );
        }
    }

    private void updateData(FullCalreraVO calreraVO, FullCalreraDayViewVO calreraDay) {
        mCalrera = calreraVO;
        mCalreraDay = calreraDay;
        // The rows are stored in mArtifactAdapterItems only after the view has received them.
        createArtifactAdapterItemList(calreraDay).subscribe((list) -> {
                    getView().updateCalrera(calreraVO, list, mCalreraDay);
                    mArtifactAdapterItems = list;
                }
        );

        registerAppIndex();
    }

    private void registerAppIndex() {
        // Construct a request to publish a new Action.
        mWebUri = Uri.parse(String.format(Urls.BASE_WEB_URL, mCalreraId));
        mAppUri = Uri.parse(String.format(Urls.BASE_APP_URI, mCalreraId));
        Action viewAction = Action.newAction(
                "http://schema.org/ViewAction",
                mCalrera.getName(),
                mWebUri,
                mAppUri
        );
        // Call the App Indexing API start method.
        AppIndex.AppIndexApi.start(mClient, viewAction);
    }

    /**
     * On success the view gets mCalrera's liked flag as it reads when the toggle completes.
     */
    public void likeCalrera(){
        mSocialUseCase.toogleLikeCalrera(mCalrera)
                .subscribe((result) -> getView().changeLikeStatus(mCalrera.getLiked()),
                        e -> getView().showLikeErrorMessage()
                );
    }


    public FullCalreraVO getCalrera() {
        return mCalrera;
    }

    /**
     * Also takes the id from the calrera so a later requestCalreraDay loads that one; calreraVO
     * must be non-null.
     */
    public void setCalrera(FullCalreraVO calreraVO){
        mCalrera = calreraVO;
        mCalreraId = mCalrera.getId();
    }

    /**
     * Each value of the artifacts map is one list of artifacts; countConcat pairs each list with
     * an int that is passed on as headerCount. toList collects the rows of all lists into a single
     * list.
     */
    public Observable<List<ArtifactAdapterItem>> createArtifactAdapterItemList(FullCalreraDayViewVO listOfdays) {
        mFullCalreraArtifactVOs.clear();
        return Observable.from(listOfdays.getArtifacts().values())
                .lift(RxUtil.countConcat())
                .flatMap(pair -> prepareArtifacts(pair.first, pair.second))
                .toList();
    }

    @DebugLog
    private Observable<ArtifactAdapterItem> prepareArtifacts(List<FullCalreraArtifactVO> artifactVOList, int headerCount ) {
        // If parsing fails, the header is still emitted with this initial text. get(0) requires a
        // non-empty list.
        String dateFormated = "";
        try {
            dateFormated = DateParser.formatToCalreraDayDate( artifactVOList.get(0).getDate() );
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mFullCalreraArtifactVOs.addAll(artifactVOList);
        // Artifacts in groups of three, preceded by a date header item.
        return Observable.from(artifactVOList)
                .buffer(3)
                .map(calreraArtifactVOs -> new ArtifactAdapterItem(calreraArtifactVOs, headerCount))
                .startWith( new ArtifactAdapterItem( dateFormated, headerCount ) );
    }

    /**
     * adapterPosition picks a row and offset picks the artifact within that row's group of up to
     * three. The whole flat list is passed along with the chosen id.
     */
    public void onItemSelected(int adapterPosition, int offset) {
        FullCalreraArtifactVO artifactVO = mArtifactAdapterItems.get(adapterPosition).getArtifactList().get(offset);
        FullCalreraArtifactVO[] artifactVOs = new FullCalreraArtifactVO[mFullCalreraArtifactVOs.size()];
        artifactVOs = mFullCalreraArtifactVOs.toArray(artifactVOs);
        getView().showArtifactDetail(artifactVO.getArtifactId(), artifactVOs);
    }

    /**
     * Sends the current follow flag, and the local flag is inverted only on success; on error the
     * view gets the calrera with its flag unchanged.
     */
    public void followUser(){
        if ( mFollowSubscription == null || mFollowSubscription.isUnsubscribed() ){
            mFollowSubscription = mSocialUseCase.toogleFollowUser( mCalrera.getOwnerId(), mCalrera.getIsFollowingOwner() )
                    .doOnSubscribe(() -> getView().showFollowProgress() )
                    .subscribe(
                            result ->{
                                mCalrera.setIsFollowingOwner( !mCalrera.getIsFollowingOwner() );
                                getView().updateFollowButton(mCalrera);
                            },
                            e->getView().showFollowError(mCalrera)
                    );
        }
    }

    /**
     * On success the view gets mCalrera's bucket flag as it reads when the toggle completes.
     */
    public void toogleBucketList(){
        mBucketListUseCase.toogleBucketList( mCalrera )
                .compose( RxUtil.applySchedulers() )
                .subscribe(
                        result  -> getView().changeBucketStatus(mCalrera.getBucketList() ),
                        e -> getView().showAddBucketErrorMessage()
                );
    }

    /**
     * Callbacks the presenter drives: load results and errors, artifact selection, and the like,
     * follow and bucket-list outcomes.
     */
    public interface CalreraDayView extends MvpView {
        void updateCalrera(FullCalreraVO calreraVO, List<ArtifactAdapterItem> artifactAdapterItems, FullCalreraDayViewVO calreraDay);

        void showArtifactDetail(String artifactId, FullCalreraArtifactVO[] artifactVOs);

        void showLikeErrorMessage();

        void changeLikeStatus(Boolean like);

        void onRequestCalreraDayError();

        void showFollowError(FullCalreraVO calrera);

        void updateFollowButton(FullCalreraVO calrera);

        void showFollowProgress();

        void showAddBucketErrorMessage();

        void changeBucketStatus(Boolean bucketList);
    }
}
