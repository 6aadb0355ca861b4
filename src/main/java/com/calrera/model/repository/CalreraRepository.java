/*
 * Holds a single CalreraService proxy, built at construction, and exposes it directly and through
 * four forwarding methods that return RxJava Observables. The constructor must assign both fields
 * before createService runs, since the builder chain reads them. After that the fields never
 * change, so every shortcut and every getService call shares the one proxy.
 */
package com.calrera.model.repository;

import com.calrera.model.entitie.notification.Notification;
import com.calrera.model.repository.base.Endpoint;
import com.calrera.model.repository.base.RepositoryDelegate;
import com.calrera.model.rest.CalreraService;
import com.calrera.transport.FullCalreraVO;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.ErrorHandler;
import retrofit.RestAdapter;

import rx.Observable;

/**
 * Wraps CalreraService. Besides getService, it offers shortcut methods that forward straight to
 * the service. Logging covers headers only, and errors go through the injected handler.
 */
@Singleton
public class CalreraRepository {

    private RepositoryDelegate mRepositoryDelegate;
    private CalreraService mCalreraService;
    private ErrorHandler mErrorHandler;

    @Inject
    public CalreraRepository(ErrorHandler errorHandler, RepositoryDelegate repositoryDelegate) {
        mRepositoryDelegate = repositoryDelegate;
        mErrorHandler = errorHandler;
        createService();
    }

    private void createService() {
        // Starts from the delegate's shared base builder; the setters chained after it replace any
        // endpoint, log level, interceptor or error handler that builder had already set.
        RestAdapter restAdapter = mRepositoryDelegate.createBaseBuilder()
                .setEndpoint(Endpoint.of("https://beta.api-host.example/api/2.0"))
                .setLogLevel(RestAdapter.LogLevel.HEADERS)
                .setRequestInterceptor(mRepositoryDelegate.getCalreraRequestInterceptor())
                .setErrorHandler(mErrorHandler)
                .build();

        mCalreraService = restAdapter.create(CalreraService.class);
    }

    public CalreraService getService() {
        return mCalreraService;
    }

    /**
     * Forwards to getSimpleFromCurrentUser. As with the other shortcuts, no request is sent until
     * the returned Observable is subscribed, and failures reach onError after going through the
     * injected error handler.
     */
    public Observable<List<FullCalreraVO>> getUserSimpleTripkets() {
        return mCalreraService.getSimpleFromCurrentUser();
    }

    /**
     * Both arguments are passed on unchanged; CalreraService's annotations decide where they land
     * in the request.
     */
    public Observable<FullCalreraVO> findCalrera(String ownerId, String calreraName) {
        return mCalreraService.findCalrera(ownerId, calreraName);
    }

    /**
     * The toDate string is passed through as-is, so the caller must supply the format the service
     * expects.
     */
    public Observable<List<Notification>> getNotification(String toDate){
        return mCalreraService.getNotifications(toDate);
    }

    /**
     * The Observable is typed Void, so subscribers get no body to read and rely on completion or
     * error alone.
     */
    public Observable<Void> readAllNotifications(){
        return mCalreraService.readAllNotifications();
    }

}
