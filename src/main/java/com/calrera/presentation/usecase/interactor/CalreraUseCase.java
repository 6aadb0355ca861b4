package com.calrera.presentation.usecase.interactor;

import android.support.v4.util.Pair;

import com.calrera.CalreraApplication;
import com.calrera.helpers.Constants;
import com.calrera.model.CalreraPreferencesManager;
import com.calrera.model.entitie.googleplaces.Location;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.transport.FullCalreraArtifactVO;
import com.calrera.transport.FullCalreraDayViewVO;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.RxUtil;

import java.net.UnknownHostException;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class CalreraUseCase {

    private final CalreraRepository calreraRepository;
    private final CalreraApplication application;

    @Inject
    public CalreraUseCase(final CalreraRepository calreraRepository,
                          final CalreraApplication application) {

        this.calreraRepository = calreraRepository;
        this.application = application;
    }

    /**
     * Fetches the calrera and its day view in parallel and emits them as one pair. zip waits for
     * both; if either request fails the pair is never emitted and the error reaches the
     * subscriber.
     */
    public Observable<Pair<FullCalreraVO, FullCalreraDayViewVO>> getAllCalreraData(String calreraServerID) {
        Observable<FullCalreraVO> calrera = calreraRepository.getService().get(calreraServerID);
        Observable<FullCalreraDayViewVO> calreraDay = calreraRepository.getService().getByDay(calreraServerID);
        return Observable.zip(
                calrera,
                calreraDay,
                (fullCalreraVO, fullCalreraDayViewVO) -> new Pair<>(fullCalreraVO, fullCalreraDayViewVO))
                .compose(RxUtil.applySchedulers());
    }

    public Observable<FullCalreraVO> getCalrera(String serverCalreraID){
        return calreraRepository.getService().get(serverCalreraID)
                .compose(RxUtil.applySchedulers());
    }

    public Observable<FullCalreraArtifactVO> getArtifact(String artifactID){
        return calreraRepository.getService().getArtifact(artifactID)
                .compose(RxUtil.applySchedulers());
    }

    /**
     * Emits true when the logged-in user already has a calrera with this name. Any lookup error is
     * turned into false rather than passed on.
     */
    public Observable<Boolean> checkCalreraExist(String calreraName) {
        return calreraRepository.findCalrera(application.getLoggedUser().getId(), calreraName)
            .onErrorReturn(throwable -> null)
            .map(calreraVO -> calreraVO != null ? true : false)
            .compose(RxUtil.applySchedulers());
    }

    /**
     * Emits the user's simple calrera list and caches each fresh result. Only an
     * UnknownHostException as the cause triggers the cache fallback; other errors pass through
     * unchanged.
     */
    public Observable<List<FullCalreraVO>> requestFastUserCalreraList() {
        return calreraRepository.getUserSimpleTripkets()
                .doOnNext(calreraVOs -> CalreraPreferencesManager.saveUserSimpleTripketsOnCache(calreraVOs))
                .onErrorResumeNext(throwable -> {
                    // Without network, fall back to the cached list
                    if (throwable.getCause() instanceof UnknownHostException) {
                        // The cache is read only on this path, so the list may be stale or
                        // whatever the cache manager returns when nothing was saved.
                        return Observable.just(CalreraPreferencesManager.loadUserSimpleTripketsOnCache());
                    } else {
                        return Observable.error(throwable);
                    }
                })
                .compose(RxUtil.applySchedulers());
    }



    /**
     * The page size is passed as a fixed argument alongside the coordinates; location must be
     * non-null.
     */
    public Observable<List<FullCalreraVO>> getTripketsByLocation(String locationFeedDateMillis, Location location) {
        return calreraRepository.getService().getFeedByGeo(locationFeedDateMillis,
                Constants.ITEMS_PER_REQUEST, location.getLat(), location.getLng())
                .compose(RxUtil.applySchedulers());
    }


    public Observable<FullCalreraDayViewVO> getCalreraDay(String serverCalreraID) {
        return calreraRepository.getService().getByDay(serverCalreraID)
                .compose(RxUtil.applySchedulers());
    }
}
