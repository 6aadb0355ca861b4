package com.calrera.utils;

import android.support.v4.util.Pair;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shared Rx operators: the usual io/main-thread scheduling, and the numbering of emitted groups.
 */
public class RxUtil {

    /**
     * Work on the io scheduler, results on Android's main thread.
     */
    public static <T> Observable.Transformer<T, T> applySchedulers() {
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Pairs each item with the number of items emitted so far, itself included, so the first
     * group gets 1. Adapters add it to a row's position so rows keep alternating across the
     * headers of the groups before them.
     */
    public static <T> Observable.Operator<Pair<T, Integer>, T> countConcat() {
        return subscriber -> new Subscriber<T>(subscriber) {
            private int mCount = 0;

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onNext(T t) {
                mCount++;
                subscriber.onNext(new Pair<>(t, mCount));
            }
        };
    }
}
