/*
 * Supplies the signed-in user's own feed to BaseDataManager. It fetches items from the feed
 * service and parses the JSON body into FullCalreraVO objects. It keeps both the last item list
 * and the last etag in NewCalreraPreferencesManager under the My Wall keys. Paging is by date: a
 * further request passes the last loaded item's modification time as a cursor, while a refresh
 * starts from a fixed constant date.
 */
package com.calrera.model;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.calrera.CalreraApplication;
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

@Singleton
public class MyWallFeedDataManager extends BaseDataManager<FullCalreraVO>{

    private FeedRepository mFeedRepository;
    private NewCalreraPreferencesManager mPreferencesManager;
    private final CalreraApplication mCalreraApplication;

    @Inject
    MyWallFeedDataManager(FeedRepository feedRepository, NewCalreraPreferencesManager preferencesManager,
                          CalreraApplication calreraApplication) {
        mFeedRepository = feedRepository;
        mPreferencesManager = preferencesManager;
        mCalreraApplication = calreraApplication;
    }

    @Override
    protected List<FullCalreraVO> loadFromCache() {
      return   mPreferencesManager.loadMyWallFromCache();
    }

    @Override
    public void saveOnCache(List<FullCalreraVO> list) {
         mPreferencesManager.saveMyWallOnCache(list);
    }

    @Override
    public Observable<Response> requestItems(boolean isRefresh, String etag) {

        String date = Constants.BIG_LAST_CALRERA_DATE;

        // A refresh or an empty list keeps the constant start date. Otherwise the cursor comes
        // from the last loaded item: with five items loaded, it is item 4's
        // getLastModificationDateTime.
        if(!isRefresh && getLoadedList().size() != 0) {
            date = getLoadedList().get(getLoadedList().size()-1).getLastModificationDateTime();
        }

        // The user id comes from the application's logged user, so this needs someone signed in.
        // The stored etag is sent along with the date and page size.
        return mFeedRepository.getService().getFromUserAsResponse(mCalreraApplication.getLoggedUser().getId(), date, Constants.ITEMS_PER_REQUEST, etag);
    }

    @Override
    protected void saveEtag(String etag) {
        mPreferencesManager.saveMyWallEtag(etag);
    }

    @Override
    protected String loadEtag() {
        return mPreferencesManager.loadMyWallEtag();
    }

    @Override
    public List<FullCalreraVO> getValuesFromResponse(Response response) throws IOException {

        // fromStream, inherited from the base class, reads the whole body into one string before
        // parsing.
        String responseString = fromStream(response.getBody().in());

        // An anonymous TypeToken subclass keeps the generic ArrayList<FullCalreraVO> type, which
        // Gson would otherwise lose to erasure.
        Type listType = new TypeToken<ArrayList<FullCalreraVO>>() {}.getType();

        return new GsonBuilder().create().fromJson(responseString, listType);
    }
}
