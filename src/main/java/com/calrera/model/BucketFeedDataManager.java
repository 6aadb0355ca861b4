/*
 * Feeds bucket list items into BaseDataManager from one of two sources, chosen by mDestination.
 * With no destination it pages through the general bucket list and keeps the ETag and item cache
 * in the preferences manager. With a destination set it asks for that destination's bucket and
 * stores no ETag or cache. Every hook reads the field at call time.
 */
package com.calrera.model;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrera.helpers.Constants;
import com.calrera.model.repository.BucketListRepository;
import com.calrera.transport.GsonBucketListItemVO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.Observable;

import timber.log.Timber;

public class BucketFeedDataManager extends BaseDataManager<GsonBucketListItemVO> {

    private NewCalreraPreferencesManager mPreferencesManager;
    private BucketListRepository mBucketListRepository;
    /**
     * Null selects the paged, cached feed.
     */
    private String mDestination;

    @Inject
    BucketFeedDataManager(BucketListRepository bucketListRepository, NewCalreraPreferencesManager preferencesManager) {
        mBucketListRepository = bucketListRepository;
        mPreferencesManager = preferencesManager;
    }

    public void setDestination(String destination) {
        mDestination = destination;
    }

    @Override
    protected void saveEtag(String etag) {
        if (mDestination == null) {
            mPreferencesManager.saveBucketEtag(etag);
        }
    }

    @Override
    protected String loadEtag() {
        // With a destination the first request carries no ETag, though a later one may send the
        // ETag taken from the previous response.
        return mDestination == null ? mPreferencesManager.loadBucketEtag() : null;
    }

    @Override
    protected List<GsonBucketListItemVO> getValuesFromResponse(Response response) throws IOException {
        // The body is read fully into a string, then Gson parses it as a JSON array of items.
        String responseString = fromStream(response.getBody().in());
        Type listType = new TypeToken<ArrayList<GsonBucketListItemVO>>(){}.getType();
        return new GsonBuilder().create().fromJson(responseString, listType);
    }

    @Override
    protected List<GsonBucketListItemVO> loadFromCache() {
        // Returning null makes the base class skip the cache for destination feeds.
        return mDestination == null ? mPreferencesManager.loadBucketListFromCache() : null;
    }

    @Override
    public void saveOnCache(List<GsonBucketListItemVO> list) {
        if (mDestination == null) {
            mPreferencesManager.saveBucketListOnCache(list);
        }
    }

    @Override
    public Observable<Response> requestItems(boolean isRefresh, String etag) {
        // Pages hold 16 items, so with 32 items loaded the next page is 2. After a short last page
        // the next, empty page is asked for, so no page is appended twice.
        int page = isRefresh ? 0 : (getLoadedList().size() + Constants.ITEMS_PER_REQUEST - 1) / Constants.ITEMS_PER_REQUEST;
        Timber.v("mDestination "+mDestination);
        // Destination requests take no page, so later loads send the same request; a refresh asks
        // for page 0.
        return mDestination != null ?
                mBucketListRepository.getService().requestBucket(mDestination, etag) :
                mBucketListRepository.getService().requestBucket(page, Constants.ITEMS_PER_REQUEST, etag);
    }


}
