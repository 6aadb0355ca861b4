/*
 * Passes toDate straight to CalreraRepository.getNotification and applies RxUtil.applySchedulers
 * before returning the Observable; the repository is fixed at construction and shared by all
 * calls.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.entitie.notification.Notification;
import com.calrera.model.repository.CalreraRepository;
import com.calrera.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class GetNotificationCase {

    private final CalreraRepository calreraRepository;


    @Inject
    public GetNotificationCase(CalreraRepository calreraRepository) {
        this.calreraRepository = calreraRepository;
    }

    public Observable<List<Notification>> getNotification(String toDate) {
        return calreraRepository.getNotification(toDate)
                .compose(RxUtil.applySchedulers());
    }

}
