/*
 * Stores three cached item lists (wall, own wall and bucket list) and their three etags in an
 * injected SharedPreferences, and reads the Wi-Fi-only upload setting. Lists are written as Gson
 * JSON strings under fixed keys and parsed back with JsonUtils, using a TypeToken for the element
 * type. Etags are stored as plain strings. Each save uses commit, so the write finishes before the
 * call returns. Each feed data manager reads and writes its own pair of list and etag keys here,
 * so the keys must stay distinct.
 */
package com.calrera.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calrera.app.R;
import com.calrera.transport.FullCalreraVO;
import com.calrera.transport.GsonBucketListItemVO;
import com.calrera.utils.JsonUtils;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewCalreraPreferencesManager {

    private SharedPreferences mPref;



    /**
     * Used only to resolve the Wi-Fi setting key from resources.
     */
    private Context mContext;

    /**
     * The spaces are part of the stored keys. Changing any of these strings leaves data already
     * saved under the old name unread.
     */
    private static final String KEY_CALRERA_WALL_CACHE = "Wall calrera cache";
    private static final String KEY_CALRERA_MY_WALL_CACHE = "My Wall calrera cache";
    private static final String KEY_CALRERA_BUCKETLIST_CACHE = "BucketList cache";

    private static final String KEY_CALRERA_BUCKETLIST_ETAG = "BucketList etag";
    private static final String KEY_CALRERA_WALL_ETAG = "Wall calrera etag";
    private static final String KEY_CALRERA_MY_WALL_ETAG = "My Wall calrera etag";


    @Inject
    public NewCalreraPreferencesManager(SharedPreferences pref, Context context) {
        mPref = pref;
        mContext = context;
    }

    // ---------------- Wall ----------------

    public List<FullCalreraVO> loadWallFromCache() {
        String localCache = mPref.getString(KEY_CALRERA_WALL_CACHE, "");

        // When there is no entry, the empty-string default goes to JsonUtils, so what an empty
        // cache returns is decided there.
        return JsonUtils.getClassFromGson(localCache, new TypeToken<List<FullCalreraVO>>() {
        }.getType());
    }



    @DebugLog
    public void saveWallOnCache(List<FullCalreraVO> tripkets) {
        String jtripkets = new Gson().toJson(tripkets);
        mPref.edit().putString(KEY_CALRERA_WALL_CACHE, jtripkets).commit();

    }
    // ---------------- My WALL ----------------

    @DebugLog
    public List<FullCalreraVO> loadMyWallFromCache() {
        String localCache = mPref.getString(KEY_CALRERA_MY_WALL_CACHE, "");

        // The TypeToken keeps the element type, so the list is read back as FullCalreraVO and not
        // as generic maps.
        return JsonUtils.getClassFromGson(localCache, new TypeToken<List<FullCalreraVO>>() {
        }.getType());
    }

    @DebugLog
    public void saveMyWallOnCache(List<FullCalreraVO> tripkets) {
        String jtripkets = new Gson().toJson(tripkets);
        mPref.edit().putString(KEY_CALRERA_MY_WALL_CACHE, jtripkets).commit();

    }

    // ---------------- BucketList ----------------
    public List<GsonBucketListItemVO> loadBucketListFromCache() {
        String localCache = mPref.getString(KEY_CALRERA_BUCKETLIST_CACHE, "");
        return JsonUtils.getClassFromGson(localCache, new TypeToken<List<GsonBucketListItemVO>>() {
        }.getType());
    }

    @DebugLog
    public void saveBucketListOnCache(List<GsonBucketListItemVO> itens) {
        String jtripkets = new Gson().toJson(itens);
        mPref.edit().putString(KEY_CALRERA_BUCKETLIST_CACHE, jtripkets).commit();

    }

    // ---------------- General ----------------

    public boolean getIsUploadOnWifiOnly() {
        // The key is read from a string resource; with nothing stored, the method returns false.
        return mPref.getBoolean(mContext.getString(R.string.settings_key_wifi_upload), false);
    }

    // ---------------- Etag management  ----------------

    public void saveBucketEtag(String etag) {
        // Passing null to putString removes the key, so the next loadBucketEtag returns its null
        // default.
        mPref.edit().putString(KEY_CALRERA_BUCKETLIST_ETAG, etag).commit();
    }

    public String loadBucketEtag() {
        // A null result, not an empty string, marks that no etag has been saved; the same holds
        // for the two loaders below.
        return mPref.getString(KEY_CALRERA_BUCKETLIST_ETAG, null);
    }

    public void saveWallEtag(String etag) {
        mPref.edit().putString(KEY_CALRERA_WALL_ETAG, etag).commit();
    }

    public String loadWallEtag() {
        return mPref.getString(KEY_CALRERA_WALL_ETAG, null);
    }

    public void saveMyWallEtag(String etag) {
        mPref.edit().putString(KEY_CALRERA_MY_WALL_ETAG, etag).commit();
    }

    public String loadMyWallEtag() {
        return mPref.getString(KEY_CALRERA_MY_WALL_ETAG, null);
    }
}
