/*
 * Loads candidate calreras from AutoCalreraCreator, looks up a city name for each one's location,
 * and hands the collected list to the view once every lookup finishes. The list is kept so
 * getAutoCreateCalrera can return the item behind a clicked position, and the subscription is
 * dropped when the view detaches.
 */
package com.calrera.presentation.presenter;

import com.calrera.autocreate.AutoCreatedCalrera;
import com.calrera.autocreate.AutoCalreraCreator;
import com.calrera.presentation.presenter.base.MvpPresenter;
import com.calrera.presentation.usecase.di.PerActivity;
import com.calrera.presentation.usecase.interactor.LocationUseCase;
import com.calrera.presentation.view.base.MvpView;
import com.calrera.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

@PerActivity
public class SuggestionPresenter extends MvpPresenter<SuggestionPresenter.SuggestionView> {

    private Subscription mSubscription;
    private AutoCalreraCreator mAutoCalreraCreator;
    private List<AutoCreatedCalrera> mAutoCreatedCalrera;
    private LocationUseCase mLocationUseCase;

    public interface SuggestionView extends MvpView {
        void setImageList(List<AutoCreatedCalrera> autoCreateCalreraList);
    }

    @Inject
    public SuggestionPresenter(AutoCalreraCreator calreraCreator, LocationUseCase locationUseCase) {
        mAutoCalreraCreator = calreraCreator;
        mLocationUseCase = locationUseCase;
    }

    /**
     * Results are gathered with toList, so the view gets nothing until the source and all name
     * lookups complete; an error is only printed and the view receives no list.
     */
    private void getSuggestions() {
        mSubscription = mAutoCalreraCreator.getPossibleTripkets()
                .flatMap(this::addLocationName)
                .toList()
                .compose(RxUtil.applySchedulers())
                .subscribe(autoCreatedTripkets -> {
                    // Stays null until this runs, so getAutoCreateCalrera must not be called
                    // earlier.
                    mAutoCreatedCalrera = autoCreatedTripkets;
                    getView().setImageList(autoCreatedTripkets);
                }, Throwable::printStackTrace);
    }

    /**
     * Passes the same calrera on after its location name is set. The calrera is only emitted if a
     * name is emitted, and a second name would emit it twice.
     */
    private Observable<AutoCreatedCalrera> addLocationName(AutoCreatedCalrera autoCreatedCalrera) {
        return mLocationUseCase.getLatLngCityName(autoCreatedCalrera.getLocation())
                .doOnNext(locationName -> autoCreatedCalrera.setLocationName(locationName))
                .map(locationName -> autoCreatedCalrera);
    }

    public void initialize() {
        getSuggestions();
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        // Unsubscribing stops a late result from calling getView after detachment.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
    }

    public AutoCreatedCalrera getAutoCreateCalrera(int position) {
        // The position indexes the list in the order it was given to setImageList.
        return mAutoCreatedCalrera.get(position);
    }
}
