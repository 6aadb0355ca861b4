/*
 * Supplies the general wall feed to BaseDataManager. It requests numbered pages from the feed
 * service's fastGet and parses the JSON body into FullCalreraVO items. It stores the item list and
 * etag under the wall keys of NewCalreraPreferencesManager. Unlike the own-wall manager, it pages
 * by an index worked out from how many items are already loaded, not by a date cursor.
 */
package com.calrera.model;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrera.helpers.Constants;
import com.calrera.model.repository.FeedRepository;
import com.calrera.transport.FullCalreraVO;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit.client.Response;

import rx.Observable;

import timber.log.Timber;

@Singleton
public class WallFeedDataManager extends BaseDataManager<FullCalreraVO>{

    private FeedRepository mFeedRepository;
    private NewCalreraPreferencesManager mPreferencesManager;

    @Inject
    WallFeedDataManager(FeedRepository feedRepository, NewCalreraPreferencesManager preferencesManager) {
        mFeedRepository = feedRepository;
        mPreferencesManager = preferencesManager;
    }


    @Override
    protected List<FullCalreraVO> loadFromCache() {
        return mPreferencesManager.loadWallFromCache();
    }

    @Override
    public void saveOnCache(List<FullCalreraVO> list) {
        mPreferencesManager.saveWallOnCache(list);
    }

    @Override
    public Observable<Response> requestItems(boolean isRefresh, String etag) {

        // A refresh always asks for page 0, and a non-refresh call with an empty list also
        // computes 0.
        int page = 0;

        if(!isRefresh) {
            // Pages hold 16 items, so 32 loaded items give page 2. After a short last page the
            // next, empty page is asked for, so no page is appended twice.
            page = (getLoadedList().size() + Constants.ITEMS_PER_REQUEST - 1) / Constants.ITEMS_PER_REQUEST;
        }

        // Verbose logs of the list size and the chosen page, for tracing paging.
        Timber.v("getLoadedList().size() " + getLoadedList().size());
        Timber.v("page " + page);

        return mFeedRepository.getService().fastGet(page, Constants.ITEMS_PER_REQUEST, etag);
    }

    @Override
    protected void saveEtag(String etag) {
        mPreferencesManager.saveWallEtag(etag);
    }

    @Override
    protected String loadEtag() {
        return mPreferencesManager.loadWallEtag();
    }

    @Override
    public List<FullCalreraVO> getValuesFromResponse(Response response) throws IOException {

        // The body is read fully into a string through the inherited fromStream and then parsed as
        // a JSON array; an IOException from the stream goes to the caller.
        String responseString = fromStream(response.getBody().in());

        Type listType = new TypeToken<ArrayList<FullCalreraVO>>() {}.getType();

        return new GsonBuilder().create().fromJson(responseString, listType);
    }
}
