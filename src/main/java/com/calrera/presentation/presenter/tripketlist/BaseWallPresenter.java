/*
 * Keeps one merged, id-unique list of FullCalreraVO items for a wall screen and feeds it to a
 * LoadMoreDelegate that drives paging. The delegate calls back into manageNewData, resetData and
 * the count and date methods. Each new page is merged into the list, and the view's adapter is
 * then refreshed with empty preview lists. Like and bucket-list toggles run through RxUtil
 * schedulers and are collected in a subscription set that initialize creates and detachView
 * disposes, so initialize must run after each attach before those toggles are used.
 */
package com.calrera.presentation.presenter.tripketlist;

import android.support.annotation.CallSuper;

import com.calrera.helpers.Constants;
import com.calrera.model.entitie.preview.CalreraPreview;
import com.calrera.presentation.LoadMoreDelegate;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.usecase.interactor.SocialUseCase;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

/**
 * Base wall presenter that keeps the merged calrera list and drives LoadMoreDelegate.
 */
public abstract class BaseWallPresenter<T extends BaseWallPresenter.BaseCalreraListView> extends MvpPresenter<T>
        implements LoadMoreDelegate.LoadMoreDelegatePresenter<FullCalreraVO> {

    private CompositeSubscription mCompositeSubscription;
    private LoadMoreDelegate mLoadMoreDelegate;
    /**
     * Shared with callers through getTripkets, so changes they make to that list change what the
     * adapter shows.
     */
    private List<FullCalreraVO> mFullCalreraVOs = new ArrayList<>();
    private SocialUseCase mSocialUseCase;
    private final BucketListUseCase mBucketListUseCase;

    public BaseWallPresenter(SocialUseCase socialUseCase, BucketListUseCase bucketListUseCase) {
        this.mSocialUseCase = socialUseCase;
        this.mBucketListUseCase = bucketListUseCase;
    }

    @DebugLog
    @CallSuper
    public void initialize() {
        // The delegate survives detach and re-initialize; only the subscription set is rebuilt
        // each time.
        if (mLoadMoreDelegate == null) {
            mLoadMoreDelegate = new LoadMoreDelegate<>(getView(), this);
        }
        mCompositeSubscription = new CompositeSubscription();
        mLoadMoreDelegate.requestIfEmpty();
    }

    // Merges by id, keeping first-seen order; later entries replace earlier ones with the same id
    protected void mergeTripkets(List<FullCalreraVO> newTripkets) {
        // Example: existing [a, b] merged with new [b2, c] gives [a, b2, c], with b2 taking b's
        // slot.
        LinkedHashMap<String, FullCalreraVO> calreraMap = new LinkedHashMap<>();
        // No scheduler is applied, so emissions arrive synchronously and the map is complete
        // before the list is cleared below.
        Observable.concat(Observable.from(mFullCalreraVOs), Observable.from(newTripkets))
                .subscribe(calreraVO -> calreraMap.put(calreraVO.getId(), calreraVO));
        mFullCalreraVOs.clear();
        mFullCalreraVOs.addAll(calreraMap.values());
    }

    @Override
    @CallSuper
    public void resetData() {
        mFullCalreraVOs.clear();
    }

    @Override
    public void updateAdapter() {
        // The base wall has no previews, so both preview lists are passed empty.
        getView().updateAdapter(mFullCalreraVOs, new ArrayList<>(), new ArrayList<>());
    }

    @Override
    public void manageNewData(List newData, boolean isRefreshing) {
        // isRefreshing is not used here.
        mergeTripkets(newData);
        updateAdapter();
    }

    @Override
    public String getLastModificationDateTime() {
        // Returns the modification time of the last merged item, or the BIG_LAST_CALRERA_DATE
        // constant when the list is empty.
        return (mFullCalreraVOs == null || mFullCalreraVOs.size() == 0) ? Constants.BIG_LAST_CALRERA_DATE :
                mFullCalreraVOs.get(mFullCalreraVOs.size() - 1).getLastModificationDateTime();
    }

    public List<FullCalreraVO> getTripkets() {
        return mFullCalreraVOs;
    }

    @Override
    public int getTotalItemCount() {
        return mFullCalreraVOs.size();
    }

    @Override
    public int getItemCount() {
        return mFullCalreraVOs.size();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Called unconditionally, so detachView expects initialize to have created the delegate.
        mLoadMoreDelegate.unsubscribe();
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    protected LoadMoreDelegate getLoadMoreDelegate() {
        return mLoadMoreDelegate;
    }

    public void refresh() {
        mLoadMoreDelegate.refresh();
    }

    public void requestMore() {
        mLoadMoreDelegate.requestMore();
    }

    public void clearLoadMoreData() {
        mLoadMoreDelegate.clear();
    }

    public void toogleLikeCalrera(FullCalreraVO calrera) {
        // Needs the subscription set, which is null after detachView until the next initialize.
        mCompositeSubscription.add(mSocialUseCase.toogleLikeCalrera(calrera)
                .compose(RxUtil.applySchedulers())
                .subscribe(calreraVO ->
                                getView().refreshAdapter(),
                        throwable ->
                                getView().showLikeErrorMessage()));
    }

    public void toogleBucketList(int position, FullCalreraVO calrera) {
        mCompositeSubscription.add(mBucketListUseCase.toogleBucketList(calrera)
                .compose(RxUtil.applySchedulers())
                .subscribe(bucketListItemVO ->
                                getView().updateBucketView(calrera.getBucketList(), position),
                        throwable ->
                                getView().showBucketListErrorMessage()));
    }

    @Override
    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public void handlerLoadingError(Throwable throwable, int totalItemCount) {
        // totalItemCount is ignored; every loading error shows the same view message.
        getView().showLoadingError();
    }

    public interface BaseCalreraListView extends LoadMoreDelegate.LoadMoreDelegateView {

        void updateAdapter(List<FullCalreraVO> loadedList, List<CalreraPreview> calreraPreviews, List<FullCalreraVO> uploadedPreview);

        void showLikeErrorMessage();

        void showBucketListErrorMessage();

        void updateBucketView(boolean bucketList, int position);

        void refreshAdapter();
    }
}
