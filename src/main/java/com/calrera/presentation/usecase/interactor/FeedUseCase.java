/*
 * Fetches a user's tripkets through FeedRepository's service, passing id and lastTimeStamp through
 * unchanged with the fixed page size as the third argument, and applies RxUtil.applySchedulers to
 * the resulting Observable.
 */
package com.calrera.presentation.usecase.interactor;

import com.calrera.helpers.Constants;
import com.calrera.model.repository.FeedRepository;
import com.calrera.transport.FullCalreraVO;
import com.calrera.utils.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;

public class FeedUseCase {
    private FeedRepository mFeedRepository;

    @Inject
    public FeedUseCase(FeedRepository feedRepository) {
        mFeedRepository = feedRepository;
    }

    public Observable<List<FullCalreraVO>> getUserTripkets(String id, String lastTimeStamp) {
        return mFeedRepository.getService()
                .getFromUser(id, lastTimeStamp, Constants.ITEMS_PER_REQUEST)
                .compose(RxUtil.applySchedulers());
    }
}
