/*
 * Loads destinations through the bucket-list use case and passes them to the view in a single
 * call, or shows an error if loading fails. initializer needs an attached view, and detachView
 * cancels any request still running.
 */
package com.calrera.presentation.presenter;

import com.calrera.model.entitie.calrera.Destination;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.BucketListUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

@PerActivity
public class DestinationPresenter extends MvpPresenter<DestinationPresenter.BucketListMapView> {

    /**
     * Use case supplied by injection through the constructor.
     */
    private final BucketListUseCase mBucketListUseCase;

    /**
     * Pending destination request; it is null after detach.
     */
    private Subscription mSubscription;

    @Inject
    public DestinationPresenter(BucketListUseCase bucketListUseCase) {
        mBucketListUseCase = bucketListUseCase;
    }

    /**
     * toList gathers every emitted destination into one list, so the view gets a single callback
     * after the source completes. Both callbacks call getView().
     */
    public void initializer() {
        mSubscription = mBucketListUseCase.requestDestinations().toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(destinations -> getView().showDestinations(destinations),
                        throwable -> getView().showLoadingErrorMessage());
    }

    @Override
    public void detachView(boolean retainingInstance) {
        super.detachView(retainingInstance);
        // Unsubscribing stops the callbacks, which would otherwise call getView() after detach.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    /**
     * What the destination screen must show: the loaded list, or an error message.
     */
    public interface BucketListMapView extends MvpView {
        void showDestinations(List<Destination> destinations);

        void showLoadingErrorMessage();
    }
}
