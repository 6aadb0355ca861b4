/*
 * Keeps a growing list of items fetched from a server, backed by a local cache and an ETag for
 * conditional requests. loadFirstTime emits the cached list first and then the network result.
 * loadItemsValues sends the stored ETag and treats a 304 as "cache still valid"; otherwise it
 * parses the response and appends it. Both paths share mLoadedList, mLatestCacheList and the
 * up-to-date flag, so the cache read has to finish before the network result is handled.
 * Subclasses supply storage, parsing and the request itself.
 */
package com.calrera.model;

import android.support.annotation.NonNull;
import android.support.v4.util.Pair;

import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.calrera.utils.RxUtil;

import hugo.weaving.DebugLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

import rx.Observable;
import rx.functions.Func1;

import timber.log.Timber;

public abstract class BaseDataManager<T> {

    public static final String HEADER_NAME_ETAG = "ETag";
    
    /**
     * Items shown so far, grown page by page; getLoadedList hands out this same instance.
     */
    private List<T> mLoadedList = new ArrayList<>();
    /**
     * Copy of the last non-empty cache read, used when the server answers 304 before anything is
     * loaded.
     */
    private List<T> mLatestCacheList = new ArrayList<>();
    private String mEtag;
    /**
     * Set to false after a cache hit, then set from each response: true only on a 304.
     */
    private boolean mIsCacheUpToDate;

    @RxLogObservable
    private Observable<List<T>> requestItensFromCache() {
        // A null or empty cache emits nothing, so the concat in loadFirstTime goes straight to the
        // network.
        return Observable.fromCallable(this::loadFromCache)
                .filter(cacheItens -> cacheItens != null && cacheItens.size() != 0)
                .doOnNext(cacheItens -> mIsCacheUpToDate = false)
                .doOnNext(ts -> {
                    mLatestCacheList.clear();
                    mLatestCacheList.addAll(ts);
                })
                .compose(RxUtil.applySchedulers());
    }

    public Observable<List<T>> loadItemsValues(boolean isRefresh) {
        // The ETag is read from storage lazily, and read again on later calls while it stays null.
        if (mEtag == null) {
            mEtag = loadEtag();
        }
        // A refresh sends no ETag, so that request is not conditional. The 304 recovery must come
        // before doOnError, or a 304 would wipe the stored ETag.
        return requestItems(isRefresh, isRefresh ? null : mEtag)
                .onErrorResumeNext(handle304Exception())
                .doOnError(throwable -> saveEtag(null))
                .doOnNext(response -> saveEtagFromHeaders(response.getHeaders(), isRefresh))
                .doOnNext(response -> mIsCacheUpToDate = isNotModified(response))
                .flatMap(response -> Observable.fromCallable(() -> isNotModified(response) ? new ArrayList<T>() : getValuesFromResponse(response)))
                .doOnNext(newItens -> handleNewItems(isRefresh, newItens))
                .compose(RxUtil.applySchedulers());
    }

    // Retrofit reports a 304 Not Modified as an error; pass it on as a regular response instead.
    @NonNull
    private Func1<Throwable, Observable<? extends Response>> handle304Exception() {
        return new Func1<Throwable, Observable<? extends Response>>() {
            @Override
            public Observable<? extends Response> call(Throwable throwable) {
                // An error with no response, or with a status other than 304, is passed on
                // unchanged.
                RetrofitError retrofitError = (RetrofitError) throwable;
                Response response = retrofitError.getResponse();
                return response != null && isNotModified(response) ? Observable.just(response) : Observable.error(throwable);
            }
        };
    }

    public Observable<Pair<List<T>, Boolean>> loadFirstTime() {
        // Cleared so that a snapshot from an earlier load can't be adopted when the cache is now
        // empty.
        mLatestCacheList.clear();
        // The boolean in the pair is true for cache data. Example: the loaded list is empty, the
        // cache holds 10 items and the server answers 304. This emits (10 cached, true), then
        // (empty list, false), while mLoadedList takes the 10 cached items.
        return mLoadedList.size() != 0 ?
                Observable.just(new Pair(mLoadedList, false)) :
                Observable.concat(requestItensFromCache().map(ts -> new Pair<>(ts, true)),
                        loadItemsValues(false).map(ts -> new Pair<>(ts, false)));


    }

    protected void handleNewItems(boolean isRefresh, List<T> newItens) {
        // Only a 304 with nothing loaded adopts the cache snapshot; a later 304 appends the empty
        // list and rewrites the cache unchanged.
        if (mIsCacheUpToDate && mLoadedList.size() == 0) {
            mLoadedList.addAll(mLatestCacheList);
        } else {
            if (isRefresh) {
                mLoadedList.clear();
            }
            mLoadedList.addAll(newItens);
            // The whole accumulated list is saved, not just the new page.
            saveOnCache(mLoadedList);
        }
        Timber.v("Size " + mLoadedList.size());

    }

    @DebugLog
    protected boolean isNotModified(Response response) {
        return response.getStatus() == 304;
    }

    protected void saveEtagFromHeaders(List<Header> headers, boolean isRefresh) {
        // Runs before handleNewItems, so the size check sees the list before this page is added.
        // The ETag is stored only for the first page or a refresh, and a missing header stores
        // null.
        mEtag = retrieveEtagFromHeaders(headers);
        if (mLoadedList.size() == 0 || isRefresh) {
            saveEtag(mEtag);
        }
    }

    private String retrieveEtagFromHeaders(List<Header> headers) {
        for (Header header : headers) {
            if (HEADER_NAME_ETAG.equals(header.getName())) {
                return header.getValue();
            }
        }
        return null;
    }

    protected String fromStream(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder out = new StringBuilder();
        // Each line, including the last, gets the platform separator; the reader decodes with the
        // default charset.
        String newLine = System.getProperty("line.separator");
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            out.append(newLine);
        }
        return out.toString();
    }

    public boolean isCacheUpToDate() {
        return mIsCacheUpToDate;
    }

    public List<T> getLoadedList() {
        return mLoadedList;
    }

    public List<T> getCachedList() {
        return mLatestCacheList;
    }

    /**
     * Called with null to clear the stored ETag after a failed request.
     */
    protected abstract void saveEtag(String etag);

    protected abstract String loadEtag();

    protected abstract List<T> getValuesFromResponse(Response response) throws IOException;

    /**
     * May return null or empty to mean there is no cache.
     */
    protected abstract List<T> loadFromCache();

    protected abstract void saveOnCache(List<T> list);

    /**
     * etag is null on refresh, and may be null when none is stored.
     */
    protected abstract Observable<Response> requestItems(boolean isRefresh, String etag);
}
