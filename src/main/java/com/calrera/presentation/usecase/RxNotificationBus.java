package com.calrera.presentation.usecase;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide bus that tells subscribers the notification count has changed; the events carry no
 * data, so subscribers read the count themselves.
 */
@Singleton
public class RxNotificationBus {

    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    @Inject
    public RxNotificationBus() {
    }

    public void send() {
        mBus.onNext(new Object());
    }

    public Observable<Object> toObserverable() {
        return mBus.asObservable();
    }
}
