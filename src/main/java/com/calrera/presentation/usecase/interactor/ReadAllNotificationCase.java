/*
 * Wraps the repository call that marks all notifications as read and applies
 * RxUtil.applySchedulers() to its result.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.model.repository.CalreraRepository;
import com.calrera.utils.RxUtil;

import javax.inject.Inject;

import rx.Observable;

public class ReadAllNotificationCase {

    private final CalreraRepository calreraRepository;

    @Inject
    public ReadAllNotificationCase(CalreraRepository calreraRepository) {
        this.calreraRepository = calreraRepository;
    }

    /**
     * The Void type means any emitted item carries no data, so callers act on completion or error.
     */
    public Observable<Void> readAllNotifications() {
        return calreraRepository.readAllNotifications()
                .compose(RxUtil.applySchedulers());
    }

}
